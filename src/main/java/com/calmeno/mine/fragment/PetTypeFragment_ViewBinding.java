/*
 * Connects a PetTypeFragment to its layout. The constructor finds the required RecyclerView with
 * id recyclerView and stores it in the fragment's recycleView field. unbind nulls the field and
 * the target, so a repeated call throws IllegalStateException.
 */
package com.calmeno.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class PetTypeFragment_ViewBinding implements Unbinder {
  private PetTypeFragment target;

  @UiThread
  public PetTypeFragment_ViewBinding(PetTypeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
