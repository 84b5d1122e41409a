/*
 * Collects login credentials together with the push client id, a device token, a device serial
 * number and a platform code. All of them are sent as one login request, and every field stays
 * null or 0 until its setter is called.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 登录Http请求参数实体类
 */
public class LoginRequestBean extends SupportRequestBean {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = -4843237197625774840L;
    /**
     * 用户名
     *
     */
    private String UserName;
    /**
     * 密码
     *
     */
    private String PassWord;
    /**
     * 个推CID
     *
     */
    private String CID;
    /**
     * 谷歌DeviceToken
     *
     */
    private String DeviceToken;

    /**
     * 安卓设备唯一序列号
     *
     */
    private String SerialNo;

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    /**
     * PlatForm is declared below its accessors. It defaults to 0, the first documented code, so a
     * bean whose platform is never set reports that code. The setter does not check the range.
     */
    public int getPlatForm() {
        return PlatForm;
    }

    public void setPlatForm(int platForm) {
        PlatForm = platForm;
    }

    /**
     * 平台类型
     * 0 android
     * 1 google
     *
     */
    private int PlatForm;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getCID() {
        return CID;
    }

    /**
     * The parameter cID differs in case from the field CID, so the unqualified assignment writes
     * the field.
     */
    public void setCID(String cID) {
        CID = cID;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
}
