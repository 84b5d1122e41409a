/*
 * Handles DownloadManager completion broadcasts for the update download whose id SPUtils holds.
 * Other ids are ignored. A successful download has its local path saved and handed to
 * SystemUtils.installAPK.
 */
package com.selnenor.baoan.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * 新版本 apk 下载完成（UpdateVersionUtils 保存的下载任务 id）：记下 apk 路径并安装
 */
public class ApkDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// -1 is the default when the intent carries no id.
		if (id == -1 || id != SPUtils.getInstance().GetPreLongValue(SPUtils.SP_APK_DOWNLOAD)) {
			return;
		}
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
			String apkPath = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
			SPUtils.getInstance().SetPreStringValue(SPUtils.SP_APK_PATH, apkPath);
			SystemUtils.installAPK(context, apkPath);
		}
		// Closed whether or not the download succeeded.
		cursor.close();
	}
}
