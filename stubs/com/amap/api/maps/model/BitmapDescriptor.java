// Stand-in for AMap 3D map SDK (com.amap.api.maps, not usable here: native GL map): a marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
