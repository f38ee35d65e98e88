/*
 * Connects TrialGoodsCollectFragment's recyclerView field to the view with id recyclerview and
 * clears it again in unbind. The lookup runs in the constructor and fails if the layout has no
 * such view. Because unbind clears target before anything else, a binding can be unbound only
 * once.
 */
package com.calmeno.trial.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialGoodsCollectFragment_ViewBinding implements Unbinder {
  private TrialGoodsCollectFragment target;

  @UiThread
  public TrialGoodsCollectFragment_ViewBinding(TrialGoodsCollectFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialGoodsCollectFragment target = this.target;
    // A second call finds target null and throws, instead of quietly clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer refers to the list view, so it must not touch recyclerView
    // until it is bound again.
    target.recyclerView = null;
  }
}
