// Stand-in for AMap search SDK (com.amap.api.services; the served jar needs AMap's servers).
// Searches the stand-in's place list (amap/places.csv): the keyword must appear in the name or
// the address, the city (if given) must match, and a bound keeps places within its radius,
// nearest first when asked. Pages count from 0. The result reaches the listener on the main
// thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Query query;
    private final List<LocalPlaces.Place> places;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
        try {
            this.places = LocalPlaces.all();
        } catch (IOException e) {
            throw new AMapException(e.getMessage());
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = new PoiResult(q, search(q, b));
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search(Query q, final SearchBound b) {
        String keyword = q.queryString == null ? "" : q.queryString.trim();
        String city = q.city == null ? "" : q.city.trim();
        List<LocalPlaces.Place> found = new ArrayList<>();
        for (LocalPlaces.Place place : places) {
            if (!keyword.isEmpty() && !place.name.contains(keyword) && !place.formatAddress().contains(keyword)) {
                continue;
            }
            if (!city.isEmpty() && !place.city.startsWith(city) && !city.startsWith(place.city)) {
                continue;
            }
            if (b != null && distanceTo(b, place) > b.radius) {
                continue;
            }
            found.add(place);
        }
        if (b != null && b.distanceSort) {
            found.sort(Comparator.comparingDouble(place -> distanceTo(b, place)));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = q.pageNum * q.pageSize;
        for (int i = Math.max(0, from); i < found.size() && i < from + q.pageSize; i++) {
            page.add(found.get(i).toPoiItem());
        }
        return page;
    }

    private static double distanceTo(SearchBound b, LocalPlaces.Place place) {
        return LocalPlaces.distance(b.center.getLatitude(), b.center.getLongitude(), place.latitude, place.longitude);
    }
}
