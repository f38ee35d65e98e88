/*
 * Holds one pet-search record split into three parts: a single InfoBean, a list of comments and a
 * list of shares. All are plain Lombok-generated getter/setter holders, and every part stays null
 * until set.
 */
package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FindPetDetailItemResultBean {

    private InfoBean info;
    private List<CommentListBean> commentList;
    private List<ShareListBean> shareList;

    /**
     * Numeric-looking values such as latitude, longitude, hits and age are kept as strings, so
     * callers must parse them before doing arithmetic. images is separate from the single photo
     * string.
     */
    @Getter
    @Setter
    public static class InfoBean {
        private String id;
        private String title;
        private String type;
        private String breedid;
        private String age;
        private String sex;
        private String location;
        private String latitude;
        private String longitude;
        private String photo;
        private String description;
        private String losttime;
        private String contact;
        private String comment;
        private String tag;
        private String createtime;
        private String share_fraction;
        private String userid;
        private String username;
        private String breedname;
        private String petname;
        private String hits;
        private String status;
        private String is_push;
        private String pushtitile;
        private String avatar;
        private String is_finished;
        private List<String> images;
    }

    @Getter
    @Setter
    public static class CommentListBean {
        private String id;
        private String userid;
        private String content;
        private String createtime;
        private String username;
        private String avatar;
        private String lostid;
        private String role;
        private String parentid;
        private String status;
        /**
         * These four fields are typed Object, so any value kind can be stored, and readers must
         * check the runtime type before casting.
         */
        private Object breedname;
        private Object petname;
        private Object sex;
        private Object age;
        private String is_read;
        private String reviewCount;
        private List<String> images;
        /**
         * Nested replies reuse the ReviewBean type from CommentDetailBean rather than a type
         * declared here.
         */
        private List<CommentDetailBean.ReviewBean> review;
    }

    /**
     * One share entry. total, share_fraction and total_integral are strings, not numbers.
     */
    @Getter
    @Setter
    public static class ShareListBean {
        private String id;
        private String total;
        private String share_fraction;
        private String userid;
        private String status;
        private String inputtime;
        private String lostid;
        private String total_integral;
        private String type;
        private String thumb;
        private String content;
        private String username;
    }
}
