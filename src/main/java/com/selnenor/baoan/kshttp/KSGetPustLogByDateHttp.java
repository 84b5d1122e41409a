/*
 * Requests push logs: the end index, the IsNew flag and the type are packed into a bean together
 * with the current time, and sent with List and GetPushLogByDateReturnBean as type arguments.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.GetPushLogByDateRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetPushLogByDateReturnBean;
import com.selnenor.baoan.utils.TimeUtils;

import java.util.List;

public class KSGetPustLogByDateHttp extends KSSupportHttp {

	public void GetPustLogByDate(int EndIndex, boolean IsNew, int type) {
		GetPushLogByDateRequestBean getPushLogByDateRequestBean = new GetPushLogByDateRequestBean();
		// The time is taken at call time to the minute, as yyyy-MM-dd HH:mm, so two calls within
		// the same minute carry the same value.
		getPushLogByDateRequestBean
				.setDateTime(TimeUtils.getCurrentTimeByStr("yyyy-MM-dd HH:mm"));
		getPushLogByDateRequestBean.setEndIndex(EndIndex);
		getPushLogByDateRequestBean.setIsNew(IsNew);
		getPushLogByDateRequestBean.setType(type);
		super.SendHttp(getPushLogByDateRequestBean,
				HttpUtil.url_GetPushLogByDate, HttpHandler.KSHTTP_GET_PUSH_LOG_BY_DATE, true, List.class,
				GetPushLogByDateReturnBean.class);
	}
}
