/*
 * Attaches CommentPopupView's fields to the views with matching IDs in its layout and routes
 * clicks on the submit row to onSummitClick. The constructor does all lookups at once. unbind
 * reverses them by nulling every field and detaching the click listener, and it may be called only
 * once per binding.
 */
package com.calmeno.findpet.popupview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.findpet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentPopupView_ViewBinding implements Unbinder {
  private CommentPopupView target;

  private View summitClickView;

  @UiThread
  public CommentPopupView_ViewBinding(CommentPopupView target) {
    // The popup is itself the view tree, so it serves as both the target and the root to search.
    this(target, target);
  }

  @UiThread
  public CommentPopupView_ViewBinding(final CommentPopupView target, View source) {
    this.target = target;

    // Every lookup is required, so a missing ID or a view of the wrong class fails during
    // construction instead of leaving a null field for refreshDetail to hit later.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhuanfaCount = Utils.findRequiredViewAsType(source, R.id.tv_zhuanfa_count, "field 'tvZhuanfaCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'tvLoveCount'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    View view;
    // The row is fetched as a plain View first so that one lookup serves both the field and the
    // click wiring. The description names both uses for the error raised when the ID is missing.
    view = Utils.findRequiredView(source, R.id.ll_summit, "field 'll_summit' and method 'onSummitClick'");
    target.ll_summit = Utils.castView(view, R.id.ll_summit, "field 'll_summit'", LinearLayout.class);
    // Kept so unbind can still detach the listener after the target's fields are cleared.
    summitClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap opens one reply popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummitClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rtComment = Utils.findRequiredViewAsType(source, R.id.rt_comment, "field 'rtComment'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The reply list is looked up by the ID recyclerView but stored in rv_comment, matching the
    // annotation on that field.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_comment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPopupView target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.toolbar = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvZhuanfaCount = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvLoveCount = null;
    target.rv_image = null;
    target.ll_summit = null;
    target.tvTitle = null;
    target.rtComment = null;
    target.llView = null;
    target.rv_comment = null;

    // Removing the listener means a late tap on the row cannot call back into the released popup.
    summitClickView.setOnClickListener(null);
    summitClickView = null;
  }
}
