package com.calmeno.common.entity;

/**
 * Reply to the page's showInput request: whether the input was cancelled, the text, the image ids
 * and the user token.
 */
public class TryResultBean {
    private boolean cancel;
    private String content;
    private String images;
    private String token;

    public TryResultBean(boolean cancel, String content, String images, String token) {
        this.cancel = cancel;
        this.content = content;
        this.images = images;
        this.token = token;
    }
}
