/*
 * Requests near-sec entries around a point: longitude, latitude, radius and post type are packed
 * into one bean and sent with List and GetNearSecByPosReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetNearSecByPosRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetNearSecByPosReturnBean;

import java.util.List;

public class KSGetNearSecByPosHttp extends KSSupportHttp {

	public void GetNearSecByPos(double Longitude, double Latitude, int Rad,int PostType) {
		GetNearSecByPosRequestBean getNearSecByPosRequestBean=new GetNearSecByPosRequestBean();
		// Longitude is the first parameter but is set second; each value has its own setter, so
		// the order doesn't matter.
		getNearSecByPosRequestBean.setLatitude(Latitude);
		getNearSecByPosRequestBean.setLongitude(Longitude);
		getNearSecByPosRequestBean.setRad(Rad);
		getNearSecByPosRequestBean.setPostType(PostType);
		super.SendHttp(getNearSecByPosRequestBean, HttpUtil.url_GetNearSecByPos, HttpHandler.KSHTTP_GET_NEAR_SEC_BY_POS, true,
				List.class,GetNearSecByPosReturnBean.class);
	}
}
