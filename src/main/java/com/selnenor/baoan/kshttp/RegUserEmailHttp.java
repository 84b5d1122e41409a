/*
 * Sends email registration (email, password, phone code and number, SMS code and its serial)
 * without the access-code wrapper, so no stored access code is needed; success posts
 * KSHTTP_REG_USER_EMAIL.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.RegUserEmailRequestBean;

public class RegUserEmailHttp extends KSSupportHttp {

    public void RegUserEmail(String email,String pwd,String phoneCode,String phoneNumber,String smsCode,String smsSerial){
        RegUserEmailRequestBean bean=new RegUserEmailRequestBean();
        bean.setEmail(email);
        bean.setPassWord(pwd);
        bean.setPhoneCode(phoneCode);
        bean.setPhoneNumber(phoneNumber);
        bean.setSMSCode(smsCode);
        bean.setSMSSerial(smsSerial);
        super.SendHttp(bean, HttpUtil.url_RegUserEmail, HttpHandler.KSHTTP_REG_USER_EMAIL, false,String.class);
    }
}
