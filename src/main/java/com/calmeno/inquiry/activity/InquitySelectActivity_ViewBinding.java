/*
 * Binds the four views InquitySelectActivity declares with @BindView, and sends clicks on four of
 * its views to its onViewClicked method. The constructor looks up each id under one root view and
 * fails at once on a missing id or wrong type. unbind must follow at most once; it clears the
 * activity's fields and then detaches the stored listeners.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;

public class InquitySelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private InquitySelectActivity target;

  /**
   * The four click sources are kept so unbind can remove their listeners. All four are also
   * activity fields, but those fields are nulled before the listeners are removed.
   */
  private View imgBackView;

  private View llSelectDoctorView;

  private View llUnselectDoctorView;

  private View llCommitView;

  @UiThread
  public InquitySelectActivity_ViewBinding(InquitySelectActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquitySelectActivity_ViewBinding(final InquitySelectActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View, cast for the field, then given the listener. A missing id or a
    // non-ImageView throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debounced listener drops clicks that arrive before the main thread re-enables
    // clicking, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toolbar is the only bound view here that receives no click listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_doctor, "field 'llSelectDoctor' and method 'onViewClicked'");
    target.llSelectDoctor = Utils.castView(view, R.id.ll_select_doctor, "field 'llSelectDoctor'", LinearLayout.class);
    llSelectDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unselect_doctor, "field 'llUnselectDoctor' and method 'onViewClicked'");
    target.llUnselectDoctor = Utils.castView(view, R.id.ll_unselect_doctor, "field 'llUnselectDoctor'", LinearLayout.class);
    llUnselectDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "field 'llCommit' and method 'onViewClicked'");
    target.llCommit = Utils.castView(view, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    llCommitView = view;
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
    InquitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than clear the fields again.
    this.target = null;

    target.imgBack = null;
    target.toolbar = null;
    target.llSelectDoctor = null;
    target.llUnselectDoctor = null;
    target.llCommit = null;

    // Removing each listener drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llSelectDoctorView.setOnClickListener(null);
    llSelectDoctorView = null;
    llUnselectDoctorView.setOnClickListener(null);
    llUnselectDoctorView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
  }
}
