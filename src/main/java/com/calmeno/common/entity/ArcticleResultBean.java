/*
 * Holds an id, a title and a recommend_image as strings with plain accessors; ArticleViewsInfo
 * hands lists of these to the banner as its item data.
 */
package com.calmeno.common.entity;

public class ArcticleResultBean {

    private String id;
    private String title;
    private String recommend_image;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTitle() {
        return title;
    }

    public String getRecommend_image() {
        return recommend_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecommend_image(String recommend_image) {
        this.recommend_image = recommend_image;
    }


}
