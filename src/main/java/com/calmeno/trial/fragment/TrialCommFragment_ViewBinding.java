/*
 * Connects TrialCommFragment's recyclerView field to the view with id recyclerview and detaches it
 * again. The constructor looks the view up in the source view and stores it in the field, and this
 * lookup fails if the view is missing. unbind clears the field and can run only once.
 */
package com.calmeno.trial.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialCommFragment_ViewBinding implements Unbinder {
  private TrialCommFragment target;

  @UiThread
  public TrialCommFragment_ViewBinding(TrialCommFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialCommFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the list view so it no longer holds on to the view after
    // unbinding.
    target.recyclerView = null;
  }
}
