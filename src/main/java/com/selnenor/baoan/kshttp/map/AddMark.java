/*
 * A write-only parameter holder: callers set latitude, longitude, marker type, address and device
 * serial, and no getter here reads them back.
 */
package com.selnenor.baoan.kshttp.map;

/**
 * 地图页面 AddMarkJson 的参数：一个标记
 */
public class AddMark {

    private double lat;
    private double lng;
    /** 0 = 自己, 1 = 其他人 */
    private int type;
    private String address;
    private String deviceSerial;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }
}
