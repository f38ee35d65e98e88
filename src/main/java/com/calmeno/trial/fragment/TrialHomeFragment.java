/*
 * Drives the trial home tab. A presenter fetches ads, report lists, two entry images and a paged
 * product list, and calls back into the show methods here, which fill two XBanners, two ImageViews
 * and a two-column grid. Loading starts the first time the tab becomes visible and is repeated by
 * pull-to-refresh, while load-more only appends products. A scroll listener and a refresh-header
 * listener share refreshOffset and scrollDistance to place the header image, and the scroll
 * listener also fades in the toolbar background. Taps on the entry views open other screens,
 * either by activity class or by router path.
 */
package com.calmeno.trial.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseTabFragment;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.timeselector.utils.DisplayHelper;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.CustomViewsInfo;
import com.calmeno.common.entity.ForeshowTrialBean;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.common.entity.TrialReportInfo;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.activity.ForeshowActivity;
import com.calmeno.trial.activity.TrialAllActivity;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.activity.TrialReportActivity;
import com.calmeno.trial.adapter.TrialHomeRecommendAdapter;
import com.calmeno.trial.adapter.TrialHomeReportAdapter;
import com.calmeno.trial.presenter.TrialHomePresenter;
import com.calmeno.trial.view.TrialHomeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/trial/TrialHomeFragment")
public class TrialHomeFragment extends BaseTabFragment<TrialHomePresenter> implements TrialHomeView, BaseActivity.RefreshListener {

