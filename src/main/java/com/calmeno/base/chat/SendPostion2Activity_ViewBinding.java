/*
 * Connects SendPostion2Activity to its layout: it looks up each annotated view by ID, stores it in
 * the activity's field, and routes clicks from seven views to onViewClicked. The views that get
 * listeners are kept in fields so unbind can detach them. unbind is the counterpart of the
 * constructor; it nulls the activity's view fields, removes the click listeners, and can run only
 * once per binding.
 */
package com.calmeno.base.chat;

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
import com.calmeno.base.R;

public class SendPostion2Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks a binding that has already
     * been cleared.
     */
    private SendPostion2Activity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View viewCancelTv;
    private View viewStaticEdLayout;
    private View viewCancelLayout;
    private View viewSearchEd;
    private View viewFinishTv;
    private View viewTvCommit;
    private View viewReturnToLocationBt;

    @UiThread
    public SendPostion2Activity_ViewBinding(SendPostion2Activity target) {
        // Uses the activity window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendPostion2Activity_ViewBinding(final SendPostion2Activity target, View source) {
        this.target = target;

        // The description string names the field for the error raised when the view is missing or
        // of the wrong type, so a layout without one of these IDs fails here rather than later.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.position_location_img = Utils.findRequiredViewAsType(source, R.id.position_location_img, "field 'position_location_img'", ImageView.class);
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
        target.map_layout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'map_layout'", FrameLayout.class);
        // static_ed_layout is both a bound field and a click source, so it is found untyped first,
        // then cast, and then given a listener.
        View view = Utils.findRequiredView(source, R.id.static_ed_layout, "field 'static_ed_layout' and method 'onViewClicked'");
        target.static_ed_layout = Utils.castView(view, R.id.static_ed_layout, "field 'static_ed_layout'", LinearLayout.class);
        viewStaticEdLayout = view;
        // DebouncingOnClickListener drops rapid repeat clicks; every bound click goes to the
        // single onViewClicked, which tells the views apart by ID.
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
        // finish_tv, tv_commit and return_to_location_bt are click sources only and are not stored
        // on the activity.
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

    @Override
    @CallSuper
    public void unbind() {
        SendPostion2Activity target = this.target;
        // A second call throws rather than doing nothing, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the destroyed activity's views be released even while this
        // binding object is still referenced.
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

        // Listeners are removed from the same view instances captured in the constructor, so they
        // no longer call back into the activity.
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
