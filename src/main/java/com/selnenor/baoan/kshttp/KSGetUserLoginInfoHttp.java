/*
 * Requests the user login info with an empty-string body and GetUserLoginInfoReturnBean as the
 * type argument.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetUserLoginInfoReturnBean;

public class KSGetUserLoginInfoHttp extends KSSupportHttp {

	public void GetUserLoginInfo() {
		super.SendHttp("", HttpUtil.url_GetUserLoginInfo, HttpHandler.KSHTTP_GET_USER_LOGIN_INFO, true,
				GetUserLoginInfoReturnBean.class);
	}

}
