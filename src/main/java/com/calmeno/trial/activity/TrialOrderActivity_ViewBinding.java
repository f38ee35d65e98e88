/*
 * Binds TrialOrderActivity's views and click handlers. The constructor finds each view by id in
 * source and casts it into the activity's matching field. For each clickable view it also keeps
 * the view in a private field and installs a DebouncingOnClickListener that forwards to
 * target.onViewClick. unbind reverses this: it nulls the activity's view fields, removes each
 * listener and drops the held views, and it may run only once per binding.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

/**
 * target is cleared in unbind, so a null target marks a binding that has already been undone.
 */
public class TrialOrderActivity_ViewBinding implements Unbinder {
  private TrialOrderActivity target;

  /**
   * The private View fields exist only so unbind can detach the listeners later.
   */
  private View titleLeftIconView;

  private View llLogisticsView;

  private View tvConfirmView;

  private View tvLogisticsView;

  private View tvReportView;

  private View tvNameListView;

  private View tvWirteReportView;

  private View tvCancelRemindView;

  /**
   * ll_goods gets only this holder because the activity has no field for it, just a click branch.
   */
  private View llGoodsView;

  @UiThread
  public TrialOrderActivity_ViewBinding(TrialOrderActivity target) {
    // Searches the window's decor view, so it must run after the activity's layout is set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialOrderActivity_ViewBinding(final TrialOrderActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing from source or the view has another type, this fails with
    // IllegalStateException whose message includes the quoted description.
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    // For clickable views the lookup and the cast are split so the same view can be stored, cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    titleLeftIconView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, using one flag shared by all such listeners. This comes on top of checkDoubleClick
    // inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logistics, "field 'llLogistics' and method 'onViewClick'");
    target.llLogistics = Utils.castView(view, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    llLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvProviderName = Utils.findRequiredViewAsType(source, R.id.tv_provider_name, "field 'tvProviderName'", TextView.class);
    target.tvSrcPrice = Utils.findRequiredViewAsType(source, R.id.tv_src_price, "field 'tvSrcPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and are not held here.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onViewClick'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    tvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClick'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_list, "field 'tvNameList' and method 'onViewClick'");
    target.tvNameList = Utils.castView(view, R.id.tv_name_list, "field 'tvNameList'", TextView.class);
    tvNameListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wirte_report, "field 'tvWirteReport' and method 'onViewClick'");
    target.tvWirteReport = Utils.castView(view, R.id.tv_wirte_report, "field 'tvWirteReport'", TextView.class);
    tvWirteReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_remind, "field 'tvCancelRemind' and method 'onViewClick'");
    target.tvCancelRemind = Utils.castView(view, R.id.tv_cancel_remind, "field 'tvCancelRemind'", TextView.class);
    tvCancelRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the click listener is attached; nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.ll_goods, "method 'onViewClick'");
    llGoodsView = view;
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
    TrialOrderActivity target = this.target;
    // Calling unbind a second time throws, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the view tree after unbinding.
    target.tv_origin_price = null;
    target.titleLeftIcon = null;
    target.titleText = null;
    target.tvState = null;
    target.tvTishi = null;
    target.llLogistics = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvGoodsName = null;
    target.tvProviderName = null;
    target.tvSrcPrice = null;
    target.tvTime = null;
    target.tvReason = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.ivGood = null;
    target.tvOrderno = null;
    target.tvExplain = null;
    target.tvLogistics = null;
    target.tvReport = null;
    target.tvNameList = null;
    target.tvWirteReport = null;
    target.tvCancelRemind = null;

    // Each anonymous listener holds target, so it is detached before the view reference is
    // dropped. That keeps neither the views nor this binding tied to the activity.
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
    llLogisticsView.setOnClickListener(null);
    llLogisticsView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvLogisticsView.setOnClickListener(null);
    tvLogisticsView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvNameListView.setOnClickListener(null);
    tvNameListView = null;
    tvWirteReportView.setOnClickListener(null);
    tvWirteReportView = null;
    tvCancelRemindView.setOnClickListener(null);
    tvCancelRemindView = null;
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
  }
}
