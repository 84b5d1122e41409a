/*
 * Requests an SMS verification code for a phone number, with the flag false and
 * SMSReturnContentBean as the type argument.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetPhoneVerifyRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.SMSReturnContentBean;

public class KSGetVerifyHttp extends KSSupportHttp {


	public void GetVerify(String number) {
		GetPhoneVerifyRequestBean phoneVerifyRequestBean=new GetPhoneVerifyRequestBean();
		phoneVerifyRequestBean.setPhoneNum(number);
		// Country code is fixed at "86" and type at 0, so only the number changes between calls.
		phoneVerifyRequestBean.setPhoneCode("86");
		phoneVerifyRequestBean.setType(0);

		super.SendHttp(phoneVerifyRequestBean,HttpUtil.url_GetVerify,HttpHandler.KSHTTP_GET_PHONE_VERIFY,false,SMSReturnContentBean.class);
	}

}
