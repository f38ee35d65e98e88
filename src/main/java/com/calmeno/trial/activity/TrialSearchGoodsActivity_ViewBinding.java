/*
 * Links TrialSearchGoodsActivity's annotated fields and its single onViewClick handler to views in
 * the inflated layout, and undoes the links in unbind. Lookups go through Butter Knife's Utils,
 * which fail with the quoted field or method name when a required id is missing or has the wrong
 * type. tv_type_select and tv_no are both fields and click targets. title_leftIcon is only a click
 * target. All three get debouncing listeners that call onViewClick, which tells them apart by view
 * id.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;

public class TrialSearchGoodsActivity_ViewBinding implements Unbinder {
  private TrialSearchGoodsActivity target;

  /**
   * Each view that receives a listener is kept so that unbind can detach that listener.
   */
  private View viewTypeSelect;

  private View viewNo;

  private View viewTitleLeftIcon;

  @UiThread
  public TrialSearchGoodsActivity_ViewBinding(TrialSearchGoodsActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialSearchGoodsActivity_ViewBinding(final TrialSearchGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Found once as a plain View and then cast, because this one view serves as both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_type_select, "field 'tv_type_select' and method 'onViewClick'");
    target.tv_type_select = Utils.castView(view, R.id.tv_type_select, "field 'tv_type_select'", TextView.class);
    viewTypeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_search and edit_search are fields only, so they get no listener.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onViewClick'");
    target.tv_no = Utils.castView(view, R.id.tv_no, "field 'tv_no'", TextView.class);
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back icon has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialSearchGoodsActivity target = this.target;
    // unbind can run only once, because it clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.recyclerView = null;
    target.tv_type_select = null;
    target.ll_search = null;
    target.edit_search = null;
    target.tv_no = null;

    // Detaches each stored listener before dropping the reference to its view.
    viewTypeSelect.setOnClickListener(null);
    viewTypeSelect = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
  }
}
