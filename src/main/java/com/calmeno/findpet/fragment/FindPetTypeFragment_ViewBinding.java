/*
 * Binds the FindPetTypeFragment's RecyclerView from the layout and throws at bind time if the
 * recyclerview id is missing or has another type. unbind clears that field and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.calmeno.findpet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.findpet.R;

public class FindPetTypeFragment_ViewBinding implements Unbinder {
  private FindPetTypeFragment target;

  @UiThread
  public FindPetTypeFragment_ViewBinding(FindPetTypeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPetTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
