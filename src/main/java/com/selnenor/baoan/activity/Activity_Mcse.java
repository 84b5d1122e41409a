/*
 * Shows a security guard's profile and certificate status, lets each item be edited in a separate
 * screen, and submits the profile for review. settingView fills the labels from the profile cached
 * in LocalData. When nothing is cached, it starts a network fetch instead; the reply arrives in
 * onKSHttpResult, is cached there, and triggers settingView again. Each row click opens a text,
 * choice or image editing activity for result, and any RESULT_OK return clears the cache so the
 * next settingView refetches. The right title button asks for confirmation and then runs
 * submitAudit, which checks required fields in the cached bean before sending the update request.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/** 认证中心的 Activity */
public class Activity_Mcse extends KSNormalActivity implements View.OnClickListener{
	/**
	 * Request codes and Key extras for the text and choice editors. They overlap with the image
	 * codes below, which only go to the image screen, and onActivityResult does not look at the
	 * request code.
	 */
	private final int CODE_RESULT_NAME = 0;
	private final int CODE_RESULT_VOLK = 1;
	private final int CODE_RESULT_STATURE = 2;
	private final int CODE_RESULT_WEIGHT = 3;
	private final int CODE_RESULT_SEX = 4;
	private final int CODE_RESULT_AGE = 5;
	
	private final int CODE_RESULT_ADDRESS = 6;
	private final int CODE_RESULT_EMERGENCY_CONTACT_ADDRESS = 7;
	private final int CODE_RESULT_SUPPLEMENT = 8;
	private final int CODE_RESULT_CONTACT_INFORMATION = 9;
	
