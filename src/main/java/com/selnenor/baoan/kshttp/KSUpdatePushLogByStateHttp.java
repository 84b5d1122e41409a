/*
 * Sets the state of one push-log entry, picked by its serial number, through a wrapped request;
 * success posts KSHTTP_UPDATE_PUSH_LOG_BY_STATE with String data.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdatePushLogByStateRequstBean;

public class KSUpdatePushLogByStateHttp extends KSSupportHttp {
    public void UpdatePushLogByState(String serialNo, int state) {
        UpdatePushLogByStateRequstBean bean=new UpdatePushLogByStateRequstBean();
        bean.setP_SerialNo(serialNo);
        bean.setP_State(state);
        super.SendHttp(bean, HttpUtil.url_UpdatePushLogState, HttpHandler.KSHTTP_UPDATE_PUSH_LOG_BY_STATE, true,String.class);
    }
}
