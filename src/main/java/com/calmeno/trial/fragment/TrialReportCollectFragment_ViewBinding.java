/*
 * Binds TrialReportCollectFragment's one RecyclerView field to R.id.recyclerview and clears it on
 * unbind, which throws if called twice.
 */
package com.calmeno.trial.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialReportCollectFragment_ViewBinding implements Unbinder {
  private TrialReportCollectFragment target;

  @UiThread
  public TrialReportCollectFragment_ViewBinding(TrialReportCollectFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialReportCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
