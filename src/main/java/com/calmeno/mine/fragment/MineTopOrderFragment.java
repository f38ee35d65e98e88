/*
 * Lists the signed-in user's orders of type "lost_order" in a paged list fed by
 * MineTopOrderPresenter. The presenter calls back showTopOrders with rows and setPage with the
 * page number to use next; the list reloads on data init, on each visibility change and when a
 * MessageEvent with id 3 brings a keyword. Tapping a row opens OrderDetailActivity, tapping its
 * tv_continue_time child opens MineTopActivity, and both pass the row's id and lostid. The
 * adapter's timers are cancelled when the fragment is destroyed.
 */
package com.calmeno.mine.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.MineTopOrderBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.activity.MineTopActivity;
import com.calmeno.mine.activity.OrderDetailActivity;
import com.calmeno.mine.adapter.MutualRecycleAdapter;
import com.calmeno.mine.presenter.MineTopOrderPresenter;
import com.calmeno.mine.view.MineTopOrderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的顶
 */
public class MineTopOrderFragment extends BaseFragment<MineTopOrderPresenter> implements MineTopOrderView,
        BaseActivity.RefreshListener {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in initView; stays null if the view was never set up, which is why onDestroy checks
     * it.
     */
    MutualRecycleAdapter adapter = null;

    private String keyword = "";
    /**
     * Sent with every request; only setPage changes it, so refresh and load-more differ only in
     * the isRefresh flag.
     */
    private int pageIndex = 1;
    private int pageSize = 6;


    /**
     * Logged-out users get a toast and no request; isRefresh is forwarded unchanged to the
     * presenter.
     */
    private void requestOrders(boolean isRefresh) {
        if (LoginPrefs.isLogin()) {
            presenter.loadTopOrders("lost_order", keyword, pageIndex, pageSize, isRefresh);
        } else {
            showToast3("请先登录再查看");
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        List<MineTopOrderBean> myFoundFragmentDatas = new ArrayList<>();
        adapter = new MutualRecycleAdapter( myFoundFragmentDatas);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getActivity(), 0)));
        recyclerView.setAdapter(adapter);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_continue_time child reacts; clicks on other child views do nothing
                // here.
                if (view.getId() == R.id.tv_continue_time){
                    String lostid = ((MineTopOrderBean) MineTopOrderFragment.this.adapter.getData().get(position)).getLostid();
                    // The map carries the row's lostid under IntentKeys.lostId and its id under
                    // IntentKeys.id for MineTopActivity.
                    HashMap params = new HashMap<>();
                    params.put(IntentKeys.lostId,lostid);
                    params.put(IntentKeys.id,((MineTopOrderBean) MineTopOrderFragment.this.adapter.getData().get(position)).getId());
                    MineTopActivity.start(getActivity(),params);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same two keys as the child click, sent to OrderDetailActivity for the tapped
                // row.
                HashMap params = new HashMap<>();
                params.put(IntentKeys.id,((MineTopOrderBean) MineTopOrderFragment.this.adapter.getData().get(position)).getId());
                params.put(IntentKeys.lostId,((MineTopOrderBean) MineTopOrderFragment.this.adapter.getData().get(position)).getLostid());
                OrderDetailActivity.launch(getActivity(),params);
            }
        });
        initRefreshLayout(this);
    }

    @Override
    protected MineTopOrderPresenter createPresenter() {
        return new MineTopOrderPresenter(this);
    }

    @Override
    public void onRefresh() {
        requestOrders(true);
    }

    @Override
    public void onLoadMore() {
        requestOrders(false);
    }

    @Override
    public void setPage(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void showTopOrders(List<MineTopOrderBean> orders, boolean isRefresh) {
        // true replaces all rows with orders; false appends them after the current rows.
        if (isRefresh) {
            adapter.setNewData(orders);
        } else {
            adapter.addData(orders);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_top_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        registerEventBus();
        initView();
        requestOrders(true);
    }

    /**
     * Unlike the inquiry list, this subscription is not sticky, so a keyword posted before
     * registration is not received here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Id 3 carries this list's search keyword and forces a refresh.
        if (event.getId() == 3) {
            keyword = event.getMessage();
            requestOrders(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the adapter's timers here stops them from running after the fragment is gone.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips calls before a presenter exists; afterwards each visibility change, shown or
        // hidden, reloads from the current page.
        if (presenter != null) {
            requestOrders(true);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void showEmpty() {

    }
}
