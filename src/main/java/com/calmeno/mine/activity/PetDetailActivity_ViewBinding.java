/*
 * Connects PetDetailActivity to its layout. Each annotated field is looked up by id from a root
 * view and cast to its declared type, and four clickable views get debounced listeners that call
 * the activity's handler methods. Lookups throw, with a message naming the field or method, when
 * an id is absent or the view has the wrong type. unbind reverses this: it nulls the activity's
 * fields and removes the listeners. It can run only once.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.Button;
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

import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fields; set to null by unbind, which is what detects a second
   * call.
   */
  private PetDetailActivity target;

  /**
   * The four clicked views are kept so unbind can detach their listeners. The edit and delete
   * views have no activity field and are reachable only through these.
   */
  private View viewLeftIcon;

  private View viewAddRemind;

  private View viewEdit;

  private View viewDelete;

  @UiThread
  public PetDetailActivity_ViewBinding(PetDetailActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetDetailActivity_ViewBinding(final PetDetailActivity target, View source) {
    this.target = target;

    View view;
    // This id serves both a field and a click handler, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onLeftIconClick'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener drops clicks that arrive too quickly after one already handled, so a
    // double tap does not finish the activity or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.idHead = Utils.findRequiredViewAsType(source, R.id.id_head, "field 'idHead'", CircleImageView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlNan = Utils.findRequiredViewAsType(source, R.id.rl_nan, "field 'rlNan'", RelativeLayout.class);
    target.rlNv = Utils.findRequiredViewAsType(source, R.id.rl_nv, "field 'rlNv'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add_remind, "field 'btn_add_remind' and method 'onbtn_add_remindClick'");
    target.btn_add_remind = Utils.castView(view, R.id.btn_add_remind, "field 'btn_add_remind'", Button.class);
    viewAddRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbtn_add_remindClick(v);
      }
    });
    // Edit and delete need only click handlers, so their views are looked up without a cast and
    // not assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEditClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PetDetailActivity target = this.target;
    // A second unbind fails fast here, because target was nulled on the first call.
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
    target.idHead = null;
    target.tvOld = null;
    target.tvName = null;
    target.rlNan = null;
    target.rlNv = null;
    target.tvRemark = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.btn_add_remind = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners that call its methods.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewAddRemind.setOnClickListener(null);
    viewAddRemind = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
