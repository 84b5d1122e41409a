/*
 * Modal message box with an optional title, optional body text, a confirm button and, on request,
 * a cancel button. The constructor only stores the arguments, onCreate inflates and fills the
 * layout, and a click closes the box and then reports the choice to the listener.
 */
package com.selnenor.baoan.utils.dialog_utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.utils.StringUtils;

/**
 * 提示框
 *
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private String title, text;
    private boolean isShowCancel;
    private Context context;
    private View view;
    private IKSOnClickListener onClickListener;

    public HintDialog(Context context, String title, String text, boolean isShowCancel, IKSOnClickListener onClickListener) {
        super(context, R.style.hint_dialog);
        // The title feature has to be requested before content is set, so it is done here, ahead
        // of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.onClickListener = onClickListener;
        this.title = title;
        this.text = text;
        this.isShowCancel = isShowCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        // A null or empty title or text hides its TextView instead of leaving an empty line.
        initView();
        //设置点击外部是否能消失
        setCancelable(false);
        setContentView(view);
    }

    private void initView() {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (StringUtils.StringIsNotNullOrEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }

        TextView tv_context = (TextView) view.findViewById(R.id.tv_hint_dialog_content);
        if (StringUtils.StringIsNotNullOrEmpty(text)) {
            tv_context.setText(text);
        } else {
            tv_context.setVisibility(View.GONE);
        }

        Button btn_confirm = (Button)view.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        // Without isShowCancel, the cancel button and divider keep the visibility the layout gives
        // them and get no listener.
        if (isShowCancel) {
            Button btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
            view.findViewById(R.id.vertical).setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Closes before the callback, so a listener that opens another dialog does so after this
        // one is gone; with a null listener the box simply closes.
        dismiss();
        switch (v.getId()){
            case R.id.btn_cancel:
                if(onClickListener != null)onClickListener.onCancel();
                break;
            case R.id.btn_confirm:
                if(onClickListener != null)onClickListener.onConfirm();
                break;
        }
    }
}
