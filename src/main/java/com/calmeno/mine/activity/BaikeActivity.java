/*
 * Shows a paged list of pet wiki entries with pull-to-refresh and load-more. initData sets the
 * title, builds the list, then requests the first page. The presenter answers through
 * showBaikeList, which replaces the data on refresh and appends it otherwise. Tapping an entry
 * opens its link in an article screen through ARouter. The page number sent with each request
 * changes only through onError2.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.BaikeBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.BaikeAdapter;
import com.calmeno.mine.presenter.BaikePresenter;
import com.calmeno.mine.view.BaikeView;

import java.util.ArrayList;
import java.util.List;

public class BaikeActivity extends BaseActivity<BaikePresenter> implements BaikeView, BaseActivity.RefreshListener {

    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;

    BaikeAdapter adapter = null;

    /**
     * Starts at 1 and is sent with every request, refresh or load-more alike.
     */
    private int page = 1;

    private int pageSize = 12;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ArrayList<BaikeBean> mData = new ArrayList<>();
        adapter = new BaikeAdapter(mData);
        mRecyclerView.setLayoutManager(layoutManager);
        // A spacing of 0dp, so items sit flush against each other.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 0f)));
        mRecyclerView.setAdapter(adapter);
        // Passes this activity as the RefreshListener, so pull and load-more gestures reach
        // onRefresh and onLoadMore.
        setupRefresh(this);
        setAdapterEmptyView(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in the activity's adapter and passes its link to the
                // article route under the key "Link".
                String bannerLink = ((BaikeBean) BaikeActivity.this.adapter.getData().get(position)).getLink();
                LogUtils.log("Link", bannerLink);
                ARouter.getInstance().build("/web1/ArcticleDetail").withString("Link", bannerLink).navigation();
            }
        });
    }

    private void requestBaikeList(boolean isRefresh) {
        // The "pet_wiki" argument selects the category. isRefresh is passed through so the reply
        // knows whether to replace or append.
        presenter.loadBaikeList("pet_wiki",page, pageSize, isRefresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void onRefresh() {
        requestBaikeList(true);
    }

    @Override
    public void onLoadMore() {
        requestBaikeList(false);
    }

    @Override
    protected BaikePresenter createPresenter() {
        return new BaikePresenter(this);
    }


    @Override
    public void showBaikeList(List<BaikeBean> response, boolean isRefresh) {
        // A refresh, such as the first load or a pull, replaces the list; a load-more appends the
        // new items after the existing ones.
        if (isRefresh)
            adapter.setNewData(response);
        else
            adapter.addData(response);
    }

    @Override
    public void onError2(int page) {
        // Stores whatever page the presenter passes, and the next request then uses it.
        this.page = page;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_baike);
        initRecyclerView();
        // The first load is a refresh, so it replaces the empty list the adapter was created with.
        requestBaikeList(true);
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view){
        finish();
    }

    @OnClick(R2.id.title_right_text)
    public void onRightTextClick(View view){
        showToast2(getString(R.string.all_read));
    }
}
