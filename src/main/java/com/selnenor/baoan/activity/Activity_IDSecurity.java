/*
 * Account security menu with four rows that all share this activity as their click listener. Only
 * the change-password row leads anywhere: it opens the password screen with INTENT_CODE 2.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selnenor.baoan.Config;
import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.utils.StringUtils;

public class Activity_IDSecurity extends KSNormalActivity implements View.OnClickListener{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState,R.layout.activity_id_security);
		// Any failure while building the title or rows is caught and logged, leaving the screen
		// partly set up.
		try{
			initTitleLayout();
			setTitleName(StringUtils.GetResStr(R.string.view_account_security));
			setTitleLeft(R.drawable.ks_return);
			initView();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void initView() {
		findViewById(R.id.ll_modify_password).setOnClickListener(this);    //  修改密码
		findViewById(R.id.ll_qq).setOnClickListener(this);    //  QQ帐号
		findViewById(R.id.ll_mobile_number).setOnClickListener(this);    //  手机号
		findViewById(R.id.ll_mail).setOnClickListener(this);    //  邮箱
	}

	@Override
	public void onClick(View view) {
		try	{
			// Clicks on the QQ, mobile-number and mail rows match no case and do nothing.
			switch(view.getId()){
			case R.id.ll_modify_password:
				final Intent modifyPassword = new Intent(Activity_IDSecurity.this,Activity_Password.class);
				// Code 2 is the value the password screen receives for this entry point.
				modifyPassword.putExtra(Config.INTENT_CODE, 2);
				startActivity(modifyPassword);
				break;
			}
		}catch(Exception e){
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
}
