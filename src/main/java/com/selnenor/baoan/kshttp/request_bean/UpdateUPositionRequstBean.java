/*
 * Carries an address text, latitude, longitude and a position type. Coordinates are float, not
 * double as in GetNearSecByPosRequestBean, so a double such as 22.5431234 must be cast in and
 * keeps only about seven significant digits, roughly 22.54312.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a position update.
 */
public class UpdateUPositionRequstBean extends SupportRequestBean {

    private static final long serialVersionUID = 5919535962280099184L;

    private String Address;
    private float Latitude;
    private float Longitude;
    private int PosType;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public int getPosType() {
        return PosType;
    }

    public void setPosType(int posType) {
        PosType = posType;
    }
}
