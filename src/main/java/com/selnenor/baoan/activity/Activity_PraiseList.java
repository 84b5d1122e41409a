/*
 * Shows the praise-list screen: it sets the layout, a titled header and a return button that
 * closes the screen. Network results arriving in onKSHttpResult are acted on only for the two
 * error codes, each shown as a toast of the message's "Data" string.
 */
package com.selnenor.baoan.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;

/**
 * 查看点赞列表
 * 
 */
public class Activity_PraiseList extends KSNormalActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_praise_list);
		// 初始化Title布局
		initTitleLayout();
		// 标题
		setTitleName(StringUtils.GetResStr(R.string.view_praiselist));
		// 左侧的按钮
		setTitleLeft(R.drawable.ks_return);
		
		initView();
		initData();
	}
	
	private void initView() {
		
	}
	
	private void initData() {
		
	}
	
	@Override
	protected void onClickLeft() {
		onKsFinish();
	}
	
	@Override
	protected void onClickRight() {

	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR: // 请求错误
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR: // 网络不可用
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		}
		// The code is returned whether or not a case matched, so any other result passes through
		// with no visible effect.
		return msg.what;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
