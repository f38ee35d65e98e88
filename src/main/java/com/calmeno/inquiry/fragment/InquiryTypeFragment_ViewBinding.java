/*
 * Connects InquiryTypeFragment to its layout. The constructor looks up the recycler view and
 * scroll view by id into the fragment's fields, and gives the footer a debounced listener that
 * calls onViewClick. unbind undoes each of these steps.
 */
package com.calmeno.inquiry.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;

public class InquiryTypeFragment_ViewBinding implements Unbinder {
  private InquiryTypeFragment target;

  private View footerView;

  @UiThread
  public InquiryTypeFragment_ViewBinding(InquiryTypeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_footer, "method 'onViewClick'");
    footerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryTypeFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.nestedScrollView = null;

    // Clearing the listener drops the footer's link to the fragment through the anonymous click
    // handler.
    footerView.setOnClickListener(null);
    footerView = null;
  }
}
