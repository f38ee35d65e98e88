/*
 * Connects TrialApplyActivity to its layout. It finds each bound view by id in a source view,
 * casts it to the field type and stores it in the activity. It also routes clicks on four views
 * (address block, select prompt, back icon, submit) to onViewClick through
 * DebouncingOnClickListener. Those four views are kept here so that unbind can take their
 * listeners off after clearing the activity's fields.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private TrialApplyActivity target;

  /**
   * The clickable views are stored here, not only in the activity, so unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View viewAddress;

  private View viewSelectAddr;

  private View viewLeftIcon;

  private View viewSubmit;

  @UiThread
  public TrialApplyActivity_ViewBinding(TrialApplyActivity target) {
    // Without an explicit source view, the window's decor view is searched, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialApplyActivity_ViewBinding(final TrialApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // ll_address is both a bound field and a click source, so it is found once, then cast, stored
    // and wired; the description string names both uses for the lookup error message.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClick'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_addr, "field 'tv_select_addr' and method 'onViewClick'");
    target.tv_select_addr = Utils.castView(view, R.id.tv_select_addr, "field 'tv_select_addr'", TextView.class);
    viewSelectAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // The back icon and submit button have no fields in the activity; they are only found so their
    // clicks reach onViewClick.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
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
    TrialApplyActivity target = this.target;
    // A second call throws, because the target is cleared on the first call before the fields and
    // listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_banner = null;
    target.iv_bg = null;
    target.tvNumber = null;
    target.tvCount = null;
    target.ll_address = null;
    target.tv_username = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_select_addr = null;
    target.et_reason = null;
    target.tv_day = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;

    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSelectAddr.setOnClickListener(null);
    viewSelectAddr = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
