/*
 * Connects SelectVarietyFragment's search box, list and side bar fields to the views with matching
 * IDs under a root view. It clears them again on unbind, so the fragment then holds no view
 * references.
 */
package com.calmeno.findpet.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzj.sidebar.SideBarLayout;
import com.calmeno.findpet.R;

public class SelectVarietyFragment_ViewBinding implements Unbinder {
  private SelectVarietyFragment target;

  @UiThread
  public SelectVarietyFragment_ViewBinding(SelectVarietyFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing ID or a view of another type fails here instead of
    // leaving a null field.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sidebarView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebarView'", SideBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVarietyFragment target = this.target;
    // The target is released first, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerView = null;
    target.sidebarView = null;
  }
}
