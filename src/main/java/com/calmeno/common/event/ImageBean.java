/*
 * Wraps one public url string, which is set by the constructor even though it is declared after
 * it.
 */
package com.calmeno.common.event;

public class ImageBean {

    public ImageBean(String url) {
        this.url = url;
    }

    public  String  url;
}
