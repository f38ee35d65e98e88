// Stand-in for AMap 3D map SDK (com.amap.api.maps, not usable here: native GL map): a marker that
// AMap.addMarker put on the map.
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
