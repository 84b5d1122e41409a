/*
 * Shows one push message passed in as the "Data" extra: its content, send time, sender and a type
 * label. When the screen opens, it reports the message's sid to the server with state 1. Responses
 * only hide the loading dialog and show any error text.
 */
package com.selnenor.baoan.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushMessageBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 信息详情
 */
public class Activity_MsgDetai extends KSNormalActivity {

	/**
	 * 某条信息
	 */
	private PushMessageBean pm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState,R.layout.activity_msg_detai);
		try {
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_msg_detail));
			setTitleLeft(R.drawable.ks_return);
			pm = (PushMessageBean) getIntent().getSerializableExtra("Data");
			initView();
			// This runs after initView, so if the extra is missing, initView fails first and the
			// state update is never sent; the exception is only printed.
			KSHttpAction.UpdatePushLogByState(pm.getSid(), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * The "T" between date and time in the creation time is replaced by a space for display.
	 */
	private void initView() {
		((TextView)findViewById(R.id.tv_content)).setText(pm.getContent());
		((TextView)findViewById(R.id.tv_time)).setText(pm.getCreateTime().replace("T", " "));
		((TextView)findViewById(R.id.tv_sendPeople)).setText(pm.getP_Send());
		String msgType = "";
		// Types other than 1, 2 and 4 leave the type label empty.
		switch (pm.getP_Type()) {
			case 1:
				msgType = StringUtils.GetResStr(R.string.view_generalizeMsg);
				break;
			case 2:
				msgType = StringUtils.GetResStr(R.string.view_communicationMsg);
				break;
			case 4:
				msgType = StringUtils.GetResStr(R.string.view_orderStateChange);
				break;
		}
		((TextView)findViewById(R.id.tv_msgType)).setText(msgType);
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
		// Every message except the start notification hides the loading dialog.
		if (msg.what != HttpHandler.KSHTTP_Start) {
			DialogUtil.HiddenDialog();
		}
    	switch(msg.what){
        	case HttpHandler.KSHTTP_HTTP_ERROR:{
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        	case HttpHandler.KSHTTP_SERVICE_ERROR:{
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        }
        return msg.what;
	}
}
