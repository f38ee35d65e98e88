/*
 * Binds PayPopupView for ButterKnife. Each of the two payment rows is looked up, cast to
 * RelativeLayout, stored in the target and given a click listener that forwards to onViewClicked.
 * The price text is looked up as a TextView. The row views are also kept here so unbind can remove
 * their listeners.
 */
package com.calmeno.base.popupview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class PayPopupView_ViewBinding implements Unbinder {
  private PayPopupView target;

  private View weixinView;
  private View zhifubaoView;

  @UiThread
  public PayPopupView_ViewBinding(PayPopupView target) {
    this(target, target);
  }

  @UiThread
  public PayPopupView_ViewBinding(final PayPopupView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    weixinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
    // reporting the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhifubao, "field 'rlZhifubao' and method 'onViewClicked'");
    target.rlZhifubao = Utils.castView(view, R.id.rl_zhifubao, "field 'rlZhifubao'", RelativeLayout.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWeixin = null;
    target.rlZhifubao = null;
    target.tvPrice = null;

    // Removing the listeners stops a late click from calling onViewClicked on a popup whose fields
    // are already null.
    weixinView.setOnClickListener(null);
    weixinView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
  }
}