	/**
	 * Request codes and Key extras for the image upload screen, numbered from 1.
	 */
	private final int CODE_RESULT_IMAGE_IDENTIFICATION = 1;
	private final int CODE_RESULT_SECURITY_PROVE= 2;
	private final int CODE_RESULT_MATCH_WINNING= 3;
	private final int CODE_RESULT_OLDIER= 4;
	private final int CODE_RESULT_ELSE_CERTIFICATE= 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_mcse);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_authentication)); 
		setTitleLeft(R.drawable.ks_return);
		setTitleRightText(StringUtils.GetResStr(R.string.view_commit_auditing)); 
		// Must run before settingView, which writes into the TextViews found here.
		initView();	// 初始化控件
		settingView(); // 设置控件显示内容
	}

	private TextView tv_name; // 姓名
	private TextView tv_sex; // 性别
	private TextView tv_age;	// 年龄
	private TextView tv_stature;	// 身高
	private TextView tv_weight;	// 体重
	private TextView tv_volk;	// 民族
	private TextView tv_contact_information;	// 联系方式
	private TextView tv_emergency_contact_address;	// 紧急联系人地址
	private TextView tv_address; // 地址
	private TextView tv_supplement; // 补充认证
	/**
	 * Set in initView. tv_security_advisor_prove shows the match card status and tv_diploma shows
	 * the other-certificates status.
	 */
	private TextView tv_identification; // 身份证
	private TextView tv_security_prove; // 保安证
	private TextView tv_security_advisor_prove; // 保安员证
	private TextView tv_oldier; // 退伍证
	private TextView tv_diploma; // 学历
	/**初始化控件*/
	private void initView(){		 
		// Every row uses this activity as its listener, and onClick routes the click by view id.
		findViewById(R.id.ll_name).setOnClickListener(this);
		findViewById(R.id.ll_sex).setOnClickListener(this);
		findViewById(R.id.ll_age).setOnClickListener(this);
		findViewById(R.id.ll_stature).setOnClickListener(this);
		findViewById(R.id.ll_weight).setOnClickListener(this);
		findViewById(R.id.ll_volk).setOnClickListener(this);
		findViewById(R.id.ll_contact_information).setOnClickListener(this);
		findViewById(R.id.ll_emergency_contact_address).setOnClickListener(this);
		findViewById(R.id.ll_address).setOnClickListener(this);
		findViewById(R.id.ll_supplement).setOnClickListener(this);
		findViewById(R.id.ll_identification).setOnClickListener(this);
		findViewById(R.id.ll_security_prove).setOnClickListener(this);
		findViewById(R.id.ll_match_winning).setOnClickListener(this);
		findViewById(R.id.ll_oldier).setOnClickListener(this);
		findViewById(R.id.ll_else_certificate).setOnClickListener(this);
		
		tv_name = (TextView) findViewById(R.id.tv_name); // 姓名
		tv_sex = (TextView) findViewById(R.id.tv_sex); // 性别
		tv_age = (TextView) findViewById(R.id.tv_age);	// 年龄
		tv_stature = (TextView) findViewById(R.id.tv_stature);	// 身高
		tv_weight = (TextView) findViewById(R.id.tv_weight);	// 体重
		tv_volk = (TextView) findViewById(R.id.tv_volk);	// 民族
		tv_contact_information = (TextView) findViewById(R.id.tv_contact_information);	// 联系方式
		tv_emergency_contact_address = (TextView) findViewById(R.id.tv_emergency_contact_address);	// 紧急联系人地址
		tv_address = (TextView) findViewById(R.id.tv_address); // 地址
		tv_supplement = (TextView) findViewById(R.id.tv_supplement); // 补充认证
		tv_identification = (TextView) findViewById(R.id.tv_identification); // 身份证
		tv_security_prove = (TextView) findViewById(R.id.tv_security_prove); // 保安证
		tv_security_advisor_prove = (TextView) findViewById(R.id.tv_security_advisor_prove); // 保安员证
		tv_oldier = (TextView) findViewById(R.id.tv_oldier); // 退伍证
		
		tv_diploma = (TextView) findViewById(R.id.tv_diploma); // 学历
		 
	
	}
	
	/**
	 * Last profile read from LocalData. submitAudit checks it, so it stays null until a fetch has
	 * been cached and settingView has run again.
	 */
	private GetSecUserInfoReturnBean bean;
	/**
	 * Set only when the bean carries user info. onClick reads it to prefill the editors.
	 */
	private GetSecUserInfoReturnBean.UserInfomation userInfo;
	/**设置控件显示内容*/
	public void settingView(){
		bean = LocalData.getInstance().getSecUserInfo();
		if(bean==null){// 本地中不存在用户信息，则从网络上获取数据
			// The dialog cannot be dismissed by the user; onKSHttpResult hides it when any reply
			// other than the start message arrives.
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
			// The reply comes back through onKSHttpResult as KSHTTP_GET_SEC_USER_INFO.
			KSHttpAction.GetSecUserInfo();
		}else{// 如果本地中存在数据，则从本地中加载数据到界面
			if(bean!=null&&bean.getUserInfomation()!=null){
				userInfo = bean.getUserInfomation();
			}
			
			if(userInfo != null){
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Name())){
					tv_name.setText(userInfo.getUser_Name());
				}
				// Sex code 0 shows male and any other value shows female; for example, 1 shows
				// female.
				tv_sex.setText((userInfo.getUser_Sex()==0?StringUtils.GetResStr(R.string.view_male):StringUtils.GetResStr(R.string.view_female)));
				// Age is always written, so a stored age of 0 shows as "0".
				tv_age.setText(userInfo.getUser_Age()+"");
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Height())){
					// A height of "175" shows as "175CM"; onClick strips the suffix again before
					// editing.
					tv_stature.setText(userInfo.getUser_Height() + "CM");
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Weigth())){
					tv_weight.setText(userInfo.getUser_Weigth() + "KG");
				}
				// Nation code 0 shows the Han label and any other value shows the minority label.
				tv_volk.setText((userInfo.getUser_Nation()==0?getString(R.string.view_han):getString(R.string.view_minority)));
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Phone_Num())){
					tv_contact_information.setText(userInfo.getUser_Phone_Num());
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_ComAddress())){
					tv_emergency_contact_address.setText(userInfo.getUser_ComAddress());
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Address())){
					tv_address.setText(userInfo.getUser_Address());
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Supplement())){
					tv_supplement.setText(userInfo.getUser_Supplement());
				}
				// A certificate row shows the submitted label only when every field it needs is
				// non-empty; otherwise its text is left as it was.
				String submit = StringUtils.GetResStr(R.string.view_already_submit);// 已提交
				// The identity row needs both images and the card number.
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Ident_Image_Pros()) && StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Ident_Image_Cons())
						&&StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Ident())){
					tv_identification.setText(submit);
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Secret_Card_Pros()) 
						&& StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Secret_Card_Cons())){
					tv_security_prove.setText(submit);
				}
				// The match card field drives the tv_security_advisor_prove label.
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Match_Card())){
					tv_security_advisor_prove.setText(submit);
				}
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getUser_Military_Card())){
					tv_oldier.setText(submit);
				}
				// Other certificates count as submitted when at least one of the five slots is
				// filled.
				if(StringUtils.StringIsNotNullOrEmpty(userInfo.getBack_Card_1())
						||StringUtils.StringIsNotNullOrEmpty(userInfo.getBack_Card_2())
						||StringUtils.StringIsNotNullOrEmpty(userInfo.getBack_Card_3())
						||StringUtils.StringIsNotNullOrEmpty(userInfo.getBack_Card_4())
						||StringUtils.StringIsNotNullOrEmpty(userInfo.getBack_Card_5())){
					tv_diploma.setText(submit);
				}
			}
			
		}
	}
	
	
	/**控件监听*/
	@Override
	public void onClick(View v) {
		try {
			// The whole switch runs inside the try, so an exception from any case is printed and
			// the click has no further effect.
			switch (v.getId()) {
			case R.id.ll_else_certificate: // 完善认证-其他证书
				String[] elseUrlArray = null;
				// With no user info, the array stays null and the image screen receives a null
				// UrlArray extra.
				if(userInfo != null){
					elseUrlArray = new String[]{userInfo.getBack_Card_1(),userInfo.getBack_Card_2(),
							userInfo.getBack_Card_3(),userInfo.getBack_Card_4(),userInfo.getBack_Card_5()};
				}
				// The count of 5 matches the five slots placed in the array.
				showImageRepairActivity(StringUtils.GetResStr(R.string.view_elsecertificate),5,
						elseUrlArray,CODE_RESULT_ELSE_CERTIFICATE,"",StringUtils.GetResStr(R.string.view_elsecertificateHint));
				break;
				
			case R.id.ll_oldier: // 完善认证_退伍证
				String[] oldierUrlArray = null;
				if(userInfo != null){
					oldierUrlArray = new String[]{userInfo.getUser_Military_Card()};
				}
				showImageRepairActivity(StringUtils.GetResStr(R.string.view_oldier),1,
						oldierUrlArray,CODE_RESULT_OLDIER,"",StringUtils.GetResStr(R.string.view_oldierHint));
				break;
				
			case R.id.ll_match_winning:// 完善认证_比赛获奖证明
				String[] matchUrlArray = null;
				if(userInfo != null){
					matchUrlArray = new String[]{userInfo.getUser_Match_Card()};
				}
				showImageRepairActivity(StringUtils.GetResStr(R.string.view_match_winning),1,
						matchUrlArray,CODE_RESULT_MATCH_WINNING,"",StringUtils.GetResStr(R.string.view_match_winningHint));
				break;
				
			case R.id.ll_security_prove: // 完善认证_保安证
				String[] securityUrlArray = null;
				if(userInfo != null){
					securityUrlArray = new String[]{userInfo.getUser_Secret_Card_Pros(),userInfo.getUser_Secret_Card_Cons()};
				}
				showImageRepairActivity(StringUtils.GetResStr(R.string.view_security_prove),2,
						securityUrlArray,CODE_RESULT_SECURITY_PROVE,"",StringUtils.GetResStr(R.string.view_security_proveHint));
				break;

			case R.id.ll_identification: // 完善认证_身份证
				String[] identificationUrlArray = null;
				// Identity also passes the card number as Data; the other image rows pass an empty
				// string.
				String number = "";
				if(userInfo != null){
					identificationUrlArray = new String[]{userInfo.getUser_Ident_Image_Pros(),userInfo.getUser_Ident_Image_Cons()};
					number = userInfo.getUser_Ident();
				}
				showImageRepairActivity(StringUtils.GetResStr(R.string.view_identification),2,
						identificationUrlArray,CODE_RESULT_IMAGE_IDENTIFICATION,number,StringUtils.GetResStr(R.string.view_identificationHint));
				break;
				
			// Text rows pass the label's current text as Data, so the editor starts from whatever
			// the label shows.
			case R.id.ll_supplement:// 完善认证_补充认证信息
				// The last argument is sent unchanged as the InputType extra.
				showTextRepairActivity(tv_supplement.getText().toString(),StringUtils.GetResStr(R.string.view_supplement),CODE_RESULT_SUPPLEMENT,"",65536);
				break;
				
			case R.id.ll_emergency_contact_address:// 完善认证_紧急联系人地址
				showTextRepairActivity(tv_emergency_contact_address.getText().toString(),StringUtils.GetResStr(R.string.view_emergency_contact_address),CODE_RESULT_EMERGENCY_CONTACT_ADDRESS,"",65536);
				break;
				

			case R.id.ll_contact_information: // 完善认证_联系方式
				showTextRepairActivity(tv_contact_information.getText().toString(),StringUtils.GetResStr(R.string.view_contact_information),CODE_RESULT_CONTACT_INFORMATION,"",65536);
				break;
				
			case R.id.ll_address:	// 完善认证_地址
				showTextRepairActivity(tv_address.getText().toString(),StringUtils.GetResStr(R.string.view_address2),CODE_RESULT_ADDRESS,"",8192);
				break;
				
			case R.id.ll_volk:// 完善认证_民族
				// Sex and nation use the choice screen, passing the stored code as the default
				// selection.
				eitherActivity(CODE_RESULT_VOLK,userInfo.getUser_Nation(),StringUtils.GetResStr(R.string.view_volk));
				break;
			case R.id.ll_weight:// 完善认证_体重
				// The suffix is passed separately as Type, so it is taken off the shown text.
				showTextRepairActivity(tv_weight.getText().toString().replace("KG", ""),StringUtils.GetResStr(R.string.view_weight),CODE_RESULT_WEIGHT,"KG",8192);
				break;
				
			case R.id.ll_age:// 完善认证_年龄
				showTextRepairActivity(tv_age.getText().toString(),StringUtils.GetResStr(R.string.view_age),CODE_RESULT_AGE , "",8192);
				break;
				
			case R.id.ll_stature:// 完善认证_身高
				// Trace: a label of "175CM" is sent as "175", with "CM" passed as Type.
				showTextRepairActivity(tv_stature.getText().toString().replace("CM", ""),StringUtils.GetResStr(R.string.view_stature),CODE_RESULT_STATURE,"CM",8192);
				break;
				
			case R.id.ll_sex:// 完善认证_性别 
				eitherActivity(CODE_RESULT_SEX,userInfo.getUser_Sex(),StringUtils.GetResStr(R.string.view_sex));
				break;
				
			case R.id.ll_name:// 完善认证_姓名
				showTextRepairActivity(tv_name.getText().toString(),StringUtils.GetResStr(R.string.view_name),CODE_RESULT_NAME,"",65536);
				break;
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**打开性别/民族选择页面
	 * @param key 选择类型
	 * @param defValue　默认值
	 * @param name　选择界面名称
	 * */
	private void eitherActivity(int key, int defValue,String name){
		// Always uses request code 4, whatever the key; onActivityResult treats every request code
		// the same way.
		Intent intentSex = new Intent(this,Activity_SexSelect.class);
		intentSex.putExtra("Key",key);
		intentSex.putExtra("Data",defValue);
		intentSex.putExtra("Name",name);
		startActivityForResult(intentSex,4);
	}
	
	/**打开图片修改界面
	 * @param titleName 标题名称
	 * @param count 规定图片数量
	 * @param urlArray 网络图片
	 * @param requestCodeOrKey 请求码
	 * @param data　限定的 text 内容信息
	 * @param hint　图片下面的提示信息
	 * */
	private void showImageRepairActivity(String titleName,int count,String[] urlArray,int requestCodeOrKey,String data,String hint){
		// The same number serves as both the Key extra and the request code.
		Intent intent = new Intent();
		intent.setClass(Activity_Mcse.this, Activity_ImageUplocd.class);
		intent.putExtra("Name",titleName);
		intent.putExtra("Data", data);
		intent.putExtra("UrlArray", urlArray);
		intent.putExtra("Key",requestCodeOrKey);
		intent.putExtra("Count", count);
		intent.putExtra("Hint", hint);
		startActivityForResult(intent,requestCodeOrKey);
	}
	
	/**打开text修改界面
	 * @param data 需修改的内容信息
	 * @param titleName 修改界面的标题
	 * @param requestCodeOrKey 请求码
	 * @param type　需后缀名称 CM / KG / 空
	 * @param inputType 不同的输入格式
	 * */
	private void showTextRepairActivity(String data, String titleName,int requestCodeOrKey,String type,int inputType) {
		// Data, Name, Type, Key and InputType are the extras handed to the text editor.
		Intent intent = new Intent();
		intent.setClass(Activity_Mcse.this, Activity_TextRepair.class);
		intent.putExtra("Data", data);
		intent.putExtra("Name",titleName);
		intent.putExtra("Type", type);
		intent.putExtra("Key", requestCodeOrKey);
		intent.putExtra("InputType", inputType);
		startActivityForResult(intent,requestCodeOrKey);
	}
	
	/**修改数据成功后返回，清空本地数据并重新加载*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancel, leaves the cache and the labels unchanged.
		if (resultCode == RESULT_OK) {
			// With the cache empty, settingView shows the loading dialog and refetches; the fresh
			// reply then redraws the labels through onKSHttpResult.
			LocalData.getInstance().setSecUserInfo(null);// 如果修改成功，则清空本地数据
			settingView();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes on to the home screen (the one already open, if any) and closes this one.
		onClickLeft();
	}

	@Override
	protected void onClickLeft() {
		Intent intent = new Intent();
		intent.setClass(Activity_Mcse.this, Activity_Home.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing home instance in this task and removes the
		// activities above it, instead of stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
		// Only the confirm button runs submitAudit; cancel does nothing.
		DialogUtil.showHintDialog(getString(R.string.dialog_auditingHint),"",true, new IKSOnClickListener() {  
			@Override
			public void onConfirm() {
				submitAudit(); // 确定 按钮响应的事件
			}

			@Override
			public void onCancel() { 
				
			}
		}); 
	}
	
	/**验证信息是否完整，并提交保安审核*/
	private void submitAudit(){ 
		// Checks run in order, and only the first missing item is reported. The identity images are
		// not required here, only the number.
		if(bean == null){ // 用户信息尚未加载
			TranceUtil.ShowToast(R.string.dialog_title_loaddata);
		} else if(bean.getUserInfomation() == null || !StringUtils.StringIsNotNullOrEmpty(bean.getUserInfomation().getUser_Name())){ 
			TranceUtil.ShowToast(R.string.error_nameNo);// 姓名不能为空
		} else if(!StringUtils.StringIsNotNullOrEmpty(bean.getUserInfomation().getUser_Ident())){// 身份证不能为空
			TranceUtil.ShowToast(R.string.error_identificationNo);
		} else if(!StringUtils.StringIsNotNullOrEmpty(bean.getUserInfomation().getUser_Phone_Num())){// 手机号不能为空
			TranceUtil.ShowToast(R.string.error_nomobilenumbre);
		} else if(!StringUtils.StringIsNotNullOrEmpty(bean.getUserInfomation().getUser_Secret_Card_Pros()) 
				|| !StringUtils.StringIsNotNullOrEmpty(bean.getUserInfomation().getUser_Secret_Card_Cons())){//保安证前后不能为空
			TranceUtil.ShowToast(R.string.error_uploadsecurityprove);
		} else {
			// The loading dialog stays until onKSHttpResult receives the reply.
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));// 进行中,请稍候...
			// The reply arrives as KSHTTP_UPDATE_USER_INFOMATION and only shows a success toast;
			// the cached profile is kept.
			KSHttpAction.UpdateUserInfomation(10, "");
		}
	}

	@Override
	public int onKSHttpResult(Message msg) {
		// Every reply except the start message closes the loading dialog opened by settingView or
		// submitAudit.
		if (msg.what != HttpHandler.KSHTTP_Start) {
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		// Both error kinds carry a message string under Data, which is shown as a toast.
		case HttpHandler.KSHTTP_HTTP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
			
		case HttpHandler.KSHTTP_GET_SEC_USER_INFO: 
			// This local bean shadows the field. The field is updated when settingView runs again
			// and reads the cache.
			GetSecUserInfoReturnBean bean = (GetSecUserInfoReturnBean) msg.getData().getSerializable("Data");
			if(bean!=null){// 如果从网络上获取数据不为空，则将其保存在本地
				LocalData.getInstance().setSecUserInfo(bean);
			}
			// If the fetched bean is null, nothing is cached and no new request is sent.
			if(bean!=null){
				settingView();
			}
			break;
			
		case HttpHandler.KSHTTP_UPDATE_USER_INFOMATION:
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.view_commitsuccess));// 提交成功!
			break;
			
		default:
			break;
		}
		// Returns the message code unchanged.
		return msg.what;
	}
}
