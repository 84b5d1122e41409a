/*
 * Edits one text field of the user's profile and saves it through UpdateUserInfomation. The intent
 * gives the title (Name), field code (Key), current value (Data), an optional label (Type) and
 * extra input-type flags (InputType). Saving from the title's right button trims the input and
 * rejects it when empty. If it equals the old value the screen closes without a request, and Keys
 * 2, 3 and 5 require a whole number. The update result sets RESULT_OK and closes the screen, and
 * the clear button empties the box.
 */
package com.selnenor.baoan.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

/**
 * 用户信息文本项修改
 * 
 * 
 */
public class Activity_TextRepair extends KSNormalActivity implements View.OnClickListener {

	private EditText etInputText;
	private String name;
	private String data;
	private int Key;
	private ImageView iv;
	private String type;
	private TextView tv_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onKsCreate(savedInstanceState, R.layout.activity_text_repair);

		// 初始化Title布局
		initTitleLayout();
		name = getIntent().getStringExtra("Name");
		Key = getIntent().getIntExtra("Key", 10);
		data = getIntent().getStringExtra("Data");
		type = getIntent().getStringExtra("Type");
		// 标题
		setTitleName(name);
		// 左侧的按钮
		setTitleLeft(R.drawable.ks_return);
		// 右侧的按钮
		setTitleRightText(StringUtils.GetResStr(R.string.view_save));
		
		iv = (ImageView) findViewById(R.id.iv_delete_text);
		iv.setOnClickListener(this);
		
		tv_type = (TextView) findViewById(R.id.tv_type);
		if(StringUtils.StringIsNotNullOrEmpty(type)){
			tv_type.setText(type);
		}
		
		etInputText = (EditText) findViewById(R.id.et_inputtext);
		// The not-submitted placeholder is not copied into the box, so the user starts empty
		// rather than editing that text.
		if (StringUtils.StringIsNotNullOrEmpty(data) && !data.equals(getString(R.string.view_not_submit))) {
			etInputText.setText(data);
		}
		// Extra flags from the intent are OR-ed onto plain text; a missing extra gives 0 and
		// leaves TYPE_CLASS_TEXT alone.
		etInputText.setInputType(InputType.TYPE_CLASS_TEXT | getIntent().getIntExtra("InputType", 0));
		etInputText.setHint(StringUtils.GetResStr(R.string.view_input)+name);
		etInputText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The check uses the untrimmed text, so a box holding only spaces still shows the
				// clear button.
				if(s.toString().equals("")){
					iv.setVisibility(View.GONE);
				}else{
					iv.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {
		String content = etInputText.getText().toString().trim();
		if (!StringUtils.StringIsNotNullOrEmpty(content)) {
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.error_data_null));
			return;
		}
		// Both sides are trimmed, so " abc " against "abc" counts as unchanged and closes with no
		// request.
		if(StringUtils.StringIsNotNullOrEmpty(data) && data.trim().equals(content)){
			this.onKsFinish();
			return;
		}
		if (Key == 2 || Key == 3 || Key == 5) {
			try {
				// Parsing and re-printing normalizes the number: "007" is sent as "7". Input such
				// as "1.5", or a value outside int range, throws NumberFormatException and shows
				// the error toast.
				int d = Integer.valueOf(content);
				submit(d+"");
			} catch (NumberFormatException e) {
				TranceUtil.ShowToast(name + StringUtils.GetResStr(R.string.error_inputNumError));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			submit(content);
		}
	}
	
	private void submit(String content ){
		// The non-cancelable dialog blocks further saves until onKSHttpResult hides it.
		DialogUtil.setCancelAble(false);
		DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_in_operation));
		KSHttpAction.UpdateUserInfomation(Key, content);
	}

	@Override
	public int onKSHttpResult(Message msg) {
		if(msg.what != HttpHandler.KSHTTP_Start){
			//隐藏提示框
			DialogUtil.HiddenDialog();
		}
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTTP_ERROR: // 请求错误
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR: // 网络不可用
			// 显示错误提示
			TranceUtil.ShowToast(msg.getData().getString("Data"));
			break;
		case HttpHandler.KSHTTP_UPDATE_USER_INFOMATION://修改用户基本信息
			//返回上一页
			setResult(RESULT_OK);
			this.onKsFinish();
			break;
		}
		return msg.what;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.iv_delete_text:
				etInputText.setText("");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
