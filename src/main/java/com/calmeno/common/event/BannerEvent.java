/*
 * Wraps a list of image strings, keeping the list reference the constructor receives.
 */
package com.calmeno.common.event;

import java.util.List;

public class BannerEvent {
    public List<String> images;

    public BannerEvent(List<String> images) {
        this.images = images;
    }
}
