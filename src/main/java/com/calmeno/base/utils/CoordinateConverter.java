package com.calmeno.base.utils;

/**
 * Turns a Baidu (BD-09) position into the GCJ-02 one that AMap and Tencent maps use.
 */
public class CoordinateConverter {

    public static ConvertedCoordinate convert(double latitude, double longitude) {
        double[] lngLat = MapNavigator.bd09ToGcj02Coords(latitude, longitude);
        return new ConvertedCoordinate(lngLat[1], lngLat[0]);
    }
}
