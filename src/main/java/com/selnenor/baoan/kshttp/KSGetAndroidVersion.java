/*
 * Requests the Android version info with the number 0 as the body and GetAndroidVersionReturnBean
 * as the type argument.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetAndroidVersionReturnBean;

public class KSGetAndroidVersion extends KSSupportHttp {

	public void GetAndroidVersion() {
		super.SendHttp(0, HttpUtil.url_GetAndroidVersion, HttpHandler.KSHTTP_GET_ANDROID_VERSION, true,
				GetAndroidVersionReturnBean.class);
	}
}
