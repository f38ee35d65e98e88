/*
 * Binds five share entries and a cancel control from a view tree into a SharePopupView, routing
 * every click to the target's onViewClicked. The constructor looks up each view by id, casts the
 * five share entries to TextDrawable fields on the target, keeps every bound view in a private
 * field and gives it a debouncing click listener. unbind reverses this by clearing the target's
 * fields and each listener. It may run only once, because the target reference is nulled on the
 * first call.
 */
package com.calmeno.base.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;
import com.calmeno.res.widget.TextDrawable;

public class SharePopupView_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private SharePopupView target;

  private View qqLayoutView;

  private View wechatLayoutView;

  private View wechatCircleLayoutView;

  private View weiboLayoutView;

  private View zoneLayoutView;

  private View cancelView;

  @UiThread
  public SharePopupView_ViewBinding(SharePopupView target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public SharePopupView_ViewBinding(final SharePopupView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the quoted description goes into
    // that error's message.
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "field 'shareQqLayout' and method 'onViewClicked'");
    target.shareQqLayout = Utils.castView(view, R.id.share_qq_layout, "field 'shareQqLayout'", TextDrawable.class);
    // Kept so unbind can later detach this view's listener.
    qqLayoutView = view;
    // All six listeners call the same onViewClicked, so the target must tell the entries apart by
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_layout, "field 'shareWechatLayout' and method 'onViewClicked'");
    target.shareWechatLayout = Utils.castView(view, R.id.share_wechat_layout, "field 'shareWechatLayout'", TextDrawable.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_circle_layout, "field 'shareWechatCircleLayout' and method 'onViewClicked'");
    target.shareWechatCircleLayout = Utils.castView(view, R.id.share_wechat_circle_layout, "field 'shareWechatCircleLayout'", TextDrawable.class);
    wechatCircleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_layout, "field 'shareWeiboLayout' and method 'onViewClicked'");
    target.shareWeiboLayout = Utils.castView(view, R.id.share_weibo_layout, "field 'shareWeiboLayout'", TextDrawable.class);
    weiboLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone_layout, "field 'shareZoneLayout' and method 'onViewClicked'");
    target.shareZoneLayout = Utils.castView(view, R.id.share_zone_layout, "field 'shareZoneLayout'", TextDrawable.class);
    zoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel control has no field on the target, so only its listener is bound and later
    // cleared.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePopupView target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareQqLayout = null;
    target.shareWechatLayout = null;
    target.shareWechatCircleLayout = null;
    target.shareWeiboLayout = null;
    target.shareZoneLayout = null;

    // Removing the listeners drops the anonymous classes' references to the target.
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    wechatCircleLayoutView.setOnClickListener(null);
    wechatCircleLayoutView = null;
    weiboLayoutView.setOnClickListener(null);
    weiboLayoutView = null;
    zoneLayoutView.setOnClickListener(null);
    zoneLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
