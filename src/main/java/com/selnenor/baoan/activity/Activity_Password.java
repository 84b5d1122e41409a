/*
 * Serves three password flows, chosen by the Config.INTENT_CODE extra: 0 registers, 1 resets a
 * forgotten password and 2 changes the current one. initData reads either the stored username
 * (code 2) or an SMSReturnContentBean from the intent, initView binds the fields each flow needs,
 * and setupView sets the title and phone field. confirm validates the input, hashes the password
 * with MD5 in lower-case and calls the matching KSHttpAction request; onKSHttpResult handles the
 * reply.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.SMSReturnContentBean;
import com.selnenor.baoan.utils.KSException;
import com.selnenor.baoan.util.MD5Utils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;

/**
 * 密码输入页
 */
public class Activity_Password extends KSNormalActivity implements
		View.OnClickListener {
	/**
	 * Request code for the Activity_Areas picker; onActivityResult copies its "Code" result into
	 * tv_PhoneCode.
	 */
	private final static int RESULT_CODE_AREAS = 100;

	/**
	 * 0, 1 or 2 as in the flows above; an intent without the extra gives 0, registration.
	 */
	private int code;
	private EditText et_usedPassword;
	private EditText et_loginPassword;
	private EditText et_confirmPassword;
	private EditText et_phoneNumber;
	private String phone;
	private String password;

	/**
	 * Read from the intent only when code is not 2, so it stays null when changing a password.
	 */
	private SMSReturnContentBean fpb;

	/**
	 * Bound only for email registration; in every other flow it stays null.
	 */
	private TextView tv_PhoneCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setCancelAffirm(false);
		super.onKsCreate(savedInstanceState, R.layout.activity_password);
		try {
			initTitleLayout();
			setTitleLeft(R.drawable.ks_return);
			// initData must run first, because initView and setupView both branch on code and fpb.
			initData();
			initView();
			setupView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For registration with a known phone the number is filled in; without one the field is made
	 * focusable and empty so a number can be typed. A reset shows the phone, or the email when
	 * there is no phone, and a change shows the stored username.
	 */
	private void setupView() {
		switch (code) {
		case 0:
			setTitleName(StringUtils.GetResStr(R.string.view_register));
			if (fpb != null) {
				if (StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer())) {
					et_phoneNumber.setText(fpb.getPhoneNumer());
				} else {
					et_phoneNumber.setFocusable(true);
					et_phoneNumber.setFocusableInTouchMode(true);
					et_phoneNumber.setText("");
					et_phoneNumber.setHint(StringUtils.GetResStr(R.string.view_input_mobile_numbre));
				}
			}
			break;
		case 1:
			setTitleName(StringUtils
					.GetResStr(R.string.view_retrieve_password));
			if (fpb != null) {
				if (StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer())) {
					et_phoneNumber.setText(fpb.getPhoneNumer());
				} else {
					et_phoneNumber.setText(fpb.getEmail());
				}
			}
			break;
		case 2:
			setTitleName(StringUtils.GetResStr(R.string.view_modify_password));
			et_phoneNumber.setText(phone);
			break;
		default:
			break;
		}
	}

	private void initData() {
		code = getIntent().getIntExtra(Config.INTENT_CODE, 0);
		if (code == 2) {
			phone = SPUtils.getInstance().GetPreStringValue(
					SPUtils.SP_USERNAME);
		} else {
			fpb = (SMSReturnContentBean) getIntent().getSerializableExtra(
					Config.INTENT_SMS_CONTENT);
		}
	}

	private void initView() {
		// The old-password field is shown only for a change; the area-code picker only for a
		// registration whose bean carries an email.
		if (code == 2) {
			et_usedPassword = (EditText) findViewById(R.id.et_used_password);
			et_usedPassword.setVisibility(View.VISIBLE);
		} else { // 注册
			if (code == 0 && fpb != null && StringUtils.StringIsNotNullOrEmpty(fpb.getEmail())) {
				tv_PhoneCode = (TextView) findViewById(R.id.tv_PhoneCode);
				tv_PhoneCode.setOnClickListener(this);
				tv_PhoneCode.setVisibility(View.VISIBLE);
			}
		}
		et_loginPassword = (EditText) findViewById(R.id.et_login_password);
		et_confirmPassword = (EditText) findViewById(R.id.et_confirm_password);
		et_phoneNumber = (EditText) findViewById(R.id.et_phont_number);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_confirm:
				confirm();
				break;
			case R.id.tv_PhoneCode:
				startActivityForResult(new Intent(this, Activity_Areas.class),
						RESULT_CODE_AREAS);
				break;
			default:
				break;
			}
		} catch (KSException kse) {
			kse.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks run in order: the old password (change only), the new password, its confirmation, a
	 * minimum length of 6 for both, then equality. For example "abc12" fails the length check, and
	 * "abc123" with "abc124" fails the equality check.
	 */
	private void confirm() throws KSException, Exception {
		String loginPassword = et_loginPassword.getText().toString();
		String confirmPassword = et_confirmPassword.getText().toString();
		String usedPassword = "";
		if (code == 2) {
			usedPassword = et_usedPassword.getText().toString();
			if (!StringUtils.StringIsNotNullOrEmpty(usedPassword)) {
				throw new KSException(
						StringUtils.GetResStr(R.string.error_nousedpassword));
			}
		}
		if (!StringUtils.StringIsNotNullOrEmpty(loginPassword)) {
			throw new KSException(
					StringUtils.GetResStr(R.string.error_nopassword));
		}
		if (!StringUtils.StringIsNotNullOrEmpty(confirmPassword)) {
			throw new KSException(
					StringUtils.GetResStr(R.string.error_noconfirmpassword));
		}
		if (loginPassword.length() < 6 || confirmPassword.length() < 6) {
			throw new KSException(
					StringUtils.GetResStr(R.string.error_password_simple));
		}
		if (!loginPassword.equals(confirmPassword)) {
			throw new KSException(
					StringUtils
							.GetResStr(R.string.error_passwords_are_not_consistent));
		}
		// Lower-casing gives one fixed case for the hash whatever case ToMD5 returns.
		password = MD5Utils.ToMD5(loginPassword).toLowerCase();

		if (code == 0) { // 注册
			// Phone registration sends the fixed country code "86"; email registration also needs
			// a typed phone number and an area code from the picker.
			if (StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer())) {
				KSHttpAction.RegUserPhone("86", fpb.getPhoneNumer(), password, fpb.getSMSCode(), fpb.getSMSSerial());
			} else { // 邮箱注册
				String phone = et_phoneNumber.getText().toString();
				if (StringUtils.StringIsNotNullOrEmpty(phone)) {
					String phoneCode = tv_PhoneCode.getText().toString();
					if (StringUtils.StringIsNotNullOrEmpty(phoneCode)) {
						KSHttpAction.RegUserEmail(fpb.getEmail(), password, phoneCode, phone, fpb.getSMSCode(), fpb.getSMSSerial());
					} else {
						throw new KSException(
								StringUtils.GetResStr(R.string.select_areas));
					}
				} else {
					throw new KSException(
							StringUtils.GetResStr(R.string.view_input_mobile_numbre));
				}
			}
		} else if (code == 1) { // 找回密码
			if (StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer())) {
				KSHttpAction.ForgetPassWord(fpb.getPhoneNumer(), password,
						fpb.getSMSCode(), fpb.getSMSSerial());
			} else { // 邮箱找回
				KSHttpAction.ForgetPassWordEmail(fpb.getEmail(), password, fpb.getSMSCode(), fpb.getSMSSerial());
			}
		} else if (code == 2) { // 修改密码
			// A change sends both the new and the old password as lower-case MD5 hashes.
			KSHttpAction.ModifyPassWord(password,
					MD5Utils.ToMD5(usedPassword).toLowerCase());
		}
	}

	@Override
	public int onKSHttpResult(Message msg) {
		Intent intent;
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR:
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		// Stores the returned access code, then opens Activity_McseMaterial with the phone number
		// and closes this screen.
		case HttpHandler.KSHTTP_LOGIN: // 返回 accessCode
			SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ACCESSCODE,
					msg.getData().getString("Data"));
			intent = new Intent();
			intent.setClass(this, Activity_McseMaterial.class);
			intent.putExtra("Data", fpb.getPhoneNumer());
			startActivity(intent);
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_notify_register_success));
			onKsFinish();
			break;
		case HttpHandler.KSHTTP_MODIFY_PASSWORD: // 修改成功
			onKsFinish();
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_notify_modify_success));
			break;
		case HttpHandler.KSHTTP_FORGET_PASSWORD:
		case HttpHandler.KSHTTP_FORGET_PASS_WORD_EMAIL:
			// A reset returns RESULT_OK to the caller before closing.
			setResultsFinish();
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_notify_modify_success));
			break;
		case HttpHandler.KSHTTP_REGISTER:
		case HttpHandler.KSHTTP_REG_USER_EMAIL:
			TranceUtil.ShowToast(StringUtils
					.GetResStr(R.string.info_notify_register_success));
			// Opens the login screen with the registered phone, or the email when there is none,
			// in "Data".
			intent = new Intent(this, Activity_Login.class);
			if (StringUtils.StringIsNotNullOrEmpty(fpb.getPhoneNumer())) {
				intent.putExtra("Data", fpb.getPhoneNumer());
			} else {
				intent.putExtra("Data", fpb.getEmail());
			}
			// FLAG_ACTIVITY_CLEAR_TOP 如果这个标志位已经设置，startActivity传入的任何Intent的组件都已经检测活动栈了之后，所有活动在其上层的任务都将关闭，
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
		return msg.what;
	}

	private void setResultsFinish() {
		// The result must be set before finishing for the caller to receive RESULT_OK.
		setResult(RESULT_OK);
		onKsFinish();
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful pick with data changes the area code; a cancelled pick leaves
		// tv_PhoneCode as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_CODE_AREAS:
				if (data != null) {
					String phoneCode = data.getStringExtra("Code");
					tv_PhoneCode.setText(phoneCode);
				}
				break;
			default:
				break;
			}
		}
	}

}
