package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;

public class KSGetSecUserInfoHttp extends KSSupportHttp {

	public void GetSecUserInfo() {
		super.SendHttp("", HttpUtil.url_GetSecUserInfo, 31, true,
				GetSecUserInfoReturnBean.class,GetSecUserInfoReturnBean.UserInfomation.class);
	}
}
