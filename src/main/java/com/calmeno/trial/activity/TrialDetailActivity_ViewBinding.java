/*
 * Binds thirty views of the trial detail screen into TrialDetailActivity's fields: three recycler
 * views, a banner and a web view, plus price, countdown and score labels. It also makes ten views
 * clickable. Every click, from any of the ten, goes through a debouncing listener to the one
 * onViewClick method, which must tell the sources apart by view id. Five click sources are also
 * fields, and the other five are kept only in this class. unbind may run once: it nulls all thirty
 * fields and then removes all ten listeners.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;
import com.stx.xhb.xbanner.XBanner;

import xyz.hanks.library.bang.SmallBangView;

public class TrialDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind treats a null as a second call and
     * rejects it.
     */
    private TrialDetailActivity target;

    /**
     * Ten click sources, each kept so unbind can detach its listener. btnApplyView through
     * llAcquirePowerView also back activity fields; the remaining five do not.
     */
    private View btnApplyView;
    private View tvCountView;
    private View tvAcquireCountView;
    private View llSharingPowerView;
    private View llAcquirePowerView;
    private View titleLeftIconView;
    private View tvScanMoreView;
    private View llCollectView;
    private View llShareView;
    private View tvRuleView;

    @UiThread
    public TrialDetailActivity_ViewBinding(TrialDetailActivity target) {
        // Searches the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrialDetailActivity_ViewBinding(final TrialDetailActivity target, View source) {
        // Each lookup throws an IllegalStateException naming the quoted member if the id is
        // missing or the view has another type. A layout change that drops or retypes one of these
        // ids therefore fails here, at bind time.
        this.target = target;

        View view;
        target.mHelperRecyclerview = Utils.findRequiredViewAsType(source, R.id.mHelperRecyclerview, "field 'mHelperRecyclerview'", RecyclerView.class);
        target.mAcquireRecyclerview = Utils.findRequiredViewAsType(source, R.id.mAcquireRecyclerview, "field 'mAcquireRecyclerview'", RecyclerView.class);
        target.mReportRecyclerview = Utils.findRequiredViewAsType(source, R.id.mReportRecyclerview, "field 'mReportRecyclerview'", RecyclerView.class);
        // The view with id coordinatorlayout must be a NestedScrollView, as the field's declared
        // type requires.
        target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", NestedScrollView.class);
        target.bannerAdv = Utils.findRequiredViewAsType(source, R.id.banner_adv, "field 'bannerAdv'", XBanner.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // btn_apply is found once and used twice, cast into the field and given the click
        // listener, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClick'");
        target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", TextView.class);
        btnApplyView = view;
        // The debouncing listener ignores further clicks until its re-enable step runs, and only
        // then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_provider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tv_provider'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        // tv_count and tv_acquire_count are both labels and click sources, so tapping either one
        // also lands in onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_count, "field 'tv_count' and method 'onViewClick'");
        target.tv_count = Utils.castView(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        tvCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_acquire_count, "field 'tv_acquire_count' and method 'onViewClick'");
        target.tv_acquire_count = Utils.castView(view, R.id.tv_acquire_count, "field 'tv_acquire_count'", TextView.class);
        tvAcquireCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The countdown group (ll_time_count_down with its day, hour, minute and second labels)
        // and ll_score are plain fields with no listeners.
        target.tv_state_name = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tv_state_name'", TextView.class);
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.ll_time_count_down = Utils.findRequiredViewAsType(source, R.id.ll_time_count_down, "field 'll_time_count_down'", LinearLayout.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
        target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_begin_end = Utils.findRequiredViewAsType(source, R.id.tv_begin_end, "field 'tv_begin_end'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sharing_power, "field 'll_sharing_power' and method 'onViewClick'");
        target.ll_sharing_power = Utils.castView(view, R.id.ll_sharing_power, "field 'll_sharing_power'", LinearLayout.class);
        llSharingPowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_acquire_power, "field 'll_acquire_power' and method 'onViewClick'");
        target.ll_acquire_power = Utils.castView(view, R.id.ll_acquire_power, "field 'll_acquire_power'", LinearLayout.class);
        llAcquirePowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ll_report_shop = Utils.findRequiredViewAsType(source, R.id.ll_report_shop, "field 'll_report_shop'", LinearLayout.class);
        // The id webView fills the field mWebView; the id name and the field name differ here.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        // like_heart and like_share are bound as SmallBangView, and neither gets a listener in
        // this class.
        target.like_heart = Utils.findRequiredViewAsType(source, R.id.like_heart, "field 'like_heart'", SmallBangView.class);
        target.like_share = Utils.findRequiredViewAsType(source, R.id.like_share, "field 'like_share'", SmallBangView.class);
        // From here on the views are click-only: no activity field receives them, so the activity
        // sees them only as the View passed to onViewClick.
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
        titleLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan_more, "method 'onViewClick'");
        tvScanMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClick'");
        llCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClick'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClick'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is taken and cleared first, so a repeated call throws at the null check before
        // touching any view.
        TrialDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty fields are nulled, including btn_apply and the other four fields that share a
        // view with a click listener.
        target.mHelperRecyclerview = null;
        target.mAcquireRecyclerview = null;
        target.mReportRecyclerview = null;
        target.coordinatorlayout = null;
        target.bannerAdv = null;
        target.tv_price = null;
        target.btn_apply = null;
        target.tv_title = null;
        target.tv_provider = null;
        target.tv_number = null;
        target.tv_count = null;
        target.tv_apply_count = null;
        target.tv_acquire_count = null;
        target.tv_state_name = null;
        target.ll_score = null;
        target.ll_time_count_down = null;
        target.tv_score = null;
        target.tv_day = null;
        target.tv_hour = null;
        target.tv_minute = null;
        target.tv_second = null;
        target.tv_begin_end = null;
        target.tv_collect = null;
        target.iv_collect = null;
        target.ll_sharing_power = null;
        target.ll_acquire_power = null;
        target.ll_report_shop = null;
        target.mWebView = null;
        target.like_heart = null;
        target.like_share = null;

        // Listeners are removed after the fields, using the references kept here; this also
        // reaches the five click-only views that the activity never held.
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        tvCountView.setOnClickListener(null);
        tvCountView = null;
        tvAcquireCountView.setOnClickListener(null);
        tvAcquireCountView = null;
        llSharingPowerView.setOnClickListener(null);
        llSharingPowerView = null;
        llAcquirePowerView.setOnClickListener(null);
        llAcquirePowerView = null;
        titleLeftIconView.setOnClickListener(null);
        titleLeftIconView = null;
        tvScanMoreView.setOnClickListener(null);
        tvScanMoreView = null;
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        // Each reference is nulled after its listener is removed, so once unbind returns nothing
        // in this object points at a view.
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
    }
}
