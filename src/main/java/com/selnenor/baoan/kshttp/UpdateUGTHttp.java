/*
 * Sends the push state together with the stored push CID and an empty device token, wrapped with
 * the access code; success posts KSHTTP_UPDATE_UGT.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdateUGTRequestBean;
import com.selnenor.baoan.utils.SPUtils;

/**个推
 */

public class UpdateUGTHttp extends KSSupportHttp {

    public void UpdateUgt(int state){
        UpdateUGTRequestBean bean=new UpdateUGTRequestBean();
        bean.setCID(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_GTCID));
        bean.setDeviceToken("");
        bean.setState(state);

        super.SendHttp(bean, HttpUtil.url_UpdateUGT, HttpHandler.KSHTTP_UPDATE_UGT, true,String.class);
    }
}
