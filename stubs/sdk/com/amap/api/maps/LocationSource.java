// Stand-in for the AMap map SDK (com.amap.api.maps): the map's source of the device position.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {

        void onLocationChanged(Location location);
    }
}
