/*
 * Requests a page of orders: start index, end index and type are packed into a
 * GetOrderRequestBean. It passes GetOrderByUserIndexReturnBean as the only type, without the List
 * that the hot-user, awaid and bill requests pass.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetOrderRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;

public class KSGetOrderHttp extends KSSupportHttp {

	public void GetOrder(int startIndex,int endIndex,int type){
		GetOrderRequestBean getOrderRequestBean=new GetOrderRequestBean();
		getOrderRequestBean.setStartIndex(startIndex);
		getOrderRequestBean.setEndIndex(endIndex);
		getOrderRequestBean.setType(type);
		super.SendHttp(getOrderRequestBean, HttpUtil.url_GetOrder, HttpHandler.KSHTTP_GET_ORDER, true,
				GetOrderByUserIndexReturnBean.class);
	}

}
