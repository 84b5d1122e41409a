// Stand-in for the AMap location SDK (com.amap.api.location): a started client reports the device
// position to its listener on the main looper, once at start and again each time a test moves the
// device (setDevicePosition) or makes locating fail (setLocationFailure). No timer, no threads.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> STARTED = new ArrayList<>();

    private static double latitude = 39.908823;
    private static double longitude = 116.39747;
    private static String address = "北京市东城区东长安街";
    private static int errorCode = AMapLocation.LOCATION_SUCCESS;
    private static String errorInfo = "success";

    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        report();
    }

    public void stopLocation() {
        STARTED.remove(this);
    }

    public void onDestroy() {
        STARTED.remove(this);
        listener = null;
    }

    /** Test hook: moves the device; every started client reports the new fix. */
    public static void setDevicePosition(double latitude, double longitude, String address) {
        AMapLocationClient.latitude = latitude;
        AMapLocationClient.longitude = longitude;
        AMapLocationClient.address = address;
        AMapLocationClient.errorCode = AMapLocation.LOCATION_SUCCESS;
        AMapLocationClient.errorInfo = "success";
        reportAll();
    }

    /** Test hook: makes locating fail with this error; every started client reports it. */
    public static void setLocationFailure(int errorCode, String errorInfo) {
        AMapLocationClient.errorCode = errorCode;
        AMapLocationClient.errorInfo = errorInfo;
        reportAll();
    }

    private static void reportAll() {
        for (AMapLocationClient client : new ArrayList<>(STARTED)) {
            client.report();
        }
    }

    private void report() {
        final AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setErrorInfo(errorInfo);
        if (errorCode == AMapLocation.LOCATION_SUCCESS) {
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(30f);
            location.setAddress(address);
        }
        location.setTime(System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && STARTED.contains(AMapLocationClient.this)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
