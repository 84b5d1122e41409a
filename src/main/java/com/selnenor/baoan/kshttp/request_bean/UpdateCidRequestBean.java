/*
 * Parameters for updating a device's push identifiers: the client id and a device token, each null
 * until set.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * 更新推送参数实体
 */
public class UpdateCidRequestBean  extends SupportRequestBean {
    private static final long serialVersionUID = -4576994150422699556L;
    /**
     * 推送CID
     */
    private String CID;

    public String getCID() {
        return CID;
    }

    public void setCID(String cID) {
        CID = cID;
    }

    /**
     * DeviceToken is declared below its accessors.
     */
    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    /**
     * 谷歌Token
     */
    private String DeviceToken;
}
