/*
 * Drives the inquiry home tab: a collapsing header with banners and a picture grid sits above a
 * pager of disease tabs, and every section is filled from HomePresenter results through the view
 * callbacks. initData wires the picture grid, pull-to-refresh, app-bar listener and query buttons,
 * then calls onRefresh, but only on first launch. onRefresh calls requestData, which starts four
 * presenter loads. The hot-doctor result in onSuccess builds the doctor banner and only then
 * starts the two category loads. showDiseaseItems rebuilds the tabs, and showCategories feeds the
 * grid adapter that initPictureRecycler creates, so that adapter has to exist before categories
 * arrive.
 */
package com.calmeno.inquiry.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseTabFragment;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.AppBarStateChangeListener;
import com.calmeno.base.widget.MDGridRvDividerDecoration;
import com.calmeno.base.widget.TabPageAdapter;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ArcticleResultBean;
import com.calmeno.common.entity.ArticleCategoryResultBean;
import com.calmeno.common.entity.ArticleViewsInfo;
import com.calmeno.common.entity.CustomViewsInfo;
import com.calmeno.common.entity.DoctorViewsInfo;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.event.InquityTypeRefreshEvent;
import com.calmeno.common.event.ToTopEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.activity.DiseasesEncyclopediaActivity;
import com.calmeno.inquiry.activity.InquityForAddPetActivity;
import com.calmeno.inquiry.activity.OnlineDoctorActivity;
import com.calmeno.inquiry.adapter.DoctorItemAdapter;
import com.calmeno.inquiry.adapter.InquityBannerAdapter;
import com.calmeno.inquiry.adapter.RecommentListAdapter;
import com.calmeno.inquiry.presenter.HomePresenter;
import com.calmeno.inquiry.view.InquiryIndexView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 问诊
 */


