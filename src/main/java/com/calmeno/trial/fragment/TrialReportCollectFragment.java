/*
 * Shows the user's collected trial reports in a paged vertical list and opens a report's detail
 * page on tap. Edit mode, select-all and delete are driven by the host activity through sticky
 * EventBus events, and only events whose index is 1 are handled here. The beans' isvisible and
 * isselect flags carry edit state between these handlers and getSelectedIds, which builds the
 * comma-separated id list that deleteSelected passes to the presenter.
 */
package com.calmeno.trial.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.widget.RecycleViewDivider;
import com.calmeno.common.entity.TrialReportCollectBean;
import com.calmeno.common.event.DeleteEvent;
import com.calmeno.common.event.EditEvent;
import com.calmeno.common.event.SelectAllEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.activity.TrialCollectActivity;
import com.calmeno.trial.adapter.TrialReportCollectAdapter;
import com.calmeno.trial.presenter.TrialReportCollectPresenter;
import com.calmeno.trial.view.TrialReportCollectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialReportCollectFragment extends BaseFragment<TrialReportCollectPresenter> implements BaseActivity.RefreshListener, TrialReportCollectView {


    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    TrialReportCollectAdapter collectAdapter;
    private int pageNum = 1;
    private int pageSize = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The adapter starts empty; initData requests the first page right after this runs.
     */
    private void initRecyclerView() {
        List<TrialReportCollectBean> item = new ArrayList<>();
        // Rows are separated by a 10dp divider in color_rec_line.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtils.dp2px(getActivity(), 10f), getResources().getColor(R.color.color_rec_line)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        collectAdapter = new TrialReportCollectAdapter(item);
        recyclerView.setAdapter(collectAdapter);
        initRefreshLayout(this);
        setEmptyViewWithRetry(collectAdapter, this);
        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens report detail by router path, using the item's report id (not its
                // collection id) under the productId key.
                ARouter.getInstance().build("/web1/TrialReportDetail").withString(IntentKeys.productId, collectAdapter.getData().get(position).getReportid()).navigation();
            }
        });
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmptyView() {
        // Reloads through onRefresh, so the result replaces the list.
        onRefresh();
    }


    @Override
    public void showReportCollects(List<TrialReportCollectBean> data, boolean isRefresh) {
        // Refresh replaces the list; load-more appends to it.
        if (isRefresh) {
            collectAdapter.setNewData(data);
        } else {
            collectAdapter.addData(data);
        }
    }

    @Override
    protected TrialReportCollectPresenter createPresenter() {
        return new TrialReportCollectPresenter(this);
    }
    // Joins the ids of the selected items with commas.
    public String getSelectedIds(){
        // With items 4, 7 and 9 where only 4 and 9 are selected, the result is "4,9"; with nothing
        // selected it is empty.
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i <collectAdapter.getData().size() ; i++) {
            if(collectAdapter.getData().get(i).isselect){
                if(sb.length()>0){
                    sb.append(",");
                }
                sb.append(collectAdapter.getData().get(i).getId());
            }
        }
        Log.d("getIds",sb.toString()+"   ");
        return sb.toString();
    }

    @Override
    public void onRefresh() {
        // Requests for the logged-in user's id, in replace mode.
        presenter.loadReportCollection(AppConstants.LoginPrefs.getUserId(), pageNum, pageSize, true);

    }
    public void deleteSelected(){
        // Sends whatever getSelectedIds returns, including an empty string when nothing is
        // selected.
        presenter.deleteCollection(getSelectedIds(),true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadReportCollection(AppConstants.LoginPrefs.getUserId(), pageNum, pageSize, false);
    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void showError(int pageNumber) {
        // Stores the page number the presenter passes back.
        pageNum = pageNumber;

    }

    @Override
    protected void initData() {
        // Registers for the sticky events below before the first page is requested.
        registerEventBus();
        initRecyclerView();
        presenter.loadReportCollection(AppConstants.LoginPrefs.getUserId(), pageNum, pageSize, true);

    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onDeleteListener(DeleteEvent event) {
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        // Index 1 targets this list; other values are ignored.
        if (event.index == 1) {
            deleteSelected();
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEditListener(EditEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.index == 1) {
            for (TrialReportCollectBean bean:collectAdapter.getData()) {
                // Every item takes its visibility from isopen and its selection from isall, so
                // toggling edit mode either selects or clears all items.
                bean.isvisible=event.isopen;
                if(event.isall){
                    bean.isselect=true;
                }else{
                    bean.isselect=false;
                }
            }
            collectAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSelectALlListener(SelectAllEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.index == 1) {
            // isAll stays true for an empty list, and the loop stops at the first unselected item.
            // The result goes to the host activity, which must be a TrialCollectActivity for the
            // cast below to succeed.
            boolean isAll=true;
            for (TrialReportCollectBean bean:collectAdapter.getData()) {
                if(!bean.isselect){
                    isAll=false;
                    break;
                }
            }
            ((TrialCollectActivity)getActivity()).setItemChecked(isAll,event.index);

        }
    }
}
