/*
 * Location helpers around the AMap SDK. getLocationStr turns a location result into a readable
 * report and, on success, saves the fix to SPUtils. GetDistance later measures from that saved fix
 * to a given point. The saved position type (0 for a GPS-provider fix, 2 otherwise) tells
 * GetDistance whether the stored point still needs converting from GPS coordinates. The other
 * helpers format durations and distances as Chinese text, measure between two raw points, and
 * check whether system location is turned on.
 */
package com.selnenor.baoan.gdmap;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.utils.SPUtils;

import java.text.DecimalFormat;

public class GDUtils {
    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_STOP = 2;
    public static final String KEY_URL = "URL";
    public static final String URL_H5LOCATION = "file:///android_asset/location.html";

    /**
     * Synchronized so that two callbacks cannot interleave their writes of longitude, latitude,
     * type and address to SPUtils. Returns null for a null location; otherwise the report ends
     * with a newline.
     */
    synchronized static public  String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == 0) {
            // Coordinates are narrowed to float for storage, and this float form is what
            // GetDistance and GdLocation read back.
            SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LON,(float) location.getLongitude());
            SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LAT,(float) location.getLatitude());
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            // A GPS-provider fix records type 0 and clears the address, because GetDistance must
            // convert it. Other providers record type 2 with the address the SDK returned.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + location.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + location.getSatellites() + "\n");
                SPUtils.getInstance().SetPreIntValue(SPUtils.SP_POSTYPE,0);
                SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ADDRESS,"");
            } else {
                sb.append("国    家    : " + location.getCountry() + "\n");
                sb.append("省            : " + location.getProvince() + "\n");
                sb.append("市            : " + location.getCity() + "\n");
                sb.append("城市编码 : " + location.getCityCode() + "\n");
                sb.append("区            : " + location.getDistrict() + "\n");
                sb.append("区域 码   : " + location.getAdCode() + "\n");
                sb.append("地    址    : " + location.getAddress() + "\n");
                sb.append("兴趣点    : " + location.getPoiName() + "\n");
                SPUtils.getInstance().SetPreIntValue(SPUtils.SP_POSTYPE,2);
                SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ADDRESS,location.getAddress());

            }
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            // Nothing is saved on failure, so SPUtils keeps the previous good fix for later
            // distance checks.
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }

        return sb.toString();
    }

    /**
     * The start point is the fix saved by getLocationStr. A type of 0 on either side means that
     * point is in GPS coordinates and is converted first; other values are used as they are. The
     * result is in metres, from AMapUtils.calculateLineDistance. Before any fix is saved, the
     * start point is whatever SPUtils returns for missing keys.
     */
    public static float GetDistance(float lon,float lat,int type){
        CoordinateConverter converter = new CoordinateConverter(KSApplication.getInstance());
        // One converter is reused for both points, so coord must be set again before each convert
        // call.
        converter.from(CoordinateConverter.CoordType.GPS);
        float rlat = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT);
        float rlon = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON);
        int rtype = SPUtils.getInstance().GetPreIntValue(SPUtils.SP_POSTYPE);

        LatLng startLatlng = new LatLng(rlat, rlon);
        if (rtype == 0){
            converter.coord(startLatlng);
            startLatlng = converter.convert();
        }

        LatLng endLatlng = new LatLng(lat, lon);
        if (type == 0){
            converter.coord(endLatlng);
            endLatlng = converter.convert();
        }
        return AMapUtils.calculateLineDistance(startLatlng, endLatlng);
    }

    /**
     * Examples: 3725 gives 1小时2分钟, 59 gives 59秒 and 90 gives 1分钟. Exactly 3600 is not above the
     * first bound, so it shows as 60分钟. Leftover seconds are dropped.
     */
    public static String getFriendlyTime(int second) {
        String result = "";
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            result = hour + "小时"
                    + minute + "分钟";
        } else if (second < 60) {
            result = second + "秒";
        } else {
            int minute = second / 60;
            result = minute + "分钟";
        }
        return result;
    }


    /**
     * Examples: 12345 gives 12公里. 10000 is not above the first bound, so it takes the one-decimal
     * branch and shows as 10.0公里. 2340 gives 2.3公里. 345 rounds down to a multiple of 50 and shows
     * as 300米. Values of 100 or less round down to tens.
     */
    public static String getFriendlyLength(int lenMeter) {
        String result = "";
        if (lenMeter > 10000) {//10 km
            int dis = lenMeter / 1000;
            result = dis + "公里";
        } else if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            result = dstr + "公里";
        } else if (lenMeter > 100) {
            int dis = lenMeter / 50 * 50;
            result = dis + "米";
        } else {
            int dis = lenMeter / 10 * 10;
            // Values below 10, including 0, show as 10米 rather than 0米.
            if (dis == 0) {
                dis = 10;
            }
            result = dis + "米";
        }
        return result;
    }

    /**
     * Unlike GetDistance, this does no conversion, so both points must already be in the same
     * coordinate system.
     */
    public static float distance (double startLat, double startLon,
                                          double endLat, double endLon) {
        LatLng startLatlng = new LatLng(startLat, startLon);
        LatLng endLatlng = new LatLng(endLat, endLon);
        return AMapUtils.calculateLineDistance(startLatlng, endLatlng);
    }

    /**
     * Starts as true and is only cleared. On API 19 and later, LOCATION_MODE 0 counts as off, and
     * a missing setting also counts as off. Earlier versions count location as off when the
     * allowed-providers string is null or empty.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean isLocationEnabled = true;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) == 0)
                {
                    isLocationEnabled = false;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                isLocationEnabled = false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders))
            {
                isLocationEnabled = false;
            }
        }
        return isLocationEnabled;
    }


}
