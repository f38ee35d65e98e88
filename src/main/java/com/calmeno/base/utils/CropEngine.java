/*
 * Plugs UCrop into the picture picker as its crop step. onStartCrop builds crop options from the
 * circle flag given at construction, attaches a Glide-backed engine for loading images inside the
 * crop screen, and starts cropping from the given fragment with the request code, so the result
 * returns to that fragment.
 */
package com.calmeno.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

/**
 * 文件裁剪<p>
 */
public class CropEngine implements CropFileEngine {

    /**
     * When true the crop screen dims everything outside a circle; fixed for the life of this
     * engine.
     */
    private boolean circleDimmed;

    public CropEngine(boolean circleDimmed) {
        this.circleDimmed = circleDimmed;
    }

    // 自定义UCrop配置
    private UCrop.Options buildOptions() {
        UCrop.Options options = new UCrop.Options();
        // 圆形/圆角操作
        options.setCircleDimmedLayer(this.circleDimmed);

        // 拖动裁剪框时不平滑移到中心
        options.isCropDragSmoothToCenter(false);

        // 多图裁剪时禁止跳过
        options.isForbidSkipMultipleCrop(true);

        //最大放大比例
        options.setMaxScaleMultiplier(100);

        return options;
    }

    @Override
    public void onStartCrop(Fragment currentFragment, Uri currentUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {

        UCrop.Options options = buildOptions();
        UCrop uCrop = UCrop.of(currentUri, destinationUri, dataSource);

        uCrop.withOptions(options);

        // 裁剪资源加载的图片处理引擎
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Skips the load when the context's activity is no longer alive, so Glide is not
                // started for a finished screen; images are decoded at 180 by 180.
                if (!ActivityUtils.isActivityAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                Glide.with(context)
                        .asBitmap() // 以 Bitmap 形式加载
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        });
            }
        });

        // requireActivity throws if the fragment is not attached, so cropping must start while the
        // fragment is in an activity.
        uCrop.start(currentFragment.requireActivity(), currentFragment, requestCode);
    }
}
