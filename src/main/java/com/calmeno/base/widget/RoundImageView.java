package com.calmeno.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形头像，底部可显示一条带背景色的文字（如“在线”“离线”）
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bgPaint.setColor(Color.GRAY);
    }

    public void setBgcolor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (text != null && text.length() > 0) {
            float barHeight = h / 4f;
            canvas.drawRect(0, h - barHeight, w, h, bgPaint);
            textPaint.setTextSize(barHeight * 0.6f);
            canvas.drawText(text, w / 2f, h - barHeight * 0.3f, textPaint);
        }
        canvas.restore();
    }
}
