/*
 * Resets a password: the phone number, new password, SMS code and SMS serial are packed into one
 * request bean and posted to the forget-password endpoint.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.ForgetPasswordRequestBean;

public class KSForgetPasswordHttp extends KSSupportHttp {

	public void ForgetPassword(String phoneNumber, String newPassword, String SMSCode,String SMSSerial) {
		ForgetPasswordRequestBean forgetPassword = new ForgetPasswordRequestBean();
		forgetPassword.setPhoneNumber(phoneNumber);
		forgetPassword.setPassWord(newPassword);
		forgetPassword.setSMSCode(SMSCode);
		forgetPassword.setSMSSerial(SMSSerial);
		// Passes false where many requests in this package pass true, and names the request bean's
		// own class as the type argument.
		super.SendHttp(forgetPassword, HttpUtil.url_ForgetPassword, HttpHandler.KSHTTP_FORGET_PASSWORD, false,
				ForgetPasswordRequestBean.class);
	}
}
