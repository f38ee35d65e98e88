/*
 * A text view whose setTypeface(Typeface) always applies the bundled font asset instead of its
 * argument.
 */
package com.calmeno.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/*
 * 类语义描述: 数字的字体
 */

@SuppressLint("AppCompatCustomView")
public class DigitalFontsTextView extends TextView {
    public DigitalFontsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setTypeface(Typeface tf) {
        // The passed typeface is ignored, and each call loads a fresh Typeface from the assets.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GroteskBd.woff.ttf"));
    }
}
