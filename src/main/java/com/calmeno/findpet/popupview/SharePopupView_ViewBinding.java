package com.calmeno.findpet.popupview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.findpet.R;
import com.calmeno.res.widget.TextDrawable;

/**
 * Binds the popup's five share targets and the cancel row to target. Every click goes to the
 * single onViewClicked, which has to tell them apart by view id.
 */
public class SharePopupView_ViewBinding implements Unbinder {
  private SharePopupView target;

  private View viewShareQq;

  private View viewShareWechat;

  private View viewShareWechatCircle;

  private View viewShareWeibo;

  private View viewShareZone;

  private View viewCancel;

  @UiThread
  public SharePopupView_ViewBinding(SharePopupView target) {
    // The popup itself is the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public SharePopupView_ViewBinding(final SharePopupView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, so every id here must exist in the
    // popup's layout. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.share_qq_layout, "field 'shareQqLayout' and method 'onViewClicked'");
    target.shareQqLayout = Utils.castView(view, R.id.share_qq_layout, "field 'shareQqLayout'", TextDrawable.class);
    viewShareQq = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap shares only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_layout, "field 'shareWechatLayout' and method 'onViewClicked'");
    target.shareWechatLayout = Utils.castView(view, R.id.share_wechat_layout, "field 'shareWechatLayout'", TextDrawable.class);
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_circle_layout, "field 'shareWechatCircleLayout' and method 'onViewClicked'");
    target.shareWechatCircleLayout = Utils.castView(view, R.id.share_wechat_circle_layout, "field 'shareWechatCircleLayout'", TextDrawable.class);
    viewShareWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weibo_layout, "field 'shareWeiboLayout' and method 'onViewClicked'");
    target.shareWeiboLayout = Utils.castView(view, R.id.share_weibo_layout, "field 'shareWeiboLayout'", TextDrawable.class);
    viewShareWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_zone_layout, "field 'shareZoneLayout' and method 'onViewClicked'");
    target.shareZoneLayout = Utils.castView(view, R.id.share_zone_layout, "field 'shareZoneLayout'", TextDrawable.class);
    viewShareZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel row only gets a listener and is not stored on target, so unbind has no target
    // field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    // Nulling this.target before the views are cleared makes a second unbind call throw instead of
    // running again.
    SharePopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareQqLayout = null;
    target.shareWechatLayout = null;
    target.shareWechatCircleLayout = null;
    target.shareWeiboLayout = null;
    target.shareZoneLayout = null;

    // Removing the listeners stops the views from keeping target reachable, since each anonymous
    // listener captures it.
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatCircle.setOnClickListener(null);
    viewShareWechatCircle = null;
    viewShareWeibo.setOnClickListener(null);
    viewShareWeibo = null;
    viewShareZone.setOnClickListener(null);
    viewShareZone = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
