/*
 * Shows one alarm popup for a pushed alarm, with its distance, type and address, and a button
 * whose label counts down from 10 before the popup closes by itself. The dialog, its inflated
 * view, the countdown and the closed flag are static, so every instance shares one popup.
 * ShowDialog inflates and builds it, UpdateUi refills it and resets the countdown, and Dismiss
 * marks it closed and stops the ticks; UpdateUi called after Dismiss builds it again.
 */
package com.selnenor.baoan.utils.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnenor.baoan.KSActivity;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.R;
import com.selnenor.baoan.activity.Activity_AlarmAction;
import com.selnenor.baoan.gdmap.GDUtils;
import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.utils.StringUtils;

/**
 * 警报信息弹窗
 */
public class AlarmDialog extends SupportDialog implements View.OnClickListener {

    private static AlertDialog dia;

    private static View view;

    private PushAlarmBean bean;

    /**
     * Seconds left on the button; each tick lowers it by one, and the popup closes when it reaches
     * 0.
     */
    private static int count = 10;

    /**
     * Set by Dismiss and cleared by ShowDialog; it decides whether UpdateUi animates the open
     * popup or rebuilds it, and whether the countdown reschedules itself.
     */
    private static boolean cancel;

    public void UpdateUi(PushAlarmBean bean){
        if(!cancel) {
            // 加载动画
            Animation animation = AnimationUtils.loadAnimation(KSActivity.getInstance().getCurrentActivty(), R.anim.anim_alarm_dialog);
            // 对弹窗布局播放动画
            view.findViewById(R.id.ll_alarm_layout).startAnimation(animation);
        }
        // A new alarm arriving while the popup is open restarts the countdown from 10 instead of
        // continuing the old one.
        count = 10;
        this.bean = bean;
        float distance = GDUtils.GetDistance(bean.getLongitude(),bean.getLatitude(),2);
        // Rounds to two decimals: 3.14159 becomes 314 after rounding, then 3.14.
        float dis = Math.round(distance * 100) / 100f;
        ((TextView) view.findViewById(R.id.txt_dialog_title)).setText(StringUtils.GetResStr(R.string.dialog_title_alarmCome));
        ((TextView)view.findViewById(R.id.txt_distance)).setText("" + dis);
        ((TextView)view.findViewById(R.id.txt_alarm_type)).setText(bean.getAlarm_Desc());
        ((TextView)view.findViewById(R.id.txt_address)).setText(bean.getAddress());
        ((Button)view.findViewById(R.id.btn_action)).setText(StringUtils.GetResStr(R.string.view_alarm_action) + count + "'");
        ((Button)view.findViewById(R.id.btn_action)).setOnClickListener(this);
        ((FrameLayout)view.findViewById(R.id.fl_close)).setOnClickListener(this);

        if(cancel){
            // Built again on the current activity, as the one it was shown on may be gone.
            ShowDialog(KSActivity.getInstance().getCurrentActivty(), bean);
        }
    }

    /**
     * 显示弹窗
     * @param context
     * @param bean
     */
    public AlertDialog ShowDialog(Context context,PushAlarmBean bean) {
        // Cleared before UpdateUi runs so the nested call animates the popup instead of calling
        // ShowDialog again.
        cancel = false;
        // UpdateUi reads the static view, so it has to be inflated first.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm, null);
        UpdateUi(bean);

        dia = new AlertDialog.Builder(context, R.style.ksStyle_Dialog).create();
        dia.setCancelable(KSApplication.getInstance().isDialogCancelAble());
        dia.show();
        dia.setContentView(view);
        // Each call starts a new countdown; the first tick runs on this new thread and later ticks
        // run through the handler.
        new Thread(new CountdownRunnable()).start();
        return dia;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_action:{
                Dismiss();
                Intent intent = new Intent(KSActivity.getInstance().getCurrentActivty(),Activity_AlarmAction.class);
                intent.putExtra("Data",bean);
                KSActivity.getInstance().getCurrentActivty().startActivity(intent);
            }break;
            case R.id.fl_close:
                Dismiss();
                break;
        }
    }

    /**
     * 关闭弹窗
     */
    public static void Dismiss(){
        cancel = true;
        // Dropping pending callbacks cancels the next scheduled tick, so the label stops changing
        // once the popup is closed.
        handler.removeCallbacksAndMessages(null);
        if(dia != null){
            dia.dismiss();
        }
    }

    private  class CountdownRunnable implements Runnable{
        @Override
        public void run() {
            // Starting from 10, the first run shows 9 at once and each later run, about a second
            // apart, lowers it again, so the handler sees 0 on the tenth run, roughly nine seconds
            // after showing.
            count--;
            handler.sendEmptyMessage(0);
            Log.i("AlarmDialog",""+ Thread.currentThread().getId());
            if(!cancel)
                handler.postDelayed(this,1000);
        }
    }

    static Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if(count == 0){
                Dismiss();
            }else{
                ((Button)view.findViewById(R.id.btn_action)).setText(StringUtils.GetResStr(R.string.view_alarm_action) + count + "'");
            }
            super.handleMessage(msg);
        }
    };
}
