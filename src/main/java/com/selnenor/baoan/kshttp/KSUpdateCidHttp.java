/*
 * Sends a new push CID with an empty device token inside the access-code wrapper; success posts
 * KSHTTP_UPDATE_CID.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdateCidRequestBean;

public class KSUpdateCidHttp extends KSSupportHttp {
    public void UpdateCid(String cid) {
        UpdateCidRequestBean bean=new UpdateCidRequestBean();
        bean.setCID(cid);
        bean.setDeviceToken("");
        super.SendHttp(bean, HttpUtil.url_UpdateCid, HttpHandler.KSHTTP_UPDATE_CID, true,String.class);
    }
}
