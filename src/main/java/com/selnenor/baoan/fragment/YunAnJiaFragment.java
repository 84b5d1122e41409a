/*
 * Shows a device count in a tab page. onCreateView only inflates the shared tab layout and sets
 * its title; the text keeps the layout's value until DisplayDev is called with a list and formats
 * its size into the ks_devices string.
 */
package com.selnenor.baoan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnenor.baoan.KSBaseFragment;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.resphone_bean.DevicePositionInfoReturnBean;
import com.selnenor.baoan.utils.StringUtils;

import java.util.List;

/**
 * Activity_Main 的设备页：显示附近设备的数量
 */
public class YunAnJiaFragment extends KSBaseFragment {

	private TextView tv_content;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ks_tab, container, false);
		initTitleLayout(view);
		setTitleName(StringUtils.GetResStr(R.string.ks_tab_devices));
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		return view;
	}

	/** 显示附近的设备 */
	public void DisplayDev(List<DevicePositionInfoReturnBean> list) {
		// Only the size is used, so the items' contents never matter here; both the list and
		// tv_content must be non-null.
		tv_content.setText(getString(R.string.ks_devices, list.size()));
	}

	@Override
	protected void onClickRight() {
	}

	@Override
	protected void onClickLeft() {
	}
}
