/*
 * Reuses the picture upload screen for two pictures under key 1. It writes the extras into its own
 * intent before super.onCreate reads them, and after the upload it opens Activity_Mcse instead of
 * returning a result.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selnenor.baoan.R;
import com.selnenor.baoan.utils.StringUtils;

/**
 * 注册第三步：上传身份证正反面（传入 Data 身份证号），之后进入认证中心
 */
public class Activity_UploadIdentity extends Activity_ImageUplocd {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("Name", StringUtils.GetResStr(R.string.view_identification))
				.putExtra("Key", 1)
				.putExtra("Count", 2)
				.putExtra("Hint", StringUtils.GetResStr(R.string.view_identificationHint));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onUploaded() {
		startActivity(new Intent(this, Activity_Mcse.class));
		onKsFinish();
	}
}
