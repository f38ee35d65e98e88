/*
 * Binds PetAddActivity's annotated view fields and click handlers to the inflated layout, then
 * releases them. The constructor looks up each required view by id, casts it into the activity
 * field, and attaches a debouncing click listener that forwards to the activity's handler method.
 * Each view with a click listener is also kept here, so unbind can detach every listener and null
 * every bound field. Binding must happen after the layout exists, and unbind may run only once.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PetAddActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; cleared by unbind so a second call can be detected.
   */
  private PetAddActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them.
   */
  private View viewTitleLeftIcon;

  private View viewSelectVariety;

  private View viewTime;

  private View viewSubmit;

  private View viewSelectImage;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public PetAddActivity_ViewBinding(PetAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetAddActivity_ViewBinding(final PetAddActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the handler and is used in the error thrown when the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClicked'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    viewTitleLeftIcon = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so rapid taps do not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start1, "field 'ivStart1'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.ivStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start2, "field 'ivStart2'", TextView.class);
    target.labelsSex = Utils.findRequiredViewAsType(source, R.id.labels_sex, "field 'labelsSex'", LabelsView.class);
    target.ivStart10 = Utils.findRequiredViewAsType(source, R.id.iv_start10, "field 'ivStart10'", TextView.class);
    target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_variety, "field 'llSelectVariety' and method 'onViewClicked'");
    target.llSelectVariety = Utils.castView(view, R.id.ll_select_variety, "field 'llSelectVariety'", LinearLayout.class);
    viewSelectVariety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start4, "field 'ivStart4'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start3, "field 'ivStart3'", TextView.class);
    target.etColor = Utils.findRequiredViewAsType(source, R.id.et_color, "field 'etColor'", EditText.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    target.ivStart5 = Utils.findRequiredViewAsType(source, R.id.iv_start5, "field 'ivStart5'", TextView.class);
    target.etShengao = Utils.findRequiredViewAsType(source, R.id.et_shengao, "field 'etShengao'", EditText.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.ivStart8 = Utils.findRequiredViewAsType(source, R.id.iv_start8, "field 'ivStart8'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
    target.ivStart6 = Utils.findRequiredViewAsType(source, R.id.iv_start6, "field 'ivStart6'", TextView.class);
    target.labelsSterilization = Utils.findRequiredViewAsType(source, R.id.labels_sterilization, "field 'labelsSterilization'", LabelsView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.iv_dog = Utils.findRequiredViewAsType(source, R.id.iv_dog, "field 'iv_dog'", CircleImageView.class);
    // The submit button and the image picker row bind only a click handler and no activity field,
    // so only the local references keep them for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSummitClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSummitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_image, "method 'onSelectImage'");
    viewSelectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImage(v);
      }
    });
  }

  /**
   * Nulls every field this binding set on the activity, then detaches each click listener, so the
   * views no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PetAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.ivStart1 = null;
    target.etNickname = null;
    target.ivStart2 = null;
    target.labelsSex = null;
    target.ivStart10 = null;
    target.tvPinzhong = null;
    target.llSelectVariety = null;
    target.ivStart4 = null;
    target.tvTime = null;
    target.llTime = null;
    target.ivStart3 = null;
    target.etColor = null;
    target.llOld = null;
    target.ivStart5 = null;
    target.etShengao = null;
    target.llLocation = null;
    target.ivStart8 = null;
    target.etWeight = null;
    target.llWeight = null;
    target.ivStart6 = null;
    target.labelsSterilization = null;
    target.etRemark = null;
    target.iv_dog = null;

    // Listeners are removed before dropping the references, so the views keep no link to the
    // activity.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewSelectVariety.setOnClickListener(null);
    viewSelectVariety = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;
  }
}
