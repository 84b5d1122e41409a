package com.selnenor.baoan.kshttp.map;

/**
 * 地图页面 GetRouteJson 的参数：从起点 (slat, slng) 到终点 (dlat, dlng) 的路线
 */
public class GetRoute {

    private double slat;
    private double slng;
    private double dlat;
    private double dlng;
    /** 线路类型, 0 = 驾车, 1 = 步行 */
    private int type;

    public void setSlat(double slat) {
        this.slat = slat;
    }

    public void setSlng(double slng) {
        this.slng = slng;
    }

    public void setDlat(double dlat) {
        this.dlat = dlat;
    }

    public void setDlng(double dlng) {
        this.dlng = dlng;
    }

    public void setType(int type) {
        this.type = type;
    }
}
