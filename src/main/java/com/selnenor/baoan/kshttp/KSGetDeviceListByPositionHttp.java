/*
 * Requests device positions for radius rad, sending only the radius int as the body, with List and
 * DevicePositionInfoReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.DevicePositionInfoReturnBean;

import java.util.List;

public class KSGetDeviceListByPositionHttp extends KSSupportHttp {

	public void GetDeviceList(int rad) {
		super.SendHttp(rad,HttpUtil.url_GetDevListPosUrl,HttpHandler.KSHTTP_GETDEVICE_LIST_POSITION,true,List.class,DevicePositionInfoReturnBean.class);
	}

}
