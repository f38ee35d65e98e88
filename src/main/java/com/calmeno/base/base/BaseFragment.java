/*
 * Provides an abstract MVP base fragment whose onCreateView inflates getLayoutId(), binds
 * ButterKnife views, creates the presenter, stores the host activity as the context handed to the
 * presenter, and then runs initViews and initData. The refreshLayout field, once set by
 * initRefreshLayout, is shared state: showToast, showContent, showRetry and onRequestFailed use it
 * to stop the pull-down and load-more spinners. Server and network failures arrive through
 * onErrorCode, showToast and onRequestFailed, which turn them into toasts, dialogs or EventBus
 * posts. Teardown is split: onDestroyView dismisses dialogs and unbinds views, and onDestroy
 * unregisters from EventBus, detaches the presenter and drops the context.
 */
package com.calmeno.base.base;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.calmeno.base.R;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.model.StringHolder;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.refresh.RefreshFooterView;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：MVP模式 Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Set in onCreateView and nulled in onDestroy, so the findViewById helpers below only work
     * between those two callbacks.
     */
    public View rootView;
    protected P presenter;
    /**
     * Created in onCreateView and released in onDestroyView, which therefore expects onCreateView
     * to have run.
     */
    Unbinder unbinder;
    /**
     * The one XPopup loading popup that showTip tracks; showTip replaces it, and showMessage and
     * onDestroyView dismiss it.
     */
    BasePopupView popupView;
    /**
     * Built lazily by showLoadingImage and then reused, so at most one loading dialog exists per
     * fragment.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until initRefreshLayout runs; every method that finishes refreshing checks for
     * null first, so fragments without a refresh layout are unaffected.
     */
    public RefreshLayout refreshLayout;
    public RefreshFooterView refreshFooterView;
    /**
     * RxPermissions instance created on first use by getLoadingHelper and reused afterwards.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions loadingHelper;
    /**
     * Captured from getActivity() in onCreateView and returned by the overridden getContext().
     */
    private Context context;
    /**
     * Holds pending posts of hideLoadingRunnable; dismissLoadingImage removes them.
     */
    private Handler handler = new Handler();

    /**
     * The inflated layout must contain the ids refreshLayout, recyclerview or ll_no_data if the
     * helpers that look them up are called.
     */
    protected abstract int getLayoutId();

    /**
     * 初始化相关变量和事件
     *
     * @param savedInstanceState 保存的状态
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 初始化 listener 方法
     */
    protected abstract void initListeners();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 创建Presenter
     *
     * @return 对应的Presenter
     */
    protected abstract P createPresenter();

    /**
     * 通过class创建Fragment对象 （静态复用的方法）
     *
     * @param cls  跳转的fragment类对象
     * @param data 传递的附加数据
     * @param <T>  Fragment类型
     * @return 创建的对象
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T createFragment(Class cls, Bundle data) {
        // cls.newInstance() needs an accessible no-argument constructor; reflection failures are
        // only printed, so the local stays null. The unchecked cast means a type mismatch shows up
        // as a ClassCastException at the caller.
        T fragmentObj = null;
        try {
            fragmentObj = (T) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Arguments are attached only when data is supplied; otherwise the new fragment's
        // getArguments() stays null.
        if (data != null) fragmentObj.setArguments(data);
        return fragmentObj;
    }

    /**
     * Channels exist only from API 26, so older devices get a null channel id, which
     * NotificationCompat.Builder accepts there. Calling this again with the same id does not
     * create a second channel.
     */
    private String createNotificationChannel2(String channelId, String channelName, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
            return channelId;
        } else {
            // Otherwise return null.
            return null;
        }
    }

    /**
     * 注册事件订阅
     */
    public void registerEventBus() {
        // The isRegistered guard makes repeated calls harmless, since EventBus throws when the
        // same subscriber registers twice. Registration succeeds for every subclass because
        // onReapeatLoginListener supplies a @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Shows a hint popup with a single confirm button. The confirm click does nothing more; a
     * non-positive click posts MessageEvent 16 only when the popup's forbid check is set and
     * isCancel is true.
     */
    public void showHintDialog(String msg, boolean isCancel) {
        DialogUtil.showHintDialog(null, getActivity(), msg, null, null, null, "确定", new HintSavePopup.HintInterface() {
            @Override
            public void setOnClick(boolean isPositive, boolean isForbidCheck) {
                if (isPositive) {
                    return;
                }
                if (isForbidCheck && isCancel) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("REPEATLOGIN", "REPEATLOGIN");
                    //提交重复登录
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(new MessageEvent(16, params));
                }
            }
        }, false);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Numeric codes are checked before the message text, so msg only has to be non-null for
        // other codes. Example: code 1901 shows the hint dialog with isCancel true; code 500 with
        // a message containing 账号已锁定 shows it with isCancel false, so that path never posts the
        // event; anything else becomes a plain toast.
        if (code == 901) {//提交重复登录
            showToast3("登录已过期，请重新登录");
            HashMap<String, String> params = new HashMap<>();
            params.put("REPEATLOGIN", "REPEATLOGIN");
            EventBus eventBus = EventBus.getDefault();
            // Posts the same MessageEvent 16 used by showHintDialog and showRepeatLoginDialog, so
            // one subscriber handles every repeat-login path.
            eventBus.post(new MessageEvent(16, params));
        } else if (code == 1901) {
            showHintDialog(msg, true);
        } else if (code == 902) {
            showToast3("账号已在另外一台设备登录");
        } else if (code == 903) {
            showToast3("第三方登录未绑定手机号");
        } else if (code == 904) {
            showToast3("存在多个重复手机号");
        } else if (msg.contains("账号已锁定")) {
            showHintDialog(msg, false);
        } else {
            showToast3(msg);
        }
    }

    /**
     * 显示列表或者空布局
     *
     * @param show 是否显示
     */
    public void showListOrEmpty(boolean show) {
        // Toggles the list and the no-data view so that exactly one of them is visible.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayout llNoData = rootView.findViewById(R.id.ll_no_data);
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The layout is inflated with no parent, so its root layout params from XML are not applied.
     * Tapping anywhere on the empty view calls refreshListener.onRefresh().
     */
    public void setEmptyViewWithRetry(BaseQuickAdapter adapter, BaseActivity.RefreshListener refreshListener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_no_data_layout, null, false);
        view.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> {
            refreshListener.onRefresh();
        });
        adapter.setEmptyView(view);
    }

    /**
     * 显示信息
     *
     * @param msg 消息内容
     */
    @Override
    public void showToast(String msg) {
        // Maps exception text in msg to a user-facing message and, for the network cases, also
        // posts a StringHolder for subscribers. SocketTimeoutException does not contain the
        // substring SocketException, so the two branches cannot shadow each other. Both refresh
        // spinners are stopped afterwards.
        if (msg.contains("No address")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
            msg = "网络不可用";
        } else if (msg.contains("UnknownHostException")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
            msg = "网络不可用";
        } else if (msg.contains("SocketTimeoutException")) {
            msg = "请求网络超时";
            EventBus.getDefault().post(new StringHolder("请求网络超时"));
        } else if (msg.contains("SocketException")) {
            msg = "未连接上网络，请检测";
            EventBus.getDefault().post(new StringHolder("未连接上网络，请检测"));
        } else if (msg.contains("Temporary Redirect")) {
            msg = "请求的资源临时驻留在不同的URI下";
        }
        showToast3(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public void showMessage2(String msg) {
    }

    @Override
    public void onServerError(BaseModel baseModel) {
    }

    /*
     * 底部上拉刷新刷新控件
     * */
    public void initRefreshFooterOnly() {
        // The footer and layout here are locals and are never stored in the fields, so the error
        // and content callbacks will not finish this layout. Pull-down finishes at once, and
        // load-more only shows the end-of-list text.
        RefreshFooterView refreshFooterView = new RefreshFooterView(getContext());
        RefreshLayout vSmartRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        vSmartRefreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        vSmartRefreshLayout.setRefreshFooter(refreshFooterView);
        vSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                vSmartRefreshLayout.finishRefresh();
            }
        });
        vSmartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshFooterView.setFootContent("我到底啦，不要再滑啦 ~");
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void showContent() {
        // Finishes only the pull-down refresh; showRetry is the one that finishes load-more.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showRetry() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stores the footer and layout in the fields so later callbacks can finish them. Both gestures
     * are forwarded to refreshListener, which must call back to stop the spinners. This must run
     * after onCreateView has set rootView.
     */
    public void initRefreshLayout(BaseActivity.RefreshListener refreshListener) {
        refreshFooterView = new RefreshFooterView(getActivity());
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(refreshFooterView);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshListener.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshListener.onLoadMore();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // The message is ignored; this only dismisses the popup opened by showTip, and any
        // exception from dismissing is swallowed.
        try {
            if (popupView != null) {
                popupView.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * On success, the new face URL and nickname are copied into AppConstants and the TUIKit
     * general config, and the live kit reloads its login user info; errors are ignored.
     */
    public void updateSelfInfo(final String faceUrl, final String name) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(faceUrl);//自己头像
        v2TIMUserFullInfo.setNickname(name);//修改自己名字
        Log.d("sssss", name + "  ");
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppConstants.userFaceUrl = faceUrl;
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(AppConstants.userFaceUrl);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(name);
                TUIKitLive.refreshLoginUserInfo(null);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // These requests are sent right away rather than after setSelfInfo finishes, so they run
        // in no guaranteed order with it. Their results go to null callbacks, and each friend's
        // profile is requested in a separate call with the boolean set to true.
        TIMFriendshipManager.getInstance().getSelfProfile(null);
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                for (TIMFriend timFriend : timFriends) {
                    TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(timFriend.getIdentifier()), true, null);
                }
            }
        });
    }

    /**
     * Uses getFragmentManager(), so the fragment must still be attached. The dialog is 80% of the
     * screen width; tv_ok posts MessageEvent 16 and closes, tv_no only closes.
     */
    public void showRepeatLoginDialog() {
        new RxDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(getContext(), 0.8f)
                .setOnBindViewListener(new com.calmeno.base.widget.rxdialog.listener.OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tv_title, getString(R.string.repeat_login_msg));
                        holder.setText(R.id.tv_no, getString(R.string.cancel));
                        holder.setText(R.id.tv_ok, getString(R.string.to_login));
                    }
                })
                // 设置触发view的id集合
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new com.calmeno.base.widget.rxdialog.listener.DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                        int viewId = v.getId();
                        if (viewId == R.id.tv_ok) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
                            //提交重复登录
                            EventBus eventBus = EventBus.getDefault();
                            eventBus.post(new MessageEvent(16, params));
                            dialog.dismiss();
                        } else if (viewId == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Every toast path in this class goes through here, so one override changes them all.
     */
    public void showToast3(String message) {
        ToastUtils.show(message);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs before context is assigned, so createPresenter must not depend on getContext() when
        // the view is first created.
        presenter = createPresenter();
        context = getActivity();
        // The presenter gets its context before initViews and initData, so both can use it.
        if (presenter != null) {
            presenter.setContext((FragmentActivity) context);
        }
        initViews(savedInstanceState);
        initData();
        return rootView;
    }

    public void gotoActivity(Class<?> cls) {
        gotoActivityWithBundle(cls, null);
    }

    public void gotoActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back through this fragment's onActivityResult with requestCode.
     */
    public void gotoActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        // Both unregistering and detaching are guarded, so fragments that never registered or have
        // no presenter tear down without errors.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        rootView = null;
        if (presenter != null) {
            presenter.detach();
        }
        if (context != null) {
            context = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Dialogs and the popup are closed before the views are unbound, so none of them outlives
        // the view hierarchy.
        super.onDestroyView();
        dismissLoadingImage();
        if (popupView != null) {
            popupView.dismiss();
        }
        unbinder.unbind();
    }

    /**
     * Because it is sticky, a Boolean posted with postSticky before registration is still
     * delivered when registerEventBus runs. Removing the sticky event stops it from being
     * delivered again to fragments that register later. Any Boolean event reaches this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReapeatLoginListener(Boolean type) {
        Log.d("ContentValues", "onReapeatLoginListener");
        EventBus.getDefault().removeStickyEvent(type);
        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstants.REPEAT_LOGIN_KEY, "1");
    }

    @Override
    public void showTip(String msg) {
        // The previous popup is dismissed before being replaced, so only one loading popup is
        // tracked.
        if (popupView != null) popupView.dismiss();
        popupView = new com.lxj.xpopup.XPopup.Builder(getActivity()).asLoading(msg).show();
    }

    private long lastClickTime = 0;
    private int lastClickId = 0;
    private int clickIntervalMs = 300;

    /**
     * Debounces clicks per view id. Example: id A at t=0 gives true; A at t=200 gives false and
     * does not update lastClickTime, so A at t=350 gives true (350 > 300). A different id always
     * gives true and restarts the timer. On the first call, id 0 is compared against time 0, so it
     * passes.
     */
    protected boolean isClickValid(int id) {
        if (lastClickId == id) {
            //同一个
            if (System.currentTimeMillis() - lastClickTime > clickIntervalMs) {
                lastClickTime = System.currentTimeMillis();
                //可以点击
                lastClickId = id;
                return true;
            } else {
                //不允许点击
                lastClickId = id;
                return false;
            }
        } else {
            lastClickTime = System.currentTimeMillis();
            //可以点击
            lastClickId = id;
            return true;
        }
    }


    /**
     * 显示通知
     *
     * @param title   标题
     * @param content 内容
     * @param intent  点击后跳转的intent
     */
    public void showNotification(String title, String content, Intent intent, int notificationId) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity.
        // notificationId is also the PendingIntent request code, so different ids keep separate
        // intents, while the same id replaces both the intent extras and the posted notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel is requested on every call with fixed id and name values.
        String channelId = createNotificationChannel2("my_channel_ID", "my_channel_NAME",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.icon_logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)//设置该通知优先级
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getActivity());
        Log.d("createNotification", "" + hashCode());
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * The helper is created once, bound to the current activity, and the same instance is returned
     * afterwards.
     */
    protected com.tbruyelle.rxpermissions2.RxPermissions getLoadingHelper() {
        if (loadingHelper == null) {
            loadingHelper = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        }
        return loadingHelper;
    }

    public com.tbruyelle.rxpermissions2.RxPermissions obtainLoadingHelper() {
        return getLoadingHelper();
    }

    AlertDialog.Builder alertBuilder = null;
    AlertDialog alertDialog = null;

    /**
     * The dialog is a 120dp square image loaded through Glide and is built once. It can be
     * cancelled by Back or an outside touch. The isShowing check stops repeated calls from showing
     * it twice, and exceptions such as a missing activity are only printed.
     */
    public void showLoadingImage() {
        try {
            if (this.loadingDialog == null) {
                this.loadingDialog = new Dialog(getActivity(), R.style.CustomDialog);
                ImageView imgView = new ImageView(getActivity());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(getActivity(), 120), DensityUtils.dp2px(getActivity(), 120));
                com.bumptech.glide.Glide.with(getContext()).load(R.mipmap.loading).apply(GlideOptions.getInstance().getOptions()).into(imgView);
                this.loadingDialog.setContentView(imgView, layoutParams);
                this.loadingDialog.setCanceledOnTouchOutside(true);
                this.loadingDialog.setCancelable(true);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingImage() {
        try {
            // Pending posts of hideLoadingRunnable are removed only when the dialog was actually
            // showing.
            if (this.loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                handler.removeCallbacks(hideLoadingRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls dismissLoadingImage when run from handler; dismissing the dialog removes any pending
     * post of it.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingImage();
        }
    };

    @Override
    public void onRequestFailed(Throwable e) {
        // ExceptionHandle turns the Throwable into a message, which must be non-null for the
        // equals checks. Only the exact texts 连接失败 and 连接超时 also post the network-unavailable
        // StringHolder; every failure is shown as a toast and stops both refresh spinners.
        String msg = ExceptionHandle.handleException(e).message;
        Log.d("showError", msg + "  ");
        if (msg.equals("连接失败") || msg.equals("连接超时")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
        }
        showToast3(msg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
