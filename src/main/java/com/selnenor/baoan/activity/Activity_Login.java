/*
 * Runs the login screen. It checks the typed credentials, sends a login request with an MD5-hashed
 * password, then handles the server replies in a fixed order. The login reply leads to
 * loginSuccess, which calls UpDateUGT. Its reply calls GetSecUserInfo, and that reply picks the
 * next screen. In parallel, onCreate asks for the Android version; the reply is kept in bean and
 * read by onConfirm to start an update download. The userName and passWord fields link the click
 * handler to loginSuccess.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetAndroidVersionReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;
import com.selnenor.baoan.utils.KSException;
import com.selnenor.baoan.util.MD5Utils;
import com.selnenor.baoan.utils.NetworkStateUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.UpdateVersionUtils;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

public class Activity_Login extends KSNormalActivity implements View.OnClickListener,IKSOnClickListener{
	private Button btn_login;
	private EditText txt_username;
	private EditText txt_password;
	private Button btn_forget;
	private Button btn_register;
	private CheckBox cb_rember;
	private CheckBox cb_attendance;
	/**
	 * Captured when login is clicked, so loginSuccess saves exactly what was submitted even if the
	 * fields change while the request is pending.
	 */
	private String userName;
	private String passWord;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setCancelAffirm(true);
		super.onKsCreate(savedInstanceState, R.layout.activity_ks_login);
		btn_login = (Button) findViewById(R.id.btn_login);
		txt_username = (EditText) findViewById(R.id.txt_username);
		txt_password = (EditText) findViewById(R.id.txt_password);
		btn_forget = (Button) findViewById(R.id.btn_forgetpasswrod);
		btn_register = (Button) findViewById(R.id.btn_register);
		cb_rember = (CheckBox) findViewById(R.id.cb_rember);
		cb_attendance = (CheckBox) findViewById(R.id.cb_attendance);
		btn_login.setOnClickListener(this);
		btn_forget.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		initView();
		// The reply arrives in onKSHttpResult as KSHTTP_GET_ANDROID_VERSION.
		KSHttpAction.GetAndroidVersion();
	}

	private void initView() {
		// The saved name and password are filled in only when the remember flag was stored; the
		// attendance box is restored on its own.
		boolean isRember = SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_REMBER);
		cb_rember.setChecked(isRember);
		if (isRember) {
			txt_username.setText(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_USERNAME));
			txt_password.setText(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_PASSWORD));
		}
		boolean isRttendance = SPUtils.getInstance().GetPreBooleanValue(SPUtils.SP_ATTENDANCE);
		cb_attendance.setChecked(isRttendance);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_login:
				userName = txt_username.getText().toString();
				passWord = txt_password.getText().toString();
				// A KSException ends the click in the catch below, so no dialog is shown and no
				// request is sent.
				if (!StringUtils.StringIsNotNullOrEmpty(userName)) {
					throw new KSException(StringUtils.GetResStr(R.string.error_nousername));
				}
				if (!StringUtils.StringIsNotNullOrEmpty(passWord)) {
					throw new KSException(StringUtils.GetResStr(R.string.error_nopassword));
				}
				// The loading dialog cannot be dismissed by the user; it is hidden only in the
				// user-info or error branches of onKSHttpResult.
				DialogUtil.setCancelAble(false);
				DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_logining));
				// The server receives the MD5 string in lowercase, while passWord keeps the raw
				// text for loginSuccess.
				KSHttpAction.Login(userName, MD5Utils.ToMD5(passWord).toLowerCase());
				break;

			case R.id.btn_forgetpasswrod:
				// Activity_MobileVerify receives 1 under Config.INTENT_CODE for forgot-password
				// and 0 for register.
				openMobileVerify(1);
				break;

			case R.id.btn_register:
				openMobileVerify(0);
				break;
				
			default:
				break;
			}
		} catch (KSException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void openMobileVerify(int intentCode) {
		Intent intent = new Intent(this, Activity_MobileVerify.class);
		intent.putExtra(Config.INTENT_CODE, intentCode);
		startActivity(intent);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The "Data" extra replaces the username, with null or empty giving an empty field, and
		// the password is cleared in every case.
		if (intent != null) {
			String userName = intent.getStringExtra("Data");
			txt_username.setText(StringUtils.StringIsNotNullOrEmpty(userName) ? userName : "");
			txt_password.setText("");
		}
	}

	@Override
	protected void onClickLeft() {
	}

	@Override
	protected void onClickRight() {
	}

	@Override
	public int onKSHttpResult(Message msg) {
			// Each reply code moves the login chain one step: KSHTTP_LOGIN, then
			// KSHTTP_UPDATE_UGT, then KSHTTP_GET_SEC_USER_INFO.
			switch (msg.what) {
			case HttpHandler.KSHTTP_LOGIN:
				String accessCode = msg.getData().getString("Data");
				loginSuccess(accessCode);
				break;
			case HttpHandler.KSHTTP_GET_SEC_USER_INFO:
				GetSecUserInfoReturnBean mUserInfo = (GetSecUserInfoReturnBean) msg.getData().getSerializable("Data");
				LocalData.getInstance().setSecUserInfo(mUserInfo);
				DialogUtil.HiddenDialog();
				// Missing user info or a state of 0 or 3 opens Activity_Mcse and finishes this
				// screen; any other state opens Activity_Home and keeps login on the back stack.
				if (mUserInfo.getUserInfomation() == null || mUserInfo.getUserInfomation().getState() == 0 || mUserInfo.getUserInfomation().getState() == 3) {
					Intent intent = new Intent();
					intent.setClass(Activity_Login.this,Activity_Mcse.class);
					startActivity(intent);
					onKsFinish();
				} else {
					startActivity(new Intent(Activity_Login.this, Activity_Home.class));
				}
				break;
			case HttpHandler.KSHTTP_HTTP_ERROR:
				DialogUtil.HiddenDialog();
				TranceUtil.ShowToast(msg.getData().getString("Data"));
				break;
			case HttpHandler.KSHTTP_SERVICE_ERROR:
				DialogUtil.HiddenDialog();
				TranceUtil.ShowToast(msg.getData().getString("Data"));
				break;
			case HttpHandler.KSHTTP_UPDATE_UGT:
				// The attendance update reply continues the chain by fetching the user info.
				KSHttpAction.GetSecUserInfo();
				break;
			case HttpHandler.KSHTTP_GET_ANDROID_VERSION:
				// Kept in the field so a later onConfirm can start the download with it.
				bean = (GetAndroidVersionReturnBean) msg.getData().getSerializable("Data");
				SPUtils.getInstance().SetPreLongValue(SPUtils.SP_MAP_TIMER, bean.getMAP_FreshTimer());
				SPUtils.getInstance().SetPreIntValue(SPUtils.SP_DEVICE_DISTANCE, bean.getSelect_Device_Distance());
				// This activity is passed as the listener, so its onConfirm below handles the
				// update choice.
				UpdateVersionUtils.versionUpdate(bean.getAndroid_Version(), this);
				break;
			default:
				break;
			}
			
		return msg.what;
	}

	/**
	 * Stores the login results in preferences, copies the access code into
	 * KSApplication.accessCode for later requests, then sends UpDateUGT with 0 when attendance is
	 * checked and 1 otherwise.
	 */
	private void loginSuccess(String accessCode) {
		TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_login_success));
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_PASSWORD, cb_rember.isChecked() ? passWord : ""); // 只在记住密码时保存
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_USERNAME, userName);
		SPUtils.getInstance().SetPreBooleanValue(SPUtils.SP_REMBER, cb_rember.isChecked());
		SPUtils.getInstance().SetPreBooleanValue(SPUtils.SP_ATTENDANCE, cb_attendance.isChecked());
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ACCESSCODE, accessCode);
		KSApplication.accessCode = accessCode;
		KSHttpAction.UpDateUGT(cb_attendance.isChecked() ? 0 : 1);
		
	}

	/**
	 * Stays null until the version reply arrives.
	 */
	private GetAndroidVersionReturnBean bean;

	@Override
	public void onConfirm() {
		// Development builds download at once, skipping the null-bean, load-path and network
		// checks.
		if (KSApplication.isDevelop) {
			UpdateVersionUtils.startDownload(this, bean);
		} else {
			if (bean == null || !StringUtils.StringIsNotNullOrEmpty(bean.getAndroid_LoadPath())) {
				return;
			}
			// On Wi-Fi the download starts at once; a type of 0 (the value of
			// ConnectivityManager.TYPE_MOBILE) first asks for confirmation; any other value does
			// nothing.
			int networkTyle = NetworkStateUtils.getConnectedType(this);
			if (networkTyle == ConnectivityManager.TYPE_WIFI) {
				UpdateVersionUtils.startDownload(this, bean);
			} else if (networkTyle == 0) {
				DialogUtil.showHintDialog(
						StringUtils.GetResStr(R.string.dialog_title_nowifi),
						StringUtils.GetResStr(R.string.dialog_content_nowifi), 
						true, 
						new IKSOnClickListener() {
							
							@Override
							public void onConfirm() {
								UpdateVersionUtils.startDownload(Activity_Login.this, bean);
							}
							
							@Override
							public void onCancel() {
							}
						});
			}
		}
	}

	/**
	 * Declining the update leaves the user on the login screen.
	 */
	@Override
	public void onCancel() {
	}
}
