/*
 * Lists the users who won a product's trial, loading pages through WinListPresenter into a
 * vertical list. initData sets the title bar, builds the list, and then copies the product id,
 * title, picture and two flags from the intent before the first load. The presenter answers with
 * showAcquire, which updates the heading count and the shipping notice and fills the list, or with
 * showError, which hands back a page number. The right title text forwards the copied intent
 * values to SharingPowerActivity.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.TrialAcquireBean;
import com.calmeno.common.entity.TrialAcquireEntity;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialAcquireAdapter;
import com.calmeno.trial.presenter.WinListPresenter;
import com.calmeno.trial.view.TrialAcquireView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrialAcquireActivity extends BaseActivity<WinListPresenter> implements BaseActivity.RefreshListener, TrialAcquireView {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.tv_bulletin)
    TextView tv_bulletin;
    TrialAcquireAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 12;
    private String productId = "";
    private String productTitle = "";
    private String productPic = "";
    /**
     * Boxed, but initData fills this and isForce from getBooleanExtra with a false default, so
     * both are non-null once initData has run.
     */
    private Boolean isProgress;
    private Boolean isForce;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_acquire;
    }

    private void initRecyclerView() {
        List<TrialAcquireBean> datas = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TrialAcquireAdapter(datas);
        recyclerView.setAdapter(mAdapter);
        // Passes this activity as the RefreshListener whose onRefresh and onLoadMore issue the
        // page requests.
        setupRefresh(this);
        setAdapterEmptyView(mAdapter, this);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more differ only in the last flag; both send the current pageNum, which
        // only showError changes in this class.
        presenter.loadWinList(productId, pageNum, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadWinList(productId, pageNum, pageSize, false);
    }

    @Override
    protected WinListPresenter createPresenter() {
        return new WinListPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon, R2.id.title_right_text, R2.id.tv_bulletin})
    public void onViewClick(View view) {
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        } else if (view.getId() == R.id.title_right_text) {
            // Forwards the five values this screen received, so the sharing screen gets the
            // product and both flags unchanged.
            Map<String, Object> params = new HashMap<>();
            params.put(IntentKeys.productId, productId);
            params.put(IntentKeys.productTitle, productTitle);
            params.put(IntentKeys.productPic, productPic);
            params.put(IntentKeys.isProgress, isProgress);
            params.put(IntentKeys.isForce, isForce);
            SharingPowerActivity.launch(this, params);
        }
    }

    @Override
    public void showError(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void showAcquire(TrialAcquireEntity acquireEntity, boolean isRefresh) {
        // A null entity leaves the heading, the notice and the list as they were.
        if (acquireEntity != null) {
            // The heading shows the winner count in parentheses, so a count of 8 ends the title
            // with (8); the notice below embeds the expected shipping time.
            titleText.setText("获得体验名单(" + acquireEntity.getCount() + ")");
            tv_bulletin.setText("试用商品预计在" + acquireEntity.getTime() + "前进行发货");
            // A refresh replaces the list, while load-more appends the page.
            if (isRefresh) {
                mAdapter.setNewData(acquireEntity.getData());
            } else {
                mAdapter.addData(acquireEntity.getData());
            }
        }
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle("获得体验名单")
                .setRightText("分享助力榜");
        initRecyclerView();
        // The extras are read after initRecyclerView but before the load below, which needs
        // productId.
        productId = getIntent().getStringExtra(IntentKeys.productId);
        productTitle = getIntent().getStringExtra(IntentKeys.productTitle);
        productPic = getIntent().getStringExtra(IntentKeys.productPic);
        isProgress = getIntent().getBooleanExtra(IntentKeys.isProgress, false);
        isForce = getIntent().getBooleanExtra(IntentKeys.isForce, false);
        presenter.loadWinList(productId, pageNum, pageSize, true);
    }

    public static <T> void start(Context ctx, Map<String, T> params) {
        Intent intent = new Intent(ctx, TrialAcquireActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
