/*
 * ButterKnife binding that finds the two RecyclerViews and the backdrop view by id in the source
 * view and stores them in the popup's fields. unbind clears those fields and drops the target, so
 * a second call throws IllegalStateException.
 */
package com.calmeno.findpet.popupview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.findpet.R;

public class PetPopupView_ViewBinding implements Unbinder {
  private PetPopupView target;

  @UiThread
  public PetPopupView_ViewBinding(PetPopupView target) {
    // The popup is its own view tree, so it serves as both the target and the source.
    this(target, target);
  }

  @UiThread
  public PetPopupView_ViewBinding(PetPopupView target, View source) {
    this.target = target;

    target.classify_mainlist = Utils.findRequiredViewAsType(source, R.id.classify_mainlist, "field 'classify_mainlist'", RecyclerView.class);
    target.classify_morelist = Utils.findRequiredViewAsType(source, R.id.classify_morelist, "field 'classify_morelist'", RecyclerView.class);
    target.nullView = Utils.findRequiredView(source, R.id.view_null, "field 'nullView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PetPopupView target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classify_mainlist = null;
    target.classify_morelist = null;
    target.nullView = null;
  }
}
