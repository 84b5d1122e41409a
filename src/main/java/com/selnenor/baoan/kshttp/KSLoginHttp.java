/*
 * Builds a login request from the given name and password plus the stored push CID, an empty
 * device token, platform 0 and the phone serial; it is sent without the access-code wrapper, so no
 * stored access code is needed.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.LoginRequestBean;
import com.selnenor.baoan.utils.MathUtils;
import com.selnenor.baoan.utils.SPUtils;

public class KSLoginHttp extends KSSupportHttp {
    public void Login(String userName,String Password){
        LoginRequestBean bean=new LoginRequestBean();
        bean.setCID(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_GTCID));
        bean.setDeviceToken("");
        bean.setPassWord(Password);
        bean.setPlatForm(0);
        bean.setSerialNo(MathUtils.GetPhoneSerial());
        bean.setUserName(userName);
        super.SendHttp(bean, HttpUtil.url_loginUrl, HttpHandler.KSHTTP_LOGIN, false,String.class);
    }
}
