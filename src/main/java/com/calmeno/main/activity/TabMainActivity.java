/*
 * Hosts the main screen: a non-swipeable ViewPager of router-built fragments under a bottom
 * navigation bar whose menu is built to match. initData sets up SDKs, registers for EventBus,
 * creates the badge and asks the presenter for the app template. The presenter answers through
 * showTemplate, which stores in the static IntentKeys.firstLaunch whether the leading inquiry tab
 * exists and then builds the tabs and menu. Because that tab may be missing, selectTab takes
 * positions in the four-tab layout and shifts them down by one when firstLaunch is false. Sticky
 * events for labels, counts, ads and location are handled here and then removed, and the
 * presenter's trial count appears as a badge on the tab at tabCount.
 */
package com.calmeno.main.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.calmeno.base.adapter.VpAdapter;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.base.BaseTabActivity;
import com.calmeno.base.config.ConfigKeys;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.model.CountHolder;
import com.calmeno.base.model.LabelHolder;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.NoScrollViewPager;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.VersionBean;
import com.calmeno.common.event.ForceUpdateEvent;
import com.calmeno.common.event.LocationViewEvent;
import com.calmeno.main.R;
import com.calmeno.main.presenter.TrialPresenter;
import com.calmeno.main.view.TrialView;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 描述：首页TabActivity
 */

@Route(path = "/base/TabMain")
public class TabMainActivity extends BaseTabActivity<TrialPresenter> implements UMShareListener, TrialView {

    /**
     * Assigned by TabMainActivity_ViewBinding from the layout; the bound fields are
     * package-private so that class can set them.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.bnveIconSelector)
    BottomNavigationViewEx bnveIconSelector;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Shown or hidden by the LocationViewEvent handler.
     */
    @BindView(R.id.ll_location)
    LinearLayout llLocation;

    /**
     * Bundle key under which the framework stores fragment state; onSaveInstanceState removes it.
     */
    private static final String FRAGMENTS_STATE_KEY = "android:support:fragments";

    /**
     * Static, so it is shared by every instance of this activity; it starts at 0, so the first
     * back press is always more than 2000 ms after it and only shows the toast.
     */
    private static long lastBackPressTime;
    private List<Fragment> fragments;
    private VpAdapter adapter;
    /**
     * Created in initBadge during initData and attached to a tab only when showTrialNum runs.
     */
    Badge badgeView;
    /**
     * Position of the trial tab in the bottom bar, set by setupMenuItems: 2 when the inquiry tab
     * is present, 1 when it is not.
     */
    int tabCount = 2;

    @Override
    public int getLocationPermissionStatus() {
        return -1;
    }

    @Override
    protected boolean needsImmersionBar() {
        // Returns false; the status bar is styled instead by the ImmersionBar calls in initTabs
        // and in the tab listener.
        return false;
    }

    protected boolean shouldRemoveFragmentState() {
        // Makes onSaveInstanceState drop the saved fragment state.
        return true;
    }

    @Override
    protected TrialPresenter createPresenter() {
        // The presenter's results come back through the TrialView methods showTemplate and
        // showTrialNum.
        return new TrialPresenter(this);
    }

    /**
     * Posts the client id under act=save_cid. The request runs only when a client id is given,
     * and both callbacks only log.
     */
    private void uploadClientId(String clientID) {
        Log.d("uploadClientId", "uploadClientId" + clientID);
        // An empty or absent client id sends nothing.
        if (!StringUtils.isEmpty(clientID)) {
            HttpClient.builder()
                    .url(UrlConstants.API_URL)
                    .params("act", "save_cid")
                    .params("cid", clientID)
                    .success(new StringCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.d("uploadClientId", result);
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            Log.d("uploadClientId", errorCode + "  " + msg);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * 描述：初始化消息数量
     */
    private void initBadge() {
        // The badge is set up once here; bindTarget in showTrialNum later attaches it to a menu
        // item view.
        badgeView = new QBadgeView(this).setGravityOffset(25, 2, true)
                .setBadgeTextSize(8, true)
                .setBadgePadding(2, true)
                .setBadgeBackground(getDrawable(R.drawable.bg_badge_num))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int number, Badge badge, View target) {
                    }
                });
    }

