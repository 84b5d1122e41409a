/*
 * Sends the email password-reset request. The email, new password, and verification code with its
 * serial go into a request bean posted to url_ForgetPassWordEmail. The result is reported under
 * KSHTTP_FORGET_PASS_WORD_EMAIL and read as a String.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.ForgetPassWordEmailRequestBean;

public class ForgetPassWordEmailHttp extends  KSSupportHttp {

    //忘记密码
    public void ForgetPassWordEmail(String email,String pwd,String smsCode,String smsSerial) {
        ForgetPassWordEmailRequestBean bean =  new ForgetPassWordEmailRequestBean();
        bean.setSMSSerial(smsSerial);
        bean.setSMSCode(smsCode);
        bean.setPassWord(pwd);
        bean.setEmail(email);
        super.SendHttp(bean,HttpUtil.url_ForgetPassWordEmail,HttpHandler.KSHTTP_FORGET_PASS_WORD_EMAIL,false,String.class);
    }
}
