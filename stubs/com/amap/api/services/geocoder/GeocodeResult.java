// Stand-in for AMap search SDK (com.amap.api.services; the served jar needs AMap's servers): the
// answer to an address-to-position search, which the app never starts.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
