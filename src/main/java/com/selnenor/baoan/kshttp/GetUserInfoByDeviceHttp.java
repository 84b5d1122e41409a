/*
 * Looks up users bound to a device by posting the raw serial to url_GetUserByDev. The result code
 * is KSHTTP_GETUSER_BYDEV, and List.class with UserInfoResphoneBean.class are passed as the result
 * types.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.UserInfoResphoneBean;

import java.util.List;

public class GetUserInfoByDeviceHttp extends KSSupportHttp {

    //通过设备获取绑定的用户信息
    public void GetUserInfo(String DeviceSerial){
        super.SendHttp(DeviceSerial,HttpUtil.url_GetUserByDev,HttpHandler.KSHTTP_GETUSER_BYDEV,true,List.class, UserInfoResphoneBean.class);
    }

}
