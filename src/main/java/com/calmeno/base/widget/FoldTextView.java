package com.calmeno.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠的文本；折叠行数由调用方 setMaxLines 控制
 */
public class FoldTextView extends AppCompatTextView {
    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
