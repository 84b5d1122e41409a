/*
 * Sends phone registration details (phone code, number, password, SMS code and its serial) without
 * the access-code wrapper, so it works with no stored access code.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.RegUserPhoneRequestBean;

/**手机注册Http
 */

public class KSRegUserPhoneHttp extends KSSupportHttp {


    public void RegUserPhone(String phoneCode,String phoneNumber,String password,String smsCode,String smsSerial){
        RegUserPhoneRequestBean data=new RegUserPhoneRequestBean();
        data.setPhoneCode(phoneCode);
        data.setPhoneNumber(phoneNumber);
        data.setPassWord(password);
        data.setSMSCode(smsCode);
        data.setSMSSerial(smsSerial);

        // Unlike the String replies elsewhere, the reply data is parsed as
        // RegUserPhoneRequestBean.
        super.SendHttp(data, HttpUtil.url_RegUserPhone, HttpHandler.KSHTTP_REGISTER, false, RegUserPhoneRequestBean.class);
    }
}
