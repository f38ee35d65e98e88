/*
 * Searches trial goods by keyword and status and shows the hits in a two-column grid. The starting
 * keyword comes from the launching intent, which start fills from a map. initData puts it in the
 * search box and asks TrialGoodsSearchPresenter for the first page. Later searches come from the
 * keyboard search action, emptying the box, picking a status in the drop-down, and BaseActivity's
 * refresh and load-more callbacks. All of them share keyword, typeIndex, pageIndex and pageSize.
 * showGoods replaces or appends the adapter data, then calls showRecyclerOrEmpty with whether the
 * adapter now holds any items.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.toprightmenu.MenuItem;
import com.calmeno.base.widget.toprightmenu.TopRightMenu;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialAllAdapter;
import com.calmeno.trial.presenter.TrialGoodsSearchPresenter;
import com.calmeno.trial.view.TrialGoodsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TrialSearchGoodsActivity extends BaseActivity<TrialGoodsSearchPresenter> implements TrialGoodsListView, BaseActivity.RefreshListener{
    /**
     * Status filter sent to the presenter. It is -1 for the first menu entry and otherwise the
     * menu position minus one, as set in showTypeMenu.
     */
    private int typeIndex = -1;//-1=全部
    /**
     * Page number for every request. In this class only showError changes it, to the value the
     * presenter passes.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    /**
     * Current search term. It comes from the intent extra, takes the box text on a search action,
     * and becomes null whenever the search text is empty.
     */
    public String keyword = "";
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_type_select)
    TextView tv_type_select;
    @BindView(R2.id.ll_search)
    LinearLayout ll_search;
    @BindView(R2.id.edit_search)
    ClearEditText edit_search;
    @BindView(R2.id.tv_no)
    TextView tv_no;
    TrialAllAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_search_goods;
    }

    /**
     * The map's entries become intent extras through ImagePreviewHelper.putExtras, and initData
     * reads the IntentKeys.keyword entry.
     */
    public static <T> void start(Context context, Map<String,T> map){
        Intent intent=new Intent(context, TrialSearchGoodsActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.trial_goods);
        // getStringExtra returns null when the caller passed no keyword, so keyword can start as
        // null.
        this.keyword = getIntent().getStringExtra(IntentKeys.keyword);
        edit_search.setText(keyword);
        // The adapter must exist before showRecyclerOrEmpty runs and before any presenter reply,
        // since showGoods writes straight into adapter.
        initRecyclerView();
        showRecyclerOrEmpty(true);
        initSearch();
        // Passes tv_no's current text and the phrase in the array to BaseActivity's
        // setClickableSpans.
        setClickableSpans(tv_no, tv_no.getText().toString(), new String[]{"提交心愿单"});
        // The first page is requested with isRefresh false, so it is appended to the adapter's
        // empty list.
        presenter.searchGoods(keyword, typeIndex, pageIndex, pageSize, false);
    }

    @Override
    protected TrialGoodsSearchPresenter createPresenter() {
        return new TrialGoodsSearchPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon, R2.id.tv_type_select, R2.id.tv_no})
    public void onViewClick(View view) {
        // Drops the click when BaseActivity's checkDoubleClick rejects it for this view id.
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        } else if (view.getId() == R.id.tv_type_select) {
            showTypeMenu();
        } else if (view.getId() == R.id.tv_no) {
            // Submitting a wish needs a login. Without one, the repeat-login dialog opens and
            // WishActivity is not started.
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
            }else {
                WishActivity.start(this, null);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Refresh keeps the current status filter and keyword, and the reply replaces the grid.
        presenter.searchGoods(keyword, typeIndex, pageIndex, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same filters with isRefresh false, so the reply is appended.
        presenter.searchGoods(keyword, typeIndex, pageIndex, pageSize, false);
    }

    @Override
    public void showError(int pageIndex) {
        // Stores the page index the presenter hands back after a failed search.
        this.pageIndex = pageIndex;
    }

    @Override
    public void showGoods(List<TrialGoodsBean> goods, boolean isRefresh) {
        if (isRefresh) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }

        // Looks at the adapter's full list after the update. For example, an empty page appended
        // after 12 loaded items still leaves 12, so the grid branch is taken.
        if (adapter.getData().size()<=0){
            showRecyclerOrEmpty(false);
        }else {
            showRecyclerOrEmpty(true);
        }
    }

    private void initRecyclerView() {
        List<TrialGoodsBean> goods = new ArrayList<>();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with an empty list, which showGoods fills.
        adapter = new TrialAllAdapter(goods);
        recyclerView.setAdapter(adapter);
        // Registers this activity so BaseActivity's refresh and load-more gestures reach onRefresh
        // and onLoadMore.
        setupRefresh(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, String> map = new HashMap<>();
                // Wraps the clicked item's id under IntentKeys.productId for
                // TrialDetailActivity.launch.
                map.put(IntentKeys.productId, TrialSearchGoodsActivity.this.adapter.getData().get(position).getId());
                TrialDetailActivity.launch(TrialSearchGoodsActivity.this.getContext(), map);
            }
        });
    }

    public void initSearch() {
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("onEditorAction", "onEditorAction" + actionId);
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = edit_search.getText().toString();
                    // Empty text becomes a null keyword, the same value afterTextChanged uses, so
                    // both paths send null for "no keyword".
                    if (TextUtils.isEmpty(keyword)) {
                        TrialSearchGoodsActivity.this.keyword = null;
                    }else {
                        TrialSearchGoodsActivity.this.keyword = keyword;
                    }
                    // A search action always restarts as a refresh with the current status filter.
                    presenter.searchGoods(TrialSearchGoodsActivity.this.keyword, typeIndex, pageIndex, pageSize, true);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard once the search has been sent.
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs.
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
                // Emptying the box resets keyword to null and refreshes with the current status.
                // Non-empty edits wait for the search action.
                if (TextUtils.isEmpty(s)) {
                    TrialSearchGoodsActivity.this.keyword = null;
                    presenter.searchGoods(TrialSearchGoodsActivity.this.keyword, typeIndex, pageIndex, pageSize, true);
                }
            }
        });
    }

    /**
     * Builds a new status menu each time it opens. Positions run from 0 to 7 in the order the
     * entries are added.
     */
    public void showTypeMenu() {
        TopRightMenu menu = new TopRightMenu(this);
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem("全部"));
        list.add(new MenuItem("未开始"));
        list.add(new MenuItem("进行中"));
        list.add(new MenuItem("待公布"));
        list.add(new MenuItem("公布中"));
        list.add(new MenuItem("体验中"));
        list.add(new MenuItem("已结束"));
        list.add(new MenuItem("已中止"));
        // The drop-down is anchored to ll_search, shifted horizontally by the screen width minus
        // 100dp. On a 1080px-wide screen at density 3, that is 1080 - 300 = 780px.
        menu
                .setHeight(480)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(list)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Position 0 gives -1, matching "all" on typeIndex, and position 3 gives
                        // 2. The chosen label then appears in tv_type_select, and the search
                        // restarts as a refresh.
                        TrialSearchGoodsActivity.this.typeIndex = position - 1;
                        tv_type_select.setText(list.get(position).getText());
                        presenter.searchGoods(keyword, typeIndex, pageIndex, pageSize, true);
                    }
                })
                .showAsDropDown(ll_search, Gravity.TOP | Gravity.RIGHT,
                        ScreenUtils.getScreenWidth() - DensityUtils.dp2px(this, 100.0F),0);
    }
}
