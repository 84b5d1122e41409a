/*
 * Lets the user fill a set number of picture slots and send them to the server, along with the
 * typed number when Key is 1. initView builds one tappable ImageView per slot. Each tap opens the
 * system picker with the slot index as request code, and onActivityResult puts the chosen bitmap
 * into that slot. The right title button sends the filled slots through KSHttpAction.
 * onKSHttpResult hides the loading dialog and, on success, calls onUploaded, which subclasses
 * override to choose the next screen.
 */
package com.selnenor.baoan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.utils.ImageUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.util.ArrayList;

/**
 * 认证证件图片上传
 * 传入：Name 标题，Data 身份证号（Key 为 1 时），UrlArray 已上传的图片，Key 证件类型（1..5），Count 图片数量，Hint 提示
 */
public class Activity_ImageUplocd extends KSNormalActivity {

	private int key;
	private EditText et_ident;
	/** 每个位置选中的图片，未选为 null */
	private ImageItem[] images;
	private ImageView[] imageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_image_uplocd);
		initTitleLayout();
		setTitleName(getIntent().getStringExtra("Name"));
		setTitleLeft(R.drawable.ks_return);
		setTitleRightText(StringUtils.GetResStr(R.string.ks_upload));
		// Key defaults to 1. In initView it decides whether the number field shows, and in
		// onClickRight what is sent as the number.
		key = getIntent().getIntExtra("Key", 1);
		initView();
	}

	private void initView() {
		et_ident = (EditText) findViewById(R.id.et_ident);
		if (key == 1) {
			et_ident.setText(getIntent().getStringExtra("Data"));
		} else {
			et_ident.setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.tv_hint)).setText(getIntent().getStringExtra("Hint"));

		int count = getIntent().getIntExtra("Count", 1);
		String[] urlArray = getIntent().getStringArrayExtra("UrlArray");
		images = new ImageItem[count];
		imageViews = new ImageView[count];
		LinearLayout ll_images = (LinearLayout) findViewById(R.id.ll_images);
		// 120 density-independent pixels converted to physical pixels; at density 2.0 each slot is
		// 240 pixels high.
		int height = (int) (120 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int index = i;
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			iv.setImageResource(R.drawable.ks_shape_frame);
			iv.setContentDescription(StringUtils.GetResStr(R.string.ks_add_photo));
			// Pictures already on the server are only shown here. They stay out of images, so
			// onClickRight does not send them again.
			if (urlArray != null && i < urlArray.length && StringUtils.StringIsNotNullOrEmpty(urlArray[i])) {
				ImageLoader.getInstance().displayImage("http://baoan.example/" + urlArray[i], iv, ImageUtils.GetDisplayImageOptions());
			}
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					// The slot index is the request code, so a pick for slot 1 comes back as
					// requestCode 1.
					startActivityForResult(intent, index);
				}
			});
			ll_images.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			imageViews[i] = iv;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are dropped, as are request codes equal to or above the slot count,
		// since they belong to no slot.
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || requestCode >= images.length) {
			return;
		}
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			ImageItem item = new ImageItem();
			item.setBitmap(bitmap);
			images[requestCode] = item;
			imageViews[requestCode].setImageBitmap(bitmap);
		} catch (Exception e) {
			// A failed decode leaves the slot as it was.
			e.printStackTrace();
		}
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
		ArrayList<ImageItem> list = new ArrayList<ImageItem>();
		// Slots keep their order but empty ones are skipped. With two slots and only the second
		// picked, the list holds one item; with none picked, an empty list is still sent.
		for (ImageItem item : images) {
			if (item != null) {
				list.add(item);
			}
		}
		// For keys other than 1, a single space is sent as the number.
		String ident = key == 1 ? et_ident.getText().toString().trim() : " ";
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
		KSHttpAction.UploadUserInfomation(ident, String.valueOf(key), list);
	}

	/** 上传成功后：返回上一页 */
	protected void onUploaded() {
		setResult(RESULT_OK, new Intent());
		onKsFinish();
	}

	@Override
	public int onKSHttpResult(Message msg) {
		if (msg.what != HttpHandler.KSHTTP_Start) {
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR:
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_UPLOAD_USER_INFOMATION:
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.view_commitsuccess));
			onUploaded();
			break;
		}
		return msg.what;
	}
}
