/*
 * Asks the server to create an order for an alarm id, and sends the id itself as the request data.
 */
package com.selnenor.baoan.kshttp;

public class KSCreateOrderHttp extends KSSupportHttp {

	public void CreaterOrder(String AlarmSid) {
		super.SendHttp(AlarmSid, HttpUtil.url_CreateOrder, HttpHandler.KSHTTP_CREATE_ORDER, true,
				String.class);
	}

}
