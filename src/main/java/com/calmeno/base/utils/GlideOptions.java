package com.calmeno.base.utils;

import android.content.res.Resources;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide request options.
 */
public class GlideOptions {

    private static final GlideOptions INSTANCE = new GlideOptions();

    private GlideOptions() {
    }

    public static GlideOptions getInstance() {
        return INSTANCE;
    }

    public RequestOptions getOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Center-cropped, with corners rounded by radiusDp.
     */
    public RequestOptions getOptions(int radiusDp) {
        int px = (int) (radiusDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return getOptions().transform(new RoundedCornerTransform(px));
    }
}
