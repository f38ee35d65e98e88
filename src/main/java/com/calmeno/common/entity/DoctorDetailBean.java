/*
 * Holds one detail record: many descriptive strings, a double point, an int attention value and a
 * list of DoctorDetailQuestionBean entries, each with plain accessors. It implements Serializable,
 * and because DoctorDetailQuestionBean is Serializable too, the question list can be serialized
 * with it when the list implementation is itself serializable. toString prints most fields but
 * leaves out cityName, code, level and is_online.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the fields
 * changes it, and previously serialized instances will no longer read back.
 */
public class DoctorDetailBean implements Serializable {

    private String id;
    private String shopid;
    /**
     * truename and name are separate fields, and setting one does not fill the other.
     */
    private String truename;
    private String name;
    private String year;
    private String professional;
    private String best;
    private String helper;
    private String friends;
    private String intro;
    private String thumb;
    /**
     * price is a string, so arithmetic needs parsing first; for example, new BigDecimal("9.9")
     * keeps the exact decimal value.
     */
    private String price;
    /**
     * The three hospital_ fields and hospital are independent strings; nothing ties them together.
     */
    private String hospital_area;
    private String hospital_telephone;
    private String hospital_intro;
    private String dept;
    /**
     * point is a primitive double that defaults to 0.0, while score below is a String. The two are
     * set separately, so nothing keeps them consistent.
     */
    private double point;
    private String score;
    private String hospital;
    private String cityName;
    private String code;
    private String level;
    /**
     * is_online is a string flag, so callers compare its text.
     */
    private String is_online;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * attention starts at 0. Because it is an int rather than a boolean, it holds whatever value
     * setAttention is given.
     */
    private int attention=0;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    /**
     * question is null until setQuestion runs; the setter stores the caller's list reference.
     */
    private List<DoctorDetailQuestionBean> question;

    public String getId() {
        return id;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTruename() {
        return truename;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getProfessional() {
        return professional;
    }

    public String getBest() {
        return best;
    }

    public String getHelper() {
        return helper;
    }

    public String getFriends() {
        return friends;
    }

    public String getIntro() {
        return intro;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getHospital_area() {
        return hospital_area;
    }

    public String getHospital_telephone() {
        return hospital_telephone;
    }

    public String getHospital_intro() {
        return hospital_intro;
    }

    public String getDept() {
        return dept;
    }

    public List<DoctorDetailQuestionBean> getQuestion() {
        return question;
    }

    public double getPoint() {
        return point;
    }

    public String getScore() {
        return score;
    }

    public String getHospital() {
        return hospital;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHospital_area(String hospital_area) {
        this.hospital_area = hospital_area;
    }

    public void setHospital_telephone(String hospital_telephone) {
        this.hospital_telephone = hospital_telephone;
    }

    public void setHospital_intro(String hospital_intro) {
        this.hospital_intro = hospital_intro;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setQuestion(List<DoctorDetailQuestionBean> question) {
        this.question = question;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    @Override
    public String toString() {
        // question is printed through the list's own toString. DoctorDetailQuestionBean does not
        // override toString, so each element appears as its class name and hash code, not its
        // fields.
        return "DoctorDetailBean{" +
                "id='" + id + '\'' +
                ", shopid='" + shopid + '\'' +
                ", truename='" + truename + '\'' +
                ", name='" + name + '\'' +
                ", year='" + year + '\'' +
                ", professional='" + professional + '\'' +
                ", best='" + best + '\'' +
                ", helper='" + helper + '\'' +
                ", friends='" + friends + '\'' +
                ", intro='" + intro + '\'' +
                ", thumb='" + thumb + '\'' +
                ", price='" + price + '\'' +
                ", hospital_area='" + hospital_area + '\'' +
                ", hospital_telephone='" + hospital_telephone + '\'' +
                ", hospital_intro='" + hospital_intro + '\'' +
                ", question=" + question +
                ", dept='" + dept + '\'' +
                ", point=" + point +
                ", score='" + score + '\'' +
                ", hospital='" + hospital + '\'' +
                ", attention=" + attention +
                '}';
    }


}
