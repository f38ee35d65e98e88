/*
 * Carries one list entry as private strings and an image list, each with a getter and setter pair.
 * The two public fields isExtend and linecount also have accessors, so they can be reached either
 * way. comment and createtime are declared between the getters, not with the other fields. Their
 * position does not change behaviour, since none of these fields has an initializer.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the members alters the derived id. Previously
 * serialized instances then fail to deserialize.
 */
public class MutualCommListBean implements Serializable {

    /**
     * Public and explicitly false at construction. It is read through isExtend() and written
     * through setExtend(boolean).
     */
    public boolean isExtend = false;
    /**
     * Starts at -1 instead of the int default 0. This lets code tell a count that was never set
     * apart from a stored count of zero.
     */
    public int linecount = -1;
    private String id;
    private String type;
    private String title;
    private String age;
    private String userid;
    private String petname;
    private String breedid;
    private String breedname;
    private String sex;
    private String description;
    private String losttime;
    private String is_push;
    private String is_top;
    private String share_fraction;
    private String photo;
    private String tag;
    private String push_reason;
    private String location;
    /**
     * longitude and latitude are kept as strings, so any distance or map calculation must parse
     * them first. A non-numeric value fails at that parse.
     */
    private String longitude;
    private String latitude;
    private String contact;
    private String hits;
    private String username;
    private String avatar;
    private String status;
    private String is_finished;
    private String pushtitile;
    /**
     * Null until setImages is called. The reference is stored and returned as is, without copying.
     */
    private List<String> images;


    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBreedid() {
        return breedid;
    }

    public String getBreedname() {
        return breedname;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Declared after the getters above it. Java allows this, and the field still starts as null
     * like the others.
     */
    private String comment;

    public String getContact() {
        return contact;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Also declared mid-class, next to its getter. It is null until setCreatetime is called.
     */
    private String createtime;

    public String getDescription() {
        return description;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getIs_push() {
        return is_push;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Returns -1 when setLinecount has never been called, because of the field initializer.
     */
    public int getLinecount() {
        return linecount;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLosttime() {
        return losttime;
    }

    public String getPetname() {
        return petname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPush_reason() {
        return push_reason;
    }

    public String getPushtitile() {
        return pushtitile;
    }

    public String getSex() {
        return sex;
    }

    public String getShare_fraction() {
        return share_fraction;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * A method and a field may share a name in Java, so this getter and the public field isExtend
     * coexist. Under JavaBeans naming the property is called extend.
     */
    public boolean isExtend() {
        return isExtend;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBreedid(String breedid) {
        this.breedid = breedid;
    }

    public void setBreedname(String breedname) {
        this.breedname = breedname;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The parameter is named extend, not isExtend, so the unqualified assignment targets the field
     * without needing this.
     */
    public void setExtend(boolean extend) {
        isExtend = extend;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLinecount(int linecount) {
        this.linecount = linecount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLosttime(String losttime) {
        this.losttime = losttime;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPush_reason(String push_reason) {
        this.push_reason = push_reason;
    }

    /**
     * The getter and setter follow the field's spelling pushtitile, so any mapping by property
     * name must use that same spelling.
     */
    public void setPushtitile(String pushtitile) {
        this.pushtitile = pushtitile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShare_fraction(String share_fraction) {
        this.share_fraction = share_fraction;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
