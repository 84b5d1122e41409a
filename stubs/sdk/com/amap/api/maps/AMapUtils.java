// Stand-in for the AMap map SDK (com.amap.api.maps): map arithmetic.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    /** Great-circle distance between the two points, in metres. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        double startLatitude = Math.toRadians(start.latitude);
        double endLatitude = Math.toRadians(end.latitude);
        double halfLatitude = Math.sin((endLatitude - startLatitude) / 2);
        double halfLongitude = Math.sin(Math.toRadians(end.longitude - start.longitude) / 2);
        double h = halfLatitude * halfLatitude
                + Math.cos(startLatitude) * Math.cos(endLatitude) * halfLongitude * halfLongitude;
        return (float) (2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
