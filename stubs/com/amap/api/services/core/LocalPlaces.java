// Part of the AMap stand-ins (AMap's place search and geocoding need its servers): the place list
// they answer from, read once from the class path resource amap/places.csv (columns: name,
// province, city, district, street, number, latitude, longitude).
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {
    public static final class Place {
        public final String id;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String number;
        public final double latitude;
        public final double longitude;

        Place(String id, String[] f) {
            this.id = id;
            name = f[0];
            province = f[1];
            city = f[2];
            district = f[3];
            street = f[4];
            number = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        /** Province, city (unless the same), district, street and number. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + street + number;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, street + number);
            item.setAdName(district);
            item.setCityName(city);
            return item;
        }
    }

    private static List<Place> places;

    private LocalPlaces() {
    }

    public static synchronized List<Place> all() throws IOException {
        if (places == null) {
            InputStream in = LocalPlaces.class.getResourceAsStream("/amap/places.csv");
            if (in == null) {
                throw new IOException("amap/places.csv not found");
            }
            List<Place> list = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        list.add(new Place("P" + (list.size() + 1), line.split(",", -1)));
                    }
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The nearest place within radius metres, or null. */
    public static Place nearest(double latitude, double longitude, double radius) {
        Place best = null;
        double bestDistance = radius;
        try {
            for (Place place : all()) {
                double d = distance(latitude, longitude, place.latitude, place.longitude);
                if (d <= bestDistance) {
                    best = place;
                    bestDistance = d;
                }
            }
        } catch (IOException e) {
            return null;
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
