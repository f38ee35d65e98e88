/*
 * Shows inquiry listings as tabs, one "全部" tab plus one per disease category, under a search box.
 * initData sets the static searchKeyword from the intent, wires the search box and asks the
 * presenter to load categories; showDiseaseItems then builds the pager and tab indicator. A search
 * posts a refresh event on the EventBus carrying the visible tab index and the keyword. Of the
 * InquiryIndexView callbacks, only showDiseaseItems does any work; the others have empty bodies.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TabPageAdapter;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ArcticleResultBean;
import com.calmeno.common.entity.ArticleCategoryResultBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.event.InquityTypeAllRefreshEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.presenter.HomePresenter;
import com.calmeno.inquiry.view.InquiryIndexView;
import com.calmeno.res.widget.ClearEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 咨询
 */
@Route(path = "/inquiry/InquityAll")
public class InquityAllActivity extends BaseActivity<HomePresenter> implements InquiryIndexView {
    @BindView(R2.id.view_pager)
    ViewPager view_pager;

    @BindView(R2.id.edit_search)
    ClearEditText searchEtInput;
    @BindView(R2.id.magic_indicator)
    public MagicIndicator magic_indicator;
    private TabPageAdapter tabPageAdapter;

    /**
     * Static, so the value outlives this activity instance and is visible to other code; initData
     * overwrites it with the intent extra, which is null when none was passed.
     */
    public static String searchKeyword = null;

    WeakReference<Context> contextRef;
    List<String> tabTitles;
    /**
     * Category list from the presenter; setupTabs inserts a blank item at index 0 so its positions
     * line up with tabTitles.
     */
    List<InquityDiseaseItemBean> diseaseItems;

    public static <T> void start(Context context, Map<String, T> extras) {
        Intent intent = new Intent(context, InquityAllActivity.class);
        ImagePreviewHelper.putExtras(intent, extras);
        context.startActivity(intent);
    }


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquity_all;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }


    @Override
    public void showBanner(ImageResultBean data) {
    }

    @Override
    public void showCategories(List<ArticleCategoryResultBean> data) {
    }

    @Override
    public void showAdverts(List<AdvResultBean> data) {
    }

    @Override
    public void onSuccess(List<InquityHotDoctorResultItemBean> data) {
    }

    @Override
    public void showArticles(List<ArcticleResultBean> data) {
    }

    @Override
    public void showDiseaseItems(List<InquityDiseaseItemBean> data) {
        diseaseItems = data;
        setupTabs();
    }


    public void initSearch() {
        // Pre-fills the box only when a keyword was passed in.
        if (searchKeyword != null) {
            searchEtInput.setText(searchKeyword);
        }
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEtInput.getText().toString();
                    // An empty box stores null rather than an empty string, the same value used
                    // when no keyword was passed.
                    if (TextUtils.isEmpty(keyword)) {
                        searchKeyword = null;
                    } else {
                        searchKeyword = keyword;
                    }
                    // Carries the index of the tab shown at search time and the keyword, which is
                    // null for an empty search.
                    EventBus.getDefault().post(new InquityTypeAllRefreshEvent(true, false, view_pager.getCurrentItem(), searchKeyword));
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after the event is posted.
                return false;
            }
        });
    }




    public void setupTabs() {
        // Titles are built before the blank item is inserted: with categories A and B, tabTitles
        // becomes ["全部", A, B] and diseaseItems becomes [blank, A, B], both size 3.
        tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        for (InquityDiseaseItemBean item : diseaseItems) {
            tabTitles.add(item.getName());
        }
        //有全部
        diseaseItems.add(0, new InquityDiseaseItemBean());
        tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), tabTitles, diseaseItems, 6);
        view_pager.setAdapter(tabPageAdapter);
        AppInstallUtils.initMagicIndicator(this, tabTitles, magic_indicator, view_pager);
        // Keeps every page alive, so switching tabs never recreates one; with N categories that is
        // N+1 pages.
        view_pager.setOffscreenPageLimit(tabTitles.size());
    }


    @OnClick(R2.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void initData() {
        registerEventBus();
        this.contextRef = new WeakReference<Context>(this);
        searchKeyword = getIntent().getStringExtra(IntentKeys.keyword);
        initSearch();
        presenter.loadIndexCategories();
    }



    @OnClick(R2.id.iv_top)
    public void toTop(View view) {
        View homeItemView = view_pager.getChildAt(this.view_pager.getCurrentItem());
        // No child exists at that index before setupTabs has filled the pager, so the tap is
        // ignored then.
        if (homeItemView == null) {
            return;
        }
        RecyclerView rv = homeItemView.findViewById(R.id.recyclerview);
        // Expects the page to contain a view with id recyclerview and jumps straight to its first
        // item.
        rv.scrollToPosition(0);
    }
}
