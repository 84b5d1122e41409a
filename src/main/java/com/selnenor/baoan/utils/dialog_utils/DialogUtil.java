/*
 * Static entry points that show the app's dialogs on whatever activity KSActivity reports as
 * current: a loading popup, the single alarm popup, a hint box with confirm and optional cancel,
 * and an image viewer. Only the latest loading dialog is remembered, so HiddenDialog closes that
 * one alone.
 */
package com.selnenor.baoan.utils.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.selnenor.baoan.KSActivity;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;

public class DialogUtil {

    private static AlertDialog dialog;

    /**
     * Created once and kept after it is dismissed; later alarms go through UpdateUi, which reopens
     * the popup when it was closed.
     */
    public static AlarmDialog AlarmDialog;
    /**
     * 设置弹窗模式（点击外围能否取消）
     * @param IsCancelAble
     */
    public static void setCancelAble(boolean IsCancelAble){
        KSApplication.getInstance().setDialogCancelAble(IsCancelAble);
    }

    /**
     * 显示加载弹窗
     * @param title
     */
    public static void showLoadingDialog (String title)
    {
        // Nothing is shown when the current activity is finishing, and the field keeps its
        // previous dialog.
        boolean isFinishing = KSActivity.getInstance().getCurrentActivty().isFinishing();
        if (!isFinishing) {
            LodingDialog ld = new LodingDialog();
            dialog = ld.ShowDialog(KSActivity.getInstance().getCurrentActivty(), title);
        }
    }

    /**
     * 关闭弹窗
     */
    public static void HiddenDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 显示警报弹窗（如果弹窗已开启，则更新UI）
     */
    public static void showAlarmDialog(PushAlarmBean bean)
    {
        if(AlarmDialog == null){
            AlarmDialog = new AlarmDialog();
            AlarmDialog.ShowDialog(KSActivity.getInstance().getCurrentActivty(),bean);
        }else{
            AlarmDialog.UpdateUi(bean);
        }
    }

    public static void showHintDialog(String title, String strContent, boolean isShowCancel, IKSOnClickListener listener) {
        HintDialog dialog = new HintDialog(KSActivity.getInstance().getCurrentActivty(), title, strContent, isShowCancel, listener);
        dialog.show();

        WindowManager wm = KSActivity.getInstance().getCurrentActivty().getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Three quarters of the screen width, so a 1080 px wide display gives 810; applied once
        // the dialog is showing.
        lp.width = d.getWidth() * 3 / 4;
        dialog.getWindow().setAttributes(lp);
    }

    public static void showImageDialog(Context context, String[] url, int position) {
        ImageDialog dialog = new ImageDialog(context, url, position);
        dialog.show();
    }
}
