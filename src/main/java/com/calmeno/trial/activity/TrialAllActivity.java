/*
 * Lists all trial goods in a two-column grid that can be searched by keyword and filtered by state
 * through a top-right menu, loading pages through TrialSearchPresenter. Every load goes through
 * loadData, which re-reads the search box and sends it with the current status, pageNum and
 * pageSize. initData shows a skeleton placeholder, wires the search box and issues the first
 * refresh. Results arrive in showGoods or showContent, and both hide the skeleton. Tapping a grid
 * item opens TrialDetailActivity for that product.
 */
package com.calmeno.trial.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.toprightmenu.MenuItem;
import com.calmeno.base.widget.toprightmenu.TopRightMenu;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialAllAdapter;
import com.calmeno.trial.presenter.TrialSearchPresenter;
import com.calmeno.trial.view.TrialGoodsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrialAllActivity extends BaseActivity<TrialSearchPresenter> implements BaseActivity.RefreshListener, TrialGoodsView {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_type_select)
    TextView tv_type_select;
    @BindView(R2.id.ll_search)
    LinearLayout ll_search;
    @BindView(R2.id.edit_search)
    ClearEditText edit_search;

    TrialAllAdapter mAdapter;
    /**
     * -1 stands for the first menu entry; every other entry maps to its menu position minus one.
     */
    private int status = -1;
    private int pageNum = 1;
    private int pageSize = 12;
    /**
     * Overwritten from the search box on every load, so a value set elsewhere lasts only until the
     * next loadData.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_all;
    }

    private void initRecyclerView() {
        List<TrialGoodsBean> datas = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TrialAllAdapter(datas);
        recyclerView.setAdapter(mAdapter);
        setupRefresh(this);
        setAdapterEmptyView(mAdapter, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                // Passes the tapped item's id under the productId key.
                params.put(IntentKeys.productId, mAdapter.getData().get(position).getId());
                TrialDetailActivity.launch(TrialAllActivity.this, params);
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // The text is trimmed, so a box holding only spaces sends an empty keyword.
        keyword = edit_search.getText().toString().trim();
        // Refresh and load-more pass the same pageNum; only showError changes it in this class.
        presenter.searchGoods(keyword, status, pageNum, pageSize, isRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public int getSkeletonShimmerAngle() {
        // Returns the layout resource used for the skeleton rows.
        return R.layout.item_trial_all_layout_skeleton;
    }

    @Override
    protected TrialSearchPresenter createPresenter() {
        return new TrialSearchPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon, R2.id.tv_type_select})
    public void onViewClick(View view) {
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        } else if (view.getId() == R.id.tv_type_select) {
            showTypePicker();
        }
    }

    @Override
    public void showError(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void showContent() {
        super.showContent();
        // Hides the skeleton whenever the base class switches to content, not only when goods
        // arrive.
        hideRecyclerSkeleton();
    }

    public void initSearch() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("onEditorAction", "onEditorAction" + actionId);
                // Only the search action triggers a refresh; returning false leaves the event to
                // the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData(true);
                }
                return false;
            }
        });

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", s.toString() + "   ");
                // Reloads when the box becomes empty, for example after it is cleared; the null
                // keyword is replaced at once, because loadData reads the box again and sends an
                // empty string.
                if (TextUtils.isEmpty(s)) {
                    keyword = null;
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void showGoods(List<TrialGoodsBean> trialGoodsBeans, boolean isRefresh) {
        // The placeholder is hidden when goods arrive.
        hideRecyclerSkeleton();
        if (isRefresh) {
            // A refresh replaces the grid, while load-more appends the page.
            mAdapter.setNewData(trialGoodsBeans);
        } else {
            mAdapter.addData(trialGoodsBeans);
        }
    }

    public void showTypePicker() {
        TopRightMenu menu = new TopRightMenu(TrialAllActivity.this);
        List<MenuItem> items = new ArrayList<>();
        // The menu order sets the status code: 全部 at position 0 becomes -1, 进行中 at 2 becomes 1,
        // and 已中止 at 7 becomes 6.
        items.add(new MenuItem("全部"));
        items.add(new MenuItem("未开始"));
        items.add(new MenuItem("进行中"));
        items.add(new MenuItem("待公布"));
        items.add(new MenuItem("公布中"));
        items.add(new MenuItem("体验中"));
        items.add(new MenuItem("已结束"));
        items.add(new MenuItem("已中止"));
        // The menu height is passed in as 480, and the x offset is the value from ScreenUtils.getScreenWidth() minus
        // 100dp.
        menu.setHeight(480)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(items)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // the first entry means "all", sent as -1
                        status = position - 1;
                        // Shows the picked entry's text on the selector, then refreshes with the
                        // new status.
                        tv_type_select.setText(items.get(position).getText());
                        loadData(true);
                    }
                })
                .showAtLocation(ll_search, Gravity.TOP | Gravity.RIGHT, (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 100f)), 0);
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle(R.string.title_trial_all);
        initRecyclerView();
        // The skeleton goes up before the first load, so it covers the grid until showGoods or
        // showContent hides it.
        showRecyclerSkeleton(7, recyclerView, mAdapter);
        initSearch();
        loadData(true);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
