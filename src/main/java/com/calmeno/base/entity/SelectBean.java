/*
 * Mutable holder for a selectable item that is either named (with a VatietyResultBean.SubsetBean)
 * or located (latitude, longitude, address and optionally title, image and city name), depending
 * on which constructor is used. Fields are public and some also have getters and setters. Fields a
 * constructor skips keep Java defaults: null, 0 or 0.0.
 */
package com.calmeno.base.entity;

public class SelectBean {
    /**
     * Tags the entry, but this class never reads it. The coordinate-only constructor leaves it at
     * 0.
     */
    public int type;
    public String name;
    /**
     * Stays 0.0 under the name-based constructor, which cannot be told apart from a real
     * coordinate of 0.
     */
    public double mLatitude;
    public double mLongitude;
    public String address;

    public String title;
    public String image;
    public String cityname;
    public VatietyResultBean.SubsetBean subsetBean;

    public String getName() {
        return name;
    }

    public VatietyResultBean.SubsetBean getSubsetBean() {
        return subsetBean;
    }

    public int getType() {
        return type;
    }

    /**
     * The accessor names keep the m prefix of the fields, as in getmLatitude.
     */
    public double getmLatitude() {
        return mLatitude;
    }

    public double getmLongitude() {
        return mLongitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubsetBean(VatietyResultBean.SubsetBean subsetBean) {
        this.subsetBean = subsetBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setmLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public SelectBean(int type, String name, VatietyResultBean.SubsetBean subsetBean) {
        this.type = type;
        this.name = name;
        this.subsetBean = subsetBean;
    }

    @Override
    public String toString() {
        // Prints every field, including ones the chosen constructor left null or 0.
        return "SelectBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", address='" + address + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", cityname='" + cityname + '\'' +
                ", subsetBean=" + subsetBean +
                '}';
    }

    public SelectBean(int type, double mLatitude, double mLongitude, String address) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.address = address;
        this.type = type;
    }

    public SelectBean(int type, double mLatitude, double mLongitude, String title, String address, String image, String cityname) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.address = address;
        this.type = type;
        this.title = title;
        this.image = image;
        this.cityname = cityname;
    }

    /**
     * Coordinates only; type is 0 and all strings and subsetBean are null.
     */
    public SelectBean(double mLatitude, double mLongitude) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
    }
}
