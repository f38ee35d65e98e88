/*
 * Drives the pet-finding list screen: a collapsing header with an ad banner and two images, a
 * search box, city and filter controls, and a ViewPager of four tabs. The fragment does not load
 * the lists itself; it posts EventBus events (RefreshEvent, FileForPetBean, ToPetTopEvent)
 * carrying the current tab index, city, filters and keyword, and exposes the same state through
 * getters. The tabs are built once in initTabs, and only after the fragment is visible and has a
 * presenter. Most refresh paths return early while tabTitles is null. Location comes from the
 * static fields of com.calmeno.base.utils.AppConstants, where a latitude of exactly 0 counts as
 * having no fix yet.
 */
package com.calmeno.findpet.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.BaseTabFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.model.EmptyHolder;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.LocationUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.AppBarStateChangeListener;
import com.calmeno.base.widget.TabPageAdapter;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.CityEvent;
import com.calmeno.common.entity.CustomViewsInfo;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.MainCityBean;
import com.calmeno.common.event.FileForPetBean;
import com.calmeno.common.event.RefreshCurrentLocationEvent;
import com.calmeno.common.event.RefreshEvent;
import com.calmeno.common.event.ToPetTopEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.findpet.R;
import com.calmeno.findpet.activity.PublishPetActivity;
import com.calmeno.findpet.activity.PublishPetOwnerActivity;
import com.calmeno.findpet.presenter.PetPresenter;
import com.calmeno.findpet.popupview.PetPopupView;
import com.calmeno.findpet.view.PetListView;
import com.calmeno.res.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找宠列表
 */
