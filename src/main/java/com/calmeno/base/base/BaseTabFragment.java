/*
 * Abstract tab fragment: onCreateView inflates the subclass layout, binds views and creates the
 * presenter, then calls initView and initData. It implements the BaseView callbacks by toasting
 * messages and ending the refresh and load-more states. Location flows from
 * requestLocationPermission through startLocation into locationListener. The listener writes the
 * shared static AppConstants coordinates, city and address, then posts refreshLocationUi through
 * mainHandler; when longitude is zero it first runs a Geocoder lookup on a worker thread. Expired
 * or repeated logins post MessageEvent 16 on the default EventBus. onDestroy unregisters from
 * EventBus, destroys a started location client, detaches the presenter and clears the context
 * reference.
 */
package com.calmeno.base.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.calmeno.base.R;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.StringHolder;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.refresh.RefreshFooterView;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.toprightmenu.MenuItem;
import com.calmeno.base.widget.toprightmenu.TopRightMenu;
import com.calmeno.common.event.LocationViewEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * description：     TabFragment基类
 */

public abstract class BaseTabFragment<P extends BasePresenter> extends Fragment implements BaseView {


    /**
     * Both are requested together, so the observer in requestLocationPermission receives one
     * combined result that is true only when coarse and fine location are both granted.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Built in onCreateView by createPresenter and may be null; it is detached in onDestroy.
     */
    protected P presenter;
    /**
     * Weak reference to the hosting activity; it is handed to the presenter and set to null in
     * onDestroy.
     */
    public WeakReference<Context> contextRef;

    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The XPopup loading popup most recently shown by showTip; showTip and showMessage dismiss it.
     */
    BasePopupView popupView;
    /**
     * Created once by showLoadingImage and reused for every later show.
     */
    private Dialog loadingDialog;
    public View rootView;
    /**
     * Set only by setupRefreshLayout; while it is null, the callbacks that finish refresh or
     * load-more skip it.
     */
    public RefreshLayout refreshLayout;
    /**
     * The footer view that setupRefreshLayout installs on refreshLayout.
     */
    public RefreshFooterView adapter;

    /**
     * Cached by createRxPermissions, so every permission request in this fragment uses one
     * instance.
     */
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    /**
     * Set to true just before startLocation runs and back to false if starting throws, so a second
     * granted result does not start another client.
     */
    public boolean locationStarted = false;

    /**
     * Handler from whose queue dismissLoadingImage removes dismissRunnable.
     */
    private Handler handler = new Handler();

