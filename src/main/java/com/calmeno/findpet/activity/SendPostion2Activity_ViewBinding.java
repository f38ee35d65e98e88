/*
 * Connects SendPostion2Activity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and assigns it, and attaches a DebouncingOnClickListener to seven views,
 * each of which forwards the click to onViewClicked. The views that got listeners are kept in
 * private fields so unbind can detach them. unbind then clears the activity's view fields and
 * those listeners, and it may run only once per binding.
 */
package com.calmeno.findpet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calmeno.findpet.R;

public class SendPostion2Activity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, so a second unbind finds null and throws.
     */
    private SendPostion2Activity target;

    /**
     * Each clickable view is held only so unbind can remove its listener later.
     */
    private View viewCancelTv;
    private View viewCancelLayout;
    private View viewSearchEd;
    private View viewFinishTv;
    private View viewTvCommit;
    private View viewStaticEdLayout;
    private View viewReturnToLocationBt;

    @UiThread
    public SendPostion2Activity_ViewBinding(SendPostion2Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPostion2Activity_ViewBinding(final SendPostion2Activity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw with the quoted field description when the id is missing from the
        // layout, rather than leaving the field null.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.position_location_img = Utils.findRequiredViewAsType(source, R.id
                .position_location_img, "field 'position_location_img'", ImageView.class);
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", FrameLayout.class);
        // Views that both fill a field and take clicks are looked up once, then cast into the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.static_ed_layout, "field 'static_ed_layout' and method 'onViewClicked'");
        target.static_ed_layout = Utils.castView(view, R.id.static_ed_layout, "field 'static_ed_layout'", LinearLayout.class);
        viewStaticEdLayout = view;
        // Every listener calls the same onViewClicked, which branches on the view id;
        // DebouncingOnClickListener drops a second click on any debounced view that arrives before
        // clicks are re-enabled after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.search_ed_layout = Utils.findRequiredViewAsType(source, R.id.search_ed_layout, "field 'search_ed_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
        target.cancel_tv = Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        viewCancelTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottom_sheet_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottom_sheet_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_layout, "field 'cancel_layout' and method 'onViewClicked'");
        target.cancel_layout = Utils.castView(view, R.id.cancel_layout, "field 'cancel_layout'", FrameLayout.class);
        viewCancelLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_ed, "field 'search_ed' and method 'onViewClicked'");
        target.search_ed = Utils.castView(view, R.id.search_ed, "field 'search_ed'", EditText.class);
        viewSearchEd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loading_address_progress_bar = Utils.findRequiredViewAsType(source, R.id.loading_address_progress_bar, "field 'loading_address_progress_bar'", ProgressBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // finish_tv, tv_commit and return_to_location_bt have no fields in the activity; they are
        // only wired to the click handler.
        view = Utils.findRequiredView(source, R.id.finish_tv, "method 'onViewClicked'");
        viewFinishTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        viewTvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.return_to_location_bt, "method 'onViewClicked'");
        viewReturnToLocationBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        SendPostion2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments mapView is null, so the activity's lifecycle methods skip their
        // map calls through their null checks.
        target.mapView = null;
        target.position_location_img = null;
        target.coordinatorlayout = null;
        target.map_layout = null;
        target.static_ed_layout = null;
        target.search_ed_layout = null;
        target.cancel_tv = null;
        target.bottom_sheet_layout = null;
        target.cancel_layout = null;
        target.search_ed = null;
        target.loading_address_progress_bar = null;
        target.recycleView = null;
        target.tv_name = null;

        // Each listener is removed before its reference is dropped, so no later click can reach
        // the unbound activity.
        viewStaticEdLayout.setOnClickListener(null);
        viewStaticEdLayout = null;
        viewCancelTv.setOnClickListener(null);
        viewCancelTv = null;
        viewCancelLayout.setOnClickListener(null);
        viewCancelLayout = null;
        viewSearchEd.setOnClickListener(null);
        viewSearchEd = null;
        viewFinishTv.setOnClickListener(null);
        viewFinishTv = null;
        viewTvCommit.setOnClickListener(null);
        viewTvCommit = null;
        viewReturnToLocationBt.setOnClickListener(null);
        viewReturnToLocationBt = null;
    }
}
