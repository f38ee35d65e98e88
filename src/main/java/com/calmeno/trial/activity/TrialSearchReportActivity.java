/*
 * Searches trial reports by keyword and shows the results in a two-column grid through
 * TrialReportAdapter. Tapping a card routes to the report detail page. The keyword arrives in the
 * launching intent, which start fills from a map. initData puts it in the search box, builds the
 * list and requests the first page from TrialReportSearchPresenter before attaching the search
 * listeners. Later requests come from the keyboard search action, emptying the box, and
 * BaseActivity's refresh and load-more callbacks, all reading the shared keyword, pageIndex and
 * pageSize fields.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialReportAdapter;
import com.calmeno.trial.presenter.TrialReportSearchPresenter;
import com.calmeno.trial.view.TrialReportListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrialSearchReportActivity extends BaseActivity<TrialReportSearchPresenter> implements TrialReportListView, BaseActivity.RefreshListener{
    /**
     * Page number for every request. In this class only showError changes it, to the value the
     * presenter passes.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Current search term. It comes from the intent, takes the box text on a search action, and
     * becomes null when the box is emptied.
     */
    private String keyword = "";
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.edit_search)
    ClearEditText editSearch;
    TrialReportAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_search_report;
    }

    /**
     * The map's entries become intent extras through ImagePreviewHelper.putExtras, and initData
     * reads the IntentKeys.keyword entry.
     */
    public static <T> void start(Context context, Map<String,T> map){
        Intent intent=new Intent(context, TrialSearchReportActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Refresh sends isRefresh true, so the reply replaces the list.
        presenter.searchReports(keyword, pageIndex, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends isRefresh false, so the reply is appended.
        presenter.searchReports(keyword, pageIndex, pageSize, false);
    }

    @Override
    public void showError(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void showReports(List<TrialReportBean> reportBeans, boolean isRefresh) {
        // A refresh replaces the adapter's data, and any other reply is added after the items
        // already shown.
        if (isRefresh) {
            adapter.setNewData(reportBeans);
        } else {
            adapter.addData(reportBeans);
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_trial_report);
        // getStringExtra returns null when no keyword was passed.
        this.keyword = getIntent().getStringExtra(IntentKeys.keyword);
        editSearch.setText(keyword);
        // The adapter must exist before the first search request, because showReports writes
        // straight into adapter.
        initRecyclerView();
        presenter.searchReports(keyword, pageIndex, pageSize, false);
        // initSearch runs after setText, so the text set above never reaches the TextWatcher. A
        // null or empty starting keyword therefore sends no extra request.
        initSearch();
    }

    @Override
    protected TrialReportSearchPresenter createPresenter() {
        return new TrialReportSearchPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon})
    public void onViewClick(View view) {
        // Drops the click when BaseActivity's checkDoubleClick rejects it for this view id.
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        }
    }

    private void initRecyclerView() {
        List<TrialReportBean> reportBeans = new ArrayList<>();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations take zero time, so item updates show at once.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every scroll-state change, the layout manager drops its cached item-to-column
                // mapping and requests a layout, so columns are reassigned.
                layoutManager.invalidateSpanAssignments();
            }
        });
        // The adapter starts with an empty list, which showReports fills.
        adapter = new TrialReportAdapter(reportBeans, this);
        recyclerView.setAdapter(adapter);
        // Registers this activity so BaseActivity's refresh and load-more gestures reach onRefresh
        // and onLoadMore.
        setupRefresh(this);
        setAdapterEmptyView(adapter, this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the clicked report's id under IntentKeys.productId to the
                // /web1/TrialReportDetail route.
                ARouter.getInstance().build("/web1/TrialReportDetail")
                        .withString(IntentKeys.productId, TrialSearchReportActivity.this.adapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    public void initSearch() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("onEditorAction", "onEditorAction" + actionId);
                // On the search action the box text is stored as typed and a refresh search is
                // sent. Other actions do nothing.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword =  editSearch.getText().toString();
                    TrialSearchReportActivity.this.keyword = keyword;
                    presenter.searchReports(TrialSearchReportActivity.this.keyword, pageIndex, pageSize, true);
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs.
                return false;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", s.toString() + "   ");
                // Emptying the box sets keyword to null and sends a refresh search. Non-empty
                // edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    TrialSearchReportActivity.this.keyword = null;
                    presenter.searchReports(TrialSearchReportActivity.this.keyword, pageIndex, pageSize, true);
                }
            }
        });
    }

}
