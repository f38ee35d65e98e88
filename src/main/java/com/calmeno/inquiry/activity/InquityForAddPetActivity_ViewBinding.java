/*
 * Binds views from InquityForAddPetActivity's layout into the activity's fields, and sends clicks
 * on four views to its onViewClicked method. The constructor looks up every view under one root
 * view, and it fails at once if a required id is missing or the view has the wrong type. unbind
 * reverses both steps. It must be called at most once, after which this object holds no
 * references.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.inquiry.R;

public class InquityForAddPetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private InquityForAddPetActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener. img_back, ll_delete and
   * ll_add_pet have no field on the activity, so these fields are the only references to them.
   */
  private View llNextView;

  private View imgBackView;

  private View llDeleteView;

  private View llAddPetView;

  @UiThread
  public InquityForAddPetActivity_ViewBinding(InquityForAddPetActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity's window can be
    // found. The content view must already be set, or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquityForAddPetActivity_ViewBinding(final InquityForAddPetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not the given class. A layout change therefore breaks here at bind time, not
    // later on use.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    target.ll_doctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'll_doctor'", LinearLayout.class);
    target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_answer_count = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tv_answer_count'", DigitalFontsTextView.class);
    target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
    target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", DigitalFontsTextView.class);
    target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", DigitalFontsTextView.class);
    target.avatar_cimg = Utils.findRequiredViewAsType(source, R.id.avatar_cimg, "field 'avatar_cimg'", RoundImageView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // ll_next is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and kept in llNextView for its listener.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'll_next' and method 'onViewClicked'");
    target.ll_next = Utils.castView(view, R.id.ll_next, "field 'll_next'", LinearLayout.class);
    llNextView = view;
    // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it after
    // the previous click, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPetAdd = Utils.findRequiredViewAsType(source, R.id.tv_pet_add, "field 'tvPetAdd'", TextView.class);
    // Bound for its click only. onViewClicked receives the view and tells the click sources apart
    // by id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pet, "method 'onViewClicked'");
    llAddPetView = view;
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
    InquityForAddPetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind throw instead of nulling fields
    // a second time.
    this.target = null;

    target.recycleView = null;
    target.ll_doctor = null;
    target.tv_doctor_name = null;
    target.tv_year = null;
    target.tv_answer_count = null;
    target.tv_professional = null;
    target.tv_best = null;
    target.tv_point = null;
    target.tv_friends = null;
    target.avatar_cimg = null;
    target.tv_hospital = null;
    target.ll_next = null;
    target.tvPetAdd = null;

    // Detaching each listener drops its captured reference to the activity.
    llNextView.setOnClickListener(null);
    llNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llAddPetView.setOnClickListener(null);
    llAddPetView = null;
  }
}
