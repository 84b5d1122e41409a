/*
 * Builds and shows a loading popup with the given title in the app's dialog style, and returns it
 * so the caller can close it later.
 */
package com.selnenor.baoan.utils.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.R;

/**
 * 加载弹窗
 */
public class LodingDialog extends SupportDialog {

    public AlertDialog ShowDialog(Context context,String title) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView)view.findViewById(R.id.txt_dialog_title)).setText(title);
        AlertDialog dia = new AlertDialog.Builder(context, R.style.ksStyle_Dialog).create();
        dia.setCancelable(KSApplication.getInstance().isDialogCancelAble());
        dia.show();
        // Content is set after show, so the inflated view takes the place of the AlertDialog's own
        // layout.
        dia.setContentView(view);
        return dia;
    }
}
