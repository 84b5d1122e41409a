/*
 * Each public method builds a navigation URI for one map app package and hands it to open, which
 * fires an ACTION_VIEW intent restricted to that package. Only openBaiDuMap transforms the
 * coordinates first; the other two pass lat and lng unchanged, widened from float into the string.
 */
package com.selnenor.baoan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开外部地图应用导航到 (lat, lng)，与 dialog/MapNavDialog 用同样的地址；应用未安装时 startActivity 抛出异常，由调用者处理
 */
public class MyMapUtils {

    public static void openBaiDuMap(Context context, float lat, float lng) {
        // 百度地图用 BD-09 坐标
        double x = lng, y = lat;
        // The conversion goes through polar form: z is the distance and t the angle of (lng, lat),
        // each nudged by a small sine or cosine term before the constant shifts below.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double t = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double bdLng = z * Math.cos(t) + 0.0065;
        double bdLat = z * Math.sin(t) + 0.006;
        // Latitude comes first in this URI, the reverse of the x, y order used above.
        open(context, "com.baidu.BaiduMap", "baidumap://map/navi?location=" + bdLat + "," + bdLng);
    }

    public static void openAMap(Context context, float lat, float lng) {
        open(context, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0");
    }

    public static void openGoogleMap(Context context, float lat, float lng) {
        open(context, "com.google.android.apps.maps", "google.navigation:q=" + lat + "," + lng + "&mode=d&avoid=tf");
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps any chooser out, so only that app may take the intent.
        intent.setPackage(packageName);
        // A non-Activity context here would need FLAG_ACTIVITY_NEW_TASK, which is not set, so
        // callers pass an Activity.
        context.startActivity(intent);
    }
}
