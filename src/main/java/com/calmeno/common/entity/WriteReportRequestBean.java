/*
 * Holds the values of a report request: ten public string fields with defaults and two private
 * video fields, each reachable through a getter and setter that store or return the value
 * unchanged.
 */
package com.calmeno.common.entity;

import java.util.List;

public class WriteReportRequestBean {
    /**
     * id starts null while the other text fields start as empty strings, so an id that was never
     * set can be told apart from a title or detail that was never set.
     */
    public String id=null;
    /**
     * These defaults stay in place unless a caller overwrites them: productid is "2" and
     * satisfaction, repurchase and recommend are "1", all stored as text.
     */
    public String productid="2";
    public String satisfaction="1";
    public String repurchase="1";
    public String recommend="1";
    public String title="";
    public String image="";
    public String reports="";
    public String detail="";
    public String order_sn="";
    private String video_datas;//视频
    /**
     * The typed list and the string video_datas are set independently, and nothing in this class
     * keeps the two in step.
     */
    private List<ReportDetailBean.VideoDataBean> video_data;//视频，用于列表
    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getProductid() {
        return productid;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getReports() {
        return reports;
    }

    public String getRepurchase() {
        return repurchase;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setReports(String reports) {
        this.reports = reports;
    }

    public void setRepurchase(String repurchase) {
        this.repurchase = repurchase;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReportDetailBean.VideoDataBean> getVideo_data() {
        return video_data;
    }

    public String getVideo_datas() {
        return video_datas;
    }

    public void setVideo_data(List<ReportDetailBean.VideoDataBean> video_data) {
        this.video_data = video_data;
    }

    public void setVideo_datas(String video_datas) {
        this.video_datas = video_datas;
    }
}
