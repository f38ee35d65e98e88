/*
 * Mutable detail record made mostly of string fields, plus one nested ProductBean, a list of
 * VideoDataBean entries and a list of nested ReportBean problem/reply pairs. Every accessor reads
 * or writes its field directly. The lists are stored and returned as the same references, so a
 * change a caller makes through a returned list shows up in this object. Neither this class nor
 * its three nested static classes implement Serializable, unlike several sibling beans in this
 * package.
 */
package com.calmeno.common.entity;

import java.util.List;

/**
 * description：测评详情
 */

public class ReportDetailBean {

    /**
     * Identifiers such as id, productid, adminid and userid are kept as text, so comparing them
     * numerically needs parsing first.
     */
    private String id;
    private String productid;
    private String detail;
    private String title;
    private String thumb;
    private String status;
    private String image;
    private String collection;
    private String report_title;
    private String adminid;
    private String userid;
    private String username;
    private String order_sn;
    private String satisfaction;
    private String recommend;
    private String repurchase;
    private String comment;
    private String is_del;
    private String is_show;
    /**
     * inputtime and creatime are plain strings; no date parsing or ordering happens here.
     */
    private String inputtime;
    private String creatime;
    private String is_recommend;
    private String sort;
    private String source;
    /**
     * likes and hits are strings, so arithmetic on them needs parsing. In string order "10" sorts
     * before "9".
     */
    private String likes;
    private String is_likes;
    private String is_collection;
    private String hits;
    private String report_adminid;

    private String modelid;
    /**
     * Single nested ProductBean; it stays null until setProduct is called.
     */
    private ProductBean product;
    /**
     * List elements are the nested VideoDataBean type, whose type field is an int, unlike most
     * fields here.
     */
    private List<VideoDataBean> video_data;

    /**
     * Inside this class, ReportBean resolves to the nested ReportDetailBean.ReportBean, not the
     * top-level com.calmeno.common.entity.ReportBean. The member class shadows the package-level
     * one. Code outside must name ReportDetailBean.ReportBean to build elements for this list.
     */
    private List<ReportBean> report;
    private String reason;

    public String getAdminid() {
        return adminid;
    }

    public String getCollection() {
        return collection;
    }

    public String getComment() {
        return comment;
    }

    public String getCreatime() {
        return creatime;
    }

    public String getDetail() {
        return detail;
    }

    public String getHits() {
        return hits;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLikes() {
        return likes;
    }

    public String getModelid() {
        return modelid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public ProductBean getProduct() {
        return product;
    }

    public String getProductid() {
        return productid;
    }

    public String getReason() {
        return reason;
    }

    public String getRecommend() {
        return recommend;
    }

    /**
     * Returns the stored list itself, or null if never set, so callers must null-check before
     * iterating.
     */
    public List<ReportBean> getReport() {
        return report;
    }

    public String getReport_adminid() {
        return report_adminid;
    }

    public String getReport_title() {
        return report_title;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public String getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Same reference semantics as getReport: the caller receives the stored list, not a copy.
     */
    public List<VideoDataBean> getVideo_data() {
        return video_data;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    /**
     * Stores the caller's list without copying, so later edits to that list change what getReport
     * returns.
     */
    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    public void setReport_adminid(String report_adminid) {
        this.report_adminid = report_adminid;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideo_data(List<VideoDataBean> video_data) {
        this.video_data = video_data;
    }

    /**
     * Product summary with five strings. score is text, so numeric comparisons need parsing.
     */
    public static class ProductBean {

        private String id;
        private String image;
        private String title;
        private String provider;
        private String score;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getProvider() {
            return provider;
        }

        public String getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Media entry with video and image strings and an int type that defaults to 0 when never set.
     */
    public static class VideoDataBean {

        private String video;
        private String image;
        private int type;

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * Problem/reply pair. Its name clashes with the top-level ReportBean, whose fields (name,
     * number, tips, cotnent) differ, so the two are not interchangeable.
     */
    public static class ReportBean {
        private String problem;
        private String reply;

        public String getProblem() {
            return problem;
        }

        public String getReply() {
            return reply;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
