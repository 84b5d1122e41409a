/*
 * Runs the settings screen: rows open the feedback and help web pages, the about and account
 * security screens, start a version check, or ask to log out. The version check branches on
 * KSApplication.isDevelop: a text file fetched by UpdateVersionUtils, or the server's
 * GetAndroidVersion call, whose result reaches onKSHttpResult. That handler stores the returned
 * bean in versionInfoBean, which onConfirm later reads to choose how to download. A confirmed
 * logout sends LoginOut, and its result removes the stored access code, closes all activities and
 * opens the login screen.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;

import com.selnenor.baoan.KSActivity;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetAndroidVersionReturnBean;
import com.selnenor.baoan.utils.DownloadUtil;
import com.selnenor.baoan.utils.NetworkStateUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.UpdateVersionUtils;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 个人中心-设置
 * 
 * 
 */
public class Activity_Setup extends KSNormalActivity implements View.OnClickListener,IKSOnClickListener {
	
	/**
	 * Null until a KSHTTP_GET_ANDROID_VERSION result arrives; the production branch of onConfirm
	 * returns early while it is null or has an empty load path.
	 */
	private GetAndroidVersionReturnBean versionInfoBean;//储存版本更新信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_setup);
		
		// 初始化Title布局
		initTitleLayout();
		// 标题
		setTitleName(StringUtils.GetResStr(R.string.view_setting));
		// 左侧的按钮
		setTitleLeft(R.drawable.ks_return);
		
