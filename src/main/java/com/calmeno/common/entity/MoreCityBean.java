/*
 * Pairs a city name with a selection flag; the constructor sets both, and both stay public and
 * changeable.
 */
package com.calmeno.common.entity;

public class MoreCityBean {
    public boolean isselected;
    public String cityname;

    public MoreCityBean(boolean isselected, String cityname) {
        this.isselected = isselected;
        this.cityname = cityname;
    }
}
