/*
 * Shows a shop's trial reports in a two-column staggered grid, filtered by the checked radio
 * button and loaded page by page through ShopReportPresenter. initData reads the product id from
 * the intent, builds the list, checks the first button and requests the first page. Later requests
 * come from refresh, load-more and radio changes, and all of them send the same productId, status,
 * pageNum and pageSize fields. The presenter answers through showReports, which replaces or
 * appends items, or through showError, which hands back a page number.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialReportAdapter;
import com.calmeno.trial.presenter.ShopReportPresenter;
import com.calmeno.trial.view.TrialReportView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopReportActivity extends BaseActivity<ShopReportPresenter> implements BaseActivity.RefreshListener, RadioGroup.OnCheckedChangeListener, TrialReportView {

    @BindView(R2.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    TrialReportAdapter mAdapter;
    // index of the checked radio button
    private int status = 0;
    /**
     * Set from the intent extra in initData; getStringExtra yields null when the extra is absent,
     * and that value is passed to every load.
     */
    private String productId = "";
    private int pageNum = 1;
    private int pageSize = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_report;
    }

    private void initRecyclerView() {
        List<TrialReportBean> datas = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new TrialReportAdapter(datas, this);
        recyclerView.setAdapter(mAdapter);
        // Passes this activity as the RefreshListener whose onRefresh and onLoadMore issue the
        // page requests.
        setupRefresh(this);
        setAdapterEmptyView(mAdapter, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the report detail route, passing the tapped item's id under the productId
                // key.
                ARouter.getInstance().build("/web1/TrialReportDetail")
                        .withString(IntentKeys.productId, mAdapter.getData().get(position).getId())
                        .navigation();

            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more send the same pageNum and differ only in the final isRefresh flag;
        // showError is the only method here that assigns pageNum.
        presenter.loadShopReport(productId, status, pageNum, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadShopReport(productId, status, pageNum, pageSize, false);
    }

    @Override
    protected ShopReportPresenter createPresenter() {
        return new ShopReportPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon})
    public void onViewClick(View view) {
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        }
    }

    @Override
    public void showError(int pageNum) {
        // Stores the page number the presenter reports after a failed load, so the next request
        // sends it.
        this.pageNum = pageNum;
    }

    @Override
    public void showReports(List<TrialReportBean> ts, boolean isRefresh) {
        LogUtils.log("ssssss", JSON.toJSONString(ts));
        // A refresh replaces the adapter's data, while load-more appends the new page after the
        // existing items.
        if (isRefresh) {
            mAdapter.setNewData(ts);
        } else {
            mAdapter.addData(ts);
        }
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle(R.string.title_trial_report);
        productId = getIntent().getStringExtra(IntentKeys.productId);
        LogUtils.log("productId", "productId3:" + productId);
        initRecyclerView();
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);
        presenter.loadShopReport(productId, status, pageNum, pageSize, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps the checked id back to its child index, so checking the third child sets status 2,
        // then reloads from a refresh with that filter.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (checkedId == radioGroup.getChildAt(i).getId()) {
                status = i;
                LogUtils.log("status", "status:" + status);
                presenter.loadShopReport(productId, status, pageNum, pageSize, true);
            }
        }

    }

    public static <T> void start(Context ctx, Map<String, T> params) {
        Intent intent = new Intent(ctx, ShopReportActivity.class);
        // Fills the intent from the map, so callers must put productId in it for initData to read.
        ImagePreviewHelper.putExtras(intent, params);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
