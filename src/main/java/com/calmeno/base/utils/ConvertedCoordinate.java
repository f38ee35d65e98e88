package com.calmeno.base.utils;

public class ConvertedCoordinate {

    private final double latitude;
    private final double longitude;

    public ConvertedCoordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
