/*
 * Connects DoctorDetailActivity's annotated fields to the views with matching ids under a root
 * view, and routes clicks on six ids to onViewClicked. It keeps each clicked view so that unbind
 * can detach its listener. unbind nulls every field and listener, and a second call throws, so
 * each instance binds once and is released once.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.inquiry.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private DoctorDetailActivity target;

    /**
     * The six views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view4690;
    private View view4611;
    private View view4591;
    private View view4534;
    private View view4723;
    private View view4697;

    @UiThread
    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class, so the layout must contain every bound id.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
        // ll_expand is both a field and a click target: the view is looked up once, stored for
        // unbind, then cast into the field.
        view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onViewClicked'");
        target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
        view4690 = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before
        // forwarding, on top of the activity's own checkDoubleClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
        target.tv_guangzhu = Utils.findRequiredViewAsType(source, R.id.tv_guangzhu, "field 'tv_guangzhu'", TextView.class);
        target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
        target.tvWenzhen = Utils.findRequiredViewAsType(source, R.id.tv_wenzhen, "field 'tvWenzhen'", TextView.class);
        // The go-to-top button gets the same field-plus-listener wiring as ll_expand.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        view4611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
        view4591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", GoTopScrollView.class);
        target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", LinearLayout.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.avatar_cimg = Utils.findRequiredViewAsType(source, R.id.avatar_cimg, "field 'avatar_cimg'", RoundImageView.class);
        target.tv_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tv_doctor_name'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_dept_professional = Utils.findRequiredViewAsType(source, R.id.tv_dept_professional, "field 'tv_dept_professional'", TextView.class);
        target.tv_helper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tv_helper'", DigitalFontsTextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", DigitalFontsTextView.class);
        target.tv_friends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tv_friends'", DigitalFontsTextView.class);
        target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
        target.tv_hospital_intro = Utils.findRequiredViewAsType(source, R.id.tv_hospital_intro, "field 'tv_hospital_intro'", TextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.tv_hospital_telephone = Utils.findRequiredViewAsType(source, R.id.tv_hospital_telephone, "field 'tv_hospital_telephone'", TextView.class);
        // ll_request_inquity, img_back and ll_guanzhu have no field in the activity; they are
        // bound only for their click listeners.
        view = Utils.findRequiredView(source, R.id.ll_request_inquity, "method 'onViewClicked'");
        view4723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view4534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'onViewClicked'");
        view4697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDetailActivity target = this.target;
        // Guards against a second unbind, since the fields and listeners were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a call during release sees this binding as
        // already cleared.
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the views are gone.
        target.recycleView = null;
        target.ll_expand = null;
        target.tv_expand = null;
        target.tv_guangzhu = null;
        target.iv_jiantou = null;
        target.tvWenzhen = null;
        target.ivTop = null;
        target.iv_more = null;
        target.nestedScrollView = null;
        target.views = null;
        target.tv_code = null;
        target.avatar_cimg = null;
        target.tv_doctor_name = null;
        target.tv_year = null;
        target.tv_dept_professional = null;
        target.tv_helper = null;
        target.tv_point = null;
        target.tv_friends = null;
        target.tv_best = null;
        target.tv_hospital_intro = null;
        target.tv_intro = null;
        target.tv_hospital = null;
        target.tv_hospital_telephone = null;

        // Removing each listener releases the anonymous listener, which holds the activity as
        // target.
        view4690.setOnClickListener(null);
        view4690 = null;
        view4611.setOnClickListener(null);
        view4611 = null;
        view4591.setOnClickListener(null);
        view4591 = null;
        view4723.setOnClickListener(null);
        view4723 = null;
        view4534.setOnClickListener(null);
        view4534 = null;
        view4697.setOnClickListener(null);
        view4697 = null;
    }
}
