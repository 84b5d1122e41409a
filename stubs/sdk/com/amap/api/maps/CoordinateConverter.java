// Stand-in for the AMap map SDK (com.amap.api.maps): converts a GPS point to the map's coordinates, as
// the location SDK's converter does.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private final com.amap.api.location.CoordinateConverter converter;
    private LatLng point;

    public CoordinateConverter(Context context) {
        converter = new com.amap.api.location.CoordinateConverter(context);
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        DPoint converted = converter.coord(new DPoint(point.latitude, point.longitude)).convert();
        return new LatLng(converted.getLatitude(), converted.getLongitude());
    }
}
