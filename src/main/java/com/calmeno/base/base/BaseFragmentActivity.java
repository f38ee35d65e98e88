/*
 * Base activity for MVP screens: onCreate sets the theme, inflates the subclass layout, registers
 * the activity on the activity stack, injects route arguments, binds views, creates the presenter,
 * optionally styles the status bar and finally calls initData. The BaseView callbacks turn errors
 * into toasts or dialogs and post EventBus events: a MessageEvent with code 16 asks for re-login,
 * and a StringHolder reports lost network. Three loading dialogs are created lazily, reused, and
 * dismissed in onDestroy. imLogin starts a TUIKit login whose success task calls back into
 * updateSelfInfo on the UI thread.
 */
package com.calmeno.base.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.calmeno.base.R;
import com.calmeno.base.base.dialog.DownloadingDialog;
import com.calmeno.base.base.dialog.TextLoadingDialog;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.callback.BooleanCallback;
import com.calmeno.base.refresh.RefreshFooterView;
import com.calmeno.base.model.StringHolder;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.EncryptUtils;
import com.calmeno.base.utils.KeyboardUtil;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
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
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

public abstract class BaseFragmentActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {
    /**
     * Simple name of the runtime subclass, used as the log tag here and by ImLoginCallback when a
     * login fails.
     */
    protected final String tag = getClass().getSimpleName();
    private Unbinder unbinder;
    protected P presenter;
    /**
     * Assigned in onCreate, so getContext and presenter.setContext must not run before that point.
     */
    public WeakReference<Context> contextRef;
    /**
     * Created with the constructing thread's looper; in this class it is used only to remove
     * pending hideGifRunnable callbacks.
     */
    private Handler handler = new Handler();
    /**
     * GIF dialog built by showGifDialog, kept for reuse and dismissed in onDestroy.
     */
    private Dialog loadingDialog;
    /**
     * Download-progress dialog opened by onFinish2, fed by onProgress and closed by showEmpty.
     */
    private DownloadingDialog waitPopup;
    /**
     * Text loading dialog shared by showLoading, showLoading2 and showLoadingWithText, and closed
     * by dismissLoading.
     */
    private TextLoadingDialog loadingPopup;


     private lib.kit.base.Helper helper;

     /**
      * The user id is stored in UserInfo before the login starts, so it is set even if the login
      * fails. The signature comes from EncryptUtils.getUserSig, and ImLoginCallback later hands
      * the result to callback on the UI thread, with isMain carried as primaryAccount.
      */
     public void imLogin(String userId, boolean isMain, BooleanCallback callback) {
        UserInfo.getInstance().setUserId(userId);
        TUIKit.login(userId, EncryptUtils.getUserSig(userId), new ImLoginCallback(this, callback, isMain, userId));
    }
    @Override
    public void showEmpty() {
        if (waitPopup != null) {
            waitPopup.getDownloadingView().stop();
            waitPopup.dismiss();
        }
    }

    @Override
    public void onErrorCode(int erroeCode, String message) {
        if (erroeCode == 901) {
            if (message.contains("您的账号被禁用")) {
                showErrorDialog(message, true);
            } else {
                BaseFragmentActivity.this.showMessage3("登录已过期，请重新登录");

                HashMap map = new HashMap<>();
                map.put("REPEATLOGIN", "REPEATLOGIN");
                EventBus.getDefault().post(new MessageEvent(16, map));
            }
        } else if (erroeCode == 1901) {
            showErrorDialog(message, true);
        } else if (message.contains("账号已锁定")) {
            showErrorDialog(message, false);
        } else {
            showMessage3(message);
        }
    }

