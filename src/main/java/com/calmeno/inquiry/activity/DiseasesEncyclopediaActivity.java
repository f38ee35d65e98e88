/*
 * Shows one disease category as swipeable tabs, one tab per sub-category, in a ViewPager paired
 * with a MagicIndicator. initData reads the category title and id from the intent, installs the
 * search listener, then asks the DiseaseEncyPresenter for sub-categories. The presenter answers
 * through showDiseases, which stores the list, rebuilds the tabs and switches between the has-data
 * and no-data layouts. A search from the keyboard is posted on the default EventBus as a
 * SearchBean, not run here. The top button scrolls the current page's list back to its start.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TabPageAdapter;
import com.calmeno.common.entity.DiseasesEncyResultBean;
import com.calmeno.common.entity.DiseasesEncyResultTypeBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.event.SearchBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.presenter.DiseaseEncyPresenter;
import com.calmeno.inquiry.view.DiseasesEncyView;
import com.calmeno.res.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened at this route or through start(). Expects the IntentKeys.title and IntentKeys.id extras,
 * which initView reads.
 */
@Route(path = "/inquiry/DiseasesEncyclopediaActivity")
public class DiseasesEncyclopediaActivity extends BaseActivity<DiseaseEncyPresenter> implements DiseasesEncyView {
    @BindView(R2.id.view_pager)
    ViewPager view_pager;
    @BindView(R2.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R2.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R2.id.fab)
    LinearLayout fab;
    @BindView(R2.id.edit_search)
    ClearEditText editSearch;
    @BindView(R2.id.iv_top)
    ImageView iv_top;
    /**
     * searchKeyword is null whenever the box is empty at search time; the two keys start null and
     * are sent unchanged in every SearchBean.
     */
    public String searchKeyword, searchCategoryKey = null, searchSubKey = null;
    /**
     * Last list passed to showDiseases; updateTabs makes one tab per entry, in list order.
     */
    List<DiseasesEncyResultBean> diseaseResults;
    private TabPageAdapter pagerAdapter;
    private List<String> tabTitles;
    String categoryTitle;
    /**
     * Set by initView, then used both in the presenter query and by every TabPageAdapter, so
     * initView must run first.
     */
    String categoryId;

    /**
     * Copies every entry of confParams into the intent extras through
     * ImagePreviewHelper.putExtras, so callers must supply the title and id keys that initView
     * reads.
     */
    public static <T> void start(Context context, Map<String, T> confParams) {
        Intent starter = new Intent(context, DiseasesEncyclopediaActivity.class);
        ImagePreviewHelper.putExtras(starter, confParams);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_diseases_encyclopedia;
    }

    @Override
    protected DiseaseEncyPresenter createPresenter() {
        return new DiseaseEncyPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showPetList(PetListResultsBean token) {
    }

    //设置返回 页码
    @Override
    public void setPage(int page) {

    }

    @Override
    public void showDiseases(List<DiseasesEncyResultBean> diseasesTypeResultBeans) {
        // updateTabs runs before the empty check: on null it returns early and leaves the previous
        // adapter, while an empty list builds an adapter with no tabs.
        diseaseResults = diseasesTypeResultBeans;
        updateTabs();
        // Either branch shows exactly one of the two layouts, so they never appear together.
        if (diseasesTypeResultBeans == null || diseasesTypeResultBeans.size() == 0) {
            llHasData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llHasData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDiseaseTypes(List<DiseasesEncyResultTypeBean> diseasesTypeResultBeans, boolean isHot) {

    }

    public void setTopButtonVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        iv_top.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void initSearchListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; the other actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String nameTxt = editSearch.getText().toString();
                    // An empty or cleared box posts a null keyword, not an empty string.
                    if (TextUtils.isEmpty(nameTxt)) {
                        searchKeyword = null;
                    } else {
                        searchKeyword = nameTxt;
                    }
                    // The third argument is the selected tab index, e.g. 2 when the third tab is
                    // showing.
                    EventBus.getDefault().post(new SearchBean(searchCategoryKey, searchSubKey, view_pager.getCurrentItem(), searchKeyword));
                    //隐藏键盘
                    ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // False leaves the event unconsumed, so the editor's default handling still runs.
                return false;
            }
        });
    }

    public void updateTabs() {
        if (diseaseResults == null)
            return;

        // Titles and adapter are rebuilt on every call, and setAdapter replaces any earlier
        // adapter.
        tabTitles = new ArrayList<>();
        for (DiseasesEncyResultBean entity : diseaseResults) {
            tabTitles.add(entity.getName());
        }
        pagerAdapter = new TabPageAdapter(getSupportFragmentManager(), tabTitles, 5, diseaseResults, categoryId);
        view_pager.setAdapter(pagerAdapter);
        AppInstallUtils.initMagicIndicator(this, tabTitles, magic_indicator, view_pager);

        // A limit equal to the tab count keeps all pages alive, e.g. 4 tabs gives a limit of 4, so
        // switching tabs does not rebuild them; with 0 tabs ViewPager raises the value to its
        // minimum of 1.
        view_pager.setOffscreenPageLimit(tabTitles.size());
    }

    @Override
    protected void initData() {
        // initView must come before the query so categoryId is already read from the intent.
        initView();
        initSearchListener();
        // Requests sub-categories of categoryId with the stored user token; the result comes back
        // through showDiseases.
        presenter.searchDiseases(IntentKeys.bitmapCache, "get_sub_category", AppConstants.LoginPrefs.getUserToken(), categoryId, null);

    }


    public void initView() {
        categoryTitle = getIntent().getStringExtra(IntentKeys.title);
        categoryId = getIntent().getStringExtra(IntentKeys.id);
        Log.d("initView", categoryId + "   ");
        // Concatenation turns a missing title into the text "null" instead of throwing.
        tvTitle.setText("" + categoryTitle);
    }

    @OnClick({R2.id.img_back, R2.id.iv_top})
    public void onViewClicked(View view) {
        // checkDoubleClick returns false for a repeat click inside its interval, and that click is
        // dropped.
        if (!checkDoubleClick(view.getId())) {//重复点击时间间隔
            return;
        }
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.iv_top) {
            //滚动到列表顶部
            View page = view_pager.getChildAt(view_pager.getCurrentItem());
            if (page == null) {
                return;
            }
            // Relies on each page layout holding a view with id recyclerview; the top button hides
            // once the list is back at position 0.
            RecyclerView recyclerView = page.findViewById(R.id.recyclerview);
            recyclerView.scrollToPosition(0);
            iv_top.setVisibility(View.GONE);
        }
    }

}
