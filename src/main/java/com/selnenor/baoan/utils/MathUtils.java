/*
 * Helpers that encode a bitmap to bytes after rescaling, and build a device identifier.
 * GetPhoneSerial tries the Wi-Fi MAC, then the IMEI, then the SIM serial, and puts a two-letter
 * tag before whichever it uses. getUUID is the fallback and saves its value to preferences, so the
 * fallback id stays the same across calls.
 */
package com.selnenor.baoan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * 数学工具类
 */
public class MathUtils {

    /**
     * 提取图片到byte数组中
     */
    public static byte[] GetByteByBitmap(Bitmap bitMap, String fileName) {
        // With no dot the whole name is checked, so "photo.JPG" and a bare "jpg" both give JPEG,
        // while "photo.png" or "photo" give PNG.
        int position = fileName.lastIndexOf(".");
        if (position < 0)
            position = 0;
        fileName = fileName.substring(position, fileName.length());
        Bitmap.CompressFormat cFormat;
        if (fileName.toLowerCase().contains("jpeg") || fileName.toLowerCase().contains("jpg"))
            cFormat = Bitmap.CompressFormat.JPEG;
        else
            cFormat = Bitmap.CompressFormat.PNG;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is swapped for BitmapUtils' scaled version before encoding at quality 100;
        // PNG ignores the quality value.
        bitMap = BitmapUtils.scaleAndCompress(bitMap);
        bitMap.compress(cFormat, 100, baos);
        return baos.toByteArray();
    }

    public static String GetPhoneSerial() {
        StringBuilder sb = new StringBuilder();
        try {
            WifiManager wm = (WifiManager) KSApplication.getInstance()
                    .getSystemService(Context.WIFI_SERVICE);

            WifiInfo wi = wm.getConnectionInfo();
            String mac = wi.getMacAddress();
            // An empty MAC or one containing "00:00" is treated as unusable; a usable one yields
            // e.g. "wf" followed by the address.
            if (StringUtils.StringIsNotNullOrEmpty(mac) && !mac.contains("00:00")) {
                sb.append("wf");
                sb.append(mac);
            } else {
                TelephonyManager tm = (TelephonyManager) KSApplication
                        .getInstance().getSystemService(
                                Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                if (StringUtils.StringIsNotNullOrEmpty(imei)) {
                    sb.append("im");
                    sb.append(imei);
                } else {
                    String sn = tm.getSimSerialNumber();
                    if (StringUtils.StringIsNotNullOrEmpty(sn)) {
                        sb.append("sn");
                        sb.append(sn);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            sb.append(getUUID());
        }
        // If every source came back empty, the stored UUID is used, so the result is never empty.
        return sb.length() > 0 ? sb.toString() : getUUID();
    }

    /**
     * The first call generates a random UUID and saves it under SP_SERIALNO; later calls return
     * the saved value until app data is cleared.
     */
    private static String getUUID() {
        String serialNo = SPUtils.getInstance().GetPreStringValue(
                SPUtils.SP_SERIALNO);
        if (!StringUtils.StringIsNotNullOrEmpty(serialNo)) {
            serialNo = UUID.randomUUID().toString();
            SPUtils.getInstance().SetPreStringValue(SPUtils.SP_SERIALNO,
                    serialNo);
        }
        return serialNo;
    }
}
