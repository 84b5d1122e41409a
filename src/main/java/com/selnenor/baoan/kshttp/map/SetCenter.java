/*
 * Setter-only holder of a map center's latitude and longitude, with no getters.
 */
package com.selnenor.baoan.kshttp.map;

/**
 * 地图页面 SetCenterJson 的参数：地图的可视中心
 */
public class SetCenter {

    private double lat;
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
