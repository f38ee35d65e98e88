/*
 * Shows a paged two-column grid of trial reports that TrialReportListPresenter fetches and
 * TrialReportAdapter renders. initData requests the first page. After that, BaseActivity's refresh
 * and load-more callbacks, the keyboard search action and emptying the search box all call
 * loadReportList with the shared pageIndex, pageSize and keyword fields. The presenter answers
 * through the view callbacks: showReports either replaces the adapter data or appends to it, and
 * showError writes back a page index. Tapping a card routes to the report detail page with that
 * report's id.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialReportAdapter;
import com.calmeno.trial.presenter.TrialReportListPresenter;
import com.calmeno.trial.view.TrialReportListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view and as BaseActivity's refresh listener, which
 * initRecyclerView registers through setupRefresh(this).
 */
public class TrialReportActivity extends BaseActivity<TrialReportListPresenter> implements TrialReportListView, BaseActivity.RefreshListener{
    /**
     * Page number sent with every load request. It starts at 1, and in this class only showError
     * changes it, to the value the presenter supplies.
     */
    private int pageIndex = 1;
    /**
     * Fixed number of items requested per page.
     */
    private int pageSize = 12;
    /**
     * Current search term. It starts empty, takes the box text on a search action, and becomes
     * null when the box is emptied.
     */
    private String keyword = "";
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.edit_search)
    ClearEditText editSearch;
    TrialReportAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_report;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends isRefresh true, so the reply replaces the whole list in
        // showReports.
        presenter.loadReportList(pageIndex, pageSize, keyword, true);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends isRefresh false, so the reply is appended. The page sent is whatever
        // pageIndex holds at that moment.
        presenter.loadReportList(pageIndex, pageSize, keyword, false);
    }

    @Override
    public void showError(int pageIndex) {
        // Stores the page index the presenter hands back after a failed load, so the next refresh
        // or load-more request uses it.
        this.pageIndex = pageIndex;
    }

    @Override
    public void showReports(List<TrialReportBean> reportBeans, boolean isRefresh) {
        // A refresh or a new search replaces the adapter's data, and any other reply is added
        // after the items already shown.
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
        // The adapter must exist before the first load, because showReports writes straight into
        // adapter.
        initRecyclerView();
        initSearch();
        presenter.loadReportList(pageIndex, pageSize, keyword, true);
    }

    @Override
    protected TrialReportListPresenter createPresenter() {
        return new TrialReportListPresenter(this);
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
        // Two vertical columns whose cards may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // View.setOnScrollChangeListener only exists from API 23, so older devices skip this
        // listener.
        if (Build.VERSION.SDK_INT >= 23){
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // findLastCompletelyVisibleItemPositions throws if the array is shorter than
                    // the span count (2), so 3 slots are enough.
                    int[] positions = new int[3];
                    layoutManager.findLastCompletelyVisibleItemPositions(positions);
                }
            });
        }
        // The adapter starts with an empty list, and rows arrive later through showReports.
        adapter = new TrialReportAdapter(reportBeans, this);
        recyclerView.setAdapter(adapter);
        // Registers this activity so BaseActivity's refresh and load-more gestures reach onRefresh
        // and onLoadMore.
        setupRefresh(this);
        setAdapterEmptyView(adapter, this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the clicked item from the activity's adapter field and sends its id under
                // IntentKeys.productId to the /web1/TrialReportDetail route.
                ARouter.getInstance().build("/web1/TrialReportDetail")
                        .withString(IntentKeys.productId, TrialReportActivity.this.adapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    public void initSearch() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("onEditorAction", "onEditorAction" + actionId);
                // Only the keyboard's search action starts a query. It is always sent as a
                // refresh, so the results replace the list.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    keyword = editSearch.getText().toString();
                    presenter.loadReportList(pageIndex, pageSize, keyword, true);
                    // Hides the soft keyboard once the search has been sent.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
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
                // Once the box becomes empty, keyword turns to null and the list reloads as a
                // refresh. Non-empty edits send nothing until the search action.
                if (TextUtils.isEmpty(s)) {
                    keyword = null;
                    presenter.loadReportList(pageIndex, pageSize, keyword, true);
                }
            }
        });
    }

}
