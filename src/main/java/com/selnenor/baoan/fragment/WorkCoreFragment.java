/*
 * Shows the first order of a fetched list in a tab page, or a no-order text. onCreateView inflates
 * the shared tab layout, shows the no-order text at once and starts KSHttpAction.GetOrder(0, 1,
 * 1). distribute later replaces that text with the first order's alarm description and address,
 * one per line.
 */
package com.selnenor.baoan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnenor.baoan.KSBaseFragment;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.utils.StringUtils;

/**
 * Activity_Main 的“工作”页：显示未完成的订单
 */
public class WorkCoreFragment extends KSBaseFragment {

	private TextView tv_content;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ks_tab, container, false);
		initTitleLayout(view);
		setTitleName(StringUtils.GetResStr(R.string.ks_tab_work));
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText(R.string.ks_no_order);
		// 结果 12 由 Activity_Main 收到后调用 distribute
		KSHttpAction.GetOrder(0, 1, 1);
		return view;
	}

	/** 显示获取到的未完成订单 */
	public void distribute(GetOrderByUserIndexReturnBean order) {
		// A null answer, a null list and an empty list all show the no-order text; tv_content must
		// already be set by onCreateView before distribute is called.
		if (order == null || order.getListOrder() == null || order.getListOrder().isEmpty()) {
			tv_content.setText(R.string.ks_no_order);
		} else {
			// Only the first order is shown; any others in the list are ignored.
			GetOrderByUserIndexReturnBean.listOrder first = order.getListOrder().get(0);
			tv_content.setText(first.getAlarm_Desc() + "\n" + first.getAddress());
		}
	}

	@Override
	protected void onClickRight() {
	}

	@Override
	protected void onClickLeft() {
	}
}
