/*
 * Connects a MineTopOrderFragment to its inflated layout. The constructor finds the required
 * RecyclerView by id and stores it in the fragment's recyclerView field. unbind clears that field
 * and the stored target, so calling unbind a second time throws IllegalStateException.
 */
package com.calmeno.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MineTopOrderFragment_ViewBinding implements Unbinder {
  private MineTopOrderFragment target;

  @UiThread
  public MineTopOrderFragment_ViewBinding(MineTopOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTopOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
