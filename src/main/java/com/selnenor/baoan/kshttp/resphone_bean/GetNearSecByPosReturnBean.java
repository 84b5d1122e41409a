/*
 * Describes one position returned by a nearby lookup: an address, double coordinates, a type code,
 * ids, an image URL and a device serial. Accessors store and return values as given, and the class
 * adds a static getter for its serialization constant.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

public class GetNearSecByPosReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 3157176888767871466L;

    private String Address;
	private int PosType;
	private int SecUser_Id;
    private double Latitude;
    private double Longitude;
    private String DisImageUrl;
    private String DeviceSerialNo;
    /**
     * Reads the private static constant directly, so it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    public String getAddress() {
        return Address;
    }
    public void setAddress(String address) {
        Address = address;
    }
    public String getDisImageUrl() {
        return DisImageUrl;
    }
    public void setDisImageUrl(String disImageUrl) {
        DisImageUrl = disImageUrl;
    }
    public double getLatitude() {
        return Latitude;
    }
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }
    public double getLongitude() {
        return Longitude;
    }
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }
	public int getPosType() {
		return PosType;
	}
	public void setPosType(int posType) {
		PosType = posType;
	}
	public int getSecUser_Id() {
		return SecUser_Id;
	}
	public void setSecUser_Id(int secUser_Id) {
		SecUser_Id = secUser_Id;
	}
	public String getDeviceSerialNo() {
		return DeviceSerialNo;
	}
	public void setDeviceSerialNo(String deviceSerialNo) {
		DeviceSerialNo = deviceSerialNo;
	}
	public int getRoleId() {
		return RoleId;
	}
	public void setRoleId(int roleId) {
		RoleId = roleId;
	}
	
	/**
	 * Declared after its accessors, which Java allows because fields are visible throughout the
	 * class. Like the other ints, it starts at zero until set.
	 */
	private int RoleId;
    
}
