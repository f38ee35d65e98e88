/*
 * Shows a ranked list of share entries for one record in a RecyclerView. initData sets the title,
 * reads the record id from the petId extra and asks PetDetailPresenter to load the detail. The
 * presenter calls back showDetail, which stores the result and builds a new adapter from its share
 * list. Pull-to-refresh repeats the same load, and load-more only shows the retry state.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.adapter.FindPetDetailForRankAdapter;
import com.calmeno.findpet.presenter.PetDetailPresenter;
import com.calmeno.findpet.view.PetDetailItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaiHangActivity extends BaseActivity<PetDetailPresenter> implements PetDetailItemView, BaseActivity.RefreshListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView rv_rank;

    /**
     * Holds the record id sent to the presenter; it starts as "0" but initData replaces it with
     * the intent extra, which is null if the caller passed no petId.
     */
    private String lostType="0";
    /**
     * Last detail returned by the presenter; setupRankAdapter reads it, so it must be set before
     * that runs.
     */
    FindPetDetailItemResultBean result;

    public static <T> void start(Context context, Map<String, T> intent) {
        Intent startIntent = new Intent(context, PaiHangActivity.class);
        ImagePreviewHelper.putExtras(startIntent, intent);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paihang;
    }

    @Override
    protected void initData() {
        new TitleBuilder(PaiHangActivity.this).setTitle(getString(R.string.rank));
        lostType = getIntent().getStringExtra(IntentKeys.petId);
        registerEventBus();
        setupRefresh(this);
        loadRankList(true);
    }

    @OnClick({R2.id.title_left_ll})
    public void onViewClicked(View v) {
        // When checkDoubleClick returns false for this id the click is ignored, on top of the
        // debouncing done in the view binding.
        if (!checkDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.title_left_ll) {
            finish();
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * 加载详情数据
     */
    public void loadRankList(boolean load) {
        // The boolean is passed straight to the presenter; both the first load and a refresh pass
        // true.
        presenter.loadPetDetail(IntentKeys.bitmapCache, "lost_info", LoginPrefs.getUserToken(), lostType, load);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected PetDetailPresenter createPresenter() {
        return new PetDetailPresenter(this);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showDetail(FindPetDetailItemResultBean result) {
        this.result=result;
        setupRankAdapter();
    }

    @Override
    public void onRefresh() {
        loadRankList(true);
    }

    @Override
    public void onLoadMore() {
        // There is no paging here: load-more only switches to the retry display.
        showRetry();
    }

    public void setupRankAdapter(){
        // A null or empty share list leaves the RecyclerView untouched, so any adapter from an
        // earlier load stays on screen.
        if(result.getShareList()==null || result.getShareList().size()==0){
        }else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(PaiHangActivity.this);
            // Entries are copied one by one into a new list, and each call builds a new layout
            // manager and adapter rather than updating the old ones.
            List<FindPetDetailItemResultBean.ShareListBean> mShareListBeans = new ArrayList<>();
            for(FindPetDetailItemResultBean.ShareListBean shareListBean: result.getShareList()){
                mShareListBeans.add(shareListBean);
            }
            FindPetDetailForRankAdapter mRankAdapter = new FindPetDetailForRankAdapter(mShareListBeans);
            rv_rank.setLayoutManager(layoutManager);
            rv_rank.setAdapter(mRankAdapter);
        }
    }
}
