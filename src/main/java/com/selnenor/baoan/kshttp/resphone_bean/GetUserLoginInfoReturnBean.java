/*
 * Holds login details returned for a user: a state code, action and login time strings, an IP
 * string, a CID and a device token. Each is passed through its getter and setter unchanged.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetUserLoginInfoReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 7192262602369122167L;

    private int State;
    private String ActionTime;
    private String LoginTime;
    /**
     * LoginIP is a plain string, and no address format is checked.
     */
    private String LoginIP;
    private String CID;
    /**
     * CID and DeviceToken are kept as separate strings, so setting one never changes the other.
     */
    private String DeviceToken;
    public String getActionTime() {
        return ActionTime;
    }
    public void setActionTime(String actionTime) {
        ActionTime = actionTime;
    }
    public String getLoginTime() {
        return LoginTime;
    }
    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }
    public String getLoginIP() {
        return LoginIP;
    }
    public void setLoginIP(String loginIP) {
        LoginIP = loginIP;
    }
    public String getCID() {
        return CID;
    }
    public void setCID(String cID) {
        CID = cID;
    }
    public String getDeviceToken() {
        return DeviceToken;
    }
    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }
    public int getState() {
        return State;
    }
    public void setState(int state) {
        State = state;
    }
    
}
