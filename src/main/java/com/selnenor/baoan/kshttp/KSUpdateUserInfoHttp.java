/*
 * Updates one user field, chosen by the integer key, to the given string value through a request
 * carrying the stored access code and token.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdateUserInfoRequestBean;

public class KSUpdateUserInfoHttp extends KSSupportHttp {
    public void UpdateUserInfomation(int Key,String Value){
        UpdateUserInfoRequestBean bean=new UpdateUserInfoRequestBean();
        bean.setKey(Key);
        bean.setValue(Value);
        super.SendHttp(bean, HttpUtil.url_UpdateUserInfomation, HttpHandler.KSHTTP_UPDATE_USER_INFOMATION, true,String.class);
    }
}
