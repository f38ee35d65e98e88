/*
 * Holds one record of id, title, content, show_image, show_type, inputtime and a content_images
 * list. It implements MultiItemEntity so that a multi-item adapter from that library can choose a
 * layout for each item from getItemType.
 */
package com.calmeno.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DiseasesEncyResultTypeBean implements MultiItemEntity {

    private String id;
    private String title;
    private String content;
    private String show_image;
    /**
     * show_type is a string and is kept apart from itemType; setting one does not change the
     * other.
     */
    private String show_type;
    private String inputtime;
    /**
     * content_images is null until setContent_images runs, so check for null before iterating.
     */
    private List<String> content_images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShow_image() {
        return show_image;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getInputtime() {
        return inputtime;
    }

    public List<String> getContent_images() {
        return content_images;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShow_image(String show_image) {
        this.show_image = show_image;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setContent_images(List<String> content_images) {
        this.content_images = content_images;
    }

    /**
     * itemType is public and defaults to 0, and it is not derived from show_type. Whoever builds
     * the list must set it, for example with setItemType, before the adapter reads it; otherwise
     * every item reports type 0.
     */
    public int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
