// Stand-in for AMap location SDK (com.amap.api.location; the served jar needs AMap's servers).
// The position comes from the system properties amap.latitude and amap.longitude (default: the
// centre of Beijing); the address is that of the nearest place in the stand-in's place list
// (amap/places.csv) within 50 km. Fixes reach the listener on the main thread, once or every
// interval until stopLocation/onDestroy. Without a location permission the fix carries error
// code 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

public class AMapLocationClient {
    public static final String LATITUDE = "amap.latitude";
    public static final String LONGITUDE = "amap.longitude";
    private static final String DEFAULT_LATITUDE = "39.908692";
    private static final String DEFAULT_LONGITUDE = "116.397477";
    private static final double ADDRESS_RADIUS = 50000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("missing location permission");
            return location;
        }
        location.setLatitude(Double.parseDouble(System.getProperty(LATITUDE, DEFAULT_LATITUDE)));
        location.setLongitude(Double.parseDouble(System.getProperty(LONGITUDE, DEFAULT_LONGITUDE)));
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress()) {
            LocalPlaces.Place place = LocalPlaces.nearest(location.getLatitude(), location.getLongitude(), ADDRESS_RADIUS);
            if (place != null) {
                location.setCountry("中国");
                location.setProvince(place.province);
                location.setCity(place.city);
                location.setDistrict(place.district);
                location.setStreet(place.street);
                location.setAddress(place.formatAddress());
            }
        }
        return location;
    }
}
