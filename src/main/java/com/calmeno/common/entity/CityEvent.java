/*
 * Carries a city id and a city name, and optionally an int id and a type string, built through one
 * of three constructors. The two-argument constructor leaves id at 0 and type null, and the
 * three-argument one leaves type null. Only the four-argument constructor sets every field.
 */
package com.calmeno.common.entity;

public class CityEvent {

    private String cityid;//城市id

    public CityEvent(String cityid, String city){
        this.cityid=cityid;
        this.city=city;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public int getId() {
        return id;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(String cityId) {
        this.cityid = cityId;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * These fields are declared below the methods, but Java places no order on field declarations,
     * so the constructors above can assign them.
     */
    private String city;   //城市名称
    private int id;
    private String type;

    public CityEvent(int id, String cityid, String city) {
        this.id=id;
        this.cityid = cityid;
        this.city = city;
    }

    public CityEvent(int id, String cityid, String city,String type) {
        this.id=id;
        this.cityid = cityid;
        this.city = city;
        this.type=type;
    }






}
