/*
 * Measures an image view so that its height follows the drawable's aspect ratio at the width it is
 * given. getImageSize caches the drawable's intrinsic width and height. It runs in the constructor
 * and again after each of the three setImage overrides, and onMeasure reads only that cache. When
 * there is no drawable, or the cached width is 0, normal ImageView measurement applies.
 */
package com.calmeno.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * <p>功能描述：自适应高度的ImageView </p>
 */
public class AutoAdjustHeightImageView extends AppCompatImageView {
    private int imageWidth;
    private int imageHeight;

    public AutoAdjustHeightImageView(Context context) {
        this(context, null);
    }

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        getImageSize();
    }

    /**
     * 获取图片的长宽
     */
    private void getImageSize() {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            imageWidth = 0;
            imageHeight = 0;
            return;
        }
        imageWidth = drawable.getIntrinsicWidth();
        imageHeight = drawable.getIntrinsicHeight();
    }

    /**
     * The size from the width spec is used whatever its mode. For example, a 1080 px width with an
     * 800×600 image gives a height of 1080 * 600 / 800 = 810.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This check also keeps the ratio division below from dividing by zero.
        if (imageWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //1.得到宽度的大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        //2.按图片宽高比例计算高度
        int heightSize = (sizeWidth * imageHeight) / imageWidth;

        //3.设置当前View的宽高
        setMeasuredDimension(sizeWidth, heightSize);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The cache is refreshed after super so that getDrawable returns the new drawable before
        // the next measure pass reads the cached size.
        getImageSize();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getImageSize();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        getImageSize();
    }
}
