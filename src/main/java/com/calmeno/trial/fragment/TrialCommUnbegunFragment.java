/*
 * Shows a paged list of trials that have not started yet, which the signed-in user has asked to be
 * reminded about. It follows the same pattern as TrialCommFragment: mParam2 and the user id go
 * with every TrialRemindPresenter.loadRemindList request, and showUnbeginTrials replaces or
 * appends rows depending on the refresh flag. initData registers for events, builds the adapter
 * and asks for the first page. A row tap opens product detail, and the cancel-remind button sends
 * editAttention for that product.
 */
package com.calmeno.trial.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.common.entity.MyTrialUnbeginBean;
import com.calmeno.common.event.RefreshOrderEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.adapter.MyTrialUnbeginAdapter;
import com.calmeno.trial.presenter.TrialRemindPresenter;
import com.calmeno.trial.view.UnbeginTrialView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialCommUnbegunFragment extends BaseFragment<TrialRemindPresenter> implements UnbeginTrialView, BaseActivity.RefreshListener {

    /**
     * Keys for the two factory strings; newInstance writes them and onCreate reads them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * page starts at 1 and only showError changes it; every request asks for 12 rows.
     */
    private int page = 1;
    private int pageSize = 12;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Built in initAdapter; showUnbeginTrials uses it, so initData must have run first.
     */
    MyTrialUnbeginAdapter adapter;


    public static TrialCommUnbegunFragment newInstance(String param1, String param2) {
        TrialCommUnbegunFragment fragment = new TrialCommUnbegunFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmptyView() {
        // Reloads with isRefresh true, so the result replaces the current rows.
        presenter.loadRemindList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }


    @Override
    protected TrialRemindPresenter createPresenter() {
        return new TrialRemindPresenter(this);
    }

    @Override
    public void onRefresh() {
        // The presenter may not exist yet if a refresh arrives early; then nothing happens.
        if (presenter != null) {
            presenter.loadRemindList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
        }
    }

    @Override
    public void onLoadMore() {
        // isRefresh false makes showUnbeginTrials append the rows rather than replace them.
        presenter.loadRemindList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, false);
    }

    @Override
    public void showError(int page) {
        this.page = page;
    }

    @Override
    protected void initData() {
        // Registers before the first load so a RefreshOrderEvent posted earlier as sticky is
        // delivered.
        registerEventBus();
        initAdapter();
        presenter.loadRemindList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_trial_comm;
    }

    /**
     * Takes a sticky RefreshOrderEvent on the main thread, removes it so it is not delivered
     * again, and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshDataListener(RefreshOrderEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        onRefresh();

    }

    private void initAdapter() {
        List<MyTrialUnbeginBean> lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter also receives mParam2, so the same mode string controls both the requests
        // and the adapter.
        adapter = new MyTrialUnbeginAdapter(lists, mParam2);
        recyclerView.setAdapter(adapter);
        initRefreshLayout(this);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put(IntentKeys.productId, ((MyTrialUnbeginBean) adapter.getData().get(position)).getProductid());
                TrialDetailActivity.launch(getActivity(), params);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel-remind button is handled; taps on other child views are ignored.
                if (view.getId() == R.id.tv_cancel_remind) {
                    String productId = ((MyTrialUnbeginBean) adapter.getData().get(position)).getProductid();
                    // Sends the row's product id with the value 2 to editAttention; the list is
                    // not changed here.
                    presenter.editAttention(productId, 2);
                }
            }
        });
    }

    @Override
    public void showUnbeginTrials(List<MyTrialUnbeginBean> trials, boolean isRefresh) {
        // For example, 12 rows plus a load-more of 12 gives 24, while a refresh of 12 gives 12.
        if (isRefresh)
            adapter.setNewData(trials);
        else
            adapter.addData(trials);
    }

}
