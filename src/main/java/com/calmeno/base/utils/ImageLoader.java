package com.calmeno.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loading for server images; a relative path gets the base address first.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(UrlHelper.buildUrl(url)).into(imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder, int error, int fallback) {
        loadImage(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error).fallback(fallback));
    }

    public void loadImage(Context context, String url, ImageView imageView, BaseRequestOptions<?> options) {
        Glide.with(context).load(UrlHelper.buildUrl(url)).apply(options).into(imageView);
    }

    public void loadResource(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
}
