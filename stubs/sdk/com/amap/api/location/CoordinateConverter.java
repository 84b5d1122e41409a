// Stand-in for the AMap location SDK (com.amap.api.location): converts a GPS (WGS-84) point to the map's
// coordinates (GCJ-02, the published approximation) where the map has data, and leaves it as it is elsewhere.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private static final double AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    /** Whether the map has data for this point (China's bounding box). */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude > 0.8293 && latitude < 55.8271 && longitude > 72.004 && longitude < 137.8347;
    }

    /**
     * The type is ignored in this stub, which always converts as from GPS; the SDK converts from
     * whichever source the type names.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() {
        double latitude = point.getLatitude();
        double longitude = point.getLongitude();
        if (!isAMapDataAvailable(latitude, longitude)) {
            return new DPoint(latitude, longitude);
        }
        double x = longitude - 105.0;
        double y = latitude - 35.0;
        double radLatitude = latitude / 180.0 * Math.PI;
        double magic = 1 - ECCENTRICITY_SQUARED * Math.sin(radLatitude) * Math.sin(radLatitude);
        double sqrtMagic = Math.sqrt(magic);
        double deltaLatitude = shiftLatitude(x, y) * 180.0
                / ((AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        double deltaLongitude = shiftLongitude(x, y) * 180.0 / (AXIS / sqrtMagic * Math.cos(radLatitude) * Math.PI);
        return new DPoint(latitude + deltaLatitude, longitude + deltaLongitude);
    }

    private static double shiftLatitude(double x, double y) {
        double shift = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        shift += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        shift += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        shift += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return shift;
    }

    private static double shiftLongitude(double x, double y) {
        double shift = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        shift += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        shift += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        shift += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return shift;
    }
}
