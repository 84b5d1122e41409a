package com.selnenor.baoan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetworkStateUtils {

	/** The ConnectivityManager.TYPE_* of the connected network, or -1 when there is none. */
	public static int getConnectedType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return info.getType();
		}
		return -1;
	}
}
