/*
 * Setter-only holder of a marker's device serial and its new latitude and longitude; nothing here
 * reads them back.
 */
package com.selnenor.baoan.kshttp.map;

/**
 * 地图页面 MoveMarkerJson 的参数：把序列号为 deviceSerial 的标记移到新位置
 */
public class MoveMarker {

    private String deviceSerial;
    private double lat;
    private double lng;

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
