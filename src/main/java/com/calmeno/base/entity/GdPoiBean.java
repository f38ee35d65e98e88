/*
 * Plain holder for one point of interest built around an AMap PoiItem, with public fields, no
 * logic and a selection flag.
 */
package com.calmeno.base.entity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;

public class GdPoiBean {
    /**
     * Selection state; false unless the full constructor or a caller sets it.
     */
    public boolean isCheck = false;
    public String id;//id
    public String title;//标题
    public String address;//地址
    public String category;//类型
    public LatLng latLng;//latlng
    /**
     * Stored exactly as passed in; this class computes no distance itself.
     */
    public float _distance;//距离
    public PoiItem poiInfo;//原始poi

    public GdPoiBean(boolean isCheck, String id, String title, String address, String category, LatLng latLng, float _distance, PoiItem poiInfo) {
        this.isCheck = isCheck;
        this.id = id;
        this.title = title;
        this.address = address;
        this.category = category;
        this.latLng = latLng;
        this._distance = _distance;
        this.poiInfo = poiInfo;
    }

    public GdPoiBean() {

    }
}
