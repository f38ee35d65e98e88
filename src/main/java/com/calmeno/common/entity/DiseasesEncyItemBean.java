/*
 * Holds one record of twelve string fields (ids, names, an image, a sterilization flag, a
 * signature, a nickname, age and sex) with plain accessors; DiseasesEncyResultsBean keeps a list
 * of these. Every value stays a string, numeric-looking ones included, and any field may be null
 * until set.
 */
package com.calmeno.common.entity;

public class DiseasesEncyItemBean {

    private String id;
    private String userid;
    /**
     * breed_big_id and breed_big_name pair an id with its name; nothing keeps them in step, so
     * setting one does not update the other.
     */
    private String breed_big_id;
    private String breed_big_name;
    /**
     * These two fields are spelled with "bread", while the pair above uses "breed". Their
     * accessors follow the same spelling (getBread_small_id beside getBreed_big_id), so callers
     * must match each name exactly.
     */
    private String bread_small_id;
    private String bread_small_name;
    private String thumb;
    /**
     * is_sterilization is text, so callers compare string values rather than test a boolean.
     */
    private String is_sterilization;
    private String signature;
    private String nickname;
    /**
     * age is a string, so arithmetic needs parsing: Integer.parseInt("3") gives 3, while a null,
     * empty or non-numeric value throws NumberFormatException.
     */
    private String age;
    private String sex;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getBreed_big_id() {
        return breed_big_id;
    }

    public String getBreed_big_name() {
        return breed_big_name;
    }

    public String getBread_small_id() {
        return bread_small_id;
    }

    public String getBread_small_name() {
        return bread_small_name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIs_sterilization() {
        return is_sterilization;
    }

    public String getSignature() {
        return signature;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setBreed_big_id(String breed_big_id) {
        this.breed_big_id = breed_big_id;
    }

    public void setBreed_big_name(String breed_big_name) {
        this.breed_big_name = breed_big_name;
    }

    public void setBread_small_id(String bread_small_id) {
        this.bread_small_id = bread_small_id;
    }

    public void setBread_small_name(String bread_small_name) {
        this.bread_small_name = bread_small_name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setIs_sterilization(String is_sterilization) {
        this.is_sterilization = is_sterilization;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