@Route(path = "/findpet/FindPetFragment")
public class FindPetFragment extends BaseTabFragment<PetPresenter> implements PetListView, BaseActivity.RefreshListener {
    @BindView(R.id.iv_more)
    LinearLayout iv_more;
    @BindView(R.id.appbarlayout_main)
    AppBarLayout appbarlayout_main;
    @BindView(R.id.mHeadderLayout)
    LinearLayout mHeadderLayout;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.edit_search)
    ClearEditText searchEtInput;
    /**
     * 搜索关键词
     */
    public static String searchKeyword;

    /**
     * Stays null until the first refreshLocationUi after the tabs exist; whether it is null
     * decides if refreshLocationUi builds the pager or only posts a refresh.
     */
    private TabPageAdapter tabAdapter;
    /**
     * Null means the tabs are not set up yet; the popup callback, onRefresh, onLoadMore,
     * refreshLocationUi and onRefreshLocationListener all check this before acting.
     */
    private List<String> tabTitles;
    /**
     * Receives the list passed back by the filter popup's callback.
     */
    List<MainCityBean> cityList = null;

    /**
     * Snapshot of the location copied from com.calmeno.base.utils.AppConstants; the 0 defaults
     * match the no-fix value tested there.
     */
    private String cityName = null;
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Current filter selection. A null filter and index -1 mean nothing is chosen; every refresh
     * path resets to these values. The indices are passed back into PetPopupView so it can reopen
     * with the previous choice.
     */
    private String firstFilter = null;
    private int firstIndex = -1;
    private String secondFilter = null;
    private int secondIndex = -1;
    /**
     * Written by setUserVisibleHint and read by initTabs as one of its three preconditions.
     */
    boolean visibleToUser = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        // Registers subscriptions, connects pull-to-refresh with this fragment as the
        // RefreshListener (onRefresh and onLoadMore), then wires the search box and the app bar
        // offset listener.
        registerEventBus();
        setupRefreshLayout(this);
        initSearchListener();
        initAppBarListener() ;
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void showResponseError(BaseResponse response) {

    }

    @Override
    public void showPetList(List<FindPetListBean> petsList, boolean isLoadMore) {

    }

    @Override
    public void showLocation(LocationResultBean locationBean) {

    }


    @Override
    public void showBannerImages(ImageResultBean imageResultBean) {
        // The bean holds relative paths, so each is prefixed with ApiConfig.baseUrl; the x_lost
        // path goes to ivImage1 and the z_lost path to ivImage2.
        Glide.with(getActivity()).load( ApiConfig.baseUrl + imageResultBean.getX_lost()).into(ivImage1);
        Glide.with(getActivity()).load( ApiConfig.baseUrl + imageResultBean.getZ_lost()).into(ivImage2);
    }



    public void openAdv(AdvResultBean advResultBean){
        // Opens nothing directly: the bean is wrapped in an AdvHolder and posted for whichever
        // subscriber handles ads.
        EventBus.getDefault().post((new AdvHolder(advResultBean)));
    }

    private void showFilterPopup() {
        // The popup is anchored at title_layout and built with the stored firstIndex and
        // secondIndex so it can show the last selection. The show and dismiss callbacks only call
        // super.
        PetPopupView titleTextPetPopup = (PetPopupView) new XPopup.Builder(getActivity()).atView(title_layout).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);

            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);

            }
        }).asCustom(new PetPopupView(getActivity(), new PetPopupView.CitySelectListener() {
            @Override
            public void onCitySelected(String first, String second, List<MainCityBean> list, int firstIx, int secondIx) {
                // A selection made before the tabs exist is dropped, so no filter state is stored
                // and nothing is posted.
                if(tabTitles==null){
                    return;
                }
                firstFilter = first;
                secondFilter = second;
                // The event carries the new filters, the visible tab index and the current
                // keyword, so the search and the filter apply together.
                EventBus.getDefault().post(new FileForPetBean(first,second,view_pager.getCurrentItem(), searchKeyword));
                cityList = list;
                firstIndex = firstIx;
                secondIndex = secondIx;
            }
        },null,firstIndex,secondIndex));
        titleTextPetPopup.show();
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCheckLocationPerssionListener(EmptyHolder event) {
        // Removing the sticky event right away means it is handled once and is not redelivered the
        // next time a subscriber registers.
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("LocationChangeEvent", "LocationChangeEvent");
        // With no fix, a permission request is made. Otherwise the known city and coordinates are
        // copied into the title and fields. No list refresh is posted on either path.
        if (com.calmeno.base.utils.AppConstants.latitude == 0) {
            requestLocationPermission();
        } else {
            tv_city.setText(com.calmeno.base.utils.AppConstants.city);
            cityName = com.calmeno.base.utils.AppConstants.city;
            longitude = com.calmeno.base.utils.AppConstants.longitude;
            latitude = com.calmeno.base.utils.AppConstants.latitude;
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCitySelectListener(CityEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if(StringUtils.isEmpty(event.getType())){
            return;
        }
        // Only type "4" is handled, which is the type this fragment passes to
        // DialogUtil.showCityPicker from the ll_city click.
        if(event.getType().equals("4")){
            tv_city.setText(event.getCity());
            // cityName is read back from the label so it matches exactly what is shown.
            cityName = tv_city.getText().toString();
            Log.d("initRefresh", "initRefresh2");
            // A new city clears the filter selection, then reloads the ads and images and posts
            // the same RefreshEvent(true, false, ...) that onRefresh uses, with the chosen city.
            secondFilter = null;
            firstFilter = null;
            firstIndex = -1;
            secondIndex = -1;
            showContent();
            checkLocation();
            presenter.loadAdvList(IntentKeys.bitmapCache,"adv_list", AppConstants.LoginPrefs.getUserToken(),"2");
            presenter.loadDiseases(IntentKeys.bitmapCache,"getImg",AppConstants.LoginPrefs.getUserToken());
            EventBus.getDefault().post(new RefreshEvent(true,false,view_pager.getCurrentItem(), tv_city.getText().toString()));

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", hidden + "hidden"  );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationCity() {
        LogUtils.log(">>>>>>>>>", "开启定位了");
        checkLocation();

    }



    /**
     * Two paths update the search. The keyboard's search action commits the typed text, and
     * clearing the box posts at once so the list goes back to no keyword. Empty text is stored as
     * null rather than "".
     */
    public void initSearchListener(){
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywordImpl = searchEtInput.getText().toString();
                    if (TextUtils.isEmpty(keywordImpl)) {
                        searchKeyword = null;
                    } else {
                        searchKeyword  = keywordImpl;
                    }

                    // Reuses the current filters and visible tab so only the keyword changes.
                    EventBus.getDefault().post(new FileForPetBean(firstFilter,secondFilter,view_pager.getCurrentItem(), searchKeyword));
                    // 关闭软件盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    // Both branches return false, so the editor's default action handling still
                    // runs.
                    return false;
                }
                return false;
            }
        });
        searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", s.toString()+ "   "  );
                // Only an empty box posts here; other typing waits for the search key. For
                // example, deleting the last character of "cat" posts a FileForPetBean with a null
                // keyword.
                if(TextUtils.isEmpty(s)) {
                    searchKeyword = null;

                    EventBus.getDefault().post(new FileForPetBean(firstFilter,secondFilter,view_pager.getCurrentItem(), searchKeyword));
                };
            }
        });
    }

    public void checkLocation(){
        // Acts only while there is no fix, meaning latitude is exactly 0. If device location is
        // on, it clears locationStarted and requests permission; otherwise it clears the flag and
        // posts the location view event with true. With a fix it does nothing.
        if(com.calmeno.base.utils.AppConstants.latitude == 0){
            if (LocationUtils.isLocationEnabled(getActivity())) {
                locationStarted = false;
                requestLocationPermission();
            }else{
                locationStarted = false;
                postLocationViewEvent(true);
            }
        }
    }



    public void scrollHeaderToTop(){
        // Sets the AppBarLayout.Behavior offset to minus the header's y. For example, a header at
        // y=300 gives an offset of -300, shifting the app bar up so the header's top reaches the
        // top. Nothing happens if another behavior is attached.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarlayout_main.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset((int) -mHeadderLayout.getY());
        }
    }

    private void showBanner( List<AdvResultBean> advResultBeans){
        XBanner banner = (XBanner)mHeadderLayout.findViewById(R.id.banner);
        // bannerInfos is built in the same order as advResultBeans, so a banner position indexes
        // both lists consistently in the loader and the click handler.
        List<CustomViewsInfo> bannerInfos = new ArrayList<>();
        for (AdvResultBean advResultBean: advResultBeans) {
            bannerInfos.add(new CustomViewsInfo(advResultBean));

        }

        banner.setBannerData(R.layout.module_banner_head_item, bannerInfos);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Log.d("sss", ApiConfig.baseUrl + bannerInfos.get(position).getAdvResultBean().getUrl()  );
                // The log line prints the ad's url, but the picture loaded is its image path,
                // prefixed with ApiConfig.baseUrl.
                Glide.with(getActivity()).load(ApiConfig.baseUrl + bannerInfos.get(position).getAdvResultBean().getImage()).into(((ImageView) view.findViewById(R.id.iv_banner)));
            }
        });

        //轮播图点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                    openAdv(advResultBeans.get(position));
            }
        });
    }

    @Override
    public void showAdvList(List<AdvResultBean> advResultBeanList) {
        showBanner( advResultBeanList);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onRefresh() {

        Log.d("initRefresh", "initRefresh2");
        // initTabs calls this only with a presenter, but the refresh layout can call it earlier;
        // both early returns stop before any filter reset.
        if(presenter==null){
            return;
        }
        if(tabTitles==null){
            showContent();
            return;
        }
        // A refresh clears the filter selection and retries location before reloading.
        secondFilter = null;
        firstFilter = null;
        firstIndex = -1;
        secondIndex = -1;
        checkLocation();
        // An empty city label goes through refreshLocationUi, which builds the pager on its first
        // pass. Otherwise the ads and images are reloaded and RefreshEvent(true, false, tab, city)
        // is posted for the tab pages.
        if(StringUtils.isEmpty(tv_city.getText().toString())){
            refreshLocationUi();
        }else{
            presenter.loadAdvList(IntentKeys.bitmapCache,"adv_list", AppConstants.LoginPrefs.getUserToken(),"2");
            presenter.loadDiseases(IntentKeys.bitmapCache,"getImg",AppConstants.LoginPrefs.getUserToken());
            EventBus.getDefault().post(new RefreshEvent(true,false,view_pager.getCurrentItem(), tv_city.getText().toString()));
        }
        showContent();

    }

    @Override
    public void onLoadMore() {
        // Before the tabs exist there is nothing to page, so a retry state is shown. Otherwise
        // RefreshEvent(false, true, ...) is posted, the mirror of a refresh.
        if(tabTitles==null){
            showRetry();
            return;
        }
        EventBus.getDefault().post(new RefreshEvent(false,true,view_pager.getCurrentItem(), tv_city.getText().toString()));
    }

    @Override
    protected PetPresenter createPresenter() {
        return new PetPresenter(this);
    }




    @Override
    protected void refreshLocationUi() {
        Log.d("refreshCity", "refreshCity112" );
        if(tabTitles==null){
            return;
        }
        tv_city.setText( "" + com.calmeno.base.utils.AppConstants.city);
        cityName = com.calmeno.base.utils.AppConstants.city;
        latitude = com.calmeno.base.utils.AppConstants.latitude;
        longitude = com.calmeno.base.utils.AppConstants.longitude;
        // The first call creates the adapter, the tab indicator and the first ad and image load.
        // Later calls only post a refresh for the current tab and city.
        if(tabAdapter==null){
            tabAdapter = new TabPageAdapter<>(getChildFragmentManager(),tabTitles,2);
            view_pager.setAdapter(tabAdapter);
            AppInstallUtils.initMagicIndicator(getActivity(), tabTitles, magic_indicator, view_pager);
            // A limit of 4 covers every other page of the four tabs, so all tab pages stay alive
            // while switching.
            view_pager.setOffscreenPageLimit(4);
            presenter.loadAdvList(IntentKeys.bitmapCache,"adv_list", AppConstants.LoginPrefs.getUserToken(),"2");
            presenter.loadDiseases(IntentKeys.bitmapCache,"getImg",AppConstants.LoginPrefs.getUserToken());

        }else{
            EventBus.getDefault().post(new RefreshEvent(true,false,view_pager.getCurrentItem(), tv_city.getText().toString()));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshLocationListener(RefreshCurrentLocationEvent event) {
        // The sticky event is consumed at once, like the other sticky handlers here.
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("LocationChangeEvent", "RefreshCurrentLocationEvent");
        if (tabTitles==null) {
            return;
        }
        secondFilter = null;
        firstFilter = null;
        firstIndex = -1;
        secondIndex = -1;
        showContent();
        // checkLocation handles the no-fix case. With a fix, startLocation is called; without one,
        // the ads and images are reloaded and a refresh is posted with the current label.
        checkLocation();
        if (com.calmeno.base.utils.AppConstants.latitude != 0.0) {
            startLocation();
        } else {
            presenter.loadAdvList(IntentKeys.bitmapCache,"adv_list", AppConstants.LoginPrefs.getUserToken(),"2");
            presenter.loadDiseases(IntentKeys.bitmapCache,"getImg",AppConstants.LoginPrefs.getUserToken());
            EventBus.getDefault().post(new RefreshEvent(true,false,view_pager.getCurrentItem(), tv_city.getText().toString()));
        }

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of two triggers for initTabs; the other is setUserVisibleHint. Whichever runs once
        // both visibility and a presenter exist builds the tabs.
        initTabs();

    }


    public  void initTabs(){
        // Runs only once, because tabTitles becomes non-null here. The title order sets the pager
        // indices 0 to 3 that are sent in every event, and onRefresh then starts the first load.
        if(visibleToUser&&presenter!=null&&tabTitles==null){
            tabTitles = new ArrayList<>();
            tabTitles.add(getString(R.string.all));
            tabTitles.add(getString(R.string.near));
            tabTitles.add(getString(R.string.newest));
            tabTitles.add(getString(R.string.hot));
            onRefresh();
        }
    }

    /**
     * The getters below expose the shared filter and location state; cleared filters read as null
     * and cleared indices as -1.
     */
    public String getCityName() {
        return cityName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public String getFirstFilter() {
        return firstFilter;
    }

    public String getSecondFilter() {
        return secondFilter;
    }




    @OnClick({R.id.ll_publish_pet, R.id.ll_publish_ownwer_pet, R.id.ll_shaixuan, R.id.tv_search, R.id.ll_city, R.id.iv_more,R.id.iv_top})
    public void onViewClicked(final View view) {
        // shouldHandleClick can veto any click before the switch runs.
        if (!shouldHandleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_publish_pet:
                // Both publish entries require login and show the login dialog instead of opening
                // the publish screen.
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                    return;
                }
                PublishPetActivity.start(getActivity(),null);
                break;
            case R.id.ll_publish_ownwer_pet:
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                    return;
                }
                PublishPetOwnerActivity.launchWithParams(getActivity(),null);
                break;
            case R.id.ll_shaixuan:
                showFilterPopup();
                break;
            case R.id.tv_search:
                break;

            case R.id.ll_city:
                // The "4" type here is the one onCitySelectListener accepts, which completes the
                // city change.
                DialogUtil.showCityPicker(getActivity(), "4");
                break;
            case R.id.iv_more:
                bindMenuButton(iv_more);
                break;
            case R.id.iv_top:
                // Scrolls the header back, tells the tab pages through ToPetTopEvent to scroll up,
                // and hides the button until the app bar collapses fully again.
                scrollHeaderToTop();
                EventBus.getDefault().post(new ToPetTopEvent(true));
                iv_top.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    public void initAppBarListener() {
        // Only the two-argument onOffsetChanged changes the UI; the other overrides just log.
        appbarlayout_main.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
                Log.d("onStateChanged", appBarLayout.getTop() + "   "  );
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("onStateChanged", state + " onStateChanged  "  );
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The button shows only when the app bar is fully collapsed. With a range of 400,
                // an offset of -400 shows it and -399 hides it.
                if(Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()){
                    iv_top.setVisibility(View.VISIBLE);
                }else{
                    iv_top.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setUserVisibleHint", "setUserVisibleHint11" + isVisibleToUser);
        // Stores visibility before retrying initTabs, which needs it to be true.
        visibleToUser = isVisibleToUser;
        initTabs() ;
    }

    @Override
    public void showImageList(List<String> adoptBeans, boolean isLoadMore) {

    }
}
