/*
 * Requests a page of bill records using the same GetListRequestBean paging as the awaid request,
 * but with GetUserBillReturnBean as the element type.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetListRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserBillReturnBean;

import java.util.List;

public class KSGetUserBillHttp extends KSSupportHttp {

	public void GetUserBill(int StartIndex, int EndIndex) {
		GetListRequestBean getListRequestBean = new GetListRequestBean();
		getListRequestBean.setEndIndex(EndIndex);
		getListRequestBean.setStartIndex(StartIndex);
		super.SendHttp(getListRequestBean, HttpUtil.url_GetUserBill, HttpHandler.KSHTTP_GET_USER_BILL, true,
				List.class, GetUserBillReturnBean.class);
	}
}
