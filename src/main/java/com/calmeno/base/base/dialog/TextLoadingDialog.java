/*
 * Shows a loading dialog with a transparent window and a single text line that setMessage fills
 * in. The UI is built in the constructor, so setMessage can be called right after construction.
 */
package com.calmeno.base.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.calmeno.base.R;

public class TextLoadingDialog extends Dialog {
    private TextView textView;

    public TextLoadingDialog(Context context) {
        super(context);
        try {
            Resources systemResources = getContext().getResources();
            int dividerID = systemResources.getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
        textView = findViewById(R.id.tv_text);
        // Only outside touches are blocked here; setCancelable is not called, so under the Dialog
        // default a back press still dismisses it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so the call chains, e.g. new TextLoadingDialog(ctx).setMessage(tip).show().
     */
    public TextLoadingDialog setMessage(String tip) {
        textView.setText(tip);
        return this;
    }
}
