/*
 * Displays the user's QR code as a bitmap two thirds of the screen width wide, and raises screen
 * brightness to full while it is shown. onCreate calls initData, which sends the request for the
 * code. The reply arrives in onKSHttpResult, which stores the string and calls setCRCode to draw
 * it and adjust brightness. setCRCode records the prior brightness and whether auto-brightness was
 * on, and onDestroy uses both to restore the screen.
 */
package com.selnenor.baoan.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.ScreenUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 我的二维码
 * */
public class Activity_MyQRCode extends KSNormalActivity implements
		View.OnClickListener {
	private ImageView image;
	/**
	 * Cleared in initData and filled only from the server reply.
	 */
	private String secretCRCode = "";
	private int width;
	private int previousBrightness = -1;
	private boolean isAutoBrightness;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_my_qrcode);
		try {
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_myQRcode));
			setTitleLeft(R.drawable.ks_return);
			initView();
			initData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		secretCRCode = "";
		if (StringUtils.StringIsNotNullOrEmpty(secretCRCode)) {
			setCRCode();
		} else {
			DialogUtil.setCancelAble(false);
			DialogUtil.showLoadingDialog(StringUtils
					.GetResStr(R.string.dialog_getCRCODE));
			KSHttpAction.GetSecretCRCode();
		}
		// On a 1080-pixel-wide display 1080 / 3 * 2 gives 720; the integer division runs first, so
		// a width of 1000 gives 333 * 2 = 666.
		width = getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
	}

	private void initView() {
		image = (ImageView) findViewById(R.id.iv_image);
	}

	private void setCRCode() {
		try {
			Bitmap bitmap = null;
			bitmap = ImageUtils
					.Create2DCode(secretCRCode, width);
			image.setImageBitmap(bitmap);
			// previousBrightness keeps the brightness level from before the change.
			previousBrightness = ScreenUtils.getScreenBrightness(this);

			// Brightness is changed only when it is below 255; at full brightness auto mode is
			// left as it is and isAutoBrightness stays false.
			if (previousBrightness < 255) {
				if (ScreenUtils.isAutoBrightness(getContentResolver())) {
					isAutoBrightness = true;
					// Auto-brightness is switched off before 255 is set so that the manual level
					// is the one applied; the flag tells onDestroy to switch it back on.
					ScreenUtils.stopAutoBrightness(this);
				}
				ScreenUtils.setBrightness(this, 255);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// 恢复进入前的亮度（未调高时为 -1，即系统亮度）
		ScreenUtils.setBrightness(this, previousBrightness);
		// Re-enabled only when setCRCode switched it off.
		if (isAutoBrightness) {
			ScreenUtils.startAutoBrightness(this);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.iv_top_title_left:
				onKsFinish();
				break;
			default:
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
		if (msg.what != HttpHandler.KSHTTP_Start)
			DialogUtil.HiddenDialog();
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_GET_SECRET_CRCODE:
			// 获取二维码
			secretCRCode = msg.getData().getString("Data");
			// An empty or missing code leaves the image blank and the brightness unchanged.
			if (StringUtils.StringIsNotNullOrEmpty(secretCRCode)) {
				setCRCode();
			}
			break;
		default:
			break;
		}
		return msg.what;
	}
}