		initView();
		initData();
	}
	
	private void initView() {
		findViewById(R.id.ll_feedback).setOnClickListener(this);//意见反馈
		findViewById(R.id.ll_about_tab_yaj).setOnClickListener(this);//关于
		findViewById(R.id.ll_assist).setOnClickListener(this);//帮助
		findViewById(R.id.ll_account_security).setOnClickListener(this);//账号安全
		findViewById(R.id.ll_automatic_attendance).setOnClickListener(this);//自动出勤
		findViewById(R.id.ll_versionUpdate).setOnClickListener(this);//版本更新
		findViewById(R.id.tv_quit_login).setOnClickListener(this);//退出登录
	}
	
	private void initData() {

	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.ll_feedback://意见反馈
				Intent intentFeedBack = new Intent(Activity_Setup.this, WebActivity.class);
				// The stored access code becomes the accessCode query value of the feedback page's
				// URL.
				String accessCode = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE);
				intentFeedBack.putExtra(Config.URL, "https://portal.example/User/UserView/UserFeedBack?accessCode=" + accessCode);
				startActivity(intentFeedBack);
				break;
			case R.id.ll_about_tab_yaj://关于
				startActivity(new Intent(Activity_Setup.this, Activity_AboutYAJ.class));
				break;
			case R.id.ll_assist://帮助
				Intent intentAssist = new Intent(Activity_Setup.this, WebActivity.class);
				intentAssist.putExtra(Config.URL, "http://portal.example/");
				startActivity(intentAssist);
				break;
			case R.id.ll_account_security://账号安全
				startActivity(new Intent(Activity_Setup.this, Activity_IDSecurity.class));
				break;
			case R.id.ll_versionUpdate://版本更新
				// This activity is passed as the listener in the development branch. In the
				// production branch the reply comes back later as KSHTTP_GET_ANDROID_VERSION in
				// onKSHttpResult.
				if (KSApplication.isDevelop) {//开发环境
					UpdateVersionUtils.sendGetRequest("http://update.example:5187/sx/Guard.txt",this);
				}else{//正式发布 生产环境
					KSHttpAction.GetAndroidVersion();
				}
				break;
			case R.id.tv_quit_login://退出登录
				quitLogin();
				break;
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
		// Every code except the start signal hides the dialog, including the logout result and
		// codes with no case below.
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
		case HttpHandler.KSHTTP_LOGIN_OUT://退出登录
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_loginout));
			// The access code is removed before exit() tears down the activities, and only after
			// that is the login screen started from here.
			SPUtils.getInstance().RemovePreValue(SPUtils.SP_ACCESSCODE);
			//销毁所有Activity
			KSActivity.getInstance().exit();
			startActivity(new Intent(Activity_Setup.this, Activity_Login.class));
			break;
		case HttpHandler.KSHTTP_GET_ANDROID_VERSION://获取最新版本
			// The bean is kept for a later onConfirm. Its map refresh timer and device query
			// distance are also saved to preferences on every check.
			versionInfoBean = (GetAndroidVersionReturnBean)msg.getData().getSerializable("Data");
			//地图资源刷新时间
			SPUtils.getInstance().SetPreLongValue(SPUtils.SP_MAP_TIMER,versionInfoBean.getMAP_FreshTimer());
			//设备查询距离
			SPUtils.getInstance().SetPreIntValue(SPUtils.SP_DEVICE_DISTANCE,versionInfoBean.getSelect_Device_Distance());
			//版本更新
			boolean isUpdate = UpdateVersionUtils.versionUpdate(versionInfoBean.getAndroid_Version(), Activity_Setup.this);
			// The already-latest toast appears only when versionUpdate returns false.
			if (!isUpdate) {
				//提示当前已是最新版本
				TranceUtil.ShowToast(R.string.info_currentIsNewVersion);
			}
			break;
		case HttpHandler.KSHTTP_GET_ANDROID_TEST_VERSION:// 测试版本更新
			// A null obj returns 0 instead of the message code and skips the version comparison.
			if (msg.obj == null) {
				return 0;
			}
			// In this branch the version string travels in msg.obj, not in the Bundle used by the
			// production branch.
			String testVersions = (String) msg.obj;
			boolean testIsUpdate = UpdateVersionUtils.versionUpdate(testVersions, Activity_Setup.this);
			if (!testIsUpdate) {
				//提示当前已是最新版本
				TranceUtil.ShowToast(R.string.info_currentIsNewVersion);
			}
			break;
		}
		return msg.what;
	}
	
	/**
	 * 退出登录
	 */
	private void quitLogin(){
		//提示框
		DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.view_youconfirmquitlogin), "", true, new IKSOnClickListener() {
			@Override
			public void onConfirm() {
				
				// The loading dialog is made non-cancelable before it appears, so it stays up
				// until onKSHttpResult hides it on the logout result or an error.
				DialogUtil.setCancelAble(false);
				DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.info_notify_loginout));
				// 结果 23 清除登录码后销毁所有Activity并跳转登录界面
				KSHttpAction.LoginOut();
			}
			
			@Override
			public void onCancel() {
				
			}
		});
	}
	
	@Override
	public void onConfirm() {
		if (KSApplication.isDevelop) {//开发环境
			// The APK address is the text-file address with ".txt" swapped for ".apk", so
			// ".../sx/Guard.txt" becomes ".../sx/Guard.apk". It is saved under the external
			// storage root as Config.APK_NAME.
			long id = DownloadUtil.download(Activity_Setup.this, "http://update.example:5187/sx/Guard.txt".replace(".txt", ".apk"), Environment.getExternalStorageDirectory().getAbsolutePath(), Config.APK_NAME);
			// Only a positive id counts as a started download: it is saved to preferences and a
			// start toast is shown. Otherwise nothing happens.
			if(id > 0){
				//保存apk下载任务id
				SPUtils.getInstance().SetPreLongValue(SPUtils.SP_APK_DOWNLOAD, id);
				TranceUtil.ShowToast(R.string.info_notify_startdownload);
			}
		} else {// 正式发布 生产环境
			// With no fetched bean or an empty load path there is nothing to download, so the
			// confirmation is ignored.
			if(versionInfoBean == null || !StringUtils.StringIsNotNullOrEmpty(versionInfoBean.getAndroid_LoadPath())){
				return;
			}
			int networkTyle = NetworkStateUtils.getConnectedType(Activity_Setup.this);
			// Wi-Fi downloads at once and mobile data asks again first. Any other connection type,
			// including none, does nothing.
			if (networkTyle == ConnectivityManager.TYPE_WIFI) {
				//wifi下 直接更新
				UpdateVersionUtils.startDownload(Activity_Setup.this, versionInfoBean);
			} else if (networkTyle == ConnectivityManager.TYPE_MOBILE) {
				//提示框
				DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_nowifi), StringUtils.GetResStr(R.string.dialog_content_nowifi), true, new IKSOnClickListener() {
					@Override
					public void onConfirm() {
						//开始下载apk
						UpdateVersionUtils.startDownload(Activity_Setup.this, versionInfoBean);
					}
					@Override
					public void onCancel() {
					}
				});
			}
		}
	}
	
	@Override
	public void onCancel() {
	}
}
