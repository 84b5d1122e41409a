/*
 * Process-wide singleton holding session data: the unfinished order, second-level user info,
 * carousel images and the avatar bitmap as instance fields, plus alarms and flags as static
 * fields. getInstance is synchronized so lazy creation happens once even with several threads.
 * clearData, called from KSActivity.exit(), nulls only the instance fields; the two alarms and
 * both boolean flags are static and keep their values.
 */
package com.selnenor.baoan;

import android.graphics.Bitmap;

import com.selnenor.baoan.kshttp.push_bean.PushAlarmBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetAppImageReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;
import com.selnenor.baoan.kshttp.resphone_bean.GetSecUserInfoReturnBean;

import java.util.List;

/**
 * 类名: LocalData
 * 描述: 本地数据操作
 */
public class LocalData {

    private static LocalData localData;
    /**
     * 未完成订单
     */
    private GetOrderByUserIndexReturnBean.listOrder noFinishOrder;
    /**
     * 二级用户信息
     */
    private GetSecUserInfoReturnBean secUserInfo;
    /**
     * app轮播图
     */
    private List<GetAppImageReturnBean> appImages;
    /**
     * 当前推送的闹钟
     */
    public static PushAlarmBean currentPushAlarm;
    /**
     * 下一次推送的闹钟
     */
    public static PushAlarmBean nextPushAlarm;
    /**
     * 用户头像
     */
    public Bitmap bitIcon;
    /**
     * 是否有新的单子
     */
    public static boolean isReceiverOrder;

    /**
     * 是否可以发送消息到app
     */
    public static boolean isPushMsgToApp;

    /**
     * 获取LocalData模式对象
     */
    public static synchronized LocalData getInstance() {
        if (localData == null) {
            localData = new LocalData();
        }
        return localData;
    }

    private LocalData() {

    }

    /**
     * 清除全部
     */
    public void clearData() {
        // Statics are left alone here, so nextPushAlarm and the flags still hold their values
        // after exit().
        noFinishOrder = null;
        secUserInfo = null;
        appImages = null;
        bitIcon = null;
    }

    public PushAlarmBean getNextPushAlarm() {
        // Instance accessor over a static field, so every caller sees the same value.
        return nextPushAlarm;
    }

    public void setNextPushAlarm(PushAlarmBean nextPushAlarm) {
        // Writes through the class name because the field is static; this setter and direct access
        // to LocalData.nextPushAlarm change the same value.
        LocalData.nextPushAlarm = nextPushAlarm;
    }

    public GetOrderByUserIndexReturnBean.listOrder getNoFinishOrder() {
        return noFinishOrder;
    }

    public void setNoFinishOrder(GetOrderByUserIndexReturnBean.listOrder noFinishOrder) {
        this.noFinishOrder = noFinishOrder;
    }

    public GetSecUserInfoReturnBean getSecUserInfo() {
        return secUserInfo;
    }

    public void setSecUserInfo(GetSecUserInfoReturnBean secUserInfo) {
        this.secUserInfo = secUserInfo;
    }

    public List<GetAppImageReturnBean> getAppImages() {
        return appImages;
    }

    public void setAppImages(List<GetAppImageReturnBean> appImages) {
        this.appImages = appImages;
    }
}
