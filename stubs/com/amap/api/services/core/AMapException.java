// Stand-in for AMap search SDK (com.amap.api.services; the served jar needs AMap's servers): a
// search error, and the result codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
