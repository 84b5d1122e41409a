/*
 * Carries a position as double latitude and longitude, an integer radius and an integer post type
 * for a nearby search. Each getter returns exactly what its setter stored, and any number never
 * set stays 0.
 */
package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of the guards near a position.
 */
public class GetNearSecByPosRequestBean extends SupportRequestBean {

    private static final long serialVersionUID = 1132127021434122281L;

    private double Latitude;
    private double Longitude;
    private int Rad;
    private int PostType;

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

    public int getRad() {
        return Rad;
    }

    public void setRad(int rad) {
        Rad = rad;
    }

    public int getPostType() {
        return PostType;
    }

    public void setPostType(int postType) {
        PostType = postType;
    }
}
