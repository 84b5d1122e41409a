/*
 * Hosts four tabs behind a RadioGroup and swaps their fragments inside frame_main_tab. On each tab
 * change it builds one transaction that hides every created fragment, then adds or shows the
 * chosen one. currentFragment holds the checked button's view id. It is saved across recreation
 * and used to send each HTTP result only to the tab on screen. onKSHttpResult also keeps LocalData
 * up to date, and onResume requests orders when the work tab is showing.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSFragmentActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.fragment.MyFragment_;
import com.selnenor.baoan.fragment.WorkCoreFragment;
import com.selnenor.baoan.fragment.YunAnJiaFragment;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.resphone_bean.DevicePositionInfoReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetAppImageReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetHotUserReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.util.List;

public class Activity_Main extends KSFragmentActivity  implements RadioGroup.OnCheckedChangeListener{

	private RadioGroup rGroup ;
	/**
	 * Holds a radio button view id such as R.id.radio_tab_work, not a position.
	 */
	private int currentFragment;
	private MyFragment_ myFragment;
	private YunAnJiaFragment yunAnJiaFragment;
	private WorkCoreFragment workCoreFragment;
	private Activity_HotUser hotUserFragment;
	private FragmentManager fragmentManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setCancelAffirm(true);
		super.onKsCreate(savedInstanceState, R.layout.activity_ks_main);
		rGroup = (RadioGroup) findViewById(R.id.radio_group);
		rGroup.setOnCheckedChangeListener(this);
		
		fragmentManager= getSupportFragmentManager();
		// displayFragment sets currentFragment, so the line after this checks the button for the
		// tab just shown.
		if (savedInstanceState != null) {
			onCheckedChanged(rGroup, savedInstanceState.getInt("currentFragment"));
		} else {
			onCheckedChanged(rGroup, R.id.radio_tab_yunanjia);
		}
		
		((RadioButton) findViewById(currentFragment)).setChecked(true);
	}

	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the tab id that onCreate passes back into onCheckedChanged.
		outState.putInt("currentFragment", currentFragment);
	};
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids not listed here are ignored, and currentFragment keeps its old value.
		switch (checkedId) {
		case R.id.radio_tab_my:
			displayFragment(R.id.radio_tab_my);
			break;
		case R.id.radio_tab_see:
			displayFragment(R.id.radio_tab_see);
			break;
		case R.id.radio_tab_work:
			displayFragment(R.id.radio_tab_work);
			break;
		case R.id.radio_tab_yunanjia:
			displayFragment(R.id.radio_tab_yunanjia);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The extra defaults to 0 when absent, and the alarm is passed to showDialog only when the
		// id matches the tab currently shown.
		int currentIndex = intent.getIntExtra(Config.FRAGMENT_CURRENT_NAME, 0);
		if (currentIndex == currentFragment) {
			PushAlarmBean pb = (PushAlarmBean) intent.getSerializableExtra(Config.ALARM_DATA_NAME);
			showDialog(pb);
		}
	}
	
	public void showDialog(PushAlarmBean pb) {
		
		
	}

	@Override
	protected void onDestroy() {
		Log.e("onDestroy", "onDestroy");
		super.onDestroy();
	}

	/**
	 * Fragments are created on first use and afterwards only hidden and shown, so each tab keeps
	 * its state across switches.
	 */
	private  void displayFragment(int id) {
		FragmentTransaction tran =	fragmentManager.beginTransaction();
		HiddenAllFragment(tran);
		switch (id) {
			case R.id.radio_tab_my:
				if (myFragment==null) {
					myFragment= new MyFragment_();
					tran.add(R.id.frame_main_tab, myFragment);
				}else {
					tran.show(myFragment);
				}
				currentFragment=R.id.radio_tab_my;
				break;
			case R.id.radio_tab_see:
				if (hotUserFragment==null) {
					hotUserFragment= new Activity_HotUser();
				}
				currentFragment=R.id.radio_tab_see;
				break;
			case R.id.radio_tab_work:
				if (workCoreFragment == null) {
					workCoreFragment = new WorkCoreFragment();
					tran.add(R.id.frame_main_tab, workCoreFragment);
				} else {
					tran.show(workCoreFragment);
				}
				currentFragment = R.id.radio_tab_work;
				break;
			case R.id.radio_tab_yunanjia:
				if (yunAnJiaFragment == null) {
					yunAnJiaFragment = new YunAnJiaFragment();
					tran.add(R.id.frame_main_tab, yunAnJiaFragment);
				} else {
					tran.show(yunAnJiaFragment);
				}
				currentFragment = R.id.radio_tab_yunanjia;
				break;
			default:
				break;
		}
		tran.commit();
	}
	/**
	 * Fragments not yet created are skipped, since they were never added to the transaction.
	 */
	private void HiddenAllFragment(FragmentTransaction tran) {
		if (myFragment!=null) {
			tran.hide(myFragment);
		}
		if (yunAnJiaFragment!=null) {
			tran.hide(yunAnJiaFragment);
		}
		if (workCoreFragment!=null) {
			tran.hide(workCoreFragment);
		}
		if (hotUserFragment!=null) {
			
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// On the work tab with no unfinished order cached, this sets Config.ACTION_GET_ORDER to 1
		// and requests GetOrder(0, 1, 1); the reply arrives as KSHTTP_GET_ORDER.
		if (workCoreFragment != null && currentFragment == R.id.radio_tab_work) {
			if (LocalData.getInstance().getNoFinishOrder() == null) {
				Config.ACTION_GET_ORDER = 1;
				KSHttpAction.GetOrder(0, 1, 1);
			}
		}
	} 
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
			
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		try {
			// Every code except KSHTTP_Start closes the loading dialog before it is handled.
			if (msg.what != HttpHandler.KSHTTP_Start) {
				DialogUtil.HiddenDialog();
			}
			
			switch (msg.what) {
			case HttpHandler.KSHTTP_HTTP_ERROR:
				TranceUtil.ShowToast(msg.getData().getString("Data"));
				break;
			case HttpHandler.KSHTTP_SERVICE_ERROR:
				// On the see tab a service error counts as "no data": the list is told loading
				// ended and a fixed message replaces the server text.
				if (currentFragment == R.id.radio_tab_see) {
					hotUserFragment.onLoad();
					TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_no_data));
				} else {
					TranceUtil.ShowToast(msg.getData().getString("Data"));
				}
				break;
			case HttpHandler.KSHTTP_GET_HOT_USER:
				try {
					// The cast is unchecked; the inner catch logs a bad payload and ends only this
					// case.
					List<GetHotUserReturnBean> hotUserData = (List<GetHotUserReturnBean>) msg.getData().getSerializable("Data");
					if (hotUserData != null) {
						hotUserFragment.updateData(hotUserData);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HttpHandler.KSHTTP_GET_APP_IMAGE:
				try {
					List<GetAppImageReturnBean> appImages = (List<GetAppImageReturnBean>) msg.getData().getSerializable("Data");
					// A null or empty image list leaves the cached images untouched.
					if (appImages != null && appImages.size() > 0) {
						LocalData.getInstance().setAppImages(appImages);
						hotUserFragment.updateImage();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HttpHandler.KSHTTP_UPDATE_UGT:
				TranceUtil.ShowToast(StringUtils.GetResStr(R.string.view_already_attendance));
				GetSecUserInfoReturnBean userInfoBean = LocalData.getInstance().getSecUserInfo();
				// State 0 becomes 1, and any other value, for example 3, becomes 0.
				if (userInfoBean != null) {
					// toggle attendance state
					userInfoBean.setState(userInfoBean.getState() == 0 ? 1 : 0);
				}
				break;
			case HttpHandler.KSHTTP_GET_SEC_USER_INFO:
				GetSecUserInfoReturnBean bean = (GetSecUserInfoReturnBean) msg.getData().getSerializable("Data");
				// A null reply keeps the old cached info, but the profile view is still refreshed.
				if (bean != null) {
					LocalData.getInstance().setSecUserInfo(bean);
				}
				if (myFragment != null) {
					myFragment.setitingView();
				}
				break;
			
			case HttpHandler.KSHTTP_GET_ORDER:
				GetOrderByUserIndexReturnBean order = (GetOrderByUserIndexReturnBean) msg.getData().getSerializable("Data");
				// Orders arriving while another tab is showing are dropped.
				if (workCoreFragment != null && currentFragment == R.id.radio_tab_work) {
					workCoreFragment.distribute(order);
				}
				break;
			case HttpHandler.KSHTTP_GETDEVICE_LIST_POSITION:
				List<DevicePositionInfoReturnBean> list = (List<DevicePositionInfoReturnBean>)msg.getData().getSerializable("Data");
				// Device positions are shown only on the yunanjia tab and only when the list is
				// non-empty.
				if (list != null && list.size() != 0 && currentFragment == R.id.radio_tab_yunanjia) {
					yunAnJiaFragment.DisplayDev(list);
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns 0 for every message code.
		return 0;
	}

}
