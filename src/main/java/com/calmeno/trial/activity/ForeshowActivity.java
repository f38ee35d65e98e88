/*
 * Shows a paged list of upcoming trial items; tapping one opens its detail screen, and logged-in
 * users can toggle a reminder. initData builds an empty adapter and asks the presenter for a page.
 * The presenter answers through showForeshows, which replaces the data on refresh or appends it on
 * load-more, and through showError, which hands back the page number to use. Pull-to-refresh,
 * load-more and the empty view all call the presenter again with the current pageNo.
 */
package com.calmeno.trial.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.ForeshowBean;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.ForeshowAdapter;
import com.calmeno.trial.presenter.ForeshowPresenter;
import com.calmeno.trial.view.ForeshowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeshowActivity extends BaseActivity<ForeshowPresenter> implements ForeshowView, BaseActivity.RefreshListener {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    ForeshowAdapter adapter;
    /**
     * Page number and size for every load. This class changes pageNo only in showError, where it
     * takes the value the presenter passes.
     */
    private int pageNo = 1;
    private int pageSize = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foreshow;
    }

    @Override
    protected ForeshowPresenter createPresenter() {
        return new ForeshowPresenter(this);
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_foreshow);
        initAdapter();
        presenter.loadForeshowList(pageNo, pageSize, true);
    }

    private void initAdapter() {
        List<ForeshowBean> foreshowBeans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForeshowAdapter(foreshowBeans);
        recyclerView.setAdapter(adapter);
        // Registers this activity for refresh and load-more callbacks and then sets the adapter's
        // empty view, all before any data arrives.
        setupRefresh(this);
        setAdapterEmptyView(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The tapped item's id is passed to the detail screen under the productId key.
                map.put(IntentKeys.productId, ((ForeshowBean) ForeshowActivity.this.adapter.getData().get(position)).getId());
                TrialDetailActivity.launch(ForeshowActivity.this, map);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_remind) {
                    // Toggling a reminder needs a login; without one a login dialog is shown and
                    // nothing is sent.
                    if (!AppConstants.LoginPrefs.isLogin()) {
                        showRepeatLoginDialog();
                        return;
                    }
                    ForeshowBean foreshowBean = (ForeshowBean) ForeshowActivity.this.adapter.getData().get(position);
                    String tryoutId = foreshowBean.getId();
                    // Example: a remind value of 0 sends 1, and any other value, such as 1, sends
                    // 2.
                    int remind = foreshowBean.getRemind() == 0 ? 1 : 2;
                    presenter.toggleAttention(tryoutId, remind);
                }
            }
        });
    }


    @OnClick(R2.id.title_leftIcon)
    public void onViewClick(View v) {
        if (!checkDoubleClick(v.getId()))
            return;
        if (v.getId() == R.id.title_leftIcon) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadForeshowList(pageNo, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadForeshowList(pageNo, pageSize, false);
    }

    @Override
    public void showEmptyView() {
        // Showing the empty view starts another load with the refresh flag set, so its result
        // replaces the adapter's data.
        presenter.loadForeshowList(pageNo, pageSize, true);
    }


    @Override
    public void showError(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public void showForeshows(List<ForeshowBean> foreshowBeans, boolean isRefresh) {
        // A refresh replaces the adapter's data; otherwise the new page is appended after the
        // items already shown.
        if (isRefresh) {
            adapter.setNewData(foreshowBeans);
        } else {
            adapter.addData(foreshowBeans);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null if the activity is destroyed before initData ran. Otherwise the adapter
        // is paused and its timers cancelled, so none keeps firing once the activity is destroyed.
        if (adapter != null) {
            adapter.setPaused(true); // 设置暂停标志
            adapter.cancelAllTimers(); // 释放所有定时器
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
