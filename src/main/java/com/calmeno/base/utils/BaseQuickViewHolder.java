/*
 * Adds chainable image-loading helpers to a list item's view holder. Each helper looks up an
 * ImageView by its id, passes the work to the shared ImageLoader instance and returns this, so
 * calls can be chained. The helpers differ only in the image source and the request options they
 * pass.
 */
package com.calmeno.base.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.bumptech.glide.request.BaseRequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.res.R;

public class BaseQuickViewHolder extends BaseViewHolder {
    public BaseQuickViewHolder(View itemView) {
        super(itemView);
    }

    // Logo加载方法
    public BaseQuickViewHolder loadLogo(@IdRes int viewId, Context context) {
        // If the view with this id is not an ImageView, the assignment throws ClassCastException.
        ImageView imageView = getView(viewId);
        // Always loads the bundled logo resource and never a URL, so every item that uses this
        // helper shows the same image.
        ImageLoader.getInstance().loadResource(context, R.mipmap.icon_logo, imageView);
        return this;
    }

    // 通常图片加载方法
    public BaseQuickViewHolder loadImage(@IdRes int viewId, Context context, String imageUrl) {
        ImageView imageView = getView(viewId);
        ImageLoader.getInstance().loadImage(context, imageUrl, imageView);
        return this;
    }

    // 圆角图片加载方法
    public BaseQuickViewHolder loadRoundedImage(@IdRes int viewId, Context context, String imageUrl, int radius) {
        ImageView imageView = getView(viewId);
        // The corner radius is turned into request options by the GlideOptions instance; the value
        // is in whatever unit that class expects.
        ImageLoader.getInstance().loadImage(context, imageUrl, imageView,
                GlideOptions.getInstance().getOptions(radius));
        return this;
    }

    // 更多自定义图片加载方法
    public BaseQuickViewHolder loadImageWithOptions(@IdRes int viewId, Context context, String imageUrl, BaseRequestOptions<?> options) {
        ImageView imageView = getView(viewId);
        // Takes caller-built options, for cases that the fixed helpers above do not cover.
        ImageLoader.getInstance().loadImage(context, imageUrl, imageView, options);
        return this;
    }
}
