/*
 * Wraps an AMap location client that reports back to this object. startLocation builds a fresh
 * high-accuracy client. Each callback saves and logs the fix through GDUtils.getLocationStr, calls
 * KSHttpAction.UpdateUPosition and forwards the raw location to every registered map listener. It
 * then may send one push to the alarm's phone. The listener list is shared state that stopLocation
 * empties, so callers must register listeners again after a restart.
 */
package com.selnenor.baoan.gdmap;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.LocalData;
import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GdLocation  implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Map listeners that receive each non-null location. The list is iterated directly in the
     * callback, so a listener should not add or remove itself from inside onLocationChanged.
     */
    private List<LocationSource.OnLocationChangedListener> locationListeners =
            new ArrayList<>();

    /**
     * Ignores a listener that is already present, so each one is called once per fix.
     */
    public void addLocationListener(LocationSource.OnLocationChangedListener onLocationChangedListener){
        if (locationListeners.contains(onLocationChangedListener)){return;}
        locationListeners.add(onLocationChangedListener);
    }
    public void removeLocationListener(LocationSource.OnLocationChangedListener onLocationChangedListener){
        if (locationListeners.contains(onLocationChangedListener)){
            locationListeners.remove(onLocationChangedListener);
        }
    }

    public GdLocation() {
    }

    public void startLocation(){
        StartLocation();
    }

    public void stopLocation(){
        EndLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is only logged; no update, forwarding or push happens for it.
        if (amapLocation != null) {
            // 解析定位结果
            String result = GDUtils.getLocationStr(amapLocation);
            Log.e("Gps", result);

            //更新用户定位
            KSHttpAction.UpdateUPosition();

            if (locationListeners != null && locationListeners.size() > 0){
                for (LocationSource.OnLocationChangedListener listener: locationListeners){
                    listener.onLocationChanged(amapLocation);
                }
            }

            // Runs last so that it reads the coordinates getLocationStr has just saved. After a
            // failed fix it uses the last good one still in SPUtils.
            PushMsgToApp();

        } else {
            Log.e("AmapErr","定位失败,");
        }
    }

    /**
     * Sends at most one push until LocalData.isPushMsgToApp is reset. This needs an order being
     * received, a current alarm, the guard's info and a cached fix within 200 metres of it. If the user name is
     * empty, the phone number is sent instead.
     */
    private void PushMsgToApp() {
        if (!LocalData.isPushMsgToApp && LocalData.isReceiverOrder && LocalData.currentPushAlarm != null && LocalData.getInstance().getSecUserInfo() != null){
            float lat = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT);
            float lon = SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON);
            // Distance in metres from the saved fix to the alarm's point, with no coordinate
            // conversion.
            float distances = GDUtils.distance(lat,lon,LocalData.currentPushAlarm.getLatitude(),LocalData.currentPushAlarm.getLongitude());
            if (distances < 200){
                String name = LocalData.getInstance().getSecUserInfo().getS_UserName();
                if (TextUtils.isEmpty(name)){
                    name = LocalData.getInstance().getSecUserInfo().getS_UserPhone();
                }
                // The push is addressed only to the alarm's phone number, passed as a one-element
                // array.
                String[] phone = {LocalData.currentPushAlarm.getPhoneNumber()};
                KSHttpAction.PushToApp(StringUtils.GetResStr(R.string.push_msg_title),1,name,
                        String.format(StringUtils.GetResStr(R.string.push_msg_content),distances),phone);

                LocalData.isPushMsgToApp = true;
            }
        }
    }

    /**
     * Releases the client and option, then empties the listener list and starts a new one.
     */
    private void EndLocation(){
        if (null != mLocationClient){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mLocationOption = null;
        // Clearing before replacing means any code still holding the old list sees it empty as
        // well.
        locationListeners.clear();
        locationListeners = new ArrayList<>();
    }

    /**
     * Safe to call again while a client exists: the old client is destroyed before a new one is
     * built, and mLocationOption is replaced too.
     */
    private void StartLocation(){
        if (mLocationClient != null){
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(KSApplication.getInstance());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // The interval is read from SP_MAP_TIMER in milliseconds. Zero or a negative value falls
        // back to 1000*60*5 = 300000 ms, which is five minutes.
        long freshTime = SPUtils.getInstance().GetPreLongValue(SPUtils.SP_MAP_TIMER);
        mLocationOption.setInterval(freshTime > 0 ? freshTime : 1000 * 60 * 5);
        mLocationOption.setGpsFirst(false);
        // Address lookup is enabled so that non-GPS fixes carry the address that getLocationStr
        // saves.
        mLocationOption.setNeedAddress(true);

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

}
