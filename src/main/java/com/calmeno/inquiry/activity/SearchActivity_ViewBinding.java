/*
 * Connects SearchActivity's view fields to views looked up by id, and routes clicks from five
 * views to its onViewClicked; unbind undoes both. The constructor finds each required view in a
 * root view, checks its type, and stores it in the matching field. For each clickable view it
 * keeps the View in a private field and attaches a debouncing listener that forwards the click.
 * unbind then clears the fields and the listeners, and may succeed once per binding.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.calmeno.inquiry.R;
import com.calmeno.res.widget.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private SearchActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View viewImgBack;

  private View viewLlCity;

  private View viewIvDelete;

  private View viewLlDelete;

  private View viewLlOpenClose;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.labels_recent = Utils.findRequiredViewAsType(source, R.id.labels_recent, "field 'labels_recent'", LabelsView.class);
    target.labels_inquity_record = Utils.findRequiredViewAsType(source, R.id.labels_inquity_record, "field 'labels_inquity_record'", LabelsView.class);
    target.labels_hot = Utils.findRequiredViewAsType(source, R.id.labels_hot, "field 'labels_hot'", LabelsView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_search_list = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'll_search_list'", LinearLayout.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.ll_search_inquity = Utils.findRequiredViewAsType(source, R.id.ll_search_inquity, "field 'll_search_inquity'", LinearLayout.class);
    target.rv_inquity = Utils.findRequiredViewAsType(source, R.id.rv_inquity, "field 'rv_inquity'", RecyclerView.class);
    target.rv_pet = Utils.findRequiredViewAsType(source, R.id.rv_pet, "field 'rv_pet'", RecyclerView.class);
    target.labels_type = Utils.findRequiredViewAsType(source, R.id.labels_type, "field 'labels_type'", LabelsView.class);
    target.labels_type2 = Utils.findRequiredViewAsType(source, R.id.labels_type2, "field 'labels_type2'", LabelsView.class);
    target.labels_pet_type = Utils.findRequiredViewAsType(source, R.id.labels_pet_type, "field 'labels_pet_type'", LabelsView.class);
    target.labels_inquity_type = Utils.findRequiredViewAsType(source, R.id.labels_inquity_type, "field 'labels_inquity_type'", LabelsView.class);
    // This view is both a field and a click source. It is looked up once, cast for the field, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // The debouncing listener drops repeat clicks that come in quick succession. The activity's
    // checkDoubleClick adds its own guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEtInput'", ClearEditText.class);
    target.rv_doctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rv_doctor'", RecyclerView.class);
    target.tv_open_close = Utils.findRequiredViewAsType(source, R.id.tv_open_close, "field 'tv_open_close'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    viewLlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_close, "field 'll_open_close' and method 'onViewClicked'");
    target.ll_open_close = Utils.castView(view, R.id.ll_open_close, "field 'll_open_close'", LinearLayout.class);
    viewLlOpenClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_back and ll_city have no field; they are bound only for the click method, so the View is
    // kept for unbind alone.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of failing on the null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.labels_recent = null;
    target.labels_inquity_record = null;
    target.labels_hot = null;
    target.rv_list = null;
    target.ll_search_list = null;
    target.ll_record = null;
    target.ll_detail = null;
    target.ll_search_inquity = null;
    target.rv_inquity = null;
    target.rv_pet = null;
    target.labels_type = null;
    target.labels_type2 = null;
    target.labels_pet_type = null;
    target.labels_inquity_type = null;
    target.ivDelete = null;
    target.tv_city = null;
    target.fab = null;
    target.searchEtInput = null;
    target.rv_doctor = null;
    target.tv_open_close = null;
    target.llDelete = null;
    target.iv_right = null;
    target.ll_open_close = null;

    // The listeners capture the activity, so detaching them stops the views from keeping it
    // reachable after unbinding.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
    viewLlOpenClose.setOnClickListener(null);
    viewLlOpenClose = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
  }
}
