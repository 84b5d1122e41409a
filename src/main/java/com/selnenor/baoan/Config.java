/*
 * Holds app-wide constants: storage paths and file names, integer codes, and string keys and
 * action names shared between screens. Every member is static, so it is read straight from the
 * class without an instance.
 */
package com.selnenor.baoan;

public class Config {
    /**
     * Unlike the other members this one is not final, so any code can reassign it at run time; it
     * starts at -1.
     */
    public static int ACTION_GET_ORDER = -1;
    //path
    public static final String PATH = "/sdcard/com.selnenor.baoan/";
    public static final String IMAGE_LOADER_CACHE = "com.selnenor.baoan/imageloader/Cache";
    public static final String APK_NAME = "ybAnBao.apk";
    /**
     * 相机
     */
    public  static final int CODE_RESULT_PHOTOGRAPH = 98;
    /**
     * 选择图片
     */
    public  static final int CODE_RESULT_SELECT_IMAGE = 99;

    public  static final String INTENT_SMS_CONTENT = "intent_sms_content";

    /**
     * 裁剪图片
     */
    public  static final int CODE_RESULT_IMAGE_TAILOR = 100;
    public static final String URL = "Url";
    public static final String DATA = "Data";

    public static final String INTENT_CODE = "intent_code";
    public static final String BROADCAST_ACTION_FINISH_DATA = "broadcast_action_finish_data";
    public static final String BROADCAST_ACTION_NO_DATA = "broadcast_action_no_data";
    public static final String FRAGMENT_CURRENT_NAME = "FRAGMENT_CURRENT_NAME";
    public static final String ALARM_DATA_NAME = "ALARM_DATA_NAME";

}
