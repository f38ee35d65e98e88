/*
 * Abstract base activity that the app's screens extend. In onCreate it sets the content view,
 * injects ARouter fields, pushes itself onto ActivityStackManager, binds ButterKnife, creates the
 * presenter and optionally sets up ImmersionBar, then calls prepareData and initData and registers
 * on the default EventBus; onDestroy closes dialogs, detaches the presenter, unbinds and
 * unregisters. It implements the BaseView callbacks so presenters can drive shared, lazily created
 * dialogs, the refreshLayout field, toasts and error-code handling. It also offers helpers for
 * skeleton screens, empty views, IM login and profile sync, notifications, keyboard dismissal on
 * outside touches and city-based geocoding.
 */
package com.calmeno.base.base;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calmeno.base.R;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.dialog.DownloadingDialog;
import com.calmeno.base.base.dialog.TextLoadingDialog;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.entity.ConversationEvent;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.AmountHolder;
import com.calmeno.base.model.StringHolder;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.refresh.RefreshFooterView;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.EncryptUtils;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.base.utils.KeyboardUtil;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.PartTextClickSpan;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.toprightmenu.MenuItem;
import com.calmeno.base.widget.toprightmenu.TopRightMenu;
import com.calmeno.common.entity.UserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type that subclasses return from createPresenter; BaseView is the contract a
 * presenter calls back through.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Assigned once in onCreate from createPresenter(); it may be null, so every use here checks
     * for null first.
     */
    protected P presenter;
    /**
     * Simple name of the runtime subclass, not of BaseActivity, so log lines show the concrete
     * screen.
     */
    protected final String tag = this.getClass().getSimpleName();
    private Unbinder unbinder;
    private Context context;
    public RefreshLayout refreshLayout;
    public RefreshFooterView refreshFooter;
    /**
     * Holds an RxPermissions instance despite its name; it is created lazily by createDialogHelper
     * and reused afterwards.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions dialogHelper;
    private TextLoadingDialog loadingDialog;
    private DownloadingDialog progressDialog;
    private ImmersionBar immersionBar;
    private Handler uiHandler = new Handler();
    /**
     * dismissLoadingImage removes pending posts of dismissRunnable from this handler after it
     * closes the image dialog.
     */
    private Handler delayHandler = new Handler();
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingImage();
        }
    };
    /**
     * Null whenever no recycler skeleton is shown; hideRecyclerSkeleton resets it so a second hide
     * does nothing.
     */
    RecyclerViewSkeletonScreen recyclerSkeleton = null;
    ViewSkeletonScreen viewSkeleton;
    Dialog networkDialog;
    BasePopupView popupView;
    boolean isLoaded = false;
    /**
     * lastClickTime and lastClickId record the last accepted click for checkDoubleClick; 500 ms is
     * the rejection window.
     */
    private long lastClickTime = 0;
    private int lastClickId = 0;
    private int clickIntervalMillis = 500;
    TopRightMenu topRightMenu = null;
    private Dialog loadingImageDialog;
    /**
     * Request code used when showNetworkErrorDialog opens the system settings screen.
     */
    private final static int SETTINGS_REQUEST_CODE = 2;
    /**
     * Set in onCreate and read by gpsObserver to query whether the GPS provider is enabled.
     */
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        setTheme(com.calmeno.base.R.style.DefaultCityPickerTheme);//还原主题
        // Locks every subclass to portrait, whatever its manifest declares.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /** 获取布局id ***/
        setContentView(getLayoutId());
        // The content view from getLayoutId() is already set here, which ButterKnife.bind below
        // needs in order to find the annotated views.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        /**** 采用ARouter路由框架注册*/
        ARouter.getInstance().inject(this);
        /**** 加入堆栈管理*/
        ActivityStackManager.getInstance().push(this);
        // getContext() returns this field, so it is valid only after this point in onCreate.
        context = this;
        /*****Butter kenfinc 注解管理第三方库********/
        unbinder = ButterKnife.bind(this);
        /*******MVP绑定*****/
        presenter = createPresenter();
        // createPresenter may return null for screens without a presenter.
        if (presenter != null) {
            presenter.setContext(context);
        }
        //如果设置了不需要immersionbar
        if (isImmersionBarNeeded()) {
            //immersionbar的使用
            immersionBar = ImmersionBar.with(this);
            // The status bar color comes from getBackgroundColor() and font darkness from
            // isStatusBarDarkFont(); subclasses change both by overriding those hooks, not this
            // call.
            immersionBar.transparentStatusBar().statusBarDarkFont(isStatusBarDarkFont(), 0.2f).statusBarColor(getBackgroundColor()).fitsSystemWindows(isFitsSystemWindows()).init();
        }
        // prepareData runs before initData so a subclass can restore state from savedInstanceState
        // before loading; EventBus registration comes last, after initData has run.
        prepareData(savedInstanceState);
        //加载数据
        initData();
        //注册EventBus
        registerEventBus();


    }



    /**
     * Needs a layout containing R.id.refreshLayout, otherwise the cast result is null and the next
     * call throws. It stores the layout in the refreshLayout field, which showContent, showRetry,
     * showToast and onRequestFailed use to end the refresh or load-more animation.
     */
    public void setupRefresh(RefreshListener listener) {
        refreshFooter = new RefreshFooterView(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(BaseActivity.this));
        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The listener only starts the work; the animation keeps running until a BaseView
                // callback such as showContent calls finishRefresh.
                listener.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                listener.onLoadMore();
            }
        });

    }
    /**
     * Callback pair used by setupRefresh and, for onRefresh only, by setAdapterEmptyView.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();

    }


    /**
     * Requires ll_no_data, ll_data and ll_record in the current layout; ll_record is hidden in
     * both branches.
     */
    public void showDataOrEmpty(boolean isShow) {
        LinearLayout ll_noData = (LinearLayout) findViewById(R.id.ll_no_data);
        LinearLayout ll_data = (LinearLayout) findViewById(R.id.ll_data);
        LinearLayout ll_record = (LinearLayout) findViewById(R.id.ll_record);
        if (isShow) {
            ll_data.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
            ll_record.setVisibility(View.GONE);
        } else {
            ll_data.setVisibility(View.GONE);
            ll_noData.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.GONE);
        }
    }

    /** 返回布局ID**/
    protected abstract int getLayoutId();

    /**
     * 是否使用沉浸式
     *
     * @return Boolean 是否使用沉浸式
     **/
    protected abstract boolean isImmersionBarNeeded();

    /**
     * 是否使用沉浸式，如果使用了沉浸式，你可以在这里指定状态栏的颜色
     *
     * @return boolean true 为使用深色字体, false为使用白色字体
     */
    public boolean isStatusBarDarkFont() {
        // Default dark status bar text; override to return false for light text.
        return true;
    }

    /** 是否全屏 需要在xml指定fitsSystemWindows为true，整个页面会上移状态栏的距离***/
    public boolean isFitsSystemWindows() {
        // Passed to ImmersionBar.fitsSystemWindows in onCreate.
        return true;
    }


    /**
     * item is the number of placeholder rows. The value of getSkeletonShimmerAngle() is passed to
     * load(), so a subclass must override that hook before using skeletons. The real adapter is
     * handed over so the skeleton can swap it back in on hide.
     */
    public void showRecyclerSkeleton(int item, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerSkeleton =
                Skeleton.bind(recyclerView)
                        .adapter(adapter)
                        .shimmer(true)
                        .angle(30)
                        .color(R.color.color_skeleton)
                        .frozen(true)
                        .duration(1200)
                        .count(item)
                        .load(getSkeletonShimmerAngle())
                        .show();

    }

    /**
     * Default -1; both skeleton helpers pass this value to load().
     */
    public int getSkeletonShimmerAngle() {
        return -1;
    }

    /**
     * showViewSkeleton binds to this view, so a subclass must return a real view before calling
     * it.
     */
    public View getSkeletonTargetView() {
        return null;
    }

    /**
     * Stores the screen in viewSkeleton so hideViewSkeleton can remove it later.
     */
    public void showViewSkeleton(){
        viewSkeleton = Skeleton
                .bind(getSkeletonTargetView())
                .load(getSkeletonShimmerAngle())
                .angle(0)
                .color(R.color.color_skeleton)
                .show();

    }

    /*****隐藏RecyclerView骨架屏*************/
    public void hideRecyclerSkeleton() {
        // The null check makes hiding idempotent, and the reset lets a later showRecyclerSkeleton
        // start fresh.
        if (recyclerSkeleton != null) {
            recyclerSkeleton.hide();
            recyclerSkeleton = null;
        }
    }

    /*****隐藏View骨架屏*************/
    public void hideViewSkeleton() {
        if (viewSkeleton != null) {
            viewSkeleton.hide();
            viewSkeleton = null;
        }
    }
    /**
     * 初始化数据
     **/
    protected abstract void initData();

    /**
     * Dialogs are dismissed while the activity still exists so their windows are not left attached
     * to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        dismissLoadingImage();
        if (presenter != null) {
            // Detach lets the presenter drop its view reference before the activity is gone.
            presenter.detach();
        }
        // Unbinder.EMPTY is what ButterKnife returns when the class has no bindings, so only a
        // real unbinder is unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        // Mirrors the guard in registerEventBus; subclasses may also unregister themselves
        // earlier.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * Empty hook called from onCreate before initData, with the same saved state bundle.
     */
    public void prepareData(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
    }

    /*******是否需要使用沉浸式统一背景颜色**************/
    public int getBackgroundColor() {
        // Returns a color resource id, not a color int; ImmersionBar's statusBarColor expects a
        // resource id.
        return R.color.color_background;
    }

    @Override
    public void showLoading() {
        // Presenters' generic loading request maps to the text loading dialog with the default
        // message.
        showDefaultLoading();
    }

    /********显示默认请求***********/
    public void showDefaultLoading() {
        showLoadingDialog("请求中...");
    }


    @Override
    public void showEmpty() {
        // Counterpart of onFinish2: resets the downloading view's animation and closes the
        // progress dialog if one was ever created.
        if (progressDialog != null) {
            progressDialog.getDownloadingView().reset();
            progressDialog.dismiss();
        }

    }

    @Override
    public void onServerError(BaseModel lceModel) {
        lceModel.getError_code();
    }

    /**
     * Only ends the pull-down refresh; load-more is ended by showRetry. Both do nothing unless
     * setupRefresh assigned refreshLayout.
     */
    @Override
    public void showContent() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showRetry() {
        if (null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public void dismissLoadingDialog() {
        // Any exception from dismiss is caught and dropped, so calling this late in the lifecycle
        // cannot crash the screen.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Sticky subscriber for Boolean events; it only logs. Because it is sticky, the last posted
     * Boolean is delivered again whenever an activity registers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReapeatLoginListener(Boolean flage) {
        Log.d(tag, "onReapeatLoginListener");
    }

    /**
     * Sticky, so every activity that registers after an AmountHolder was posted receives the last
     * one too; amount 2 then opens the re-login dialog in that newly created activity as well,
     * until the sticky event is removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReapeatLogin(AmountHolder amountHolder) {
        if (amountHolder.getAmount() == 2) {
            showRepeatLoginDialog();
        }
    }

    /*****************重新登录*******************/
    public void showRepeatLoginDialog() {
        // Dialog width is 0.76 of the reference width given by this activity. Confirming posts
        // MessageEvent code 16 with REPEAT_LOGIN_KEY, the same event code onErrorCode and
        // showHintDialog post; cancelling only dismisses.
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutId(R.layout.module_hint_popup)
                .setWidthRatio(this, 0.76f)
                .setViewHolder(holder -> {
                    holder.setText(R.id.tv_title, getString(R.string.repeat_login_msg));
                    holder.setText(R.id.tv_no, getString(R.string.cancel));
                    holder.setText(R.id.tv_ok, getString(R.string.to_login));
                })
                .setClickableIds(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener((holder, view, dialog) -> {
                    int id = view.getId();
                    if (id == R.id.tv_ok) {
                        HashMap hashMap = new HashMap();
                        hashMap.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
                        EventBus.getDefault().post(new MessageEvent(16, hashMap));
                        dialog.dismiss();
                    } else if (id == R.id.tv_no) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void showTip(String tip) {
        // Empty or null tip falls back to the default loading text.
        String showTip;
        if (StringUtils.isEmpty(tip)) {
            showTip = "加载中";
        } else {
            showTip = tip;
        }
        try {
            // Only one XPopup loading view exists at a time; the old one is dismissed before the
            // new one replaces it in popupView.
            if (popupView != null) popupView.dismiss();
            popupView = new XPopup.Builder(this).asLoading(showTip).show();
        } catch (Exception e) {

        }

    }

    @Override
    public void showMessage(String content) {
        // Closes the loading popup opened by showTip, if any.
        try {
            if (popupView != null) {
                popupView.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showToast(String msg) {
        if (msg.contains("No address")) {
            msg = "网络不可用";
            EventBus.getDefault().post(new StringHolder(msg));
        } else if (msg.contains("UnknownHostException")) {
            msg = "网络不可用";
            EventBus.getDefault().post(new StringHolder(msg));
        } else if (msg.contains("SocketTimeoutException")) {
            msg = "请求网络超时";
            EventBus.getDefault().post(new StringHolder(msg));
        } else if (msg.contains("SocketException")) {
            msg = "未连接上网络，请检测";
            EventBus.getDefault().post(new StringHolder(msg));
        } else if (msg.contains("Temporary")) {
            msg = "请求的资源临时驻留在不同的URI下";
        }
        showToast2(msg);
        // Any failure message also ends both refresh and load-more animations, so the list does
        // not spin forever.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Shows the text as given, without the exception-text mapping showToast does.
     */
    public void showToast2(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * 注册EventBus
     */
    public void registerEventBus() {
        // The guard prevents the double registration EventBus rejects, in case a subclass
        // registered itself before onCreate reached this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /***
     * Presenter绑定
     **/
    protected abstract P createPresenter();


    @Override
    public void onFinish2() {
        if (progressDialog == null) {
            progressDialog = new DownloadingDialog(this);
        }
        progressDialog.getDownloadingView().start();
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }


    public void onEmptyHook() {
    }

    /**
     * Returns the same lazily created RxPermissions instance on every call.
     */
    public com.tbruyelle.rxpermissions2.RxPermissions getDialogHelper() {
        return createDialogHelper();
    }

    protected com.tbruyelle.rxpermissions2.RxPermissions createDialogHelper() {
        if (dialogHelper == null) {
            dialogHelper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        }
        return dialogHelper;
    }

    /** 同一控件在间隔内的重复点击返回false **/
    protected boolean checkDoubleClick(int id) {
        if (lastClickId == id) {
            if (System.currentTimeMillis() - lastClickTime > clickIntervalMillis) {
                lastClickTime = System.currentTimeMillis();
                lastClickId = id;
                return true;
            }
            lastClickId = id;
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        lastClickId = id;
        return true;
    }

    /*********设置recycler no_data*********/
    public void setAdapterEmptyView(BaseQuickAdapter adapter, RefreshListener refreshListener) {
        // Inflated with a null root because the adapter attaches the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_no_data_layout, null, false);
        LinearLayout ll_noData = view.findViewById(R.id.ll_no_data);
        // Forced visible because showRecyclerOrEmpty and showDataOrEmpty may toggle this id to
        // GONE.
        ll_noData.setVisibility(View.VISIBLE);
        // Tapping the empty view triggers a reload through the listener's onRefresh;
        // refreshListener must not be null.
        view.setOnClickListener(v -> refreshListener.onRefresh());
        adapter.setEmptyView(view);
    }

    /*********是否显示recycler或者显示no_data*********/
    public void showRecyclerOrEmpty(boolean isRecy) {
        // Requires R.id.recyclerview and R.id.ll_no_data in the layout; exactly one of the two is
        // shown.
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayout ll_noData = (LinearLayout) findViewById(R.id.ll_no_data);
        if (isRecy) {
            recyclerview.setVisibility(View.VISIBLE);
            ll_noData.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            ll_noData.setVisibility(View.VISIBLE);
        }


    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same as startActivityWithBundle, but the result comes back to onActivityResult under code.
     */
    public void startActivityWithBundleForResult(Class<?> cls, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }


    @Override
    public void onErrorCode(int code, String msg) {
        Log.d("onErrorCode", code + "  " + msg);
        if (code == 901) {
            showToast2("登录已过期，请重新登录");
            HashMap hashMap = new HashMap();
            hashMap.put("REPEATLOGIN", "REPEATLOGIN");
            EventBus.getDefault().post(new MessageEvent(16, hashMap));
        } else if (code == 1901) {
            showHintDialog(msg, true);
        } else if (code == 902) {
            showToast2("登录已过期，请重新登录");
            HashMap hashMap = new HashMap();
            hashMap.put("REPEATLOGIN", "REPEATLOGIN");
            EventBus.getDefault().post(new MessageEvent(16, hashMap));
        } else if (code == 1901) {
            showHintDialog(msg, true);
        } else if (code == 902) {
            showToast2("账号已在另外一台设备登录");
        } else if (code == 903) {
            showToast2("第三方登录未绑定手机号");
        } else if (code == 904) {
            showToast2("存在多个重复手机号");
        } else if (msg.contains("账号已锁定")) {
            showHintDialog(msg, false);
        } else if (msg.contains("device_number")) {
            LogUtils.e(msg);
        }  else {
            showToast2(msg);
        }


    }
    /**
     * Thin wrapper over DialogUtil with only a confirm button. Closing through the X does nothing;
     * the confirm (red) button posts the re-login event only when isLogin is true.
     */
    public void showHintDialog(String msg, boolean isLogin) {
        DialogUtil.showHintDialog(null, this, msg,
                null, null, null,
                "确定", new HintSavePopup.HintInterface() {
                    @Override
                    public void setOnClick(boolean isShowX, boolean isRedSubmit) {
                        if (isShowX) {
                            return;
                        }
                        if (isRedSubmit) {
                            if (isLogin) {
                                HashMap hashMap = new HashMap();
                                hashMap.put("REPEATLOGIN", "REPEATLOGIN");
                                EventBus.getDefault().post(new MessageEvent(16, hashMap));
                            }
                        }
                    }
                }, false);

    }

    @Override
    public void onRequestFailed(Throwable e) {
        // ExceptionHandle turns the throwable into a display message. Connection-failed and
        // connection-timeout messages are additionally posted as a network-unavailable
        // StringHolder.
        String message = ExceptionHandle.handleException(e).message;
        Log.d("showError", message + " message  ");
        if (message.equals("连接失败") || message.equals("连接超时")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
        }

        showToast2(message);
        // As in showToast, both refresh animations are ended on failure.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /*************初始化RefreshFooter*********/
    public void initRefreshWithFooter() {
        // These locals shadow the refreshLayout and refreshFooter fields, so this layout is not
        // stored; showContent and the other callbacks will not touch it. Refresh ends at once, and
        // load-more only shows an end-of-list footer text, so no data is loaded by either gesture.
        RefreshFooterView refreshFooter = new RefreshFooterView(this);
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(BaseActivity.this));

        refreshLayout.setRefreshFooter(refreshFooter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshFooter.setFootContent("我到底啦，不要再滑啦 ~");
                refreshLayout.finishLoadMore();
            }
        });
    }


    /*************显示其他dialog*********/
    public void showLoadingDialog(String msg) {
        // One TextLoadingDialog per activity. The message is updated even when the dialog is
        // already showing, so a second call just changes the text.
        if (loadingDialog == null) {
            loadingDialog = new TextLoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /*************IM登录*********/
    public void loginIm(String userId, boolean isLogin, LoginCallback2 loginCallback2) {
        // The user id is stored before the login attempt, so it is set even if login fails. The
        // user signature is produced locally by EncryptUtils.
        UserInfo.getInstance().setUserId(userId);
        TUIKit.login(userId, EncryptUtils.getUserSig(userId), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // On success the IM state globals are set, then the avatar and nickname from login
                // prefs are pushed to the IM profile via updateSelfInfo.
                UserInfo.getInstance().setAutoLogin(true);
                AppConstants.imLoggedIn = true;
                AppConstants.CURRENT_USER = userId;
                String thumb = com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getThumb();
                // A null thumb or one starting with "http" is passed unchanged; a relative path is
                // prefixed with ApiConfig.IMAGE_BASE_URL. For example "avatar/1.png" becomes
                // IMAGE_BASE_URL + "avatar/1.png". LoginPrefs here comes from the constant
                // package's AppConstants, not the imported utils one.
                updateSelfInfo(thumb == null || thumb.startsWith("http") ? thumb : ApiConfig.IMAGE_BASE_URL + thumb, com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getUsername());
                // The callback is optional; it gets true after the profile update has been started
                // and false on any login error.
                if (loginCallback2 != null) {
                    loginCallback2.onLoginResult(true);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (loginCallback2 != null) {
                    loginCallback2.onLoginResult(false);
                }
            }
        });

    }

    /**
     * Result of an IM login attempt, delivered on the SDK's callback.
     */
    public interface LoginCallback2 {
        void onLoginResult(boolean isSuccess);
    }

    /*************通知*********/
    public void showNotification(String title, String content, Intent intent, int num) {
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity and removes
        // the ones above it instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);//将其他重复的Activity清除
        // num is both the PendingIntent request code and the notification id, so posting again
        // with the same num replaces that notification, and FLAG_UPDATE_CURRENT swaps in the new
        // intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), num, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Below Android O this returns null, which NotificationCompat accepts because channels do
        // not exist there.
        String channelId = createChannel("my_channel_ID", "my_channel_NAME", NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon_logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getContext());
        Log.d("createNotification", hashCode() + "");
        notificationManagerCompat.notify(num, builder.build());
    }

    /**
     * Creates the channel on Android O and later and returns its id; calling it before each
     * notification is fine because creating a channel whose id already exists does not add a
     * second one.
     */
    private String createChannel(String channelId, String channelName, int importance) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            return null;
        }
        return channelId;
    }

    /*****LoadingImage 透明  圈圈转********/
    public void showLoadingImage() {
        // The dialog is built once, with a 120 dp square ImageView animated by Glide, and reused.
        // The user can cancel it by touching outside or pressing back; exceptions are printed
        // rather than thrown.
        try {
            if (loadingImageDialog == null) {
                loadingImageDialog = new Dialog(this, R.style.CustomDialog);
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 120f), DensityUtils.dp2px(this, 120f));
                Glide.with(getContext()).load(R.mipmap.loading).apply(GlideOptions.getInstance().getOptions()).into(imageView);
                loadingImageDialog.setContentView(imageView, layoutParams);
                loadingImageDialog.setCanceledOnTouchOutside(true);
                loadingImageDialog.setCancelable(true);
            }
            if (!loadingImageDialog.isShowing()) {
                loadingImageDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismissLoadingImage() {
        try {
            // Only a dialog that is actually showing is dismissed, and only then is the pending
            // dismissRunnable cleared. It is called from onDestroy and from dismissRunnable
            // itself.
            if (loadingImageDialog != null) {
                if (loadingImageDialog.isShowing()) {
                    loadingImageDialog.dismiss();
                    delayHandler.removeCallbacks(dismissRunnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Compares the event's raw screen coordinates with each view's on-screen box. Bounds are
     * strict, so edge pixels count as outside. Example: a 50x40 view at (100,200) contains raw
     * (120,230) but not (100,230). A null or empty array means no view was hit.
     */
    public boolean isTouchInViews(View[] views, MotionEvent me) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (me.getRawX() > x && me.getRawX() < (x + view.getWidth())
                    && me.getRawY() > y && me.getRawY() < (y + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /*************TopRightMenu*********/
    public void setupTopRightMenu(LinearLayout imageView) {
        // A new TopRightMenu is built on every click and stored in topRightMenu so the item
        // listener can dismiss it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRightMenu = new TopRightMenu(BaseActivity.this);
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(R.mipmap.icon_sy, "首页"));
                menuItems.add(new MenuItem(R.mipmap.icon_xxx, "消息"));
                topRightMenu
                        .setWidth(480)//默认孩子的宽度
                        .setCanceledOnTouchOutside(true) ////设置是否允许在外点击 使其消失
                        .setFocusable(true)//设置其可否获得焦点
                        .setClippingEnabled(true) //类型为Popuwindow 其是否允许超过屏幕
                        .setAnimationStyle(R.style.trm_anim_style)//设置PopupWindow进出动画
                        .addMenuList(menuItems)//设置Menu Item 集合
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                // Position 0 goes to the main tab page without a login check. The
                                // other position needs login; when logged out it opens the
                                // re-login dialog and leaves the menu open.
                                if (position == 0) {
                                    ARouter.getInstance().build("/base/TabMain").navigation();

                                    topRightMenu.dismiss();
                                } else {
                                    if (!AppConstants.LoginPrefs.isLogin()) {
                                        showRepeatLoginDialog();
                                        return;
                                    }
                                    ARouter.getInstance().build("/mine/Message").navigation();

                                    topRightMenu.dismiss();
                                }
                            }
                        })
                        .showAsDropDown(imageView, DensityUtils.dp2px(BaseActivity.this, -100f), 0);
            }
        });
    }

    /**
     * 点击非EditText去掉EditText焦点  当前EditText未焦点
     */
    public boolean isEditTextClicked(View v, final int... ids) {
        // True only if the focused view is an EditText whose id is among ids; a null view fails
        // instanceof and returns false.
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            for (int id : ids) {
                if (editText.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Default null turns off the keyboard handling in dispatchTouchEvent; subclasses return the
     * EditText ids that should lose focus on outside taps.
     */
    public int[] getEditTextIds() {
        return null;
    }

    public void clearFocusForIds(View v, final int... ids) {
        // Clears focus only when v's own id is one of ids; other views are left untouched.
        if (v == null || ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            if (v.getId() == id) {
                v.clearFocus();
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and never consumes the event; every path still calls super, so
        // the touched view receives it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] touchViews = getTouchViews();
            // Taps inside getTouchViews() are passed through unchanged, so tapping, say, a send
            // button does not close the keyboard.
            if (isTouchInViews(touchViews, ev)) {
                return super.dispatchTouchEvent(ev);
            } else {
                if (getEditTextIds() == null || getEditTextIds().length == 0) {
                    return super.dispatchTouchEvent(ev);
                }
                View v = this.getCurrentFocus();
                // Keyboard hiding and focus clearing happen only when the currently focused view
                // is one of the listed EditTexts.
                if (isEditTextClicked(v, getEditTextIds())) {
                    KeyboardUtil.hideSoftInput(BaseActivity.this);
                    //清空焦点
                    clearFocusForIds(v, getEditTextIds());
                }

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Default null means no area is exempt from the outside-tap handling.
     */
    public View[] getTouchViews() {
        return null;
    }

    /*************TextView setClickableSpan*********/
    public void setClickableSpans(TextView textView, String textString,
                                  String[] substring) {
        // LinkMovementMethod is needed for the ClickableSpan to get taps; the transparent
        // highlight stops the pressed text from being tinted.
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spanableInfo = new SpannableString(textString);
        for (int i = 0; i < substring.length; i++) {
            // Each entry is compiled as a regular expression, so characters such as "." or "(" act
            // as regex syntax. Every match is colored blue. Example: text "Read terms and privacy"
            // with {"terms"} spans characters 5 to 10.
            Pattern p = Pattern.compile(substring[i]);
            Matcher m = p.matcher(spanableInfo);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                PartTextClickSpan aoe1 = new PartTextClickSpan(getResources()
                        .getColor(R.color.color_blue), false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                spanableInfo.setSpan(aoe1, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spanableInfo);
    }

    /*********空布局*********/
    public View createEmptyView(String text) {
        // Inflating with a null root loses the XML root's layout params, so MATCH_PARENT params
        // are set explicitly. Null or empty text keeps the layout's default label.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(layoutParams);
        TextView tv = (TextView) empty.findViewById(R.id.tv_text);
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
        return empty;
    }

    /*****更新用户信息*************/
    public void updateSelfInfo(String userFaceUrl, String userNickName) {
        // Pushes the avatar URL and nickname to the IM server; on success the same values are
        // cached in AppConstants and the TUIKit general config, and the live kit reloads the login
        // user info. Errors are ignored.
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // 设置头像
        info.setFaceUrl(userFaceUrl);
        // 设置昵称
        info.setNickname(userNickName);
        Log.d("sssss", userNickName + "  ");
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppConstants.userFaceUrl = userFaceUrl;
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(AppConstants.userFaceUrl);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(userNickName);
                TUIKitLive.refreshLoginUserInfo(null);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // 获取自己的资料
        TIMFriendshipManager.getInstance().getSelfProfile(null);
        // 获取好友列表
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // Each friend's profile is requested with its own single-id list, one call per
                // friend, with the boolean flag set to true.
                for (TIMFriend timFriend : timFriends) {
                    List<String> groups = new ArrayList<>();
                    groups.add(timFriend.getIdentifier());
                    // 获取指定好友信息
                    TIMFriendshipManager.getInstance().getUsersProfile(groups, true, null);
                }
            }
        });
    }

    /** 获取对话*******************/
    public void loadConversations() {
        // On success the ConversationProvider from the SDK is wrapped in a ConversationEvent and
        // posted, so the screen listening for that event gets the list; failures are only logged.
        LogUtils.info("login1", "--------- success");
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.info("login11", "--------- success");
                ConversationProvider provider = (ConversationProvider) data;
                EventBus.getDefault().post(new ConversationEvent(provider));

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.d("setDataProvider", errCode + "  " + errMsg);
            }
        });
    }

    /******************打开页面*************************/
    public void startActivityTo(Class<?> cls) {
        // Convenience form with no extras.
        startActivityWithBundle(cls, null);
    }

    /*********关闭页面*************/
    public void closeActivity() {
        this.finish();
    }

    public void loginIfEnabled(String userId, boolean isLogin, LoginCallback2 loginCallback2) {
        // When not logged in nothing happens and the callback is never called, so callers must not
        // wait on it in that case.
        if (AppConstants.LoginPrefs.isLogin()) {
            loginIm(userId, isLogin, loginCallback2);
        }
    }





    /*************网络设置提示*********/
    private void showNetworkErrorDialog() {
        // networkDialog is read inside the click listener, which runs only after the assignment
        // has finished. Confirming opens the system settings screen under SETTINGS_REQUEST_CODE.
        networkDialog = DialogUtil.showConfirmDialog(this, "网络不通畅，是否设置？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkDialog.dismiss();
                /*打开设置*/
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), SETTINGS_REQUEST_CODE);
            }
        }, "设置", "暂不");
        networkDialog.show();
    }

    /*************获取经纬度*********/
    public void updateLocation() {
        // Runs only while both coordinates are exactly 0.0, which is treated as "no location yet".
        // getFromLocationName blocks until the lookup finishes.
        if (AppConstants.longitude == 0.0 && AppConstants.latitude == 0.0) {
            Geocoder geocoder = new Geocoder(ConfigUtils.getContext(), Locale.CHINA);
            try {
                // Geocodes the saved city name with up to five candidates and uses the first one.
                // The city is replaced by that result's locality, and the coordinates are saved to
                // the globals and UserPrefs.
                List<Address> list = geocoder.getFromLocationName(AppConstants.city, 5);
                Log.d("Address", list + "  " + AppConstants.city);
                if (list == null || list.size() == 0) {
                    return;
                }
                Address address = (Address) list.get(0);
                AppConstants.latitude = address.getLatitude();
                AppConstants.longitude = address.getLongitude();
                AppConstants.city = address.getLocality();
                AppConstants.UserPrefs.setLatitude(address.getLatitude());
                AppConstants.UserPrefs.setLongitude(address.getLongitude());
                Log.d("onReceiveLocation11", AppConstants.longitude + "   " + AppConstants.latitude + "  " + AppConstants.city);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        // Request code 5000 lets a subclass's onActivityResult detect the return from this app's
        // details screen.
        startActivityForResult(intent, 5000);
    }

    /* 显示或隐藏定位提示布局 */
    public void setLocationVisible(boolean isVisible) {
        // No-op on layouts without R.id.ll_location, so any screen may call it.
        LinearLayout ll_locationVisible = (LinearLayout) findViewById(R.id.ll_location);
        if (ll_locationVisible != null) {
            if (isVisible) {
                ll_locationVisible.setVisibility(View.VISIBLE);
            } else {
                ll_locationVisible.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created with a null Handler, so onChange can arrive off the main thread; the view change is
     * therefore posted with runOnUiThread. It reads locationManager, which onCreate sets.
     */
    private final ContentObserver gpsObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            /** 获取GPS定位状态 */
            boolean gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            System.out.println("gps enabled? " + gpsStatus);

            if (gpsStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLocationVisible(true);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLocationVisible(false);
                    }
                });

            }
        }


    };
}
