/*
 * Calls GetSecUserInfo with an empty-string body, passing GetSecUserInfoReturnBean and its nested
 * UserInfomation class as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;

public class KSGetSecUserInfoHttp extends KSSupportHttp {

	public void GetSecUserInfo() {
		super.SendHttp("", HttpUtil.url_GetSecUserInfo, HttpHandler.KSHTTP_GET_SEC_USER_INFO, true,
				GetSecUserInfoReturnBean.class,GetSecUserInfoReturnBean.UserInfomation.class);
	}
}