    @Override
    public void showToast(String message) {

        if (message.contains("No address")) {
            message = "网络不可用";
            EventBus.getDefault().post(new StringHolder(message));
        } else if (message.contains("UnknownHostException")) {
            message = "网络不可用";
            EventBus.getDefault().post(new StringHolder(message));
        } else if (message.contains("SocketTimeoutException")) {
            message = "请求网络超时";
            EventBus.getDefault().post(new StringHolder(message));
        } else if (message.contains("SocketException")) {
            message = "未连接上网络，请检测";
            EventBus.getDefault().post(new StringHolder(message));
        } else if (message.contains("Temporary Redirect")) {
            message = "请求的资源临时驻留在不同的URI下";
        }
        showMessage3(message);
    }


    /**
     * The dialog has only a confirm button. A close tap returns early, and confirm posts the
     * re-login MessageEvent only when isRepeatLogin is true.
     */
    public void showErrorDialog(String msg, final boolean isRepeatLogin) {
        DialogUtil.showHintDialog(null, this, msg, null, null, null, "确定", new HintSavePopup.HintInterface() {
            @Override
            public void setOnClick(boolean is_close, boolean is_true) {
                if (is_close) return;
                if (is_true) {
                    if (isRepeatLogin) {
                        HashMap map = new HashMap<>();
                        map.put("REPEATLOGIN", "REPEATLOGIN");
                        EventBus.getDefault().post(new MessageEvent(16, map));
                    }
                }
            }
        }, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DefaultCityPickerTheme);
        setContentView(getLayoutId());
        ActivityStackManager.getInstance().push(this);
        ARouter.getInstance().inject(this);
        contextRef = new WeakReference<>(this);
        unbinder = ButterKnife.bind(this);
        // createPresenter may return null, so every presenter use here and in onDestroy is
        // null-checked.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setContext(contextRef.get());
        }
        // Subclass hooks drive the status bar: isStatusBarFitWindow sets dark font,
        // getBackgroundColorRes sets the colour, and isImmersionEnabled sets fitsSystemWindows.
        if (needImmersionBar()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(isStatusBarFitWindow(), 0.2f)
                    .statusBarColor(getBackgroundColorRes())
                    .fitsSystemWindows(isImmersionEnabled())
                    .init();
        }
        //初始化
        initData();
    }


    /**
     * Returns true only for an EditText whose id is in filterIds. A null view fails instanceof and
     * gives false.
     */
    public boolean isEditTextClicked(View view, int... filterIds) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            for (int id : filterIds) {
                if (editText.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Click-throttle state read and updated only by shouldHandleClick.
     */
    private long lastClickTime = 0;
    private int lastClickId = 0;
    private int clickIntervalMs = 300;

    /**
     * A click on a different view id is always accepted. A repeat on the same id is accepted only
     * when more than clickIntervalMs has passed since the last accepted click, because rejected
     * clicks do not reset lastClickTime. Example: taps on one id at 0, 200, 400 and 600 ms are
     * accepted, rejected, accepted and rejected.
     */
    protected boolean shouldHandleClick(int viewId) {
        if (lastClickId != viewId) {
            lastClickTime = System.currentTimeMillis();
            lastClickId = viewId;
            return true;
        }
        if (System.currentTimeMillis() - lastClickTime > clickIntervalMs) {
            lastClickTime = System.currentTimeMillis();
            lastClickId = viewId;
            return true;
        }
        lastClickId = viewId;
        return false;
    }


    /**
     * Any exception from dismiss is swallowed, so callers can invoke this at any time.
     */
    public void dismissLoading() {
        try {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showTip(String msg) {
        if (tipPopup != null) tipPopup.dismiss();
        tipPopup = new com.lxj.xpopup.XPopup.Builder(this).asLoading(msg).show();
    }

    BasePopupView tipPopup;

    @Override
    public void showMessage(String msg) {
        try {
            if (tipPopup != null) tipPopup.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    public void onServerError(BaseModel baseModel) {
        baseModel.getError_code();
    }

    /**
     * Called once in onCreate; returning null leaves the screen without a presenter.
     */
    protected abstract P createPresenter();

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * Called at the end of onCreate, after views are bound and the presenter exists.
     */
    protected abstract void initData();

    /**
     * Clears focus only when the view's own id is one of ids. A null view, or null or empty ids,
     * does nothing.
     */
    public void clearFocusForViews(View currentFocusView, int... ids) {
        if (currentFocusView == null || ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            if (currentFocusView.getId() == id) {
                currentFocusView.clearFocus();
                return;
            }
        }
    }

    public void startPage(Class<?> mActivity) {
        startPageWithBundle(mActivity, null);
    }

    /**
     * Builds an explicit intent and adds extras only when bundle is non-null.
     */
    public void startPageWithBundle(Class<?> mActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, mActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back through onActivityResult with requestCode.
     */
    public void startPageForResult(Class<?> mActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, mActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void closeActivity() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        if (waitPopup != null) {
            waitPopup.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        this.unbinder = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The layout must contain a view with id refreshLayout, or this throws. Refresh finishes at
     * once, and load-more shows the reached-the-bottom footer text before finishing, so neither
     * loads data.
     */
    public void initRefreshLayout() {
        RefreshFooterView footerView = new RefreshFooterView(BaseFragmentActivity.this);
        RefreshLayout refreshLayout = (RefreshLayout) this.findViewById(R.id.refreshLayout);
        //初始化刷新控件
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(BaseFragmentActivity.this));
        refreshLayout.setRefreshFooter(footerView);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                footerView.setFootContent("我到底啦，不要再滑啦 ~");
                layout.finishLoadMore();
            }
        });
    }

    @Override
    public void showLoading() {
        showLoading2();
    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }


    /**
     * Colour resource for the status bar; subclasses override it.
     */
    public int getBackgroundColorRes() {
        return R.color.color_background;
    }




    public void showLoading2() {
        showLoadingWithText("加载中...");
    }

    /**
     * One dialog is reused, and its message is updated even while it is showing, so a second call
     * only changes the text.
     */
    public void showLoadingWithText(String text) {
        if (loadingPopup == null) {
            loadingPopup = new TextLoadingDialog(this);
        }
        loadingPopup.setMessage(text);
        if (!loadingPopup.isShowing()) {
            loadingPopup.show();
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showRetry() {
    }

    /**
     * 展示加载的gif图框
     */
    public void showGifDialog() {
        try {
            if (loadingDialog == null) {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.loading);
                loadingDialog = new Dialog(this, R.style.CustomDialog);
                ImageView iv = new ImageView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 120), DensityUtils.dp2px(this, 120));
                iv.setImageDrawable(gifDrawable);
                loadingDialog.setContentView(iv, params);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setCancelable(true);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回当前页面的context
     *
     * @return
     */
    public Context getContext() {
        return contextRef.get();
    }


    /**
     * 取消加载弹出框 并且 移除关闭弹出框的回调
     */
    public void hideGifDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                handler.removeCallbacks(hideGifRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable hideGifRunnable = new Runnable() {
        @Override
        public void run() {
            BaseFragmentActivity.this.hideGifDialog();
        }
    };

    @Override
    public void onRequestFailed(Throwable e) {
        String logMsg = ExceptionHandle.handleException(e).message;
        if (logMsg.equals("连接失败") || logMsg.equals("连接超时")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
        }
        showMessage3(logMsg);
    }

    @Override
    public void onProgress(int percent) {
        if (waitPopup != null) {
            waitPopup.setProgress(percent);
        }
    }

    @Override
    public void onFinish2() {
        if (waitPopup == null) {
            waitPopup = new DownloadingDialog(this);
        }
        waitPopup.getDownloadingView().start();
        if (!waitPopup.isShowing()) {
            waitPopup.show();
        }
    }

    protected abstract boolean needImmersionBar();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] focusViews = getFocusViews();
            boolean touchInViews = isTouchInViews(focusViews, ev);
            if (touchInViews) {
                return super.dispatchTouchEvent(ev);
            }
            int[] filterIds = getTouchFilterIds();
            if (filterIds == null || filterIds.length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View view = getCurrentFocus();
            boolean editTextClicked = isEditTextClicked(view, filterIds);
            if (editTextClicked) {
                KeyboardUtil.hideSoftInput(this);
                clearFocusForViews(view, filterIds);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hook that returns null by default, so keyboard hiding is off unless a subclass supplies ids.
     */
    public int[] getTouchFilterIds() {
        return null;
    }

    /**
     * Hook for views where a touch must not hide the keyboard; null means none.
     */
    public View[] getFocusViews() {
        return null;
    }

    /**
     * Compares raw screen coordinates with each view's on-screen rectangle using strict bounds, so
     * edges do not count. Example: a view at (100,200) sized 50x40 matches only x in (100,150) and
     * y in (200,240).
     */
    public boolean isTouchInViews(View[] views, MotionEvent event) {
        if (views == null || views.length == 0)
            return false;
        int[] l = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    right = left + view.getWidth(),
                    bottom = top + view.getHeight();
            boolean isInView = event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom;
            if (isInView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passed to ImmersionBar as the dark status-bar font flag.
     */
    public boolean isStatusBarFitWindow() {
        return true;
    }

    /**
     * Passed to ImmersionBar as fitsSystemWindows.
     */
    public boolean isImmersionEnabled() {
        return true;
    }


    /**
     * Dialog at 80% of screen width. OK posts MessageEvent 16 keyed by
     * AppConstants.REPEAT_LOGIN_KEY and closes; cancel only closes.
     */
    public void showRepeatLoginDialog() {
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tv_title, getString(R.string.repeat_login_msg));
                        viewHolder.setText(R.id.tv_no, getString(R.string.cancel));
                        viewHolder.setText(R.id.tv_ok, getString(R.string.to_login));
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onClick(BindViewHolder holder, View v, RxDialog dialog) {
                        int id = v.getId();
                        if (id == R.id.tv_ok) {
                            HashMap map = new HashMap<>();
                            map.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
                            EventBus.getDefault().post(new MessageEvent(16, map));
                            dialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                }).create().show();
    }

    public void onTipMessage(String msg) {
    }

    /**
     * Every toast path in this class ends here.
     */
    public void showMessage3(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Sets the IM profile avatar and nickname. On success it caches the avatar in
     * AppConstants.userFaceUrl and pushes both values to the TUIKit config and the live kit, while
     * errors are ignored. The self-profile and friend-list requests start immediately, without
     * waiting for setSelfInfo to finish.
     */
    public void updateSelfInfo(String avatar, String nickname) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(avatar);
        v2TIMUserFullInfo.setNickname(nickname);

        Log.d("sssss", nickname + "  " );

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppConstants.userFaceUrl = avatar;
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(AppConstants.userFaceUrl);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(nickname);
                TUIKitLive.refreshLoginUserInfo(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        TIMFriendshipManager.getInstance().getSelfProfile(null);

        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                List<String> ids = new ArrayList<>();
                for (TIMFriend friend : timFriends) {
                    ids.add(friend.getIdentifier());
                }
                // An empty friend list skips the profile request.
                if (!ids.isEmpty()) {
                    TIMFriendshipManager.getInstance().getUsersProfile(ids, true, null);
                }

            }
        });

    }

    /**
     * Receives sticky Boolean events on the main thread, including the last one posted before
     * registration, but only after registerEventBus has been called.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReapeatLoginListener(Boolean isShow) {
        Log.d(tag, "onReapeatLoginListener");
    }

    /**
     * The guard avoids EventBus's error on registering the same subscriber twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * When LoginPrefs reports no login, nothing runs and callback is never invoked.
     */
    public void loginIfAllowed(String userId, boolean isMain, BooleanCallback callback) {
        if (com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
            imLogin(userId, isMain, callback);
        }
    }

}
