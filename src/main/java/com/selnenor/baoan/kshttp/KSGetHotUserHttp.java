/*
 * Requests a page of hot users: startIndex and endIndex are packed into a GetHotUserRequestBean
 * and sent with List and GetHotUserReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetHotUserRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetHotUserReturnBean;

import java.util.List;

public class KSGetHotUserHttp extends KSSupportHttp {

	public void HotUserHttp(int startIndex,int endIndex) {
		GetHotUserRequestBean getHotUserRequestBean=new GetHotUserRequestBean();
		// The end index is set before the start index, which has no effect because both are set
		// before sending.
		getHotUserRequestBean.setEndIndex(endIndex);
		getHotUserRequestBean.setStartIndex(startIndex);
		super.SendHttp(getHotUserRequestBean, HttpUtil.url_GetHotUser, HttpHandler.KSHTTP_GET_HOT_USER, true,
				List.class,GetHotUserReturnBean.class);
	}
}
