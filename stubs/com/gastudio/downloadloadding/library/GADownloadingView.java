// Stand-in for GADownloadingView (not served): only the members this app calls. A plain progress bar
// with its percentage; the library's animations are not drawn.
package com.gastudio.downloadloadding.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GADownloadingView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean running;

    public GADownloadingView(Context context) {
        this(context, null);
    }

    public GADownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(0xFF2196F3);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Starts showing the progress. */
    public void performAnimation() {
        running = true;
        invalidate();
    }

    /** progress: 0..100. */
    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void start() {
        performAnimation();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float barHeight = 6 * getResources().getDisplayMetrics().density;
        float top = getHeight() / 2f;
        canvas.drawRect(0, top, getWidth(), top + barHeight, trackPaint);
        canvas.drawRect(0, top, getWidth() * progress / 100f, top + barHeight, progressPaint);
        canvas.drawText(progress + "%", getWidth() / 2f, top - barHeight, textPaint);
    }
}
