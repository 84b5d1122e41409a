/*
 * Routes HTTP results back to one receiver. Request code builds a Message with getHttpMessage,
 * which carries a what code from the constants below and the payload under the Bundle key Data.
 * KSHttpHandler passes each delivered message to the single IKSHttpResult set through
 * setiKSHttpResult. Only one receiver is held at a time, so setting a new one replaces the old.
 * Messages delivered while none is set are dropped.
 */
package com.selnenor.baoan.kshttp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selnenor.baoan.interfac.IKSHttpResult;

import java.io.Serializable;

public class HttpHandler {
    /**
     * Codes 0 to 4 and 20 describe connection and error states; the rest name individual requests.
     * Every value is unique, so one what field can carry either kind.
     */
    public static final int KSHTTP_Start = 0; // 开始连接
    public static final int KSHTTP_END =  2; // 连接结束
    public static final int KSHTTP_LOCAL_ERROR = 1; // 本地异常
    public static final int KSHTTP_HTTP_ERROR =  3; //http错误
    public static final int KSHTTP_SERVICE_ERROR =  4; //服务器错误

    public static final int KSHTTP_LOGIN = 5; //登录

    public static final int KSHTTP_GETDEVICE_LIST_POSITION = 6; //获取设备参数
    public static final  int KSHTTP_UPDATE_UPOSITION = 7; //更新用户定位
    public static final int KSHTTP_UPDATE_GT = 8; //更新个推参数
    public static final int KSHTTP_GET_PHONE_VERIFY = 9; //获取手机验证码
    public static final int KSHTTP_REGISTER = 10;  //注册
    public static final int  KSHTTP_FORGET_PASSWORD = 11; //忘记密码
    public static final int KSHTTP_GET_ORDER = 12; //获取订单

    public static final int KSHTTP_CREATE_ORDER = 13; //生成订单
    public static final int KSHTTP_GETUSER_BYDEV = 14; //通过设备获取用户信息
    public static final int KSHTTP_ABANDON_ORDER = 15;
    public static final int KSHTTP_ABANDON_ORDER_IMAGE = 16;

    public static final int KSHTTP_COMPLETED_ORDER = 17;
    public static final int KSHTTP_COMPLETED_ORDER_IMAGE  = 18;
    public static final int KSHTTP_UPDATE_UGT =  19;

    public static final int KSHTTP_SERVICE_ERROR_CODE = 20; //服务请求错误
    public static final int KSHTTP_GET_ORDER_DETAIL_BY_SID  = 21; //根据指派单号获取订单详情
    public static final int KSHTTP_UPDATE_CID = 22;

    public static final int KSHTTP_LOGIN_OUT = 23; //退出登录
    public static final int KSHTTP_GET_USER_LOGIN_INFO = 24; //根据注册手机获取注册用户信息

    public static final int KSHTTP_GET_PUSH_LOG_BY_DATE = 25; //根据时间获取通知消息;
    public static final int KSHTTP_UPDATE_PUSH_LOG_BY_STATE = 26; //改变通知消息状态
    public static final int KSHTTP_GET_ANDROID_VERSION  = 27;  //获取最新版本
    public static final int KSHTTP_MODIFY_PASSWORD = 28; //修改密码

    public static final int KSHTTP_UPDATE_USER_INFOMATION = 29; //修改用户资料
    public static final int KSHTTP_UPLOAD_USER_INFOMATION = 30; //上传用户资料
    public static final int KSHTTP_GET_SEC_USER_INFO  = 31; //根据用户ID获取保安信息
    public static final int KSHTTP_GET_HOT_USER = 32;
    public static final int KSHTTP_GET_APP_IMAGE = 33;

    public static final int KSHTTP_GET_USER_AWAID = 34;
    public static final int KSHTTP_GET_USER_BILL = 35;
    public static final int KSHTTP_GET_SECRET_CRCODE = 36; //根据用户Id获取保安信息(含二维码)
    public static final int KSHTTP_GET_NEAR_SEC_BY_POS  = 37;//根据坐标获取附近保安；
    public static final int KSHTTP_PUSH_TO_APP  = 38;//自定义推送消息；
    public static final int KSHTTP_GET_AREAS  = 39;//获取所有城市经纬度及标识消息；

    public static final int KSHTTP_SEND_EMAIL_CODE = 40;//发送邮箱验证码
    public static final int KSHTTP_REG_USER_EMAIL = 41;//邮箱注册
    public static final int KSHTTP_FORGET_PASS_WORD_EMAIL = 42;//邮箱忘记密码
    public static final int KSHTTP_GET_ANDROID_TEST_VERSION = 43; //获取最新测试版本;

    /**
     * Read on the handler's thread when each message arrives, so the receiver in place at delivery
     * time, not at sending time, gets the result.
     */
    private static IKSHttpResult iKSHttpResult;

    public static IKSHttpResult getiKSHttpResult() {
        return iKSHttpResult;
    }

    public static void setiKSHttpResult( IKSHttpResult iKSHttpResult) {
        HttpHandler.iKSHttpResult = iKSHttpResult;
    }

    /**
     * new Handler() binds to the Looper of the thread that first loads HttpHandler. That load must
     * therefore happen on a thread with a Looper, such as the main thread, and results then run on
     * that thread.
     */
    public static Handler KSHttpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (iKSHttpResult != null) {
                iKSHttpResult.onKSHttpResult(msg);
            }
        }
    };

    /**
     * Chosen by overload resolution when the argument's static type is String, and stored as a
     * string under Data. The message is only built; the caller still has to send it.
     */
    public static Message getHttpMessage(String data,int what){
        // obtainMessage takes a pooled Message that already has KSHttpHandler as its target.
        Message msg = KSHttpHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("Data",data);
        msg.setData(bundle);
        msg.what = what;

        return msg;
    }

    /**
     * data must implement Serializable, or the cast throws ClassCastException; a null passes
     * through and is stored as null.
     */
    public static Message getHttpMessage(Object data,int what){
        Message msg = KSHttpHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Data",(Serializable) data);
        msg.setData(bundle);
        msg.what = what;

        return msg;
    }
}
