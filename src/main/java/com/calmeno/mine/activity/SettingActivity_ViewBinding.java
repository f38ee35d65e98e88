/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up each required view
 * by id, stores three of them in the activity's fields, and wires nine views to the activity's
 * click handlers through debouncing listeners. Eight of those views call the same onViewClick, so
 * the activity must tell them apart by the clicked view's id. The binding keeps its own reference
 * to every clickable view so unbind can detach the listeners later. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private SettingActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, because rlYszc is the
   * only one that is also a field on the activity; unbind needs each of these to remove its
   * listener.
   */
  private View rlYszcView;

  private View titleLeftIconView;

  private View personDataRlView;

  private View btnLogoutView;

  private View accountSecurityRlView;

  private View clearCacheRlView;

  private View feedbackRlView;

  private View versionRlView;

  private View rlMarketingView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted string only names the binding in that error message.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // rl_yszc is looked up once and used twice: it is cast into the activity's field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_yszc, "field 'rlYszc' and method 'onViewClick'");
    target.rlYszc = Utils.castView(view, R.id.rl_yszc, "field 'rlYszc'", RelativeLayout.class);
    rlYszcView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // title_leftIcon has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    titleLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_data_rl, "method 'onViewClick'");
    personDataRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_security_rl, "method 'onViewClick'");
    accountSecurityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_rl, "method 'onViewClick'");
    clearCacheRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'onViewClick'");
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_rl, "method 'onViewClick'");
    versionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marketing, "method 'onViewClick'");
    rlMarketingView = view;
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
    SettingActivity target = this.target;
    // A second unbind call throws here instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so the check above catches any later call.
    this.target = null;

    target.tv_version = null;
    target.tv_cache = null;
    target.rlYszc = null;

    // Each listener is removed so the views no longer hold handlers that call into the activity.
    rlYszcView.setOnClickListener(null);
    rlYszcView = null;
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
    personDataRlView.setOnClickListener(null);
    personDataRlView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    accountSecurityRlView.setOnClickListener(null);
    accountSecurityRlView = null;
    clearCacheRlView.setOnClickListener(null);
    clearCacheRlView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    versionRlView.setOnClickListener(null);
    versionRlView = null;
    rlMarketingView.setOnClickListener(null);
    rlMarketingView = null;
  }
}
