/*
 * Shows the user's orders in a pull-to-refresh list, fetched from the server ten at a time.
 * Opening the screen and pulling down both request from offset 0. Load-more requests from the
 * current list size. isRefresh records which kind of request is pending, so the reply handled in
 * onKSHttpResult either replaces or extends myOrders through updateData. Success, an empty reply
 * and an error each end with onLoad so the list's indicators stop. Tapping an order converts it to
 * an alarm bean and opens the alarm screen with it.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.OrderAdapter;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyOrder extends KSNormalActivity implements XListView.IXListViewListener {

	/**
	 * Handed to the adapter at construction; after a refresh the field points at the reply's list,
	 * which is passed to the adapter again through updateDataNotify.
	 */
	private List<GetOrderByUserIndexReturnBean.listOrder> myOrders = new ArrayList<GetOrderByUserIndexReturnBean.listOrder>();
	private XListView mListView;
	private OrderAdapter adapter;
	/** 0:是刷新/1:加载下一页 **/
	private int isRefresh = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_my_order);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_order));
		setTitleLeft(R.drawable.ks_return);
		initView();
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils
				.GetResStr(R.string.dialog_title_loaddata));
		// First page: offset 0, ten items; the third argument is the same in every order request
		// here.
		KSHttpAction.GetOrder(0, 10, 2);
	}

	private void initView() {
		mListView = (XListView) findViewById(R.id.xlv_my_order);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setPullLoadEnable(true);
		adapter = new OrderAdapter(this, myOrders);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter index is the list position minus one, so list position 1 maps to
				// adapter item 0.
				GetOrderByUserIndexReturnBean.listOrder bean = (GetOrderByUserIndexReturnBean.listOrder) adapter.getItem(position - 1);
				PushAlarmBean pushAlarmBean = PushAlarmBean
						.orderBeanByPushAlarmBean(bean);
				Intent intent = new Intent(Activity_MyOrder.this,
						Activity_AlarmAction.class);
				// The alarm screen receives OrderState 2 together with the converted bean.
				intent.putExtra("OrderState", 2);
				intent.putExtra("Data", pushAlarmBean);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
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
		KSHttpAction.GetOrder(0, 10, 2);
	}

	@Override
	public void onLoadMore() {
		// The offset is the number of orders already held. With 20 loaded, the request asks for
		// ten items starting at 20; an empty list starts at 0.
		int count = 0;
		if (myOrders != null && myOrders.size() > 0) {
			count = myOrders.size();
		}
		isRefresh = 1;
		KSHttpAction.GetOrder(count, 10, 2);
	}

	/**
	 * Uses the isRefresh value set by the request that produced this reply. A value of 1 appends
	 * to the held orders and 0 replaces the list reference with the reply's list. Any other value
	 * leaves the list untouched but still notifies the adapter and stops the indicators.
	 */
	private void updateData(List<GetOrderByUserIndexReturnBean.listOrder> data) {
		if (isRefresh == 1) {
			myOrders.addAll(data);
		} else if (isRefresh == 0) {
			myOrders = data;
		}
		adapter.updateDataNotify(myOrders);
		onLoad();
	}

	@Override
	public int onKSHttpResult(Message msg) {
		try {
			// The loading dialog from onCreate is hidden for every message except the start
			// signal.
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
			case HttpHandler.KSHTTP_GET_ORDER:
				// 获取我的订单
				GetOrderByUserIndexReturnBean order = (GetOrderByUserIndexReturnBean) msg
						.getData().getSerializable("Data");
				// A null response or a null order list leaves the held orders unchanged and stops
				// the indicators.
				if (order != null && order.getListOrder() != null) {
					updateData(order.getListOrder());
				} else {
					onLoad();
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Exceptions thrown while handling are only printed, and the method still returns 0.
			e.printStackTrace();
		}
		return 0;
	}

}
