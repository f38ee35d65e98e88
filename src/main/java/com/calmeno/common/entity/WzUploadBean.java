package com.calmeno.common.entity;

/**
 * One uploaded medium sent with a question or report: type 0 is a picture, 2 a video (thumb is then
 * its frame).
 */
public class WzUploadBean {
    private int type;
    private String thumb;
    private String video;

    public WzUploadBean(int type, String thumb, String video) {
        this.type = type;
        this.thumb = thumb;
        this.video = video;
    }
}
