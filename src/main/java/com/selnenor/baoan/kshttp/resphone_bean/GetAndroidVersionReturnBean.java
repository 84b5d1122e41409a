/*
 * Carries the values returned by a version lookup: two strings, a long and an int. Each has a
 * plain getter and setter with no checks, so strings may hold null and unset numbers read as zero.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetAndroidVersionReturnBean implements ISupportResphoneBean {

    /**
     * Fixed stream identifier. Changing it stops previously serialized instances from being read
     * back.
     */
    private static final long serialVersionUID = -7959911527144958609L;
    private String Android_Version;
    private String Android_LoadPath;
    
    private long MAP_FreshTimer;

	private int Select_Device_Distance;

    public String getAndroid_Version() {
        return Android_Version;
    }
    public void setAndroid_Version(String android_Version) {
        Android_Version = android_Version;
    }
    public String getAndroid_LoadPath() {
        return Android_LoadPath;
    }
    public void setAndroid_LoadPath(String android_LoadPath) {
        Android_LoadPath = android_LoadPath;
    }
	public long getMAP_FreshTimer() {
		return MAP_FreshTimer;
	}
	public void setMAP_FreshTimer(long mAP_FreshTimer) {
		MAP_FreshTimer = mAP_FreshTimer;
	}
	public int getSelect_Device_Distance() {
		return Select_Device_Distance;
	}
	public void setSelect_Device_Distance(int select_Device_Distance) {
		Select_Device_Distance = select_Device_Distance;
	}
    
}
