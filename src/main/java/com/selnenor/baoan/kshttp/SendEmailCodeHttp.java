/*
 * Requests an email verification code for the given address and type, unwrapped; the reply data is
 * parsed as SMSReturnContentBean rather than a String.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.SendEmailCodeRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.SMSReturnContentBean;

public class SendEmailCodeHttp extends KSSupportHttp {
    public void SendEmailCode(String email,int type){
        SendEmailCodeRequestBean bean=new SendEmailCodeRequestBean();
        bean.setEmail(email);
        bean.setType(type);

        super.SendHttp(bean, HttpUtil.url_SendEmailCode, HttpHandler.KSHTTP_SEND_EMAIL_CODE, false,SMSReturnContentBean.class);
    }
}
