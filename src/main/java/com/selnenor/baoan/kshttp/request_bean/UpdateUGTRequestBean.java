/*
 * Parameters for updating push settings: a device token, a client id and a state code.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 更新推送设置请求参数实体类
 */
public class UpdateUGTRequestBean extends SupportRequestBean {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 3956889463216121546L;

    /**
     * Token
     */
    private String DeviceToken ;

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    /**
     * CID
     */
    private String CID;

    public String getCID() {
        return CID;
    }

    public void setCID(String cID) {
        CID = cID;
    }

    public int getState() {
        return State;
    }

    /**
     * State defaults to 0, the closed code in the field note, so a bean sent without setState
     * carries that code. The setter does not restrict values to 0 through 2.
     */
    public void setState(int state) {
        State = state;
    }

    /**
     * 状态 0 关闭 1 打开 2推送设置
     */
    private int State;
}
