/*
 * Requests a page of user awaid records: StartIndex and EndIndex go into a GetListRequestBean,
 * which is sent with List and GetUserAwaidReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetListRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserAwaidReturnBean;

import java.util.List;

public class KSGetUserAwaidHttp extends KSSupportHttp {

	public void GetUserAwaid(int StartIndex, int EndIndex) {
		GetListRequestBean getListRequestBean = new GetListRequestBean();
		getListRequestBean.setStartIndex(StartIndex);
		getListRequestBean.setEndIndex(EndIndex);
		super.SendHttp(getListRequestBean, HttpUtil.url_GetUserAwaid, HttpHandler.KSHTTP_GET_USER_AWAID, true,
				List.class, GetUserAwaidReturnBean.class);
	}
}
