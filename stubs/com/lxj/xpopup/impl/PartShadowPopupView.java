// Stand-in for XPopup 2.2.x (not served): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/** Content hangs below the builder's atView; only the window part below that view is dimmed. */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP;
    }

    @Override
    protected void placeLayer(FrameLayout.LayoutParams params) {
        super.placeLayer(params);
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        params.topMargin = location[1] + popupInfo.atView.getHeight();
    }
}