    @BindView(R2.id.ll_search)
    LinearLayout ll_search;
    @BindView(R2.id.banner_adv)
    XBanner bannerAdv;
    @BindView(R2.id.banner_try)
    XBanner bannerTry;
    @BindView(R2.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    @BindView(R2.id.rl_try_all)
    RelativeLayout rlTryAll;
    @BindView(R2.id.iv_trial_all)
    ImageView iv_trial_all;
    @BindView(R2.id.iv_goods_foreshow)
    ImageView iv_goods_foreshow;
    @BindView(R2.id.nestedScrollView)
    GoTopScrollView nestedScrollView;
    @BindView(R2.id.iv_header)
    ImageView ivHeader;
    @BindView(R2.id.toolbar)
    LinearLayout toolbar;
    @BindView(R2.id.example_vp)
    ViewPager vp;

    /**
     * Created empty in initRecommendList; showGoods later replaces or appends its data.
     */
    TrialHomeRecommendAdapter recommendAdapter;
    /**
     * Page number sent with each product request; showError overwrites it with the page number the
     * presenter passes back.
     */
    private int pageNum = 1;
    /**
     * Number of products requested per page.
     */
    private int pageSize = 12;
    /**
     * True until the tab first becomes visible; guards the one-time initial load in
     * setUserVisibleHint.
     */
    boolean loadedOnce = true;
    /**
     * Half the current pull-down offset of the refresh header, written by the header listener;
     * starts at -1.
     */
    int refreshOffset = -1;
    /**
     * Scroll amount capped at the 170dp threshold, written by the scroll listener; starts at -1.
     * Both listeners set the header translation as refreshOffset minus this value, so pulling and
     * scrolling combine in one formula.
     */
    int scrollDistance = -1;

    // Moves the header image with the scroll position and fades in the toolbar background.
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initScrollListener() {
        // OnScrollChangeListener on a plain View needs API 23, hence the RequiresApi here and on
        // initData, which calls this method.
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            // Previous scrollY seen by this listener; it decides whether the next event still
            // updates scrollDistance.
            int lastScrollY = 0;
            int thresholdPx = DensityUtils.dp2px(getContext(), 170f);

            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {

                // Only while the previous position was under the threshold is scrollY clamped and
                // scrollDistance updated, so once past it the header stays at the cap. For
                // example, with a 510px threshold, events at 300 then 600 give scrollDistance 300
                // then 510.
                if (lastScrollY < thresholdPx) {
                    scrollY = Math.min(thresholdPx, scrollY);
                    scrollDistance = scrollY <= thresholdPx ? scrollY : thresholdPx;
                }
                lastScrollY = scrollY;
                // Moves the header up by the scrolled amount, shifted down by any refresh pull.
                ivHeader.setTranslationY(refreshOffset - scrollDistance);

                // cc holds the clamped value whenever the branch above ran.
                float cc = scrollY * 1.0f;
                // The fade factor is 3 × scroll / screen height, so it passes 1 beyond one third
                // of the screen and the toolbar then keeps its last color. With a 1920px screen, a
                // 320px scroll gives 0.5.
                if ((Math.abs(cc) / new DisplayHelper(getContext()).getScreenHeight()) * 3 > 1)
                    return;

                // White with its alpha scaled by the factor, going from transparent at the top to
                // full color at a third of the screen height.
                toolbar.setBackgroundColor(scaleColorAlpha(getResources().getColor(R.color.white), (Math.abs(cc) / new DisplayHelper(getContext()).getScreenHeight()) * 3));

            }
        });
    }


    /**
     * Keeps the RGB channels and multiplies only alpha by factor, truncating the result. Alpha 255
     * with factor 0.5 gives 127. The caller here passes factors from 0 to 1.
     */
    public static int scaleColorAlpha(int color, float factor) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);


        return Color.argb((int) (a * factor), r, g, b);
    }


    /**
     * Fills one banner page: it finds recycleView inside the page's inflated view and shows that
     * page's reports (up to three) in a three-column grid.
     */
    private void setupReportPage(List<TrialReportBean> textData,View view) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        TrialHomeReportAdapter reportAdapter = new TrialHomeReportAdapter(textData, (AppCompatActivity) getActivity());
        RecyclerView recycleView = view.findViewById(R.id.recycleView);
        recycleView.setFocusableInTouchMode(false);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the report detail page by router path, passing the tapped report's id
                // under the productId key.
                ARouter.getInstance().build("/web1/TrialReportDetail").withString(IntentKeys.productId, reportAdapter.getData().get(position).getId()).navigation();
            }
        });
    }

    // Splits the reports into banner pages of three items each.
    private void showTryReports(List<TrialReportBean> reports) {
        // Hides the report banner for null or empty input; otherwise makes it visible again in
        // case an earlier empty result hid it.
        if (reports == null || reports.size() == 0) {
            bannerTry.setVisibility(View.GONE);
            return;
        } else
            bannerTry.setVisibility(View.VISIBLE);
        List<TrialReportInfo> reportInfos = new ArrayList<>();

        // Number of full pages. For example, 7 reports give count 2 and remain 1, so the pages
        // hold reports 0–2, 3–5 and 6.
        int count = reports.size() / 3;
        Log.d("initDoctorView", reports.size() + "   ");
        if (count > 0) {
            for (int j = 0; j < count; j++) {
                List<TrialReportBean> item = new ArrayList<>();

                for (int k = 0; k < 3; k++) {
                    item.add(reports.get((j * 3) + k));
                }
                reportInfos.add(new TrialReportInfo(item));

            }
        }

        // Reports left over after the full pages go on one shorter last page.
        int remain = reports.size() % 3;
        if (remain > 0) {
            List<TrialReportBean> item = new ArrayList<>();
            for (int l = 0; l < remain; l++) {

                item.add(reports.get(count * 3 + l));
            }
            reportInfos.add(new TrialReportInfo(item));
        }

        // One banner page per TrialReportInfo, each inflated from module_banner_try_list.
        bannerTry.setBannerData(R.layout.module_banner_try_list, reportInfos);

        bannerTry.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // reportInfos is captured, so each page position maps to the group built above.
                setupReportPage(reportInfos.get(position).getXBannerUrl(),view);
            }
        });
    }

    @OnClick({R2.id.iv_trial_all, R2.id.iv_goods_foreshow, R2.id.ll_report_all, R2.id.ll_search, R2.id.iv_top})
    public void onViewClicked(View view) {
        // Returns early when shouldHandleClick rejects the clicked id.
        if (!shouldHandleClick(view.getId())) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_trial_all) {
            startActivity2(TrialAllActivity.class);
        } else if (viewId == R.id.iv_goods_foreshow) {
            startActivity2(ForeshowActivity.class);

        } else if (viewId == R.id.ll_report_all) {
            startActivity2(TrialReportActivity.class);

        } else if (viewId == R.id.ll_search) {
            ARouter.getInstance().build("/trial/SearchGoods").navigation();

        } else if (viewId == R.id.iv_top) {
            // Jumps the scroll view to the top and hides the go-to-top button.
            nestedScrollView.scrollTo(0, 0);
            ivTop.setVisibility(View.GONE);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible call starts all four loads. The flag is cleared before the presenter
        // check, so if the presenter is null at that moment, this method does not attempt the load
        // again.
        if (isVisibleToUser && loadedOnce) {
            loadedOnce = false;
            if (presenter == null) {
                return;
            }
            presenter.loadAdvertisements();
            presenter.loadReports();
            presenter.loadImage();
            // isRefresh false, so showGoods appends the products.
            presenter.loadProductList(pageNum, pageSize, false);

        }
    }

    @Override
    public void showReports(List<TrialReportBean> data) {
        // Null data leaves the banner as it was, whereas an empty list hides it.
        if (data == null)
            return;
        showTryReports(data);
    }

    @Override
    public void showError(int pageNumber) {
        // Restores the page number the presenter reports, so the next load-more asks for that
        // page.
        pageNum = pageNumber;

    }

    @Override
    public void showEmpty() {

    }


    @Override
    protected TrialHomePresenter createPresenter() {
        return new TrialHomePresenter(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        // initRecommendList creates recommendAdapter, which showGoods dereferences, so products
        // must not be delivered before this method has run.
        registerEventBus();
        setupRefreshLayout(this);
        initScrollListener();
        initRefresh();
        initRecommendList();
    }


    /**
     * Ad clicks are handled by EventBus subscribers of AdvHolder rather than here.
     */
    public void postAdvClickEvent(AdvResultBean advResultBean) {
        EventBus.getDefault().post(new AdvHolder(advResultBean));
    }


    public void showAdvBanner(List<AdvResultBean> advResultBeans) {

        List<CustomViewsInfo> bannerInfos = new ArrayList<>();
        // One CustomViewsInfo per ad, in the same order, so a banner position indexes both lists.
        for (AdvResultBean resultBean : advResultBeans) {
            CustomViewsInfo customViewsInfo = new CustomViewsInfo();
            customViewsInfo.setAdvResultBean(resultBean);
            bannerInfos.add(customViewsInfo);
        }

        bannerAdv.setBannerData(R.layout.module_banner_head_item, bannerInfos);
        bannerAdv.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Logs each bound model as JSON before loading its image.
                LogUtils.log("jsonT1", JSON.toJSONString(model));
                ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
                ImageLoader.getInstance().loadImage(getActivity(), ((CustomViewsInfo) model).getAdvResultBean().getImage(), ivBanner);
            }
        });
        bannerAdv.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Reads from the captured source list; the position matches because bannerInfos
                // was built from it in order.
                postAdvClickEvent(advResultBeans.get(position));
            }
        });

    }

    @Override
    public void showAds(List<AdvResultBean> advResultBeans) {
        // Null leaves the current ad banner untouched.
        if (advResultBeans == null)
            return;
        showAdvBanner(advResultBeans);

    }

    @Override
    public void showForeshowTrial(ForeshowTrialBean bean) {
        if (bean != null) {
            // Both entry images come from the same bean; a null bean keeps the current images.
            ImageLoader.getInstance().loadImage(getActivity(), bean.getTrial_notice(), iv_goods_foreshow);
            ImageLoader.getInstance().loadImage(getActivity(), bean.getAll_trial(), iv_trial_all);
        }

    }

    @Override
    public void onRefresh() {
        // isRefresh true makes showGoods replace the product list rather than append to it; the
        // other three sections are reloaded as well.
        presenter.loadProductList(pageNum, pageSize, true);
        presenter.loadReports();
        presenter.loadAdvertisements();
        presenter.loadImage();
    }

    public void initRefresh() {
        // Hands ivTop and the screen height (second element of the size pair) to the scroll view,
        // which uses them for its go-to-top button.
        nestedScrollView.setImgeViewOnClickGoToFirst(ivTop);
        int[] screenSize = ScreenUtil.getScreenSize();
        int screenHeight = screenSize[1];
        nestedScrollView.setScreenHeight(screenHeight);

        // Pulling down the refresh header moves the header image along with it.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Half the drag offset, so the header image follows the pull at half speed. A
                // 200px pull shifts it by 100px, minus scrollDistance.
                refreshOffset = offset / 2;
                ivHeader.setTranslationY(refreshOffset - scrollDistance);
            }
        });

    }

    public void initRecommendList() {
        // Two columns with 2dp spacing and no edge spacing.
        rvRecommend.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getActivity(), 2f), false));
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<TrialGoodsBean> item = new ArrayList<>();
        recommendAdapter = new TrialHomeRecommendAdapter(item);
        rvRecommend.setAdapter(recommendAdapter);
        // Child-click rather than item-click: only child views the adapter registers for clicks
        // open the detail screen.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped product's id is passed to TrialDetailActivity in a map under the
                // productId key.
                String productId = recommendAdapter.getData().get(position).getId();
                LogUtils.log("productId", "productId1:" + productId);
                HashMap<String, String> map = new HashMap<>();
                map.put(IntentKeys.productId, productId);
                TrialDetailActivity.launch(getActivity(), map);

            }
        });
        setupRefreshLayout(this);
    }

    @Override
    public void showGoods(List<TrialGoodsBean> data, boolean isRefresh) {

        // setNewData replaces the list on refresh; addData appends for page loads.
        if (isRefresh) {
            recommendAdapter.setNewData(data);

        } else {
            recommendAdapter.addData(data);

        }
    }

    @Override
    public void onLoadMore() {
        // Requests the current pageNum in append mode.
        presenter.loadProductList(pageNum, pageSize, false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void refreshLocationUi() {
    }

    protected void initListeners() {

    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onFinish2() {

    }
}
