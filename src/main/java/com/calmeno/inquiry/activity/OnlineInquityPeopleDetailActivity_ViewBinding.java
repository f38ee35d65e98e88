/*
 * Looks up the views that the online inquiry detail activity needs in a root view, casts each one
 * to its expected widget type and stores it in the matching field of that activity. Nine of those
 * views also get a debouncing click listener that passes the clicked view to the activity's
 * onViewClick, which has to tell them apart by id. The binder keeps its own reference to the
 * activity and to each clickable view. That lets unbind null every activity field, detach the
 * listeners and refuse a second call.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.FrameLayout;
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

import com.lihang.ShadowLayout;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RatingBar;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.inquiry.R;

/**
 * While activity is non-null the bindings are live; unbind sets it to null, and that null is the
 * only marker that the bindings have been cleared.
 */
public class OnlineInquityPeopleDetailActivity_ViewBinding implements Unbinder {
    private OnlineInquityPeopleDetailActivity activity;
    /**
     * Each of these fields holds a clickable view only so that unbind can remove its listener
     * later. They are set once during construction and cleared in unbind.
     */
    private View imgBackView;
    private View llSummitView;
    private View llDoctorView;
    private View ivTopView;
    private View ivMoreView;
    private View tvChangeDoctorView;
    private View llCuicuiView;
    private View llCommitView;
    private View tvRefund2View;

