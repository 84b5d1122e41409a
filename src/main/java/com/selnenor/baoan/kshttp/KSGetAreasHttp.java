/*
 * Requests the areas with a null body and the flag false, with List and GetAreasReturnBean as type
 * arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.resphone_bean.GetAreasReturnBean;

import java.util.List;

public class KSGetAreasHttp extends KSSupportHttp {

	public void GetAreas() {
		super.SendHttp(null, HttpUtil.url_GetAreas, HttpHandler.KSHTTP_GET_AREAS, false,
				List.class, GetAreasReturnBean.class);
	}
}
