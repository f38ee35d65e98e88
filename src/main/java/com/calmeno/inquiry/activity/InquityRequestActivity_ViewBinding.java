/*
 * Binds InquityRequestActivity's form views into the activity's fields and sends clicks on seven
 * views to its onViewClicked method. The views include pet details, two label groups, two lists,
 * doctor details, a city row and text input. Lookups run under one root view and fail fast if an
 * id is missing or a view has the wrong type. unbind, called at most once, nulls the activity's
 * fields and then detaches the listeners kept here.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.EditText;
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
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.inquiry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InquityRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected and rejected.
   */
  private InquityRequestActivity target;

  /**
   * Holds the seven click sources for unbind. Five of them also have activity fields. rl_city and
   * tv_xieyi are held only here.
   */
  private View ivSelect1View;

  private View ivSelect2View;

  private View imgBackView;

  private View llSummitView;

  private View llSaveView;

  private View rlCityView;

  private View tvXieyiView;

  @UiThread
  public InquityRequestActivity_ViewBinding(InquityRequestActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquityRequestActivity_ViewBinding(final InquityRequestActivity target, View source) {
    this.target = target;

    View view;
    // The field recycleView is bound from the id recycleview, so the field name and the id differ
    // in spelling.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.rec_disease = Utils.findRequiredViewAsType(source, R.id.rec_disease, "field 'rec_disease'", RecyclerView.class);
    // Both label groups must be LabelsView instances, or a subclass, in the layout, or binding
    // throws IllegalStateException.
    target.labels1 = Utils.findRequiredViewAsType(source, R.id.labels1, "field 'labels1'", LabelsView.class);
    target.labels2 = Utils.findRequiredViewAsType(source, R.id.labels2, "field 'labels2'", LabelsView.class);
    // A view that is both a field and a click source is looked up once as a View. castView then
    // checks its type for the field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_select1, "field 'iv_select1' and method 'onViewClicked'");
    target.iv_select1 = Utils.castView(view, R.id.iv_select1, "field 'iv_select1'", ImageView.class);
    ivSelect1View = view;
    // Debounced by ButterKnife: a second click that arrives before the main thread re-enables
    // clicking is dropped. Every click source here shares the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select2, "field 'iv_select2' and method 'onViewClicked'");
    target.iv_select2 = Utils.castView(view, R.id.iv_select2, "field 'iv_select2'", ImageView.class);
    ivSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_doctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'll_doctor'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pet head must be a CircleImageView in the layout, or the type check throws.
    target.iv_pet_head = Utils.findRequiredViewAsType(source, R.id.iv_pet_head, "field 'iv_pet_head'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_summit, "field 'llSummit' and method 'onViewClicked'");
    target.llSummit = Utils.castView(view, R.id.ll_summit, "field 'llSummit'", LinearLayout.class);
    llSummitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The doctor-card text views are checked only against TextView, so the layout may use any
    // TextView subclass for them.
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_answer_count = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tv_answer_count'", TextView.class);
    target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", TextView.class);
    target.avatar_cimg = Utils.findRequiredViewAsType(source, R.id.avatar_cimg, "field 'avatar_cimg'", RoundImageView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.tvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'tvNan'", TextView.class);
    target.tvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'tvNv'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // rl_city and tv_xieyi are bound for clicks only. onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    tvXieyiView = view;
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
    InquityRequestActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity keeps no view
    // references.
    target.recycleView = null;
    target.rec_disease = null;
    target.labels1 = null;
    target.labels2 = null;
    target.iv_select1 = null;
    target.iv_select2 = null;
    target.ll_doctor = null;
    target.tv_city = null;
    target.et_input = null;
    target.imgBack = null;
    target.iv_pet_head = null;
    target.tvName = null;
    target.tvOld = null;
    target.tvState = null;
    target.llSummit = null;
    target.llSave = null;
    target.tv_doctor_name = null;
    target.tv_year = null;
    target.tv_answer_count = null;
    target.tv_professional = null;
    target.tv_best = null;
    target.tv_point = null;
    target.tv_friends = null;
    target.avatar_cimg = null;
    target.tv_hospital = null;
    target.tvNan = null;
    target.tvNv = null;
    target.tv_tips = null;

    // Removing the listeners drops their captured reference to the activity. Each View field is
    // then cleared.
    ivSelect1View.setOnClickListener(null);
    ivSelect1View = null;
    ivSelect2View.setOnClickListener(null);
    ivSelect2View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llSummitView.setOnClickListener(null);
    llSummitView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
