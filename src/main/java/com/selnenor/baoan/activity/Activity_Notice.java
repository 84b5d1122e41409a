/*
 * Shows the user's notification messages in a list that is loaded once when the screen opens.
 * initData sends the request, then initView creates the adapter with datas and wires the item
 * taps. The reply handler assigns datas and passes it to the adapter. Tapping an item copies its
 * fields into a message bean, opens the detail screen with that bean, sets the item's state to 1
 * and posts message 0 to handler, which re-sends datas to the adapter.
 */
package com.selnenor.baoan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.NoticeAdapter;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushMessageBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetPushLogByDateReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.util.List;

/**
 * 消息通知
 * */
public class Activity_Notice extends KSNormalActivity implements
		View.OnClickListener {

	private ListView lv_notice;
	private List<GetPushLogByDateReturnBean> datas;
	private NoticeAdapter adapter;
	/**
	 * Bound to the thread that creates the activity. Message 0 is the only case handled, and it
	 * re-sends datas to the adapter so that a changed read state is redrawn.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				adapter.updateDateNotify(datas);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_notice);
		try {
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_notice));
			setTitleLeft(R.drawable.ks_return);
			initData();
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils
				.GetResStr(R.string.dialog_title_loaddata));
		KSHttpAction.GetPushLogByDate(10, false, 1);
	}

	private void initView() {
		lv_notice = (ListView) findViewById(R.id.lv_notice);
		adapter = new NoticeAdapter(this, datas);
		lv_notice.setAdapter(adapter);
		lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					GetPushLogByDateReturnBean bean = (GetPushLogByDateReturnBean) adapter
							.getItem(position);
					PushMessageBean pm = new PushMessageBean();
					pm.setContent(bean.getP_Content());
					pm.setCreateTime(bean.getP_CreateTime());
					pm.setSid(bean.getP_SerialNo());
					pm.setP_Type(bean.getP_Type());
					pm.setP_Send(bean.getP_Send());
					Intent intent = new Intent(Activity_Notice.this,
							Activity_MsgDetai.class);
					intent.putExtra("Data", pm);
					startActivity(intent);
					// Sets the state on the bean returned by the adapter; the posted message then
					// hands datas to the adapter again.
					bean.setP_State(1);
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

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
		if (msg.what != HttpHandler.KSHTTP_Start)
			DialogUtil.HiddenDialog();
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_GET_PUSH_LOG_BY_DATE:
			// 获取消息通知列表
			datas = (List<GetPushLogByDateReturnBean>) msg.getData()
					.getSerializable("Data");
			// An empty or null reply leaves the adapter showing its earlier contents, even though
			// datas has already been replaced.
			if (datas != null && datas.size() > 0)
				adapter.updateDateNotify(datas);
			break;
		default:
			break;
		}
		return msg.what;
	}
}
