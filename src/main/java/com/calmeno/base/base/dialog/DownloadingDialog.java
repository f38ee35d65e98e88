/*
 * Shows a progress dialog whose content is a downloading animation view. The constructor builds
 * the whole UI and starts the animation, and callers then push progress values through
 * setProgress.
 */
package com.calmeno.base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.gastudio.downloadloadding.library.GADownloadingView;
import com.calmeno.base.R;

public class DownloadingDialog extends Dialog {
    private GADownloadingView downloadingView;

    public DownloadingDialog(Context context) {
        super(context);
        try {
            Resources systemResources = getContext().getResources();
            // getIdentifier returns 0 when the platform has no such id, so the lookup below may
            // find nothing; the null check and the catch let the dialog still be built in that
            // case.
            int dividerID = systemResources.getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.progress_uptade);
        setCanceledOnTouchOutside(false);
        // Neither a back press nor an outside touch closes it, so whoever shows it must dismiss
        // it.
        setCancelable(false);
        downloadingView = findViewById(R.id.ga_downloading);
        downloadingView.performAnimation();
    }

    public GADownloadingView getDownloadingView() {
        return downloadingView;
    }


    /**
     * Forwards the value to the animation view and returns this so calls can be chained.
     */
    public DownloadingDialog setProgress(int tip) {
        downloadingView.updateProgress(tip);
        return this;
    }
}
