/*
 * Lets the user choose one of two values for a profile field and sends the choice to the server.
 * The intent supplies the title (Name), the field code (Key) and the current value (Data). Key 4
 * labels the rows male and female, and Key 1 labels them Han and minority. Tapping a row sends "0"
 * or "1" through UpdateUserInfomation under a loading dialog, and a KSHTTP_UPDATE_USER_INFOMATION
 * result sets RESULT_OK and closes the screen.
 */
package com.selnenor.baoan.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 性别  民族选择
 * 
 * 
 */
public class Activity_SexSelect extends KSNormalActivity implements View.OnClickListener {

	private ImageView iv_male;
	private ImageView iv_female;
	private TextView tv_Value1;
	private TextView tv_Value0;
	/**
	 * Field code, sent unchanged with the chosen value; it also picks the row labels in initView.
	 */
	private int Key;
	/**
	 * Current choice: 0 marks row 0, 1 marks row 1, and any other value marks neither.
	 */
	private int value;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_sex_select);

		// 初始化Title布局
		initTitleLayout();
		String name = getIntent().getStringExtra("Name");
		// A missing Key gives 10, which matches neither label case in initView, so both rows are
		// left blank.
		Key = getIntent().getIntExtra("Key", 10);
		value = getIntent().getIntExtra("Data", 0);
		// 标题
		setTitleName(name);
		// 左侧的按钮
		setTitleLeft(R.drawable.ks_return);
		// 右侧的按钮
		setTitleRightText(StringUtils.GetResStr(R.string.view_save));

		initView();
	}

	private void initView() {
		tv_Value0 = (TextView) findViewById(R.id.tv_Value0);
		tv_Value1 = (TextView) findViewById(R.id.tv_Value1);
		iv_male = (ImageView) findViewById(R.id.iv_male);
		iv_female = (ImageView) findViewById(R.id.iv_female);
		
		findViewById(R.id.ll_Value1).setOnClickListener(this);
		findViewById(R.id.ll_Value0).setOnClickListener(this);
		
		String value0 = "";
		String value1 = "";
		if (Key == 4) {
			value0 = getString(R.string.view_male);
			value1 = getString(R.string.view_female);
		} else if (Key == 1) {
			value0 = getString(R.string.view_han);
			value1 = getString(R.string.view_minority);
		}
		tv_Value0.setText(value0);
		tv_Value1.setText(value1);
		iv_male.setVisibility(value == 0 ? View.VISIBLE : View.GONE);
		iv_female.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {

	}

	@Override
	public void onClick(View v) {
		try {
		 switch (v.getId()) {
		case R.id.ll_Value0:
			// Made non-cancelable so the dialog stays until onKSHttpResult hides it on any code
			// other than the start signal.
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
			// The check icons are not moved here; on success the screen closes instead.
			KSHttpAction.UpdateUserInfomation(Key, "0");
			break;
		case R.id.ll_Value1:
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
			KSHttpAction.UpdateUserInfomation(Key, "1");
			break;
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onKSHttpResult(Message msg) {
		if(msg.what != HttpHandler.KSHTTP_Start){
			//隐藏提示框
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR: // 请求错误
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR: // 网络不可用
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_UPDATE_USER_INFOMATION://修改用户基本信息
			//返回上一页
			setResult(RESULT_OK);
			this.onKsFinish();
			break;
		}
		return msg.what;
	}
}