    /**
     * Instantiates the class through its public no-argument constructor, attaches the bundle only
     * when it is non-null, and casts the result to the caller's type without a check.
     */
    public static <T extends Fragment> T createFragment(Class fragmentClass, Bundle b) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (b != null) {
            fragment.setArguments(b);
        }
        return (T) fragment;
    }

    /**
     * Always goes through createRxPermissions, so every call after the first returns the same
     * cached instance.
     */
    public com.tbruyelle.rxpermissions2.RxPermissions getRxPermissions() {
        return createRxPermissions();
    }

    /**
     * Becomes true on the first successful fix that carries a non-empty city. After that the
     * listener still updates the coordinates but returns before refreshing the UI.
     */
    boolean cityResolved = false;

    /**
     * Runs dismissLoadingImage; dismissLoadingImage also removes this runnable from handler after
     * closing the dialog.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingImage();
        }
    };

    /**
     * Fills the coordinates only while both are still exactly zero. It takes the first of up to
     * five Geocoder matches for AppConstants.city and overwrites the city and address with that
     * match's locality and sub-locality. The call blocks, so the listener runs it on its own
     * thread; an IOException is printed and leaves the fields unchanged.
     */
    public void geocodeCity() {
        if (AppConstants.longitude == 0 && AppConstants.latitude == 0) {
            Geocoder geocoder = new Geocoder(ConfigUtils.getContext(), Locale.CHINA);
            try {
                List<Address> addressList = geocoder.getFromLocationName(AppConstants.city, 5);
                if (addressList != null && addressList.size() != 0) {
                    Address address = addressList.get(0);//得到第一个地址
                    AppConstants.longitude = address.getLongitude();
                    AppConstants.latitude = address.getLatitude();
                    AppConstants.city = address.getLocality();
                    // Appending an empty string turns a null sub-locality into the text "null"
                    // instead of leaving the field null.
                    AppConstants.address = address.getSubLocality() + "";
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * EventBus throws when the same subscriber registers twice, hence the check; onDestroy does
     * the matching unregister.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Created by startLocation; onDestroy destroys it only if it reports itself started.
     */
    AMapLocationClient locationClient = null;
    AMapLocationClientOption locationOption = null;

    /**
     * Builds a fresh client on each call and wires it to locationListener. The client is set for
     * continuous battery-saving updates with reverse-geocoded addresses and no mock locations. Any
     * exception resets locationStarted, so a later permission grant can try again.
     */
    public void startLocation() {
        try {
            locationClient = new AMapLocationClient(getContext());
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // 设置定位参数
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setNeedAddress(true);//设置是否返回逆地理地址信息
            locationOption.setOnceLocation(false);//设置是否单次定位
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);//设置是否允许模拟位置
            // 30 * 1000 = 30 000 ms, so while the client runs a fix arrives about every thirty
            // seconds.
            locationOption.setInterval(30 * 1000);//设置定位间隔
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
            locationStarted = false;
        }
    }

    /**
     * Codes 901 and 1901 both lead to re-login. Code 901 toasts and posts MessageEvent 16 with the
     * REPEATLOGIN entry at once. Code 1901 shows msg in a dialog whose confirm button posts that
     * same event.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        // msg is toasted only when no specific branch matches, and a null msg on a code not
        // listed throws at contains.
        if (code == 901) {
            showToast5("登录已过期，请重新登录");
            HashMap<String, String> parmes = new HashMap<>();
            parmes.put("REPEATLOGIN","REPEATLOGIN");
            EventBus.getDefault().post(new MessageEvent(16,parmes));
        } else if (code == 1901) {
            showLoginExpiredDialog(msg, true);
        } else if (code == 902) {
            showToast5("账号已在另外一台设备登录");
        } else if (code == 903) {
            showToast5("第三方登录未绑定手机号");
        } else if (code == 904) {
            showToast5("存在多个重复手机号");
        } else if (msg.contains("账号已锁定")) {
            showLoginExpiredDialog(msg, false);
        } else {
            showToast5(msg);
        }
    }

    /**
     * Shows message in a hint popup with a single confirm button. Clicks flagged isHandUp are
     * ignored, and only a confirm with isShowLogin true posts MessageEvent 16 with the REPEATLOGIN
     * entry.
     */
    public void showLoginExpiredDialog(String message, boolean isShowLogin) {
        DialogUtil.showHintDialog(null, getActivity(), message, null,
                null, null, "确定", new HintSavePopup.HintInterface() {
                    @Override
                    public void setOnClick(boolean isHandUp, boolean isConfirm) {
                        if (isHandUp)//不处理
                        {
                            return;
                        }
                        if (isConfirm) {
                            if (isShowLogin) {
                                HashMap<String, String> parmes = new HashMap<>();
                                parmes.put("REPEATLOGIN","REPEATLOGIN");
                                EventBus.getDefault().post(new MessageEvent(16,parmes));
                            }
                        }

                    }
                }, false);
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. The listener posts
     * refreshLocationUi through it from both the location callback and the geocoding thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * Handles each fix from the client and ignores a null location. Error code 0 means success;
     * any other code is logged together with its error info.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                //解析定位结果
                if (amapLocation.getErrorCode() == 0) {
                    String Country = amapLocation.getCountry();
                    String Province = amapLocation.getProvince();
                    String City = amapLocation.getCity();
                    String Area = amapLocation.getDistrict();
                    String Street = amapLocation.getStreet();

                    double lat = amapLocation.getLatitude();
                    double lon = amapLocation.getLongitude();
                    // Every successful fix writes the coordinates, the city and the city +
                    // district + street text into the shared AppConstants fields before the
                    // cityResolved check.
                    AppConstants.longitude = lon;
                    AppConstants.latitude = lat;
                    AppConstants.city = City;
                    AppConstants.address = City + Area + Street;


                    AppConstants.longitude = amapLocation.getLongitude();
                    AppConstants.latitude = amapLocation.getLatitude();
                    // Once a fix with a non-empty city has been handled, later fixes stop here. A
                    // fix with an empty city leaves the flag false, so the UI refresh can run
                    // again on the next fix.
                    if (cityResolved) {
                        return;
                    }
                    if (!StringUtils.isEmpty(City)) {
                        cityResolved = true;
                    }
                    // A non-zero longitude replaces the address with the SDK's full formatted
                    // address and posts the UI refresh. A zero longitude means there are no usable
                    // coordinates, so the city name is geocoded on a new thread and the refresh is
                    // posted after that lookup.
                    if (AppConstants.longitude != 0) {
                        AppConstants.city = amapLocation.getCity();
                        AppConstants.address = amapLocation.getAddress();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLocationUi();
                            }
                        });
                        Log.d("onReceiveLocation11", AppConstants.longitude + "   " + AppConstants.latitude + "  " + AppConstants.city + "  onReceiveLocation11  ");
                    } else {
                        // 没有经纬度时根据城市名反查
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                geocodeCity();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshLocationUi();
                                    }
                                });

                                Log.d("onReceiveLocation11", AppConstants.longitude + "   " + AppConstants.latitude + "  " + AppConstants.city + "  onReceiveLocation12  ");
                            }
                        }).start();
                    }

                    LogUtils.log("AMap>>>" , AppConstants.address);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }


            }
        }
    };


    /**
     * Ignores message and only dismisses the popup opened by showTip; any exception from dismiss
     * is discarded.
     */
    @Override
    public void showMessage(String message) {
        try {
            if (popupView != null) {
                popupView.dismiss();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Ends only a pending load-more and leaves the refresh header as it is.
     */
    @Override
    public void showRetry() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Matches known exception texts in this order. "No address" and "UnknownHostException" become
     * the network-unavailable text, SocketTimeoutException becomes the timeout text and
     * SocketException the not-connected text; each of these is also posted as a StringHolder.
     * "Temporary Redirect" is only reworded and posts nothing. Any other text is toasted
     * unchanged, and then both refresh and load-more are finished.
     */
    @Override
    public void showToast(String message) {
        if (message.contains("No address")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
            message = "网络不可用";
        } else if (message.contains("UnknownHostException")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
            message = "网络不可用";
        } else if (message.contains("SocketTimeoutException")) {
            message = "请求网络超时";
            EventBus.getDefault().post(new StringHolder("请求网络超时"));
        } else if (message.contains("SocketException")) {
            message = "未连接上网络，请检测";
            EventBus.getDefault().post(new StringHolder("未连接上网络，请检测"));
        } else if (message.contains("Temporary Redirect")) {
            message = "请求的资源临时驻留在不同的URI下";
        }
        showToast5(message);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends only the pull-to-refresh state, not load-more.
     */
    @Override
    public void showContent() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Gives the layout's refresh view a header and a local footer. Refresh closes immediately, and
     * load-more shows the end-of-list text and stops. The layout is not stored in the
     * refreshLayout field, so the BaseView callbacks never touch it.
     */
    public void initRefreshLayout() {
        final RefreshFooterView footerView = new RefreshFooterView(getContext());
        final RefreshLayout layout = rootView.findViewById(R.id.refreshLayout);
        layout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        layout.setRefreshFooter(footerView);
        layout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                layout.finishRefresh();
            }
        });
        layout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                footerView.setFootContent("我到底啦，不要再滑啦 ~");
                refreshlayout.finishLoadMore();
            }
        });

    }

    /**
     * Needs rootView, so it must be called after onCreateView. It stores the layout and footer in
     * the fields used by showToast, showRetry and the other callbacks, and forwards both gestures
     * to listener; finishing them is left to listener or to those callbacks.
     */
    public void setupRefreshLayout(final BaseActivity.RefreshListener listener) {
        adapter = new RefreshFooterView(getActivity());
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new com.scwang.smartrefresh.layout.header.ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Order matters here. Views are bound and the presenter is created before initView and
     * initData run. ARouter injection comes last, so route-injected fields are not yet filled
     * inside initView or initData.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        contextRef = new WeakReference<Context>(getActivity());
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setContext(contextRef.get());
        }
        initView(savedInstanceState);
        initData();
        ARouter.getInstance().inject(this);
        return rootView;
    }

    /**
     * Runs after onDestroyView and releases EventBus, the loading dialog, the location client, the
     * presenter and the context reference. The client is destroyed only when isStarted reports
     * true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rootView = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingImage();
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.onDestroy();
            }
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; rootView keeps the view
        // hierarchy until onDestroy sets it to null.
        unbinder.unbind();
    }


    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * Called from onCreateView right after initView.
     */
    protected abstract void initData();

    /**
     * Called from onCreateView with the saved-state bundle, after view binding and presenter
     * creation.
     */
    protected abstract void initView(Bundle view);

    /**
     * May return null; the fragment then has no presenter to give a context to or to detach.
     */
    protected abstract P createPresenter();

    /**
     * Posts a LocationViewEvent; the permission flow passes true on denial and false once location
     * is granted.
     */
    public void postLocationViewEvent(boolean state) {
        EventBus.getDefault().post(new LocationViewEvent(state));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * Dismisses any open popup and replaces it with a new XPopup loading popup showing msg, so
     * popupView tracks at most one.
     */
    @Override
    public void showTip(String msg) {
        if (popupView != null) popupView.dismiss();
        popupView = new com.lxj.xpopup.XPopup.Builder(getActivity()).asLoading(msg).show();
    }

    @Override
    public void onServerError(BaseModel basemodel) {
    }

    //避免快速点击重复响应同一个控件
    protected boolean shouldHandleClick(int viewId) {
        // A click on a different view always passes and restarts the timer.
        if (lastClickId != viewId) {
            lastClickTime = System.currentTimeMillis();
            lastClickId = viewId;
            return true;
        }

        // On the same view, a click passes only when more than clickIntervalMillis have passed.
        // With 300 ms, clicks at 0 ms and 250 ms reject the second one, while clicks at 0 ms and
        // 310 ms accept it.
        if (System.currentTimeMillis() - lastClickTime > clickIntervalMillis) {
            lastClickTime = System.currentTimeMillis();
            lastClickId = viewId;
            return true;
        }

        // A rejected click leaves lastClickTime unchanged, so the window is measured from the last
        // accepted click.
        lastClickId = viewId;
        return false;
    }

    /**
     * Requests both location permissions. A full grant starts location once under a class-level
     * lock and posts LocationViewEvent false; any denial posts true. Errors are only logged.
     */
    public void requestLocationPermission() {
        getRxPermissions().request(LOCATION_PERMISSIONS).subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
                Log.d("TabActivity", "onComplete");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("TabActivity", throwable.toString());
            }

            @Override
            public void onNext(@NonNull Boolean isAllGranted) {
                if (isAllGranted) {
                    // Locks on BaseActivity.class, so this check-and-start runs one at a time with
                    // every other block that holds the same class lock.
                    synchronized (BaseActivity.class) {
                        if (locationStarted) {
                            return;
                        }

                        if (!locationStarted) {
                            // Set before startLocation so that a second grant arriving during the
                            // start returns early; startLocation resets it if starting fails.
                            locationStarted = true;
                            startLocation();
                            Log.d("TabActivity", locationStarted + "isfinish ");
                        }
                        postLocationViewEvent(false);
                    }
                } else {
                    postLocationViewEvent(true);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Posted through mainHandler after a fix updates AppConstants, on each such fix until
     * cityResolved becomes true.
     */
    protected abstract void refreshLocationUi();

    /**
     * Created on first use; the RxPermissions instance is bound to the activity that is attached
     * at that moment.
     */
    protected com.tbruyelle.rxpermissions2.RxPermissions createRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
        }
        return rxPermissions;
    }

    private long lastClickTime = 0;
    private int lastClickId = 0;

    /**
     * Minimum gap, in milliseconds, between two accepted clicks on the same view id.
     */
    private int clickIntervalMillis = 300;


    /**
     * 将地址转换为经纬度
     */
    public void geocodeAddressAsync(final String formattedAddress) {
        // Geocoder lookups block, so geocodeAddress runs on a new plain thread.
        new Thread() {
            @Override
            public void run() {
                geocodeAddress(formattedAddress);
            }
        }.start();
    }

    /**
     * Blocking Geocoder lookup for addr with up to five matches; an IOException is only printed.
     */
    public void geocodeAddress(String addr) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.CHINA);
        try {
            List<Address> addrList = geocoder.getFromLocationName(addr, 5);
            if (addrList != null && addrList.size() > 0) {
                Address address = addrList.get(0);
                double lat = address.getLatitude();
                double lng = address.getLongitude();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    TopRightMenu topRightMenu = null;

    public void bindMenuButton(LinearLayout searchLinLayout) {
        // Each click builds a new TopRightMenu with two entries and shows it as a drop-down 30 dp
        // to the right of the layout. Position 0 opens the main tab route. Any other position
        // requires login; without it the repeat-login dialog opens and the menu stays open.
        searchLinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topRightMenu = new TopRightMenu(getActivity());
                List<MenuItem> menuItems = new ArrayList<>();
                menuItems.add(new MenuItem(R.mipmap.icon_sy, "首页"));
                menuItems.add(new MenuItem(R.mipmap.icon_xxx, "消息"));


                // Passed to setWidth as it is, without a dp conversion.
                int menuWidth = 480;
                boolean needAnim = true;

                boolean showIcon = true;
                boolean dimBackground = true;


                topRightMenu
                        .setWidth(menuWidth)
                        .showIcon(showIcon)
                        .dimBackground(dimBackground)
                        .needAnimationStyle(needAnim)
                        .setAnimationStyle(R.style.trm_anim_style)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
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
                        .showAsDropDown(searchLinLayout, DensityUtils.dp2px(getActivity(), 30), 0);
            }
        });
    }


    /**
     * On first use, builds a 120 dp square dialog showing the loading GIF, which back or an
     * outside touch can cancel. The dialog is shown only if it is not already showing; any
     * exception is printed rather than thrown.
     */
    public void showLoadingImage() {
        try {

            if (loadingDialog == null) {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.loading);
                loadingDialog = new Dialog(getActivity(), R.style.CustomDialog);
                ImageView imageView = new android.widget.ImageView(getActivity());
                ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(DensityUtils.dp2px(getActivity(), 120), DensityUtils.dp2px(getActivity(), 120));
                imageView.setImageDrawable(gifDrawable);
                loadingDialog.setContentView(imageView, params2);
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
     * Does nothing when the dialog was never built or is already hidden; onDestroy also calls it.
     */
    public void dismissLoadingImage() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                handler.removeCallbacks(dismissRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAddressChanged(String city) {

    }

    /**
     * ExceptionHandle turns the throwable into a message, and a connection failure or timeout also
     * posts a network-unavailable StringHolder. The message is then toasted and both refresh
     * states are finished.
     */
    @Override
    public void onRequestFailed(Throwable e) {
        String exceptionMessage = ExceptionHandle.handleException(e).message;
        Log.d("showError", exceptionMessage + "  showError ");
        if (exceptionMessage.equals("连接失败") || exceptionMessage.equals("连接超时"))
            EventBus.getDefault().post(new StringHolder("网络不可用"));
        showToast5(exceptionMessage);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Every toast in this class goes through this method.
     */
    public void showToast5(String text) {
        ToastUtils.show(text);
    }

    public void startActivity2(Class<?> clazz) {
        // Starts clazz with no extras.
        startActivityWithExtras(clazz, null);
    }

    public void startActivityWithExtras(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Works like startActivityWithExtras, but the result comes back to this fragment's
     * onActivityResult under requestCode.
     */
    public void startActivityForResult2(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sticky subscription, so a Boolean posted before registerEventBus is still delivered once the
     * fragment registers. The handler removes that sticky event so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReapeatLoginListener(Boolean str) {
        Log.d("ContentValues", "onReapeatLoginListener");
        EventBus.getDefault().removeStickyEvent(str);
        HashMap<String, String> maps = new HashMap<>();
        maps.put(AppConstants.REPEAT_LOGIN_KEY, "1");
    }

    /**
     * Confirming posts the same event 16 as the session-expiry path, with the REPEATLOGIN value
     * under AppConstants.REPEAT_LOGIN_KEY.
     */
    public void showRepeatLoginDialog() {
        // Dialog at 80% of the screen width, built from the shared hint layout; only tv_no and
        // tv_ok are click targets, and tv_no just dismisses.
        new RxDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tv_title, getString(R.string.repeat_login_msg));
                        holder.setText(R.id.tv_no, getString(R.string.cancel));
                        holder.setText(R.id.tv_ok, getString(R.string.to_login));
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                        int viewId = v.getId();
                        if (viewId == R.id.tv_ok) {
                            HashMap<String, String> parmes = new HashMap<>();
                            parmes.put(AppConstants.REPEAT_LOGIN_KEY,"REPEATLOGIN");
                            EventBus.getDefault().post(new MessageEvent(16,parmes));
                            dialog.dismiss();
                        } else if (viewId == R.id.tv_no) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .showDialog();

    }


}
