// Stand-in for ArrowDownloadButton (com.fenjuly.library, not served): a round badge that shows an
// arrow until startAnimating(), then the progress in percent; reset() brings the arrow back.
package com.fenjuly.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ArrowDownloadButton extends AppCompatTextView {
    private float progress;
    private boolean animating;

    public ArrowDownloadButton(Context context) {
        this(context, null);
    }

    public ArrowDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show();
    }

    public void startAnimating() {
        animating = true;
        show();
    }

    public void reset() {
        animating = false;
        progress = 0;
        show();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        show();
    }

    private void show() {
        setText(animating ? (int) progress + "%" : "\u2193");
    }
}
