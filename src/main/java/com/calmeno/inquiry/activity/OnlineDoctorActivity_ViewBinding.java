/*
 * Connects OnlineDoctorActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each required view by R.id, casts it and stores it in the activity's
 * field. Each of the six clickable views gets a debouncing listener that forwards to
 * onViewClicked. The listener views are kept here so unbind can detach them, and unbind then
 * clears every field it set.
 */
package com.calmeno.inquiry.activity;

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

import com.calmeno.inquiry.R;
import com.calmeno.res.widget.ClearEditText;

/**
 * One instance belongs to one activity; target stays non-null until unbind.
 */
public class OnlineDoctorActivity_ViewBinding implements Unbinder {
    private OnlineDoctorActivity target;
    /**
     * The six click-bound views are kept only to remove their listeners in unbind.
     */
    private View viewImgBack;
    private View viewIvTop;
    private View viewTvType;
    private View viewLlShaixuan;
    private View viewLlSort;
    private View viewLlCity;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public OnlineDoctorActivity_ViewBinding(OnlineDoctorActivity onlineDoctorActivity) {
        this(onlineDoctorActivity, onlineDoctorActivity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a missing view or a wrong type throws an exception that names
     * the field or method in the quoted text.
     */
    @UiThread
    public OnlineDoctorActivity_ViewBinding(final OnlineDoctorActivity onlineDoctorActivity, View view) {
        this.target = onlineDoctorActivity;
        onlineDoctorActivity.recycleView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recycleView'", RecyclerView.class);
        onlineDoctorActivity.ll_select = Utils.findRequiredViewAsType(view, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
        onlineDoctorActivity.searchEtInput = Utils.findRequiredViewAsType(view, R.id.edit_search, "field 'searchEtInput'", ClearEditText.class);
        onlineDoctorActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        onlineDoctorActivity.ll_search = Utils.findRequiredViewAsType(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // tv_type is bound twice over: it fills the tvType field and also gets a click listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        onlineDoctorActivity.tvType = Utils.castView(findRequiredView, R.id.tv_type, "field 'tvType'", TextView.class);
        this.viewTvType = findRequiredView;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a double tap runs onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
        onlineDoctorActivity.tvCity = Utils.findRequiredViewAsType(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        onlineDoctorActivity.tvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
        onlineDoctorActivity.llSort = Utils.castView(findRequiredView2, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        this.viewLlSort = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
        onlineDoctorActivity.iv_top = Utils.castView(findRequiredView3, R.id.iv_top, "field 'iv_top'", ImageView.class);
        this.viewIvTop = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onViewClicked'");
        onlineDoctorActivity.llShaixuan = Utils.castView(findRequiredView4, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayout.class);
        this.viewLlShaixuan = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
        // img_back and ll_city have no field in the activity; they only get a click listener.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
        this.viewImgBack = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ll_city, "method 'onViewClicked'");
        this.viewLlCity = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                onlineDoctorActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * A second call throws because target is already null. Afterwards the activity's bound fields
     * are null and must not be used.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        OnlineDoctorActivity onlineDoctorActivity = this.target;
        if (onlineDoctorActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        onlineDoctorActivity.recycleView = null;
        onlineDoctorActivity.ll_select = null;
        onlineDoctorActivity.searchEtInput = null;
        onlineDoctorActivity.tv_title = null;
        onlineDoctorActivity.ll_search = null;
        onlineDoctorActivity.tvType = null;
        onlineDoctorActivity.tvCity = null;
        onlineDoctorActivity.tvSort = null;
        onlineDoctorActivity.llSort = null;
        onlineDoctorActivity.iv_top = null;
        onlineDoctorActivity.llShaixuan = null;
        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        this.viewTvType.setOnClickListener(null);
        this.viewTvType = null;
        this.viewLlSort.setOnClickListener(null);
        this.viewLlSort = null;
        this.viewIvTop.setOnClickListener(null);
        this.viewIvTop = null;
        this.viewLlShaixuan.setOnClickListener(null);
        this.viewLlShaixuan = null;
        this.viewImgBack.setOnClickListener(null);
        this.viewImgBack = null;
        this.viewLlCity.setOnClickListener(null);
        this.viewLlCity = null;
    }
}
