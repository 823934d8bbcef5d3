// Stand-in for the Baidu map SDK (not served by any registry): builds map status changes, see README.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        // Sets targetScreen to null, and setMapStatus then replaces the whole status, whereas
        // Baidu's newLatLng moves only the centre.
        return new MapStatusUpdate(new MapStatus(latLng, null));
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
