/*
 * Lets the user pick between two options shown as a male row and a female row, saves the choice to
 * the server and returns it to the caller. The caller supplies the title ("Name"), the field key
 * ("Key", default 4) and the current value ("Data", default 0) as intent extras. Tapping a row
 * stores 1 for female or 0 for male in defaultSelected and sends it to the server. When the update
 * reply arrives, the same value goes back as the "Data" extra with RESULT_OK and the screen
 * closes.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 性别选择
 * */
public class Activity_NationSelect extends KSNormalActivity implements View.OnClickListener {
	private ImageView iv_male, iv_female;
	private int Key, defaultSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_nation_select);
		setTitleView();
		Key = getIntent().getIntExtra("Key", 4);
		defaultSelected = getIntent().getIntExtra("Data", 0);
		initView();
	}

	private void setTitleView() {
		initTitleLayout();
		String name = getIntent().getStringExtra("Name");
		setTitleName(name);
		setTitleLeft(R.drawable.ks_return);
		setTitleRightText(StringUtils.GetResStr(R.string.view_save));
	}

	private void initView() {
		iv_male = (ImageView) findViewById(R.id.iv_male);
		iv_female = (ImageView) findViewById(R.id.iv_female);
		findViewById(R.id.ll_female).setOnClickListener(this);
		findViewById(R.id.ll_male).setOnClickListener(this);
		// The check marks are set only for key 4; with any other key both keep the visibility they
		// have in the layout.
		if (Key == 4) {
			if (defaultSelected == 0) {
				iv_male.setVisibility(View.VISIBLE);
				iv_female.setVisibility(View.GONE);
			} else {
				iv_female.setVisibility(View.VISIBLE);
				iv_male.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onClickLeft() {

	}

	@Override
	protected void onClickRight() {

	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.ll_female:
				DialogUtil.setCancelAble(false);
				DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
				defaultSelected = 1;
				// The value is sent as a string, so choosing female sends "1".
				KSHttpAction.UpdateUserInfomation(Key, defaultSelected + "");
				break;
			case R.id.ll_male:
				DialogUtil.setCancelAble(false);
				DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
				defaultSelected = 0;
				KSHttpAction.UpdateUserInfomation(Key, defaultSelected + "");
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int onKSHttpResult(Message msg) {
		// An error only shows a toast and keeps the screen open; defaultSelected keeps the tapped
		// value and no result is set.
		if (msg.what != HttpHandler.KSHTTP_Start)
			DialogUtil.HiddenDialog();
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_UPDATE_USER_INFOMATION:
			// 更新用户基本资料
			Intent intent = new Intent();
			intent.putExtra("Data", defaultSelected);
			setResult(RESULT_OK, intent);
			onKsFinish();
			break;
		default:
			break;
		}
		return msg.what;
	}
}
