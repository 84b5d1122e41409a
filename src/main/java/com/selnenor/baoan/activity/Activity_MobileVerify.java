/*
 * Verifies a phone number or email before registration or password recovery, chosen by the
 * Config.INTENT_CODE extra. A value of 0 gives the register title and the agreement checkbox; any
 * other value gives the retrieve-password title. getVerify asks the server for a code by SMS or by
 * email. The response stores the returned SMSReturnContentBean in data and starts a 60-second
 * countdown that keeps the request button disabled. next then checks the inputs, the stored
 * response, the agreement and the code's validity window, and forwards data with the typed code to
 * Activity_Password. Validation failures are thrown as KSException and caught in onClick.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.SMSReturnContentBean;
import com.selnenor.baoan.utils.KSException;
import com.selnenor.baoan.utils.MyUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TimeUtils;
import com.selnenor.baoan.utils.TranceUtil;

/**
 * 手机验证界面
 */
public class Activity_MobileVerify extends KSNormalActivity implements View.OnClickListener{
	
	/**
	 * 输入手机号
	 */
	private EditText et_mobileNumbre;
	/**
	 * 输入验证码
	 */
	private EditText et_inputVerify;
	
	/**
	 * This is only assigned when intentCode is 0, and next() reads it only in that case.
	 */
	private CheckBox cb_readAndAgreed;
	/**
	 * 获取验证码
	 */
	private Button btn_getVerify;
	/**
	 * 提示
	 */
	private TextView tv_verifyTimingText;
	/**
	 * 下一步
	 */
	private Button btn_next;
	/**
	 * 倒数时间
	 */
	private int time;
	/**
	 * 短信回复实体
	 */
	private SMSReturnContentBean data;
	/**
	 * 启动该Activity的Intent值
	 */
	private int intentCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setCancelAffirm(false);
		super.onKsCreate(savedInstanceState,R.layout.activity_mobile_verify);
		try {
			intentCode = getIntent().getIntExtra(Config.INTENT_CODE, 0);
			initTitleLayout();
			setTitleLeft(R.drawable.ks_return);
			initView();
			setupView(); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setupView() {
		setTitleName(intentCode == 0 ? StringUtils.GetResStr(R.string.view_register) : StringUtils.GetResStr(R.string.view_retrieve_password));
		btn_getVerify.setOnClickListener(this);
		btn_next.setOnClickListener(this);
	}

	private void initView() {
		et_mobileNumbre = (EditText) findViewById(R.id.et_mobile_numbre);
		et_inputVerify = (EditText) findViewById(R.id.et_input_verify);
		btn_getVerify = (Button) findViewById(R.id.btn_get_verify);
		tv_verifyTimingText = (TextView) findViewById(R.id.tv_verify_timing_text);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		// The agreement row is made visible and its text wired up only for the registration flow.
		if (intentCode == 0) {
			findViewById(R.id.rl_seriver_agreement_layout).setVisibility(View.VISIBLE);
			cb_readAndAgreed = (CheckBox) findViewById(R.id.cb_read_and_agreed);
			TextView tvAgreement = (TextView) findViewById(R.id.tv_agreement);
            setTextColor(tvAgreement);
		}
	}
	
	private void setTextColor(TextView tvAgreement) {
		// The final text is the "read and agreed" prefix, then the privacy span, then the "and"
		// text, then the service span; each span covers its whole string.
		String strService = StringUtils.GetResStr(R.string.view_service_agreement);
		String strPrevacy = StringUtils.GetResStr(R.string.view_user_prevacy);
		SpannableString spanService = new SpannableString(strService);
		SpannableString spanPrevacy = new SpannableString(strPrevacy);
		
		ClickableSpan serviceClick = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Activity_MobileVerify.this, WebActivity.class);
				// The page language follows the device setting, either cn or en.
				intent.putExtra(Config.URL, "http://app.example/User/UserView/SecUserPrevacy?lan=" + (MyUtils.isChineseSetting() ? "cn" : "en"));
				startActivity(intent);
			}
			
