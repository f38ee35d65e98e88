/*
 * Connects a PagerFragment to its layout. The constructor stores six required views in the
 * fragment's fields and attaches debounced click listeners on ll_pet_info and iv_edit, which
 * forward to onMinePetClick and onEditViewClick. unbind nulls the fields, removes both listeners
 * and the target, so a second call throws.
 */
package com.calmeno.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PagerFragment_ViewBinding implements Unbinder {
  private PagerFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view4751;

  private View view4627;

  @UiThread
  public PagerFragment_ViewBinding(final PagerFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeads = Utils.findRequiredViewAsType(source, R.id.iv_heads, "field 'ivHeads'", CircleImageView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlNan = Utils.findRequiredViewAsType(source, R.id.rl_nan, "field 'rlNan'", RelativeLayout.class);
    target.rlNv = Utils.findRequiredViewAsType(source, R.id.rl_nv, "field 'rlNv'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pet_info, "method 'onMinePetClick'");
    view4751 = view;
    // DebouncingOnClickListener calls doClick, which forwards to the fragment's click handler with
    // the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMinePetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEditViewClick'");
    view4627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeads = null;
    target.tvOld = null;
    target.tvName = null;
    target.rlNan = null;
    target.rlNv = null;
    target.tvRemark = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    view4751.setOnClickListener(null);
    view4751 = null;
    view4627.setOnClickListener(null);
    view4627 = null;
  }
}
