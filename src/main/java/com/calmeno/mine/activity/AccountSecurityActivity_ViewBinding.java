/*
 * Wires an AccountSecurityActivity's views into its fields and routes clicks on six of them to its
 * onViewClick method, then undoes all of it in unbind. The two-argument constructor looks up every
 * view under a root view, and the ButterKnife Utils helpers fail at once if an id is absent or has
 * the wrong type. The one-argument form uses the window's decor view as that root. Clickable views
 * are also kept in private fields so unbind can detach their listeners after clearing the
 * activity's fields. Construction runs on the UI thread, and unbind can succeed only once.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private AccountSecurityActivity target;

  /**
   * Each private View field here holds a clicked view only so unbind can later remove its
   * listener.
   */
  private View titleLeftIconView;

  private View updatePasswordView;

  private View weixinUnbindView;

  private View qqUnbindView;

  private View weiboUnbindView;

  /**
   * The logout row has no matching activity field, so this is the only reference kept to it.
   */
  private View logoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // Reused for each clickable view: it is found once untyped, cast for the activity's field,
    // then given a listener.
    View view;
    // The message names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    titleLeftIconView = view;
    // The debouncing listener ignores repeat clicks until the main loop re-enables it, so a quick
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share onViewClick, so that method has to tell them apart from
        // the view it receives.
        target.onViewClick(v);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.update_password_rl, "field 'updatePasswordRl' and method 'onViewClick'");
    target.updatePasswordRl = Utils.castView(view, R.id.update_password_rl, "field 'updatePasswordRl'", RelativeLayout.class);
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iconWechat = Utils.findRequiredViewAsType(source, R.id.icon_wechat, "field 'iconWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin_unbind, "field 'rlWeixinUnbind' and method 'onViewClick'");
    target.rlWeixinUnbind = Utils.castView(view, R.id.rl_weixin_unbind, "field 'rlWeixinUnbind'", RelativeLayout.class);
    weixinUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iconQq = Utils.findRequiredViewAsType(source, R.id.icon_qq, "field 'iconQq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq_unbind, "field 'rlQqUnbind' and method 'onViewClick'");
    target.rlQqUnbind = Utils.castView(view, R.id.rl_qq_unbind, "field 'rlQqUnbind'", RelativeLayout.class);
    qqUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iconSina = Utils.findRequiredViewAsType(source, R.id.icon_sina, "field 'iconSina'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weibo_unbind, "field 'rlWeiboUnbind' and method 'onViewClick'");
    target.rlWeiboUnbind = Utils.castView(view, R.id.rl_weibo_unbind, "field 'rlWeiboUnbind'", RelativeLayout.class);
    weiboUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    target.tvUpdataName = Utils.findRequiredViewAsType(source, R.id.tv_updata_name, "field 'tvUpdataName'", TextView.class);
    // Only a click listener is bound here; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind fails loudly instead of calling setOnClickListener on view fields that were
    // already nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.tv_phone = null;
    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.updatePasswordRl = null;
    target.iconWechat = null;
    target.rlWeixinUnbind = null;
    target.iconQq = null;
    target.rlQqUnbind = null;
    target.iconSina = null;
    target.rlWeiboUnbind = null;
    target.tvWeixin = null;
    target.tvQq = null;
    target.tvWeibo = null;
    target.tvUpdataName = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable.
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    weixinUnbindView.setOnClickListener(null);
    weixinUnbindView = null;
    qqUnbindView.setOnClickListener(null);
    qqUnbindView = null;
    weiboUnbindView.setOnClickListener(null);
    weiboUnbindView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
