package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdateCidRequestBean;

public class KSUpdateCidHttp extends KSSupportHttp {
    public void UpdateCid(String cid) {
        UpdateCidRequestBean streeplength=new UpdateCidRequestBean();
        streeplength.setCID(cid);
        streeplength.setDeviceToken("");
        super.SendHttp(streeplength, HttpUtil.url_UpdateCid, HttpHandler.KSHTTP_UPDATE_CID, true,String.class);
    }
}