    @UiThread
    public OnlineInquityPeopleDetailActivity_ViewBinding(OnlineInquityPeopleDetailActivity target) {
        // Binds against the window's decor view, so the lookups search the whole window. It has to
        // run after the activity has set its content view, or the required lookups find nothing
        // and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlineInquityPeopleDetailActivity_ViewBinding(final OnlineInquityPeopleDetailActivity target, View source) {
        // Stored first so that unbind can later reach the same activity whose fields are filled in
        // below.
        this.activity = target;

        // A scratch slot reused for each clickable view. The same object is needed for the cast,
        // for the reference kept in the binder and for attaching the listener.
        View view;
        // Each required lookup throws if the id is missing under source, and each cast throws if
        // the view is not of the stated type. The quoted text names the field and method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener calls doClick only when no other click is still being debounced,
        // so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures target, so the view keeps a path to the activity until
                // unbind removes this listener.
                target.onViewClick(clickedView);
            }
        });
        // Plain fields are only looked up and cast. They get no listener and need no extra
        // reference in the binder, so unbind only nulls them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvJueyun = Utils.findRequiredViewAsType(source, R.id.tv_jueyun, "field 'tvJueyun'", TextView.class);
        target.tvQuchong = Utils.findRequiredViewAsType(source, R.id.tv_quchong, "field 'tvQuchong'", TextView.class);
        target.tvYimiao = Utils.findRequiredViewAsType(source, R.id.tv_yimiao, "field 'tvYimiao'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.rvLabels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rvLabels'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanyin'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
        // view1 and view2 are bound as different widget types, so the layout must declare them
        // with those types or binding fails at this point.
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ShadowLayout.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
        target.llNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'llNav'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.avatarCimg = Utils.findRequiredViewAsType(source, R.id.avatar_cimg, "field 'avatarCimg'", RoundImageView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvBest = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tvBest'", TextView.class);
        // These three lookups expect the custom DigitalFontsTextView type. A plain TextView under
        // these ids would fail the cast.
        target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tv_jieda, "field 'tvJieda'", DigitalFontsTextView.class);
        target.tvPinfen = Utils.findRequiredViewAsType(source, R.id.tv_pinfen, "field 'tvPinfen'", DigitalFontsTextView.class);
        target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", DigitalFontsTextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.tvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", DigitalFontsTextView.class);
        target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
        target.select_rb = Utils.findRequiredViewAsType(source, R.id.select_rb, "field 'select_rb'", RatingBar.class);
        target.rtComment = Utils.findRequiredViewAsType(source, R.id.rt_comment, "field 'rtComment'", TextView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
        // Same pattern as the back icon: the view is stored in the activity, kept in the binder
        // for unbind and routed to onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_summit, "field 'llSummit' and method 'onViewClick'");
        target.llSummit = Utils.castView(view, R.id.ll_summit, "field 'llSummit'", LinearLayout.class);
        llSummitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.ll_jibing = Utils.findRequiredViewAsType(source, R.id.ll_jibing, "field 'll_jibing'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_doctor, "field 'll_doctor' and method 'onViewClick'");
        target.ll_doctor = Utils.castView(view, R.id.ll_doctor, "field 'll_doctor'", LinearLayout.class);
        llDoctorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.ll_doctor2 = Utils.findRequiredViewAsType(source, R.id.ll_doctor2, "field 'll_doctor2'", ShadowLayout.class);
        // The lookup goes by the id ll_pinfen, not by the field name llPingfen. Renaming either
        // one without the other breaks this line.
        target.llPingfen = Utils.findRequiredViewAsType(source, R.id.ll_pinfen, "field 'llPinfen'", LinearLayout.class);
        target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
        target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_cuicui, "field 'llCuicui' and method 'onViewClick'");
        target.llCuicui = Utils.castView(view, R.id.ll_cuicui, "field 'llCuicui'", LinearLayout.class);
        llCuicuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.llPinlun = Utils.findRequiredViewAsType(source, R.id.ll_pinlun, "field 'llPinlun'", LinearLayout.class);
        target.ll_ask_question = Utils.findRequiredViewAsType(source, R.id.ll_ask_question, "field 'll_ask_question'", LinearLayout.class);
        target.llPingfens = Utils.findRequiredViewAsType(source, R.id.ll_pingfens, "field 'llPingfens'", LinearLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
        target.tv_price_name2 = Utils.findRequiredViewAsType(source, R.id.tv_price_name2, "field 'tv_price_name2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClick'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
        ivTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClick'");
        // Cast as LinearLayout, so the view declared under iv_more must be a LinearLayout or one
        // of its subclasses.
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Bound with the custom GoTopScrollView type, so the layout must use that class for this
        // id.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", GoTopScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_commit, "field 'll_commit' and method 'onViewClick'");
        target.ll_commit = Utils.castView(view, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
        llCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
        target.tv_refund_status2 = Utils.findRequiredViewAsType(source, R.id.tv_refund_status2, "field 'tv_refund_status2'", TextView.class);
        // The change-doctor and second refund views share the single onViewClick handler as well,
        // so a new branch there is needed for each new id.
        view = Utils.findRequiredView(source, R.id.tv_change_doctor, "field 'tv_change_doctor' and method 'onViewClick'");
        target.tv_change_doctor = Utils.castView(view, R.id.tv_change_doctor, "field 'tv_change_doctor'", TextView.class);
        tvChangeDoctorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund2, "field 'tv_refund2' and method 'onViewClick'");
        target.tv_refund2 = Utils.castView(view, R.id.tv_refund2, "field 'tv_refund2'", TextView.class);
        tvRefund2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.shadow_refund = Utils.findRequiredViewAsType(source, R.id.shadow_refund, "field 'shadow_refund'", ShadowLayout.class);
        target.tv_price8 = Utils.findRequiredViewAsType(source, R.id.tv_price8, "field 'tv_price8'", DigitalFontsTextView.class);
        target.tv_price9 = Utils.findRequiredViewAsType(source, R.id.tv_price9, "field 'tv_price9'", TextView.class);
        target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the activity into a local and nulling the field before anything else means a
        // second call throws instead of clearing fields twice.
        OnlineInquityPeopleDetailActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // Nulling each bound field stops the activity from reaching views of a layout that is
        // being torn down. Any later use of these fields sees null.
        target.imgBack = null;
        target.toolbar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvPinzhong = null;
        target.tvBirthday = null;
        target.tvJueyun = null;
        target.tvQuchong = null;
        target.tvYimiao = null;
        target.tvCity = null;
        target.rvLabels = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.rlTime = null;
        target.tvYuanyin = null;
        target.etRemark = null;
        target.llText = null;
        target.tvPetName = null;
        target.view1 = null;
        target.view2 = null;
        target.llNav = null;
        target.recyclerView = null;
        target.avatarCimg = null;
        target.tvDoctorName = null;
        target.tvYear = null;
        target.tvBest = null;
        target.tvJieda = null;
        target.tvPinfen = null;
        target.tvGuanzhu = null;
        target.tvHospital = null;
        target.tvShanchang = null;
        target.tvPrice = null;
        target.tvPrice2 = null;
        target.tv_price3 = null;
        target.select_rb = null;
        target.rtComment = null;
        target.fab = null;
        target.llSummit = null;
        target.ll_jibing = null;
        target.ll_doctor = null;
        target.ll_doctor2 = null;
        target.llPingfen = null;
        target.tvTishi = null;
        target.rlAdd = null;
        target.llCuicui = null;
        target.llPinlun = null;
        target.ll_ask_question = null;
        target.llPingfens = null;
        target.llTime = null;
        target.tv_price_name = null;
        target.tv_price_name2 = null;
        target.ivTop = null;
        target.iv_more = null;
        target.nestedScrollView = null;
        target.ll_commit = null;
        target.tv_explain = null;
        target.tv_refund_status2 = null;
        target.tv_change_doctor = null;
        target.tv_refund2 = null;
        target.shadow_refund = null;
        target.tv_price8 = null;
        target.tv_price9 = null;
        target.tv_price_unit = null;

        // Removing each listener drops the activity reference held by its anonymous listener. Only
        // then does the binder let go of the view itself.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llSummitView.setOnClickListener(null);
        llSummitView = null;
        llDoctorView.setOnClickListener(null);
        llDoctorView = null;
        llCuicuiView.setOnClickListener(null);
        llCuicuiView = null;
        ivTopView.setOnClickListener(null);
        ivTopView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        llCommitView.setOnClickListener(null);
        llCommitView = null;
        tvChangeDoctorView.setOnClickListener(null);
        tvChangeDoctorView = null;
        tvRefund2View.setOnClickListener(null);
        tvRefund2View = null;
    }
}
