/*
 * Binds MineInquiryFragment's only view field, the RecyclerView, to its layout and releases it on
 * unbind; findRequiredViewAsType throws if the ID is missing or the view is not a RecyclerView.
 */
package com.calmeno.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MineInquiryFragment_ViewBinding implements Unbinder {
  private MineInquiryFragment target;

  @UiThread
  public MineInquiryFragment_ViewBinding(MineInquiryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInquiryFragment target = this.target;
    // A second unbind call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
