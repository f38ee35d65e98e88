/*
 * Binds PublishPetActivity's form views and connects eight clickable views to its onViewClicked
 * handler, then clears them in unbind. The constructor fills typed fields such as the
 * RecyclerView, the LabelsView and the text inputs. ll_old and iv_more get both a field and a
 * listener, while img_back, ll_time, ll_location, ll_select_variety, ll_commit and ll_reset get
 * only a listener. References to all eight clickable views are kept here so unbind can detach them
 * after nulling the activity fields.
 */
package com.calmeno.findpet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.calmeno.findpet.R;

public class PublishPetActivity_ViewBinding implements Unbinder {
  private PublishPetActivity target;

  /**
   * Each of these fields exists to detach a listener in unbind; six of them are the only reference
   * this class keeps to their view.
   */
  private View viewLlOld;

  private View viewIvMore;

  private View viewImgBack;

  private View viewLlTime;

  private View viewLlLocation;

  private View viewLlSelectVariety;

  private View viewLlCommit;

  private View viewLlReset;

  @UiThread
  public PublishPetActivity_ViewBinding(PublishPetActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPetActivity_ViewBinding(final PublishPetActivity target, View source) {
    this.target = target;

    View view;
    // The field recycleView is filled from R.id.recycleview; the field and id names differ only in
    // case.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    // labels_sex must be a LabelsView in the layout, or the typed lookup throws.
    target.labels_sex = Utils.findRequiredViewAsType(source, R.id.labels_sex, "field 'labels_sex'", LabelsView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_old, "field 'll_old' and method 'onViewClicked'");
    target.ll_old = Utils.castView(view, R.id.ll_old, "field 'll_old'", LinearLayout.class);
    viewLlOld = view;
    // Every listener calls the same onViewClicked, so that method tells the eight views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    // iv_more is cast to LinearLayout, so the view behind R.id.iv_more must be a LinearLayout or a
    // subclass.
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are looked up only for their click handlers; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_variety, "method 'onViewClicked'");
    viewLlSelectVariety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "method 'onViewClicked'");
    viewLlCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    viewLlReset = view;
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
    // A second unbind finds target already null and throws IllegalStateException.
    PublishPetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven field bindings are cleared here; the six listener-only views were never
    // stored on the activity.
    target.recycleView = null;
    target.labels_sex = null;
    target.et_remark = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvPinzhong = null;
    target.tv_location = null;
    target.et_title = null;
    target.et_phone = null;
    target.ll_old = null;
    target.iv_more = null;

    // Removing listeners drops the anonymous classes that capture target, so the views stop
    // keeping the activity reachable.
    viewLlOld.setOnClickListener(null);
    viewLlOld = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlSelectVariety.setOnClickListener(null);
    viewLlSelectVariety = null;
    viewLlCommit.setOnClickListener(null);
    viewLlCommit = null;
    viewLlReset.setOnClickListener(null);
    viewLlReset = null;
  }
}
