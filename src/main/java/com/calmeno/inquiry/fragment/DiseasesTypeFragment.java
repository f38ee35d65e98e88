/*
 * Shows one tab of articles in a RecyclerView, loaded page by page through
 * DiseaseEncyPresenter.loadDiseaseTypes and opened on tap through the /web1/ArcticleDetail route.
 * initData reads the tab index, a search key and a JSON DiseasesEncyResultBean from the arguments,
 * builds the list, and loads at once only for tab 0. Other tabs load when setUserVisibleHint
 * reports them visible or when a sticky SearchBean names their index. Results come back through
 * setPage and showDiseaseTypes, which replace or append rows. Every load casts the host to
 * DiseasesEncyclopediaActivity to read its searchKeyword.
 */
package com.calmeno.inquiry.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.DiseasesEncyResultBean;
import com.calmeno.common.entity.DiseasesEncyResultTypeBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.event.SearchBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.activity.DiseasesEncyclopediaActivity;
import com.calmeno.inquiry.adapter.DiseasesTypeAdapter;
import com.calmeno.inquiry.presenter.DiseaseEncyPresenter;
import com.calmeno.inquiry.view.DiseasesEncyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/inquiry/DiseasesTypeFragment")
public class DiseasesTypeFragment extends BaseFragment<DiseaseEncyPresenter> implements DiseasesEncyView, BaseActivity.RefreshListener {

    /**
     * Set from the layout by DiseasesTypeFragment_ViewBinding and nulled by its unbind, so
     * initView and initScrollListener must run while the view is bound.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView recycleView;

    DiseasesTypeAdapter adapter;

    /**
     * Decoded from the beanJson argument; each load sends its getId(), so it must be decoded
     * before onRefresh or onLoadMore run, or that call throws a NullPointerException.
     */
    DiseasesEncyResultBean encyResult;
    /**
     * Page number sent with every load. It starts at 1 and changes only through setPage, while
     * pageSize stays at 12 rows per request.
     */
    int page = 1;
    int pageSize = 12;
    private int tabIndex;
    private String searchKey;

    /**
     * Starts the list with an empty adapter, passes this fragment as the listener for the empty
     * view's retry and for the refresh layout, and routes taps.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new DiseasesTypeAdapter(new ArrayList<>());
        recycleView.setLayoutManager(manager);
        // 0 dp converts to 0 px, so rows get no gap.
        recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getActivity(), 0)));
        recycleView.setAdapter(adapter);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The qualified field is needed because the callback's own adapter parameter
                // shadows it; the tapped row's id becomes the "id" extra.
                ARouter.getInstance().build("/web1/ArcticleDetail").withString("id", DiseasesTypeFragment.this.adapter.getData().get(position).getId()).navigation();
            }
        });
        //下拉刷新
        initRefreshLayout(this);
    }

    @Override
    protected DiseaseEncyPresenter createPresenter() {
        return new DiseaseEncyPresenter(this);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinish2() {

    }

    /**
     * Once scrolling stops, shows the host's top button if row 2 or later is fully visible and
     * hides it otherwise. If rows 0 to 4 fit, the last fully visible position is 4 and the button
     * shows; if only rows 0 and 1 fit, it hides. setOnScrollListener replaces any listener set
     * before.
     */
    public void initScrollListener() {
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= 2) {
                        ((DiseasesEncyclopediaActivity) getActivity()).setTopButtonVisible(true);
                    } else {
                        ((DiseasesEncyclopediaActivity) getActivity()).setTopButtonVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Requests the current page with the refresh flag set; page is not reset here, since only
     * setPage changes it.
     */
    @Override
    public void onRefresh() {
        DiseasesEncyclopediaActivity activity = (DiseasesEncyclopediaActivity) getActivity();
        presenter.loadDiseaseTypes(IntentKeys.bitmapCache, "get_article", AppConstants.LoginPrefs.getUserToken(), searchKey, encyResult.getId(), true, page, pageSize, activity.searchKeyword);
    }

    /**
     * Same request with the refresh flag cleared.
     */
    @Override
    public void onLoadMore() {
        DiseasesEncyclopediaActivity activity = (DiseasesEncyclopediaActivity) getActivity();
        presenter.loadDiseaseTypes(IntentKeys.bitmapCache, "get_article", AppConstants.LoginPrefs.getUserToken(), searchKey, encyResult.getId(), false, page, pageSize, activity.searchKeyword);
    }

    @Override
    public void setPage(int pageNo) {
        page = pageNo;
    }

    @Override
    public void showDiseaseTypes(List<DiseasesEncyResultTypeBean> list, boolean refresh) {
        // show_type "1" gives item type 1, and any other value, such as "2", gives 2. A null
        // show_type would throw here.
        for (DiseasesEncyResultTypeBean bean : list) {
            if (bean.getShow_type().equals("1")) {
                bean.setItemType(1);
            } else {
                bean.setItemType(2);
            }
        }
        // A true flag swaps in the new list; false appends it below the rows already shown.
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diseases_type;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        registerEventBus();
        tabIndex = getArguments().getInt("tab");
        searchKey = getArguments().getString(IntentKeys.id);
        encyResult = new Gson().fromJson(getArguments().getString(IntentKeys.beanJson), DiseasesEncyResultBean.class);
        initView();
        // Only the first tab loads here, so other tabs stay empty until shown or named by a
        // SearchBean.
        if (tabIndex == 0) {
            DiseasesEncyclopediaActivity activity = (DiseasesEncyclopediaActivity) getActivity();
            presenter.loadDiseaseTypes(IntentKeys.bitmapCache, "get_article", AppConstants.LoginPrefs.getUserToken(), searchKey, encyResult.getId(), true, page, pageSize, activity.searchKeyword);
        }
        initScrollListener();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshDataListener(SearchBean event) {
        // Removing the sticky event first stops a fragment that registers later from receiving the
        // same search again.
        EventBus.getDefault().removeStickyEvent(event);
        tabIndex = getArguments().getInt("tab");
        // With event index 1, only the fragment whose "tab" argument is 1 refreshes.
        if (tabIndex == event.index) {
            onRefresh();
        }
    }

    /**
     * Decodes the arguments itself, since it can run before initData. Each time the tab turns
     * visible and a presenter exists, it reloads the current page with the refresh flag set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tabIndex = getArguments().getInt("tab");
        searchKey = getArguments().getString(IntentKeys.id);
        encyResult = new Gson().fromJson(getArguments().getString(IntentKeys.beanJson), DiseasesEncyResultBean.class);
        if (isVisibleToUser) {
            if (presenter != null) {
                DiseasesEncyclopediaActivity activity = (DiseasesEncyclopediaActivity) getActivity();
                presenter.loadDiseaseTypes(IntentKeys.bitmapCache, "get_article", AppConstants.LoginPrefs.getUserToken(), searchKey, encyResult.getId(), true, page, pageSize, activity.searchKeyword);
            }
        }
    }

    @Override
    public void showPetList(PetListResultsBean petListResultsBean) {

    }

    @Override
    public void showDiseases(List<DiseasesEncyResultBean> list) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showEmpty() {

    }


}
