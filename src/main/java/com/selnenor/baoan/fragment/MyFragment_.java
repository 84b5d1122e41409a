/*
 * Fills a tab page's text with the user name and phone from the user info cached in LocalData, one
 * per line. onCreateView inflates the shared tab layout, titles it, and asks KSHttpAction for the
 * info only when nothing is cached. setitingView reads LocalData afresh on every call, so calling
 * it again after the info arrives refreshes the text.
 */
package com.selnenor.baoan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnenor.baoan.KSBaseFragment;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;
import com.selnenor.baoan.utils.StringUtils;

/**
 * Activity_Main 的“我的”页：显示登录保安的姓名和电话
 */
public class MyFragment_ extends KSBaseFragment {

	private TextView tv_content;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ks_tab, container, false);
		initTitleLayout(view);
		setTitleName(StringUtils.GetResStr(R.string.ks_tab_my));
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		if (LocalData.getInstance().getSecUserInfo() == null) {
			// 结果 31 由 Activity_Main 收到后调用 setitingView
			KSHttpAction.GetSecUserInfo();
		}
		// Runs even when a request was just started; with nothing cached yet it leaves the
		// layout's own text in place.
		setitingView();
		return view;
	}

	/** 显示本地的用户信息 */
	public void setitingView() {
		GetSecUserInfoReturnBean bean = LocalData.getInstance().getSecUserInfo();
		// Before onCreateView has run, tv_content is still null, so an early call changes nothing.
		if (bean != null && tv_content != null) {
			tv_content.setText(bean.getS_UserName() + "\n" + bean.getS_UserPhone());
		}
	}

	@Override
	protected void onClickRight() {
	}

	@Override
	protected void onClickLeft() {
	}
}
