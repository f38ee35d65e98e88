/*
 * Binds the report editor's views to WriteReportActivity: the title bar, three seek bars with
 * their value labels, several lists, the title and content inputs, a bridge web view and its
 * scroll container. Seven views also send their taps through debouncing listeners to onViewClick:
 * the back icon, the submit row, and the bold, italic, add-image, undo and redo icons. Each of
 * these seven views is kept in its own field. unbind nulls all 28 activity fields, detaches the
 * seven listeners and may run only once. A missing id or a wrong view type makes the constructor
 * fail at bind time.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calmeno.trial.R;

public class WriteReportActivity_ViewBinding implements Unbinder {
  private WriteReportActivity target;

  /**
   * Each of the seven view fields holds a click target so unbind can remove its listener; they are
   * set only in the constructor.
   */
  private View viewTitleLeftIcon;

  private View viewSubmit;

  private View viewBold;

  private View viewItalic;

  private View viewAddImage;

  private View viewUndo;

  private View viewRedo;

  @UiThread
  public WriteReportActivity_ViewBinding(WriteReportActivity target) {
    // Binding from the decor view requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteReportActivity_ViewBinding(final WriteReportActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast to its declared
    // type, so the lookup's error message names both uses.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // The three seek bars and their labels are only looked up; no listener is attached to them
    // here.
    target.seekbar1 = Utils.findRequiredViewAsType(source, R.id.seekbar1, "field 'seekbar1'", SeekBar.class);
    target.seekbar2 = Utils.findRequiredViewAsType(source, R.id.seekbar2, "field 'seekbar2'", SeekBar.class);
    target.seekbar3 = Utils.findRequiredViewAsType(source, R.id.seekbar3, "field 'seekbar3'", SeekBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The submit row is stored as llSubmit, and its taps go to the same onViewClick as every other
    // bound tap, so onViewClick gets the tapped view and must branch on it.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClick'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSeekbarValue = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_value, "field 'tvSeekbarValue'", TextView.class);
    target.tvSeekbarValue2 = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_value2, "field 'tvSeekbarValue2'", TextView.class);
    target.tvSeekbarValue3 = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_value3, "field 'tvSeekbarValue3'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    // The five editor icons follow the same pattern: each gets a field, a saved view and a
    // debounced listener, and all five lead to onViewClick.
    view = Utils.findRequiredView(source, R.id.ivBold, "field 'ivBold' and method 'onViewClick'");
    target.ivBold = Utils.castView(view, R.id.ivBold, "field 'ivBold'", ImageView.class);
    viewBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivItalic, "field 'ivItalic' and method 'onViewClick'");
    target.ivItalic = Utils.castView(view, R.id.ivItalic, "field 'ivItalic'", ImageView.class);
    viewItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddImage, "field 'ivAddImage' and method 'onViewClick'");
    target.ivAddImage = Utils.castView(view, R.id.ivAddImage, "field 'ivAddImage'", ImageView.class);
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUndo, "field 'ivUndo' and method 'onViewClick'");
    target.ivUndo = Utils.castView(view, R.id.ivUndo, "field 'ivUndo'", ImageView.class);
    viewUndo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRedo, "field 'ivRedo' and method 'onViewClick'");
    target.ivRedo = Utils.castView(view, R.id.ivRedo, "field 'ivRedo'", ImageView.class);
    viewRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The remaining views have no click binding. webview is cast to the jsbridge BridgeWebView, so
    // the layout must declare that class for the cast to succeed.
    target.rv_vedio = Utils.findRequiredViewAsType(source, R.id.rv_vedio, "field 'rv_vedio'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  /**
   * The steps run in a fixed order: check target, clear it, null the fields, then detach the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    WriteReportActivity target = this.target;
    // target is checked and cleared first, so a repeated unbind fails here instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its views, the web view included, once it is
    // unbound.
    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.seekbar1 = null;
    target.seekbar2 = null;
    target.seekbar3 = null;
    target.recycleView = null;
    target.tvAdd = null;
    target.llSubmit = null;
    target.tvSeekbarValue = null;
    target.tvSeekbarValue2 = null;
    target.tvSeekbarValue3 = null;
    target.rvReport = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivAddImage = null;
    target.ivUndo = null;
    target.ivRedo = null;
    target.rv_vedio = null;
    target.etTitle = null;
    target.webview = null;
    target.nestedScrollView = null;
    target.et_content = null;

    // Each listener is detached through the view saved at bind time, before that field is cleared,
    // so later taps no longer reach the activity.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBold.setOnClickListener(null);
    viewBold = null;
    viewItalic.setOnClickListener(null);
    viewItalic = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewUndo.setOnClickListener(null);
    viewUndo = null;
    // Any new click target needs a saved-view field above and a matching detach-and-clear pair
    // here.
    viewRedo.setOnClickListener(null);
    viewRedo = null;
  }
}
