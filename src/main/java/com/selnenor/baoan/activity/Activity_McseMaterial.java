/*
 * Collects a user's real name and ID number, shows the phone number passed in as the "Data" extra,
 * and lets the user pick an avatar. Tapping the avatar opens a bottom popup that starts the camera
 * or an image picker. The chosen image goes to Activity_ImageTailor, and the cropped result is
 * read back from LocalData. Tapping next validates the fields and sends two user-information
 * updates. Once both responses arrive, it opens Activity_UploadIdentity with the ID number.
 * httpRequestCount is the state next() and onKSHttpResult share to tell the two responses apart.
 */
package com.selnenor.baoan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

public class Activity_McseMaterial extends KSNormalActivity implements View.OnClickListener {

	/**
	 * 头像
	 */
	private ImageView iv_icon;
	/**
	 * 输入真实姓名
	 */
	private EditText et_realName;
	/**
	 * 输入手机号码
	 */
	private EditText et_mobileNumber;
	/**
	 * 输入身份证号
	 */
	private EditText et_idNumber;

	/**
	 * 弹出窗口的布局
	 */
	private LinearLayout ll_popup;
	private PopupWindow pop;

	/**
	 * 手机号码 
	 */
	private String phoneNumber;
	/**
	 * 身份证号码
	 */
	private String identity;
	/**
	 * Http请求次数
	 */
	private int httpRequestCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setCancelAffirm(true);
		super.onKsCreate(savedInstanceState, R.layout.activity_mcse_material);
		try {
			// The phone number comes from the caller and is shown pre-filled; next() sends this
			// value, not whatever is later typed into the field.
			phoneNumber = getIntent().getStringExtra("Data");
			initView();
			settingView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	private void settingView() {
		et_mobileNumber.setText(phoneNumber);
	}
	
	private void initView() {
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		iv_icon.setOnClickListener(this);
		et_realName = (EditText) findViewById(R.id.et_realName);
		et_mobileNumber = (EditText) findViewById(R.id.et_mobileNumber);
		et_idNumber = (EditText) findViewById(R.id.et_idNumber);
		
		findViewById(R.id.btn_next).setOnClickListener(this);
		// The popup is built once here, so pop and ll_popup exist before the avatar can be tapped.
		initPopupWindow();
	}
	
	@Override
	public void onClick(View v) {
		try {
			switch(v.getId()) {
				case R.id.btn_next:
					next();
					break;
				case R.id.iv_icon:
					// The slide-in animation runs on the popup's inner layout each time it is
					// shown; every dismiss handler clears it again.
					ll_popup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));  
					pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void next() {
		String realName = et_realName.getText().toString();
		// The name must be non-empty and at least two characters long; a one-character entry shows
		// the error toast and nothing is sent.
		if (!StringUtils.StringIsNotNullOrEmpty(realName) || realName.length() < 2) {
			TranceUtil.ShowToast(R.string.error_inputRealName);
			return;
		}
		
		identity = et_idNumber.getText().toString();
		// Only the length is checked, so any 18-character entry passes and 17 or 19 characters
		// fail.
		if (!StringUtils.StringIsNotNullOrEmpty(identity) || identity.length() !=18) {
			TranceUtil.ShowToast(R.string.error_inputIdentification);
			return;
		}
		
		// The counter is reset before both requests so that the first update response is counted
		// as 0 and the second as 1.
		httpRequestCount = 0;
		// This non-cancellable loading dialog stays up until an error or the second update
		// response hides it.
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
		// These are two separate updates: code 0 carries the real name and code 9 carries the
		// phone number from the intent. The ID number is not sent here; it is handed to the next
		// screen.
		KSHttpAction.UpdateUserInfomation(0, realName);
		KSHttpAction.UpdateUserInfomation(9, phoneNumber);
	}
	
	@Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Cancelled results and results without an intent are ignored, so the crop screen must
        // also return a non-null intent with RESULT_OK for the avatar to change.
        if(resultCode != Activity.RESULT_OK || data == null)  
            return;  
          
        switch(requestCode) {  
            case Config.CODE_RESULT_PHOTOGRAPH: {//take photo  
                // When the camera returns no URI, the thumbnail bitmap in the "data" extra is
                // inserted into the media store, and the returned URI string is parsed instead.
                Uri uri = data.getData() != null ? data.getData() : Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), (Bitmap) data.getExtras().get("data"), null, null));
                showTailorDialog(uri.toString());  
                break;  
            }  
            case Config.CODE_RESULT_SELECT_IMAGE: {//pick image  
                showTailorDialog(data.getData().toString());  
                break;  
            }  
            case Config.CODE_RESULT_IMAGE_TAILOR: {  
                // The cropped bitmap is taken from the LocalData singleton, not from the result
                // intent.
                iv_icon.setImageBitmap(LocalData.getInstance().bitIcon);  
                break;  
            }  
        }  
    }  
	
	private void showTailorDialog(String uri) {
        Intent intent = new Intent(this, Activity_ImageTailor.class);
        // The crop screen receives the image as a URI string under the "Uri" key.
        intent.putExtra("Uri", uri);
        startActivityForResult(intent, Config.CODE_RESULT_IMAGE_TAILOR);
    }  

	
	@Override
	public int onKSHttpResult(Message msg) {
		switch(msg.what){
        	case HttpHandler.KSHTTP_HTTP_ERROR:{
        		DialogUtil.HiddenDialog();
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        	case HttpHandler.KSHTTP_SERVICE_ERROR:{
        		DialogUtil.HiddenDialog();
        		TranceUtil.ShowToast(msg.getData().getString("Data"));
        		break;
        	}
        	// The first update response finds the counter at 0 and only increments it. The second
        	// finds 1 and moves on, so it does not matter which of the two updates answers first.
        	case HttpHandler.KSHTTP_UPDATE_USER_INFOMATION: {
        		// 两次资料更新都返回后才进入下一步
        		if (httpRequestCount == 1) {
        			DialogUtil.HiddenDialog();
        			Intent intent = new Intent();
        			intent.setClass(this, Activity_UploadIdentity.class);
        			intent.putExtra("Data", identity);
        			startActivity(intent);
        			onKsFinish();
        			DialogUtil.HiddenDialog();
        		}
        		httpRequestCount++;
        		break;
        	}
        }
		// Every message, including the ones handled above, is also passed on to the base class.
		return super.onKSHttpResult(msg);
	}
	
	
	@Override
	protected void onClickLeft() {
		
	}
	@Override
	protected void onClickRight() {
		
	}
	
	private void initPopupWindow() {
		pop = new PopupWindow(this);
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with focusable and outside-touchable, so touching
		// outside the popup or pressing back dismisses it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button btCamera = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button btPhoto = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button btCancel = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's root layout outside the buttons dismisses it the same way the cancel
		// button does.
		parent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		btCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Camera and picker results come back through onActivityResult under these request
				// codes.
				startActivityForResult(openCameraIntent, Config.CODE_RESULT_PHOTOGRAPH);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		btPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
                intent.setType("image/*");  
                startActivityForResult(intent, Config.CODE_RESULT_SELECT_IMAGE);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

	}
}
