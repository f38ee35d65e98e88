/*
 * Holds one comment record with author details, an image list and a nested list of ReviewBean
 * replies, all through plain accessors with no checks. ReviewBean repeats the same sixteen scalar
 * fields but types its images and review lists as List<?>, so only the first level of replies has
 * a declared element type. reviewCount is a string kept apart from the review list, so it is not
 * computed from the list's size.
 */
package com.calmeno.common.entity;

import java.util.List;

public class CommentDetailBean {

    private String id;
    /**
     * lostid and parentid are raw id strings; nothing in this class resolves them to other
     * records.
     */
    private String lostid;
    private String content;
    private String userid;
    private String parentid;
    private String status;
    private String createtime;
    private String username;
    private String avatar;
    /**
     * sex, age, breedname and petname are typed Object, so each holds whatever was assigned: a
     * String, a number or null. Check the runtime type before casting; for example, (String)
     * getAge() throws ClassCastException if an Integer was stored.
     */
    private Object sex;
    private Object age;
    private Object breedname;
    private Object petname;
    /**
     * is_read, status and role are strings, so callers compare their text rather than test a flag
     * or a number.
     */
    private String is_read;
    private String role;
    /**
     * reviewCount is stored separately from review: setReviewCount does not touch the list, and
     * setReview does not change the count. To get the number of replies held, use
     * getReview().size().
     */
    private String reviewCount;
    /**
     * images is null until setImages runs, so check for null before iterating.
     */
    private List<String> images;
    /**
     * setReview stores the given list reference, so changes the caller makes to that list later
     * are seen through getReview. Passing null leaves review null, not empty.
     */
    private List<ReviewBean> review;

    public String getId() {
        return id;
    }

    public String getLostid() {
        return lostid;
    }

    public String getContent() {
        return content;
    }

    public String getUserid() {
        return userid;
    }

    public String getParentid() {
        return parentid;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getSex() {
        return sex;
    }

    public Object getAge() {
        return age;
    }

    public Object getBreedname() {
        return breedname;
    }

    public Object getPetname() {
        return petname;
    }

    public String getIs_read() {
        return is_read;
    }

    public String getRole() {
        return role;
    }

    public List<String> getImages() {
        return images;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLostid(String lostid) {
        this.lostid = lostid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public void setBreedname(Object breedname) {
        this.breedname = breedname;
    }

    public void setPetname(Object petname) {
        this.petname = petname;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    /**
     * The parameter is named secondNum, but it is written into reviewCount.
     */
    public void setReviewCount(String secondNum) {
        this.reviewCount = secondNum;
    }

    public List<ReviewBean> getReview() {
        return review;
    }

    /**
     * The parameter is named secondList, but it is stored as review without a copy.
     */
    public void setReview(List<ReviewBean> secondList) {
        this.review = secondList;
    }

    /**
     * Declared static, so a ReviewBean can be created without an enclosing CommentDetailBean. Its
     * scalar fields mirror the outer class one for one, so a change to one class's field set has
     * to be made in both.
     */
    public static class ReviewBean {

        private String id;
        private String lostid;
        private String content;
        private String userid;
        private String parentid;
        private String status;
        private String createtime;
        private String username;
        private String avatar;
        /**
         * These four fields are also typed Object here, with the same cast rules as the outer
         * class.
         */
        private Object sex;
        private Object age;
        private Object breedname;
        private Object petname;
        private String is_read;
        private String role;
        private String reviewCount;
        /**
         * images is List<?>, so elements come back as Object; reading a URL needs a cast, e.g.
         * (String) getImages().get(0), which fails if the element is not a String.
         */
        private List<?> images;
        /**
         * review is List<?>, so replies nested under a reply have no declared element type, and
         * callers must check and cast each element.
         */
        private List<?> review;

        public String getId() {
            return id;
        }

        public String getLostid() {
            return lostid;
        }

        public String getContent() {
            return content;
        }

        public String getUserid() {
            return userid;
        }

        public String getParentid() {
            return parentid;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public Object getSex() {
            return sex;
        }

        public Object getAge() {
            return age;
        }

        public Object getBreedname() {
            return breedname;
        }

        public Object getPetname() {
            return petname;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getRole() {
            return role;
        }

        public List<?> getImages() {
            return images;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLostid(String lostid) {
            this.lostid = lostid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public void setBreedname(Object breedname) {
            this.breedname = breedname;
        }

        public void setPetname(Object petname) {
            this.petname = petname;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setImages(List<?> images) {
            this.images = images;
        }

        public String getReviewCount() {
            return reviewCount;
        }

        /**
         * As in the outer class, reviewCount is stored as given and is not derived from review.
         */
        public void setReviewCount(String reviewCount) {
            this.reviewCount = reviewCount;
        }

        public List<?> getReview() {
            return review;
        }

        public void setReview(List<?> review) {
            this.review = review;
        }
    }
}
