/*
 * Shows a ranking menu with three rows (praise, attendance and income lists), each registered to
 * this activity's onClick. Each row answers with a not-open toast, so the Intent stays null and no
 * screen is started. The title's return button closes the screen, and the two network error codes
 * are shown as toasts of the message's "Data" string.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;

/**
 * 排行榜
 * 
 * 
 */
public class Activity_Ranking extends KSNormalActivity implements View.OnClickListener {

	//用Android框架加载布局文件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_ranking);
		// 初始化Title布局
		initTitleLayout();
		// 标题
		setTitleName(StringUtils.GetResStr(R.string.view_rankinglist));
		// 左侧的按钮
		setTitleLeft(R.drawable.ks_return);
		
		initView();
		initData();
	}
	
	private void initView() {
		// All three rows share this activity as listener; onClick tells them apart by view id.
		findViewById(R.id.ll_praise_list).setOnClickListener(this);//点赞列表
		findViewById(R.id.ll_attendance_list).setOnClickListener(this);//出勤榜
		findViewById(R.id.ll_income_list).setOnClickListener(this);//收入榜
	}
	
	private void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		// Any exception from a click is printed and swallowed, so the screen stays open.
		try {
			// Stays null unless a case assigns a target; the null check below then skips
			// startActivity. No case here assigns it, so a click only shows its toast.
			Intent intent = null;
			switch (v.getId()) {
			case R.id.ll_praise_list://点赞列表
				//未开放
				TranceUtil.ShowToast("此功能暂未开放");
				break;
			case R.id.ll_attendance_list://出勤榜
				//未开放
				TranceUtil.ShowToast("此功能暂未开放");
				break;
			case R.id.ll_income_list://收入榜
				//未开放
				TranceUtil.ShowToast("此功能暂未开放");
				break;
			}
			if (intent != null) {
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		// Unmatched codes fall through and are returned unchanged.
		return msg.what;
	}
}
