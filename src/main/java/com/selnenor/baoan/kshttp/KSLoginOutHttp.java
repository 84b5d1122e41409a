/*
 * Sends a logout request with an empty data payload inside the access-code wrapper.
 */
package com.selnenor.baoan.kshttp;

public class KSLoginOutHttp extends KSSupportHttp {
    public void LoginOut(){
        String data="";
        super.SendHttp(data,HttpUtil.url_LoginOut,HttpHandler.KSHTTP_LOGIN_OUT,true,String.class);
    }
}
