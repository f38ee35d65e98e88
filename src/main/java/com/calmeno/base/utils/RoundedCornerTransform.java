/*
 * Implements a Glide transformation that first center-crops a bitmap to the requested size. It
 * then paints the result through a BitmapShader as a rounded rectangle with a fixed pixel radius.
 * The output bitmap comes from Glide's BitmapPool when one of the right size is available and is
 * created otherwise.
 */
package com.calmeno.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * The corner radius, in pixels, used by this instance.
     */
    private float radius = 0.0F;
    public RoundedCornerTransform(int pixels) {
        this.radius = (float) pixels;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_4444 keeps an alpha channel, so the area outside the rounded corners can stay
        // transparent. It uses half the memory of ARGB_8888 but has only 4 bits per channel.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    public String getId() {
        // The radius, rounded to a whole number, is part of the id, so transforms with different
        // radii have different ids.
        return RoundedCornerTransform.class.getName() + Math.round(radius);
    }
}
