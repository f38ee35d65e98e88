/*
 * Connects TrialCommUnbegunFragment's recyclerView field to the view with id recyclerview when it
 * is built, and clears it again in unbind. The lookup fails if the layout has no such view. A
 * binding can be unbound only once, because unbind clears target first.
 */
package com.calmeno.trial.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialCommUnbegunFragment_ViewBinding implements Unbinder {
  private TrialCommUnbegunFragment target;

  @UiThread
  public TrialCommUnbegunFragment_ViewBinding(TrialCommUnbegunFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialCommUnbegunFragment target = this.target;
    // If target is already null, unbind has already run, so the second call throws instead of
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves the fragment's recyclerView null after unbinding.
    target.recyclerView = null;
  }
}
