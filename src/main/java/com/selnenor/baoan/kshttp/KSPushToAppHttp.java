/*
 * Copies a push title, type, both contents and the target phone numbers into one request bean and
 * sends it with the access-code wrapper; success posts KSHTTP_PUSH_TO_APP.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.PushToAppRequestBean;

public class KSPushToAppHttp extends KSSupportHttp {

    public void PushToApp(String title,int Type,String TitleContent,String TranContent,String[] PhoneNumbers){
        PushToAppRequestBean bean=new PushToAppRequestBean();
        bean.setTitle(title);
        bean.setType(Type);
        bean.setTitleContent(TitleContent);
        bean.setTranContent(TranContent);
        bean.setPhoneNumbers(PhoneNumbers);
        super.SendHttp(bean, HttpUtil.url_PushToApp, HttpHandler.KSHTTP_PUSH_TO_APP, true,String.class);
    }
}
