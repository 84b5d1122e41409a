/*
 * Lets the user crop a picture and uploads the crop as the profile icon. The picture address comes
 * from the "Uri" intent extra and is shown in the clip layout's zoomable image. Confirm clips the
 * visible area, keeps the bitmap in LocalData.bitIcon and uploads it behind a non-cancellable
 * loading dialog. A successful upload returns RESULT_OK and closes the screen; back closes it and
 * clears bitIcon.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.ClipImageLayout;

import java.util.ArrayList;

public class Activity_ImageTailor extends KSNormalActivity{
	
	private ClipImageLayout clipImageLayout;
	private String uri;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			super.onKsCreate(savedInstanceState,R.layout.activity_image_tailor);
			// May be null if the caller sent no "Uri" extra; the value is passed straight to the
			// image loader.
			uri = getIntent().getStringExtra("Uri");
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_tailor));
			setTitleLeft(R.drawable.ks_return);
			setTitleRightText(StringUtils.GetResStr(R.string.view_confirm));
			initView();
			initData();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initData() {
		// considerExifParams makes the loader apply the photo's EXIF orientation, so camera
		// pictures appear upright before cropping.
		ImageLoader.getInstance().displayImage(uri, clipImageLayout.mZoomImageView,new DisplayImageOptions.Builder().considerExifParams(true).build() );
	}
	private void initView() {
		clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
	}

	private void uploadImageicon() {
		// The crop is stored in LocalData before upload and stays there after a successful upload;
		// only the back button clears it.
		LocalData.getInstance().bitIcon = clipImageLayout.clip();
		ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
		ImageItem takePhoto = new ImageItem();
		// A millisecond timestamp plus ".PNG" gives each upload its own file name.
		takePhoto.setImagePath(System.currentTimeMillis()+".PNG");
		takePhoto.setBitmap(LocalData.getInstance().bitIcon);
		tempSelectBitmap.add(takePhoto);
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
		// The request goes out with " " and "6" as its first two arguments and the one-item list
		// as its images; the reply arrives in onKSHttpResult.
		KSHttpAction.UploadUserInfomation(" ", "6", tempSelectBitmap);
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
		// Clearing after finishing drops the cached crop when the user backs out.
		LocalData.getInstance().bitIcon = null;
	}

	@Override
	protected void onClickRight() {
		try{
			uploadImageicon();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		if(msg.what!=HttpHandler.KSHTTP_Start){
			DialogUtil.HiddenDialog();
		}
		switch(msg.what){
		// On either error the toast shows the server message and the screen stays open, so confirm
		// can be pressed again.
		case HttpHandler.KSHTTP_HTTP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		/**
		 * 用户信息修改成功
		 */
		case HttpHandler.KSHTTP_UPLOAD_USER_INFOMATION:
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.view_commitsuccess));
			try {
				// The caller receives RESULT_OK only after the upload succeeds.
				setResult(RESULT_OK, new Intent());
				onKsFinish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return msg.what;
	}
}
