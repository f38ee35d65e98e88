/*
 * Inflates a layout holding a ProgressBar and draws above it a red rounded label with white text
 * whose horizontal position follows the bar's progress. setProgress and setValue change the bar or
 * the label text and invalidate the view, so onDraw recomputes the layout. onDraw reads the
 * progress from the bar on each pass, centres the text over the progress point and pins it to the
 * bar's ends near either edge. setMax forwards to the bar, and the label's position scales with
 * progress divided by that max.
 */
package com.calmeno.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calmeno.base.R;

public class TextProgressBar extends LinearLayout {
    private static final String TAG = "TextProgressBar";
    private Rect textRect;
    private RectF textBackRectF;
    private Path path;
    private ProgressBar progressBar;

    private int mTextMargin;
    private int mTextMarginTop;

    /**
     * Refreshed from the bar on each draw, so getProgress returns the last drawn value.
     */
    int progress;
    int proWidth;
    int proHeight;
    Paint mPaint;
    String text = "0";
    /**
     * Label text; onDraw copies it into text before measuring.
     */
    String value = "第0名";

    public TextProgressBar(Context context) {
        super(context);
        initText(context);
    }


    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText(context);
    }

    private void initText(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.textprogressbar, this);
        progressBar = view.findViewById(R.id.progesss1);
        mTextMargin = dp2Px(5);//文本与进度条距离边界值
        mTextMarginTop = dp2Px(8);//文本与进度条距离上部距离
        setWillNotDraw(false); //清除不绘制标志，使onDraw得到调用
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//打开抗锯齿效果
        mPaint.setColor(Color.parseColor("#FF3B30")); //设置画笔颜色
        // Paint text size is in pixels, so the label does not scale with screen density.
        mPaint.setTextSize(25);
        textRect = new Rect();
    }


    public int dp2Px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, so 14.
        return (int) (dp * scale + 0.5f);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progress = progressBar.getProgress();
        text = value;
        int y;
        int x;
//       获取表示文本的最小矩形并将其放置到textRect中
        mPaint.getTextBounds(text, 0, text.length(), textRect);
//       proWidth 进度条的宽度（减去左右的padding）
        proWidth = progressBar.getWidth() - progressBar.getPaddingLeft() - progressBar.getPaddingRight();
//       proHeight进度条的高度（Height一般不用再减去padding）
        proHeight = progressBar.getHeight();
        //       y方向的偏移固定的
        y = progressBar.getTop() - textRect.height() - mTextMargin+5;
//        x方向要根据当前进度比例来决定偏移量
        x = (int) (progressBar.getLeft() + progressBar.getPaddingLeft()
                + proWidth * (progress * 1.0f / progressBar.getMax())) - textRect.centerX();//-自定义文本宽度一半
        //差一点~ 要校准一下 x位于第一部分时 ：让它显示到当前进度条的开始位置
        if ((x < 0)) {
            // Example: bar left 0, no padding, width 400, max 100, progress 50, text 60 wide gives
            // x = 200 - 30 = 170. At low progress with wide text x goes negative and is pinned to
            // the bar's start.
            x = progressBar.getLeft() + progressBar.getPaddingLeft();
        }
        //x位于最后一部分时：让其显示到当前进度条的结束位置
        if (x >= progressBar.getRight() - textRect.width()) {
            // Example: with the bar's right edge at 400 and text 60 wide, any x of 340 or more is
            // pinned to 340 minus the right padding.
            x = progressBar.getRight() - textRect.width() - progressBar.getPaddingRight();
        }

        if (textBackRectF == null) {
            textBackRectF = new RectF();
        }

        // The paint is reset to red on every pass, because the previous pass ended with it white.
        mPaint.setColor(Color.parseColor("#FF3B30")); //设置文本背景颜色
        // The rectangle extends mTextMargin past the text on each side; its bottom is a fixed
        // height from the view's top, not from the bar.
        textBackRectF.set(x - mTextMargin,
                progressBar.getTop() - textRect.height() - mTextMargin - mTextMarginTop - 5,
                x + textRect.width() + mTextMargin,
                textRect.height() + mTextMarginTop + 10);
        canvas.drawRoundRect(textBackRectF, 10f, 10f, mPaint);

        if (path == null) {
            path = new Path();
        }
        path.reset();

        // The triangle's apex sits 60px below the rectangle's top and its 26px base lies on the
        // rectangle's bottom, filled in the same red.
        path.moveTo(textBackRectF.centerX(), textBackRectF.top + 60);
        path.lineTo(textBackRectF.centerX() - 13, textBackRectF.bottom);
        path.lineTo(textBackRectF.centerX() + 13, textBackRectF.bottom);
        path.close();
        canvas.drawPath(path, mPaint);
        // The text must be drawn after the background shapes and in a different colour, or it
        // would be covered.
        mPaint.setColor(Color.WHITE); //设置自定义文本颜色
        canvas.drawText(text, x, y, mPaint);

    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        invalidate(); //重绘以更新文本位置
    }

    public void setValue(String value) {
        this.value = value;
        // Redraws so the label is measured and placed with the new text.
        invalidate();
    }
}
