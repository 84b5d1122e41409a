package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.LoginRequestBean;
import com.selnenor.baoan.utils.MathUtils;
import com.selnenor.baoan.utils.SPUtils;

public class KSLoginHttp extends KSSupportHttp {
    public void Login(String userName,String Password){
        LoginRequestBean nb=new LoginRequestBean();
        nb.setCID(SPUtils.getInstance().GetPreStringValue("SP_GTCID"));
        nb.setDeviceToken("");
        nb.setPassWord(Password);
        nb.setPlatForm(0);
        nb.setSerialNo(MathUtils.GetPhoneSerial());
        nb.setUserName(userName);
        // judegeHeader is false, so the body is the bare bean with no access code or token.
        // Success arrives as message 5.
        super.SendHttp(nb, HttpUtil.url_loginUrl, HttpHandler.KSHTTP_LOGIN, false,String.class);
    }
}
