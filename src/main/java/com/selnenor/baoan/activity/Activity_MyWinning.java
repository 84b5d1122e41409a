/*
 * Lists the user's prize records in a pull-to-refresh list, ten per request. Opening the screen
 * and pulling down request from offset 0 and set isRefresh to 0. Load-more requests from the
 * number of records already held and sets the flag to 1. The reply handler reads that flag to
 * replace or extend userAwaids before updating the adapter, and every reply or error ends with
 * onLoad to stop the list's indicators.
 */
package com.selnenor.baoan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.UserAwaidAdapter;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserAwaidReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录
 * */
public class Activity_MyWinning extends KSNormalActivity implements
		XListView.IXListViewListener {
	/**
	 * Handed to the adapter at construction; a refresh swaps in the reply's list, which is then
	 * passed to adapter.update.
	 */
	private List<GetUserAwaidReturnBean> userAwaids = new ArrayList<GetUserAwaidReturnBean>();
	private XListView mListView;
	/** 0刷新 1加载下一页 */
	private int isRefresh = 0;
	private UserAwaidAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_my_winning);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_mywinning));
		setTitleLeft(R.drawable.ks_return);
		initView();
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils
				.GetResStr(R.string.dialog_title_loaddata));
		KSHttpAction.GetUserAwaid(0, 10);
	}

	private void initView() {
		mListView = (XListView) findViewById(R.id.xlv_user_winning);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setPullLoadEnable(true);
		adapter = new UserAwaidAdapter(this, userAwaids);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
	}

	/**
	 * 结束刷新/加载状态并更新刷新时间
	 * */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(TimeUtils.getCurrentTimeByStr("HH:mm:ss"));
	}

	@Override
	public void onRefresh() {
		isRefresh = 0;
		KSHttpAction.GetUserAwaid(0, 10);
	}

	@Override
	public void onLoadMore() {
		// With 10 records held the next request starts at 10; with none it starts at 0.
		int count = 0;
		if (userAwaids != null && userAwaids.size() > 0) {
			count = userAwaids.size();
		}
		isRefresh = 1;
		KSHttpAction.GetUserAwaid(count, 10);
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
		try {
			if (msg.what != HttpHandler.KSHTTP_Start)
				DialogUtil.HiddenDialog();
			switch (msg.what) {
			case HttpHandler.KSHTTP_HTTP_ERROR:
				TranceUtil.ShowToast(msg.getData().getString(
						"Data"));
				onLoad();
				break;
			case HttpHandler.KSHTTP_SERVICE_ERROR:
				TranceUtil.ShowToast(msg.getData().getString(
						"Data"));
				onLoad();
				break;
			case HttpHandler.KSHTTP_GET_USER_AWAID:
				// 获取我的中奖记录
				try {
					// This local shadows the field, so the field is reached through
					// this.userAwaids below.
					List<GetUserAwaidReturnBean> userAwaids = (List<GetUserAwaidReturnBean>) msg
							.getData().getSerializable("Data");
					// An empty reply keeps the current records. A load-more past the last page
					// therefore changes nothing, and a refresh that returns nothing leaves the old
					// list on screen.
					if (userAwaids != null && userAwaids.size() > 0) {
						if (isRefresh == 0)
							this.userAwaids = userAwaids;
						else if (isRefresh == 1)
							this.userAwaids.addAll(userAwaids);
						adapter.update(this.userAwaids);
					}
					// Runs for empty and non-empty replies alike so the refresh and load-more
					// indicators stop.
					onLoad();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
