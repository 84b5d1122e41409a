/*
 * Shows the wallet balance passed in as the "Data" extra and a paged list of bill entries in an
 * XListView. The first page is requested on create. Pull-to-refresh asks for offset 0 again, and
 * load-more asks from the current list size, ten entries at a time in both cases. isRefresh
 * records which of the two is pending, so onKSHttpResult knows whether to replace the list or
 * append to it.
 */
package com.selnenor.baoan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.UserBillAdapter;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetUserBillReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户钱包
 */
public class Activity_MyBill extends KSNormalActivity implements XListView.IXListViewListener,View.OnClickListener {

	private XListView mListView;
	private UserBillAdapter adapter;
	/**
	 * A value of 0 means the next bill response replaces the list; 1 means it is appended.
	 */
	private int isRefresh = 0;
	private TextView tvBalance;
	/**
	 * This list is handed to the adapter at creation. A refresh may replace it with the response
	 * list, and updateNotify passes the current list on.
	 */
	private List<GetUserBillReturnBean> userBill = new ArrayList<GetUserBillReturnBean>();
	/**
	 * 用户余额
	 */
	private double balance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_my_bill);
		try {
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_mywallet));
			setTitleLeft(R.drawable.ks_return);
			// The balance defaults to 0 when the extra is missing.
			balance = getIntent().getDoubleExtra("Data", 0);
			initView();
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
			KSHttpAction.GetUserBill(0,10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initView() {
		mListView = (XListView) findViewById(R.id.xlv_bill);
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));  
		mListView.setPullLoadEnable(true);
		adapter = new UserBillAdapter(this, userBill);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		
		tvBalance = (TextView) findViewById(R.id.tv_balance);
		tvBalance.setText(StringUtils.DoubleByStr(balance));
		findViewById(R.id.btn_withdrawals).setOnClickListener(this);
		findViewById(R.id.btn_bankCard).setOnClickListener(this);
		
	}
	
	/**
	 * This is called after every response, success or error, so the list's refresh header and
	 * load-more footer stop.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(TimeUtils.getCurrentTimeByStr("HH:mm:ss"));
	}
	
	@Override
	public void onRefresh() {
		isRefresh =  0;
		KSHttpAction.GetUserBill(0,10);
	}

	@Override
	public void onLoadMore() {
		// The offset equals the number of rows already shown; with 20 rows loaded, the next
		// request is GetUserBill(20, 10).
		int count = 0;
		if(userBill != null && userBill.size() > 0){
			count = userBill.size();
		}
		isRefresh = 1;
		KSHttpAction.GetUserBill(count,10);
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
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		try{
        	if (msg.what != HttpHandler.KSHTTP_Start) {
    			DialogUtil.HiddenDialog();
    		}
        	switch(msg.what){
	        	case HttpHandler.KSHTTP_HTTP_ERROR:{
	        		TranceUtil.ShowToast(msg.getData().getString("Data"));
	        		onLoad();
	        		break;
	        	}
	        	case HttpHandler.KSHTTP_SERVICE_ERROR:{
	        		TranceUtil.ShowToast(msg.getData().getString("Data"));
	        		onLoad();
	        		break;
	        	}
	        	case HttpHandler.KSHTTP_GET_USER_BILL:{
	        		try {
	        			List<GetUserBillReturnBean> userBills = (List<GetUserBillReturnBean>)msg.getData().getSerializable("Data");
		        		// A null or empty page changes nothing, so a refresh that returns no rows
		        		// keeps the old entries on screen.
		        		if(userBills != null && userBills.size() > 0){
							if(isRefresh == 0){
								userBill = userBills;
							}else if(isRefresh == 1){
								userBill.addAll(userBills);
							}
							adapter.updateNotify(userBill);
						}
						onLoad();
					} catch (Exception e) {
						e.printStackTrace();
					}
		        	break;
	        	}        	
           
        }
        }catch(Exception ex){
        	ex.printStackTrace();
        }
        return 0;
	}
}
