/*
 * Binds InquiryAllTypeFragment's RecyclerView for ButterKnife. The constructor finds the required
 * recyclerview view in source and stores it on the target, and unbind nulls it again.
 */
package com.calmeno.inquiry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;

public class InquiryAllTypeFragment_ViewBinding implements Unbinder {
    private InquiryAllTypeFragment target;

    @UiThread
    public InquiryAllTypeFragment_ViewBinding(InquiryAllTypeFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InquiryAllTypeFragment target = this.target;
        // Clearing target before the field means a second unbind finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
