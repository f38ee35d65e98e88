// Stand-in for AMap search SDK (com.amap.api.services; the served jar needs AMap's servers).
// Turns a position into the address of the nearest place of the stand-in's place list
// (amap/places.csv) within the query's radius; the answer reaches the listener on the main
// thread with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;

import java.io.IOException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        try {
            LocalPlaces.all();
        } catch (IOException e) {
            throw new AMapException(e.getMessage());
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocalPlaces.Place place = LocalPlaces.nearest(query.getPoint().getLatitude(),
                        query.getPoint().getLongitude(), query.getRadius());
                RegeocodeAddress address = place == null ? new RegeocodeAddress(null, null)
                        : new RegeocodeAddress(place.formatAddress(), place.city);
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