			@Override
		    public void updateDrawState(TextPaint ds) {
		        ds.setColor(getResources().getColor(R.color.bg_blue));
		    }
			
		};
		
		ClickableSpan prevacyClick = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(Activity_MobileVerify.this, WebActivity.class);
				intent.putExtra(Config.URL, "http://app.example/User/UserView/UserPrevacy?lan=" + (MyUtils.isChineseSetting() ? "cn" : "en"));
				startActivity(intent);
			}
			
			@Override
		    public void updateDrawState(TextPaint ds) {
		        ds.setColor(getResources().getColor(R.color.bg_blue));
		    }
			
		};
		
		spanService.setSpan(serviceClick, 0, strService.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spanPrevacy.setSpan(prevacyClick, 0, strPrevacy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvAgreement.setText(StringUtils.GetResStr(R.string.view_read_and_agreed));
		tvAgreement.append(spanPrevacy);
		tvAgreement.append(StringUtils.GetResStr(R.string.view_and));
		tvAgreement.append(spanService);
		// Without LinkMovementMethod the spans would still be drawn, but taps would not reach
		// their onClick.
		tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_get_verify:
				getVerify();
				break;
			case R.id.btn_next:
				next();
				break;
			}
		} catch (KSException ksEx) {
			ksEx.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * 下一步
	 * @throws KSException
	 * @throws Exception
	 */
	private void next() throws Exception, KSException {
		//获取手机号码
		String mobileNumber = et_mobileNumbre.getText().toString();
		//获取输入的验证码
		String verify = et_inputVerify.getText().toString();
		
		// The checks run in order and the first failure throws, so each tap raises at most one
		// message.
		if (!StringUtils.StringIsNotNullOrEmpty(mobileNumber)) {
			throw new KSException(StringUtils.GetResStr(R.string.input_phone_number_or_email));
		}
		
		if (!StringUtils.isMobileNo(mobileNumber) && !StringUtils.isEmail(mobileNumber)) {
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbreerror_or_email));
		}
		
		if (!StringUtils.StringIsNotNullOrEmpty(verify)) {
			throw new KSException(StringUtils.GetResStr(R.string.error_noverify));
		}
		
		// data stays null until a code request has succeeded, so next cannot pass before the
		// server answers. The typed code is then stored in data and sent on with it, not compared
		// here.
		if (data == null) {
			throw new KSException(StringUtils.GetResStr(R.string.error_dataexception));
		}
		
		// 验证码由服务器在注册/找回密码时校验
		data.setSMSCode(verify);
		
		// intentCode is tested first, so cb_readAndAgreed, which stays null outside registration,
		// is never read in that flow.
		if (intentCode == 0 && !cb_readAndAgreed.isChecked()) {
			throw new KSException(StringUtils.GetResStr(R.string.error_read_and_agreed));
		}
		
		// This uses the creation date and expiry from the server response; a stale code throws
		// before the password screen opens.
		if (!TimeUtils.ValidateSMSTime(data.getSMSCreateDate(), data.getSMSExpries())) {
			throw new KSException(StringUtils.GetResStr(R.string.error_verifyoverdue));
		}
		
		Intent intent = new Intent(this, Activity_Password.class);
		intent.putExtra(Config.INTENT_CODE, intentCode);
		intent.putExtra(Config.INTENT_SMS_CONTENT, data);
		startActivity(intent);
		onKsFinish();
	}
	/**
	 * 获取验证码
	 * @throws Exception
	 */
	private void getVerify() throws Exception {
		//获取手机号码
		String mobileNumber = et_mobileNumbre.getText().toString();
		if (!StringUtils.StringIsNotNullOrEmpty(mobileNumber)) {
			throw new KSException(StringUtils.GetResStr(R.string.input_phone_number_or_email));
		}
		
		if (!StringUtils.isMobileNo(mobileNumber) && !StringUtils.isEmail(mobileNumber)) {
			throw new KSException(StringUtils.GetResStr(R.string.error_nomobilenumbreerror_or_email));
		}
		
		// The button is disabled before the request so repeated taps cannot ask for more codes. An
		// error response or the end of the countdown enables it again.
		btn_getVerify.setEnabled(false);
		
		// The input format picks the channel: a mobile number gets an SMS, and anything that
		// passed only as an email gets an email code with argument 0.
		if (StringUtils.isMobileNo(mobileNumber)){
			KSHttpAction.GetVerify(mobileNumber);// 获取验证码
		} else {
			KSHttpAction.SendEmailCode(mobileNumber,0);
		}
	}
	/**
	 * 设置倒数时间，用于已经发送验证码
	 */
	private Handler handler = new Handler();
	
	@Override
	public int onKSHttpResult(Message msg) {
		switch(msg.what){
        	case HttpHandler.KSHTTP_GET_PHONE_VERIFY: {
        		TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_send_success));
        		// The SMS and email responses both store the same bean type and start the same
        		// countdown.
        		data = (SMSReturnContentBean) msg.getData().getSerializable("Data");
        		startTiming();
        		break;
        	}
        	case HttpHandler.KSHTTP_SEND_EMAIL_CODE: {
        		TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_send_success));
        		data = (SMSReturnContentBean) msg.getData().getSerializable("Data");
        		startTiming();
        		break;
        	}
        	case HttpHandler.KSHTTP_HTTP_ERROR:{
        		btn_getVerify.setEnabled(true);
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        	case HttpHandler.KSHTTP_SERVICE_ERROR:{
        		btn_getVerify.setEnabled(true);
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        }
        // Returns msg.what directly without passing the message on to the base class.
        return msg.what;
	}
	/**
	 * 开始倒数
	 */
	private void startTiming() {
		// The countdown starts at 60, and the first tick comes one second later.
		time = 60;
		handler.postDelayed(runnable, 1000);
		btn_getVerify.setText(StringUtils.GetResStr(R.string.view_sent));
	}
	/**
	 * 用于自定义的handler运行
	 */
	private Runnable runnable = new Runnable() {
	    @Override  
	    public void run() {  
	        // Each tick decrements first, so the label shows 59 on the first tick and 0 on the
	        // sixtieth. At 0 the button is enabled and relabelled instead of the tick being
	        // rescheduled.
	        time --;
	        tv_verifyTimingText.setText(time+StringUtils.GetResStr(R.string.view_time_count));
	        if (time <= 0) {
	        	btn_getVerify.setEnabled(true);
	        	btn_getVerify.setText(StringUtils.GetResStr(R.string.view_restartGet));
	        } else {
	        	handler.postDelayed(runnable, 1000);
	        }
	    }  
	};

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}
	@Override
	protected void onClickRight() {
		
	}
}
