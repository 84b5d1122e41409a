/*
 * Fetches the app images of the given type, sending the int itself as the body with List and
 * GetAppImageReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetAppImageReturnBean;

import java.util.List;

public class KSGetAppImageHttp extends KSSupportHttp {

	public void GetAppImage(int type) {
		super.SendHttp(type, HttpUtil.url_GetAppImage, HttpHandler.KSHTTP_GET_APP_IMAGE, true,
				List.class, GetAppImageReturnBean.class);
	}
}
