/*
 * Requests the secret CR code with an empty-string body and String as the type argument.
 */
package com.selnenor.baoan.kshttp;

public class KSGetSecretCRCodeHttp extends KSSupportHttp {

	public void GetSecretCRCode() {
		super.SendHttp("", HttpUtil.url_GetSecretCRCode, HttpHandler.KSHTTP_GET_SECRET_CRCODE, true,
				String.class);
	}
}
