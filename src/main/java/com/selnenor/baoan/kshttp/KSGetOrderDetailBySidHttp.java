/*
 * Fetches one order's detail by alarm id, sending the id string as the body with
 * GetOrderDetailReturnBean as the single type argument.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetOrderDetailReturnBean;

public class KSGetOrderDetailBySidHttp extends KSSupportHttp {

	public void GetOrderDetailBySid(String AlarmSid) {
		super.SendHttp(AlarmSid,HttpUtil.url_GetOrderDetailBySid,HttpHandler.KSHTTP_GET_ORDER_DETAIL_BY_SID,true,GetOrderDetailReturnBean.class);
	}

}
