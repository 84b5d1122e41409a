/*
 * Sends the old and new password inside the access-code wrapper; if no access code is stored,
 * SendHttp returns before posting anything.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.ModifyPassWordRequestBean;

public class KSModifyPassWordHttp extends KSSupportHttp {

    public void ModifyPassword(String password,String oldPassWord){
        ModifyPassWordRequestBean bean=new ModifyPassWordRequestBean();
        bean.setOldPassWord(oldPassWord);
        bean.setPassWord(password);
        super.SendHttp(bean, HttpUtil.url_ModifyPassWord, HttpHandler.KSHTTP_MODIFY_PASSWORD, true,String.class);
    }
}