    /**
     * 描述：初始化菜单
     */
    private void initTabs(final boolean isNeedOne) {
        // A new list on each call; the order of the adds is the page order, and it must match the
        // item ids that setupMenuItems gives. Without the inquiry tab the pages are 0 find-pet, 1
        // trial and 2 mine.
        fragments = new ArrayList<>();
        if (isNeedOne) {
            // For a fragment route, ARouter's navigation() returns a new fragment instance, hence
            // the cast.
            fragments.add((Fragment) ARouter.getInstance().build("/inquiry/InquiryFragment").navigation()); //问诊
        }
        fragments.add((Fragment) ARouter.getInstance().build("/findpet/FindPetFragment").navigation());//寻宠

        fragments.add((Fragment) ARouter.getInstance().build("/trial/TrialHomeFragment").navigation());//试用
        fragments.add((Fragment) ARouter.getInstance().build("/mine/MineFragment").navigation());//我的


        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // The limit equals the page count, so the pager keeps every page alive and no fragment is
        // torn down when switching tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        // Swiping is turned off; the page changes only through the bottom bar or selectTab.
        viewpager.setNoScroll(true);

        // The menu is filled before setupWithViewPager so that each item position lines up with a
        // page.
        setupMenuItems(isNeedOne);
        bnveIconSelector.setupWithViewPager(viewpager);
        bnveIconSelector.enableAnimation(false);
        bnveIconSelector.enableShiftingMode(false);
        bnveIconSelector.setTextVisibility(true);


        // The initial status bar style matches the style the first tab gets when it is selected.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.color_background)
                .fitsSystemWindows(true)
                .init();
        bnveIconSelector.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Item ids equal the positions from setupMenuItems, so the same id means a
                // different tab in the four-tab and three-tab layouts.
                int i = item.getItemId();
                if (isNeedOne) {
                    if (i == 0) {//问诊
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.color_background)
                                .fitsSystemWindows(true)
                                .init();
                        return true;
                    } else if (i == 1) {//寻宠
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.3f)
                                .statusBarColor(R.color.color_background)
                                .fitsSystemWindows(true)
                                .init();
                        return true;
                    } else if (i == 2) {//试用
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.color_transpatation)
                                .fitsSystemWindows(false)
                                .init();
                        // Selecting the trial tab also has the presenter read the trial data.
                        presenter.readTrial();
                        return true;
                    } else if (i == 3) {//我的
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.bg_gray)
                                .fitsSystemWindows(true)
                                .init();
                        // When not logged in, a MessageEvent with id 16 is posted and false is
                        // returned, so the navigation view does not mark the item as selected.
                        if (!com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
                            EventBus.getDefault().post(new MessageEvent(16, new HashMap()));
                            return false;
                        }
                        return true;
                    }
                } else {
                    if (i == 0) {//寻宠
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.3f)
                                .statusBarColor(R.color.color_background)
                                .fitsSystemWindows(true)
                                .init();
                        return true;
                    } else if (i == 1) {//试用
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.color_transpatation)
                                .fitsSystemWindows(false)
                                .init();
                        presenter.readTrial();
                        return true;
                    } else if (i == 2) {//我的
                        ImmersionBar.with(TabMainActivity.this)
                                .transparentStatusBar()
                                .statusBarDarkFont(true, 0.2f)
                                .statusBarColor(R.color.bg_gray)
                                .fitsSystemWindows(true)
                                .init();
                        // The same login check for the three-tab layout; when the user is logged
                        // in, control falls through to the final return true.
                        if (!com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
                            EventBus.getDefault().post(new MessageEvent(16, new HashMap()));
                            return false;
                        }
                    }
                }
                // Reached for ids that no branch matches, and for the mine tab in the three-tab
                // layout when the user is logged in.
                return true;
            }
        });
    }

    @Override
    public void showTrialNum(String res) {
        // The count string is parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException; the badge sits on the item at tabCount, which is the trial tab.
        badgeView.setBadgeNumber(Integer.valueOf(res)).bindTarget(bnveIconSelector.getBottomNavigationItemView(tabCount));
    }

    @Override
    public void showTemplate(VersionBean res, boolean isNeedOne) {
        // Without a template, isNeedOne false gives firstLaunch true and four tabs; isNeedOne true
        // gives three tabs only on the "huawei" channel and four tabs otherwise.
        if (res == null) {
            if (!isNeedOne) {
                IntentKeys.firstLaunch = true;
            } else {
                if (BaseApplication.getInstance().getChannelName(TabMainActivity.this).equals("huawei")) {//华为市场仅显示3个菜单栏，问诊功能点击不可访问
                    IntentKeys.firstLaunch = false;
                } else {
                    IntentKeys.firstLaunch = true;
                }
            }
        } else {
            // With a template, there are three tabs only when its code equals the current channel
            // name and its template is "InquiryManager"; every other case gives four tabs.
            if (res.getCode().equals(BaseApplication.getInstance().getChannelName(TabMainActivity.this))) {
                if (res.getTemplate().equals("InquiryManager")) {
                    IntentKeys.firstLaunch = false;
                } else {
                    IntentKeys.firstLaunch = true;
                }
            } else {
                IntentKeys.firstLaunch = true;
            }
        }
        // The menu and pages are built only here, after the template answer arrives.
        initTabs(IntentKeys.firstLaunch);
    }

    /**
     * Each item gets id, order and position equal to one another, from 0 to n-1, and this id is
     * what the selection listener switches on.
     */
    public void setupMenuItems(boolean isNeedOne) {
        if (!isNeedOne) {
            tabCount = 1;
            bnveIconSelector.getMenu().add(0, 0, 0, "寻宠");
            bnveIconSelector.getMenu().getItem(0).setIcon(R.drawable.tabmain_bottom_pet_selector);
            bnveIconSelector.getMenu().add(0, 1, 1, "试用");
            bnveIconSelector.getMenu().getItem(1).setIcon(R.drawable.tabmain_bottom_sy_selector);
            bnveIconSelector.getMenu().add(0, 2, 2, "我的");
            bnveIconSelector.getMenu().getItem(2).setIcon(R.drawable.tabmain_bottom_my_selector);
        } else {
            tabCount = 2;
            bnveIconSelector.getMenu().add(0, 0, 0, "问诊");
            bnveIconSelector.getMenu().getItem(0).setIcon(R.drawable.tabmain_bottom_home_selector);
            bnveIconSelector.getMenu().add(0, 1, 1, "寻宠");
            bnveIconSelector.getMenu().getItem(1).setIcon(R.drawable.tabmain_bottom_pet_selector);
            bnveIconSelector.getMenu().add(0, 2, 2, "试用");
            bnveIconSelector.getMenu().getItem(2).setIcon(R.drawable.tabmain_bottom_sy_selector);
            bnveIconSelector.getMenu().add(0, 3, 3, "我的");
            bnveIconSelector.getMenu().getItem(3).setIcon(R.drawable.tabmain_bottom_my_selector);
        }
    }

    /**
     * 获取版本名称
     */
    public String getVersionName() {
        try {
            // The result is used for logging and is passed to loadAppTemplate; on any failure a
            // fixed fallback text is returned in its place.
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取到版本号";
        }
    }

    public void handleIntentIndex(Intent intent) {
        // The index arrives as a string extra; if it is absent or empty nothing happens, and
        // non-numeric text makes parseInt throw.
        String index = intent.getStringExtra("index");
        if (StringUtils.isEmpty(index)) {
            return;
        }
        selectTab(Integer.parseInt(index));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * 描述：跳转fragment
     */
    public void selectTab(int id) {

        // The pager is null until the view binding has run.
        if (viewpager != null) {
            // The id is a position in the four-tab layout. In the three-tab layout, id 0 (inquiry)
            // is ignored and other ids drop by one, so selectTab(3) opens page 2 (mine).
            if (IntentKeys.firstLaunch) {
                viewpager.setCurrentItem(id);
            } else {
                if (id == 0) {
                    return;
                } else {
                    int count = id - 1;
                    // Any exception from setCurrentItem is swallowed.
                    try {
                        viewpager.setCurrentItem(count);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    public void exitOnDoubleBack() {
        long currentTime = System.currentTimeMillis();
        // Two presses 1500 ms apart exit the app; presses 2500 ms apart show the toast again and
        // reset the timer.
        if ((currentTime - lastBackPressTime) > 2000L) {
            showToast4("再按一次退出程序");
            lastBackPressTime = currentTime;
        } else {
            ActivityStackManager.getInstance().exitApp(this);
        }
    }

    @Override
    protected void initData() {
        Log.d("initData", getVersionName());
        // Injects router-delivered fields before the rest of the setup.
        ARouter.getInstance().inject(this);
        GYManager.getInstance().init(getApplicationContext());
        // Registering hands any pending sticky events to the onEvent handlers below at once, so
        // the badge is created after this point but before any presenter request.
        registerEventBus();
        // 初始化消息数量
        initBadge();
        // The template answer arrives through showTemplate, which builds the tabs.
        presenter.loadAppTemplate(getVersionName());

        //检查更新
        HttpUtils.getInstance().detectionNewAppVersion(this, getSupportFragmentManager(), false, true);

        if (com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
            // The login result is ignored; this runs only when a login is already stored.
            loginIfAuthorized(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserInfo().getId() + "", true, new LoginCallback() {
                @Override
                public void onLoginResult(boolean isSuccess) {

                }
            });
        }

        setupLocationView();//处理位置刷新view显示
        // Both outcomes of the pre-login are only logged.
        GYManager.getInstance().ePreLogin(5000, new GyCallBack() {

            @Override
            public void onSuccess(GYResponse arg0) {
                Log.d("GYManager", "预登陆response:" + arg0);
            }

            @Override
            public void onFailed(GYResponse arg0) {
                Log.d("GYManager", "预登陆response:" + arg0);
            }
        });


        // A background thread waits 3 seconds, then posts to the UI thread to upload the stored
        // client id; if the wait is interrupted, nothing is uploaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadClientId(com.calmeno.base.constant.IntentKeys.clientId);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


        //初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), (String) ConfigUtils.get(ConfigKeys.BUGLY_APP_ID), AppUtils.isAppDebug());

        //设置机型
        CrashReport.setDeviceModel(getApplicationContext(), DeviceUtils.getModel());

        //设置userid
        String userid = com.calmeno.base.constant.AppConstants.UserPrefs.getPhone();
        // The crash reporter gets a user id only when a phone number is stored.
        if (StringUtils.isNotEmpty(userid)) {
            CrashReport.setUserId(userid);
        }
        //设置App版本号
        CrashReport.setAppVersion(getApplicationContext(), AppUtils.getAppVersionName());
        //设置app包名
        CrashReport.setAppPackage(getApplicationContext(), AppUtils.getAppPackageName());
    }

    /**
     * 描述：处理版本更新EventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(ForceUpdateEvent event) {
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        //检查更新
        HttpUtils.getInstance().detectionNewAppVersion(this, getSupportFragmentManager(), false, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentIndex(intent);
    }

    //eventbus 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvents(MessageEvent event) {
        LogUtils.log("eventBus>>>1", event.getId() + "");
        EventBus.getDefault().removeStickyEvent(event);
        // Ids 18 and 5 trigger a fresh trial request for the current user id.
        if (event.getId() == 18 || event.getId() == 5) {
            presenter.createTrial(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; because super is not called for it, the default back
        // handling is skipped and only exitOnDoubleBack runs.
        if (keyCode == 4) {
            exitOnDoubleBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log("11111111", "  onResume");
        // The trial request is repeated on every resume.
        presenter.createTrial(com.calmeno.base.constant.AppConstants.LoginPrefs.getUserId());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 不保存fragment状态，避免重建时恢复旧的fragment
        if (outState != null && shouldRemoveFragmentState()) {
            outState.remove(FRAGMENTS_STATE_KEY);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LabelHolder labelHolder) {
        EventBus.getDefault().removeStickyEvent(labelHolder);
        Log.d("UploadCidEvent", labelHolder.getLabel() + "   ");
        // The event's label is uploaded as the client id.
        uploadClientId(labelHolder.getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LocationViewEvent locationViewEvent) {
        EventBus.getDefault().removeStickyEvent(locationViewEvent);
        // Guards against the event arriving before the views are bound.
        if (llLocation != null) {
            if (locationViewEvent.isIsvisible()) {
                llLocation.setVisibility(View.VISIBLE);
            } else {
                llLocation.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AdvHolder result) {
        EventBus.getDefault().removeStickyEvent(result);
        // Dispatches on url_type and then on two_type: "1" opens a detail screen for relation_id,
        // "2" opens the URL in a web view, and "3" selects a tab or opens a screen; any value that
        // is not listed does nothing.
        AdvResultBean advResult = result.advResult;
        if (advResult != null) {
            Log.d("onEvent", advResult.toString());
            switch (advResult.getUrl_type()) {
                case "1":
                    switch (advResult.getTwo_type()) {
                        case "1":
                            String relation_id = advResult.getRelation_id();
                            // The inquiry detail needs a login; otherwise the login dialog is
                            // shown and nothing opens.
                            if (!com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
                                showRepeatLoginDialog();
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/inquiry/InquityDetail")
                                    .withString("inquityid", relation_id)
                                    .navigation();
                            break;
                        case "2":
                            String findpetid = advResult.getRelation_id();
                            ARouter.getInstance()
                                    .build("/findpet/FindPetDetail")
                                    .withString(IntentKeys.petId, findpetid)
                                    .navigation();
                            break;
                        case "0":
                            String foundid = advResult.getRelation_id();
                            ARouter.getInstance()
                                    .build("/findpet/FindPetOwnerDetail")
                                    .withString(IntentKeys.petId, foundid)
                                    .navigation();
                            break;
                        case "8":
                            String productId = advResult.getRelation_id();
                            ARouter.getInstance()
                                    .build("/trial/TrialDetail")
                                    .withString(com.calmeno.base.constant.IntentKeys.productId, productId)
                                    .navigation();
                            break;
                    }
                    break;
                case "2":
                    if (!StringUtils.isEmpty(advResult.getUrl())) {
                        ARouter.getInstance()
                                .build("/web1/WebviewXieyi")
                                .withString(IntentKeys.url, advResult.getUrl())
                                .navigation();
                    }
                    break;
                case "3":
                    switch (advResult.getTwo_type()) {
                        case "3":
                            // Switches only in the four-tab layout, where position 0 is the
                            // inquiry tab and position 1 is the find-pet tab.
                            if (IntentKeys.firstLaunch) {
                                selectTab(0);
                            }
                            break;
                        case "4":
                            if (IntentKeys.firstLaunch) {
                                selectTab(1);
                            }
                            break;
                        case "5":
                            ARouter.getInstance()
                                    .build("/inquiry/OnlineDoctorActivity")
                                    .navigation();
                            break;
                        case "6":
                            break;
                        case "7":

                            if (!com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin()) {
                                showRepeatLoginDialog();
                                return;
                            }
                            ARouter.getInstance()
                                    .build("/web1/InviteDetailActivity")
                                    .navigation();
                            break;
                        case "9":
                            // Works in both layouts: in the four-tab layout position 2 is the
                            // trial tab, and in the three-tab layout selectTab maps it to page 1,
                            // which is also the trial tab.
                            selectTab(2);
                            break;
                        case "8":
                            String productId = advResult.getRelation_id();
                            ARouter.getInstance()
                                    .build("/trial/TrialDetail")
                                    .withString(com.calmeno.base.constant.IntentKeys.productId, productId)
                                    .navigation();
                            break;
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CountHolder countHolder) {
        EventBus.getDefault().removeStickyEvent(countHolder);
        // The count is treated as a position in the four-tab layout, as selectTab expects.
        int position = countHolder.getCount();
        selectTab(position);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
