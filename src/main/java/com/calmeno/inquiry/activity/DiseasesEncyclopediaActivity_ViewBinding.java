/*
 * Binds the activity's fields to views from its layout and wires clicks on the back and top
 * buttons to onViewClicked. The constructor fills every field, and unbind clears them and detaches
 * both click listeners. unbind may run once only; a second call throws IllegalStateException.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;
import com.calmeno.res.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiseasesEncyclopediaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind uses null to detect an earlier call.
   */
  private DiseasesEncyclopediaActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are set to null.
   */
  private View viewImgBack;

  private View viewIvTop;

  @UiThread
  public DiseasesEncyclopediaActivity_ViewBinding(DiseasesEncyclopediaActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseasesEncyclopediaActivity_ViewBinding(final DiseasesEncyclopediaActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    // Found and cast as separate steps because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // applies its own checkDoubleClick as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    viewIvTop = view;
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
    // The target is copied to a local before the field is set to null, so its fields can still be
    // cleared.
    DiseasesEncyclopediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.magic_indicator = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.llHasData = null;
    target.llNoData = null;
    target.fab = null;
    target.editSearch = null;
    target.iv_top = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
  }
}
