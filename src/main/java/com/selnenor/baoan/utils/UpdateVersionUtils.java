/*
 * Compares a server version with the installed one and offers an update dialog, installs an APK
 * that was already downloaded, or starts a new download, and runs a plain HTTP GET on a background
 * thread. startDownload reuses the APK at SP_APK_PATH when it is not older than the server's
 * version; otherwise it deletes that file and calls downloadApk, which records the download id
 * under SP_APK_DOWNLOAD. isUpdate is the one comparison used by both the dialog and the APK check.
 * sendGetRequest returns its body only to an Activity listener, on that activity's UI thread.
 */
package com.selnenor.baoan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.selnenor.baoan.KSApplication;
import com.selnenor.baoan.R;
import com.selnenor.baoan.interfac.IKSHttpResult;
import com.selnenor.baoan.interfac.IKSOnClickListener;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.resphone_bean.GetAndroidVersionReturnBean;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class UpdateVersionUtils {

    /**
     * Returns true only when package info is found and strVersion is newer; only then is the
     * dialog shown, with the listener handling its buttons.
     */
    public static boolean versionUpdate(String strVersion, IKSOnClickListener listener) {
        boolean result = false;
        PackageInfo pi = SystemUtils.getPackageInfo(KSApplication.getInstance());
        if (pi == null) {
            result = false;
        } else {
            result = isUpdate(strVersion, pi.versionName);
            if (result) {
                DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_new_version),
                        StringUtils.GetResStr(R.string.dialog_content_current_version) + pi.versionName + StringUtils.GetResStr(R.string.dialog_content_new_version) + strVersion + StringUtils.GetResStr(R.string.dialog_content_is_update),
                        true, listener);
            }
        }
        return result;
    }

    private static boolean isUpdate(String newVersion, String oldVersion) {
        // Part by part, as numbers where both parts are numbers: 1.10 is newer than 1.9.
        String[] n = newVersion.replace(" ", "").split("\\."), o = oldVersion.replace(" ", "").split("\\.");
        // The shorter version is padded with "0", so "2.1" against "2.1.0" is equal and gives
        // false.
        for (int i = 0; i < Math.max(n.length, o.length); i++) {
            String a = i < n.length ? n[i] : "0", b = i < o.length ? o[i] : "0";
            // Both parts of 1 to 9 digits compare as numbers ("2.0.10" beats "2.0.9"); otherwise
            // they compare as strings, so "1b" beats "1a".
            int c = a.matches("\\d{1,9}") && b.matches("\\d{1,9}") ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : a.compareTo(b);
            if (c != 0) return c > 0;
        }
        // All parts equal means the same version, which is not an update.
        return false;
    }

    public static void startDownload(Context mContext, GetAndroidVersionReturnBean bean) {
        String apkpath = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_APK_PATH);
        if (!TextUtils.isEmpty(apkpath)) {// 如果包存在 校验一下包的版本是否和说的一致
            PackageManager packageManger = mContext.getPackageManager();
            // getPackageArchiveInfo returns null when the file is missing or cannot be parsed, and
            // that case goes straight to a fresh download.
            PackageInfo pInfo = packageManger.getPackageArchiveInfo(apkpath,
                    PackageManager.GET_ACTIVITIES);

            if (pInfo != null) {
                // False here means the local APK is at least as new as the server's version, so it
                // is installed without downloading.
                if (!isUpdate(bean.getAndroid_Version(),
                        pInfo.versionName)) {// 本地版本最新的 无需下载 直接安装
                    SystemUtils.installAPK(mContext, apkpath);
                    return;
                } else {// 本地是旧包 重新下载
                    File file = new File(apkpath);
                    file.delete();
                }
            }
        }

        // The new APK is saved in the root of external storage.
        downloadApk(mContext, bean,
                Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    private static void downloadApk(Context mContext, GetAndroidVersionReturnBean bean, String savePath) {
        // The server's relative path is appended to a fixed base, and the saved file always has
        // the same name.
        long apkDownloadId = DownloadUtil.download(
                mContext,
                "https://updates.example/" + bean.getAndroid_LoadPath(),
                savePath,
                "ybAnBao.apk");

        // Only the download id is stored here; SP_APK_PATH is not written by this method.
        SPUtils.getInstance().SetPreLongValue(
                SPUtils.SP_APK_DOWNLOAD,
                apkDownloadId);
    }

    public static void sendGetRequest(final String getUrl, final IKSHttpResult result) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                final StringBuffer sb = new StringBuffer();
                InputStreamReader isr = null;
                BufferedReader br = null;
                try {
                    URL url = new URL(getUrl);
                    url.openConnection().setAllowUserInteraction(false);
                    isr = new InputStreamReader(url.openStream());
                    br = new BufferedReader(isr);

                    String line = null;
                    // readLine drops line breaks, so the body is the lines joined with no
                    // separators.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }

                    // The body is delivered only to a listener that is an Activity; other
                    // listeners, and any failed request, get no callback.
                    if (result != null) {
                        if (result instanceof Activity) {
                            ((Activity) result).runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // The body goes back as msg.obj, tagged with
                                    // KSHTTP_GET_ANDROID_TEST_VERSION in msg.what.
                                    Message msg = new Message();
                                    msg.what = HttpHandler.KSHTTP_GET_ANDROID_TEST_VERSION;
                                    msg.obj = sb.toString();
                                    result.onKSHttpResult(msg);
                                }
                            });
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Each reader is closed in its own try, so a failure closing one still lets
                    // the other be closed.
                    try {
                        if (isr != null)
                            isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (br != null)
                            br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