@Route(path = "/inquiry/InquiryFragment")
public class InquiryFragment extends BaseTabFragment<HomePresenter> implements InquiryIndexView, BaseActivity.RefreshListener {

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.mHeadderLayout)
    LinearLayout mHeadderLayout;
    @BindView(R2.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R2.id.picture_recycler)
    RecyclerView picture_recycler;
    @BindView(R2.id.view_pager)
    ViewPager view_pager;
    @BindView(R2.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R2.id.ll_query_all)
    ShadowLayout ll_query_all;
    @BindView(R2.id.iv_image1)
    ImageView ivImage1;
    @BindView(R2.id.iv_image2)
    ImageView ivImage2;
    @BindView(R2.id.appbarlayout_main)
    AppBarLayout appbarlayout_main;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    @BindView(R2.id.fab)
    LinearLayout fab;
    @BindView(R2.id.fl_view)
    RelativeLayout fl_view;
    @BindView(R2.id.tv_city)
    TextView tv_city;


    /**
     * Replaced with a new adapter each time initTabs runs.
     */
    private TabPageAdapter pageAdapter;
    private List<String> tabTitles;

    /**
     * Stays null until initPictureRecycler runs. refreshPictureAdapter uses it directly, so
     * initPictureRecycler must run before any category data comes in.
     */
    InquityBannerAdapter bannerAdapter = null;

    /**
     * Starts as the adapter's empty backing list. Later category data replaces it through
     * setNewData rather than being added to this list.
     */
    List<ArticleCategoryResultBean> pictureItems = new ArrayList<>();


    /**
     * Wraps each advert in a CustomViewsInfo in the same order, so a banner position is also an
     * index into the advert list. Images load from BASE_URL plus each advert's relative image
     * path, and a click posts the advert at that position.
     */
    private void initBanner(List<AdvResultBean> list) {
        XBanner xBanner = mHeadderLayout.findViewById(R.id.banner);

        List<CustomViewsInfo> recommendViews = new ArrayList<>();
        for (AdvResultBean arcticleResultBean : list) {
            recommendViews.add(new CustomViewsInfo(arcticleResultBean));
        }

        xBanner.setBannerData(R.layout.module_banner_head_item, recommendViews);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LogUtils.log("image>>>", ApiConfig.BASE_URL + recommendViews.get(position).getAdvResultBean().getImage());
                Glide
                        .with(getActivity())
                        .load(ApiConfig.BASE_URL + recommendViews.get(position).getAdvResultBean().getImage()).into((ImageView) view.findViewById(R.id.iv_banner));
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                postAdvEvent(list.get(position));
            }
        });

    }

    /**
     * Fills the RecyclerView inside one article banner page as a two-column grid. A click opens
     * the article detail route and passes that article's id.
     */
    private void initRecommendList(List<ArcticleResultBean> list, View view) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        RecommentListAdapter recommendAdapter = new RecommentListAdapter(list);

        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        // Stops the nested list from taking focus in touch mode while it sits inside the banner
        // page.
        recycleView.setFocusableInTouchMode(false);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/web1/ArcticleDetail").withString("id", recommendAdapter.getData().get(position).getId()).navigation();
            }
        });

    }

    /**
     * Hides the second banner when there are no doctors. Otherwise it splits the list into pages
     * of three doctors, with a last short page for any leftover doctors.
     */
    private void initDoctorBanner(List<InquityHotDoctorResultItemBean> recommentItems) {
        XBanner xBanner = mHeadderLayout.findViewById(R.id.banner2);
        if (recommentItems == null || recommentItems.size() == 0) {
            xBanner.setVisibility(View.GONE);
            return;
        } else {
            xBanner.setVisibility(View.VISIBLE);
        }

        // three doctors per banner page
        List<DoctorViewsInfo> recommendViews = new ArrayList<>();
        int size = recommentItems.size();
        // Number of full pages of three. With 7 doctors, i = 2, and those pages hold indices 0–2
        // and 3–5.
        int i = size / 3;
        Log.d("initDoctorView", JSON.toJSONString(recommentItems) + "   ");
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                List<InquityHotDoctorResultItemBean> list = new ArrayList<>();
                for (int k = 0; k < 3; k++) {
                    list.add(recommentItems.get(j * 3 + k));
                }
                recommendViews.add(new DoctorViewsInfo(list));
            }
        }

        // Leftover count after the full pages. With 7 doctors, j = 1, so a third page holds only
        // index 6; with 6 doctors no short page is added.
        int j = recommentItems.size() % 3;
        if (j > 0) {
            List<InquityHotDoctorResultItemBean> list = new ArrayList<>();
            for (int k = 0; k < j; k++) {
                list.add(recommentItems.get(i * 3 + k));
            }
            recommendViews.add(new DoctorViewsInfo(list));
        }

        xBanner.setBannerData(R.layout.module_banner_doctor_list, recommendViews);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page inflates module_banner_doctor_list, and its inner RecyclerView is
                // filled from that page's group of up to three doctors.
                initDoctorList(recommendViews.get(position).getXBannerUrl(), view);
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }
        });

    }

    /**
     * Same paging as the doctor banner, but two articles per page. With 5 articles the pages hold
     * indices 0–1, 2–3 and then 4 alone. An empty or null list hides the third banner.
     */
    private void initArticleBanner(List<ArcticleResultBean> recommentItems) {
        XBanner xBanner = mHeadderLayout.findViewById(R.id.banner3);
        if (recommentItems == null || recommentItems.size() == 0) {
            xBanner.setVisibility(View.GONE);
            return;
        } else {
            xBanner.setVisibility(View.VISIBLE);
        }
        // two articles per banner page
        List<ArticleViewsInfo> recommendViews = new ArrayList<>();

        int size = recommentItems.size();
        int i = size / 2;
        Log.d("initDoctorView", recommentItems.size() + "   ");
        if (i > 0) {
            for (int j = 0; j < i; j++) {
                List<ArcticleResultBean> list = new ArrayList<>();
                for (int k = 0; k < 2; k++) {
                    list.add(recommentItems.get(j * 2 + k));
                }
                recommendViews.add(new ArticleViewsInfo(list));
            }
        }

        int j = recommentItems.size() % 2;
        if (j > 0) {
            List<ArcticleResultBean> list = new ArrayList<>();
            for (int k = 0; k < j; k++) {
                list.add(recommentItems.get(i * 2 + k));
            }
            recommendViews.add(new ArticleViewsInfo(list));
        }


        // Reuses the doctor page layout. initRecommendList only needs the recycleView id inside it
        // and lays the articles out in two columns.
        xBanner.setBannerData(R.layout.module_banner_doctor_list, recommendViews);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                initRecommendList(recommendViews.get(position).getXBannerUrl(), view);
            }
        });

    }

    /**
     * A three-column grid, which matches the three-per-page split in initDoctorBanner. The host
     * activity is cast to AppCompatActivity, so the fragment must be hosted by one.
     */
    private void initDoctorList(List<InquityHotDoctorResultItemBean> recommentItems, View view) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        DoctorItemAdapter recommendAdapter = new DoctorItemAdapter(recommentItems, (AppCompatActivity) getActivity());


        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setFocusableInTouchMode(false);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(recommendAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mian_inquiry;
    }


    /**
     * Left empty. All setup runs in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Both image paths are relative to BASE_URL. The first image goes into ivImage1 and the second
     * into ivImage2.
     */
    @Override
    public void showBanner(ImageResultBean data) {
        Glide
                .with(getActivity())
                .load(ApiConfig.BASE_URL + data.getInquiry_img()).into(ivImage1);
        Glide
                .with(getActivity())
                .load(ApiConfig.BASE_URL + data.getFollow_img()).into(ivImage2);
    }

    List<ArticleCategoryResultBean> categories;


    /**
     * Keeps the list so refreshPictureAdapter can hand it to the grid adapter, which replaces
     * whatever the grid showed before.
     */
    @Override
    public void showCategories(List<ArticleCategoryResultBean> data) {
        categories = data;
        refreshPictureAdapter();
    }

    /**
     * Shows the city currently held in AppConstants. It is re-run whenever the base class decides
     * the location changed.
     */
    @Override
    protected void refreshLocationUi() {
        tv_city.setText("" + AppConstants.city);
    }

    /**
     * Stops the pull-to-refresh animation and rebuilds the pager. initTabs inserts a placeholder
     * into this list, so each call needs a fresh list from the presenter.
     */
    @Override
    public void showDiseaseItems(List<InquityDiseaseItemBean> data) {
        diseaseItems = data;
        refreshLayout.finishRefresh();
        initTabs();

    }

    /**
     * Wraps the tapped advert in an AdvHolder and posts it on the default EventBus. Whatever
     * subscribes to AdvHolder decides what the tap does.
     */
    public void postAdvEvent(AdvResultBean advResultBean) {
        EventBus.getDefault().post(new AdvHolder(advResultBean));

    }

    @Override
    public void showAdverts(List<AdvResultBean> data) {
        initBanner(data);


    }


    List<InquityDiseaseItemBean> diseaseItems;

    @Override
    public void onFinish2() {

    }

    /**
     * Does nothing until the presenter exists. Otherwise it switches to the content state and
     * reloads every header section.
     */
    @Override
    public void onRefresh() {
        Log.d("initRefresh", "initRefresh1");
        if (presenter == null) {
            return;
        }
        showContent();
        requestData(true);
    }

    /**
     * The header itself has no paging. A load-more gesture sets the footer text, shows the retry
     * state, and posts an InquityTypeRefreshEvent carrying the index of the tab currently shown.
     */
    @Override
    public void onLoadMore() {
        adapter.setFootContent("没有更多数据了");
        showRetry();
        EventBus.getDefault().post(new InquityTypeRefreshEvent(false, true, view_pager.getCurrentItem()));
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgress(int currentPos) {

    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Logs state changes and toggles the back-to-top button.
     */
    public void initAppBarListener() {
        appbarlayout_main.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("onStateChanged", state + " onStateChanged  ");
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // show the back-to-top button once the header is fully collapsed
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout) {
                Log.d("onStateChanged", appBarLayout.getTop() + "   ");
            }
        });
    }

    /**
     * Gives every child of the query container the same action: open the disease encyclopedia with
     * no arguments.
     */
    public void initQueryButtons() {
        for (int i = 0; i < ll_query_all.getChildCount(); i++) {
            ll_query_all.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put(IntentKeys.title, "1");
                    map.put(IntentKeys.id, "1");
                    DiseasesEncyclopediaActivity.start(getActivity(), null);
                }
            });
        }
    }

    /**
     * A four-column category grid with dividers. A tap passes the tapped category's name and id to
     * the encyclopedia as its title and id.
     */
    public void initPictureRecycler() {
        picture_recycler.addItemDecoration(new MDGridRvDividerDecoration(getContext()));
        picture_recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        bannerAdapter = new InquityBannerAdapter(pictureItems);
        picture_recycler.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                map.put(IntentKeys.title, bannerAdapter.getData().get(position).getName());
                map.put(IntentKeys.id, bannerAdapter.getData().get(position).getId());

                DiseasesEncyclopediaActivity.start(getActivity(), map);
            }
        });
    }

    public void refreshPictureAdapter() {
        bannerAdapter.setNewData(categories);
    }

    /**
     * Builds a leading "推荐" title followed by one title per disease. A placeholder is then
     * inserted at index 0 so that titles and items line up by index. For example, diseases [A, B]
     * give titles [推荐, A, B] and items [placeholder, A, B].
     */
    public void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add("推荐");

        for (InquityDiseaseItemBean diseaseItem : diseaseItems) {
            tabTitles.add(diseaseItem.getName());
        }
        // placeholder item for the leading "recommended" tab
        diseaseItems.add(0, new InquityDiseaseItemBean());

        pageAdapter = new TabPageAdapter(getChildFragmentManager(), tabTitles, diseaseItems, 4);
        view_pager.setAdapter(pageAdapter);
        AppInstallUtils.initMagicIndicator(getActivity(), tabTitles, magic_indicator, view_pager);
        // Sets the offscreen limit to the tab count, so every tab's page stays alive once created
        // instead of being destroyed when scrolled away.
        view_pager.setOffscreenPageLimit(tabTitles.size());
    }

    /**
     * Starts four presenter loads at once. Their results arrive separately through showAdverts,
     * showArticles, showBanner and onSuccess, in whatever order they finish.
     */
    public void requestData(boolean showProgress) {
        if (presenter == null) {
            return;
        }
        presenter.loadHotDoctors();
        presenter.loadAdverts("3");
        presenter.loadRecommendArticles();
        presenter.loadImage();
    }

    /**
     * Pushes the header back to its top position by setting the app bar behaviour's offset to
     * minus the header's current Y. It does nothing if the behaviour is not an
     * AppBarLayout.Behavior.
     */
    public void resetAppBarOffset() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbarlayout_main.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = (int) (-mHeadderLayout.getY());
            appBarLayoutBehavior.setTopAndBottomOffset(topAndBottomOffset);
        }
    }


    /**
     * canDrag always returning true lets the user drag the app bar by touching it directly. This
     * cast assumes the behaviour is an AppBarLayout.Behavior; resetAppBarOffset checks for that
     * first.
     */
    @Override
    protected void initData() {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarlayout_main.getLayoutParams()).getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        registerEventBus();

        // The grid adapter is created here, before any refresh can deliver categories.
        initPictureRecycler();


        setupRefreshLayout(this);
        initAppBarListener();
        initQueryButtons();


        // On later launches nothing loads here. Data then comes only from an explicit refresh.
        if (IntentKeys.firstLaunch) {
            onRefresh();
        }


    }

    /**
     * Receives the hot doctors. The index and article category loads are chained after it, so they
     * only start once this result arrives.
     */
    @Override
    public void onSuccess(List<InquityHotDoctorResultItemBean> data) {
        initDoctorBanner(data);
        presenter.loadIndexCategories();
        presenter.loadArticleCategories();


    }


    /**
     * Tracks the latest visibility hint passed to setUserVisibleHint.
     */
    boolean isUserVisible = false;

    /**
     * Every bound click passes through shouldHandleClick first. The inquiry and follow entries
     * also require a login, and show the login dialog instead of navigating when there is none.
     */
    @OnClick({R2.id.ll_city, R2.id.ll_request_inquity, R2.id.rl_doctor_all, R2.id.tv_search, R2.id.iv_top, R2.id.ll_guanzhu})
    public void onViewClicked(View view) {
        if (!shouldHandleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_request_inquity) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            InquityForAddPetActivity.start(getActivity(), null);
        } else if (id == R.id.ll_guanzhu) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // The follow entry opens the doctor list with filter level 0. The "all doctors" entry
            // passes no filter at all.
            map.put(AppConstants.FILTER_LEVEL_KEY, 0);
            OnlineDoctorActivity.launch(getActivity(), map);
        } else if (id == R.id.rl_doctor_all) {
            OnlineDoctorActivity.launch(getActivity(), null);
        } else if (id == R.id.tv_search) {
            ARouter.getInstance()
                    .build("/inquiry/SearchActivity")
                    .withString(AppConstants.SEARCH_TYPE, "1")
                    .navigation();

        } else if (id == R.id.iv_top) {
            // Collapses the header back to its top position, posts a ToTopEvent so scrolling lists
            // can react, and hides the button until the app bar collapses again.
            resetAppBarOffset();
            EventBus.getDefault().post(new ToTopEvent(true));
            iv_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void showArticles(List<ArcticleResultBean> data) {
        initArticleBanner(data);
    }

    /**
     * Keeps the hint in isUserVisible after the framework has handled it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        Log.d("setUserVisibleHint", isVisibleToUser + "setUserVisibleHintsetUserVisibleHint");
    }

}
