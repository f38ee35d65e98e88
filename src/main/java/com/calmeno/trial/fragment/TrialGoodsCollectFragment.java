/*
 * Shows the user's collected trial goods as a paged list and supports multi-select deletion driven
 * by its host activity. TrialGoodsCollectPresenter loads the pages, and showCollects replaces or
 * appends rows. The host posts sticky EditEvent, SelectAllEvent and DeleteEvent objects: edit mode
 * shows or hides the checkboxes and sets every row's selection, select-all reports back whether
 * every row is selected, and delete sends the selected ids to the presenter. Each handler acts
 * only on events whose index is 0. The select-all reply casts the host to TrialCollectActivity, so
 * the fragment must live inside that activity.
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
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.widget.RecycleViewDivider;
import com.calmeno.common.entity.TrialGoodsCollectBean;
import com.calmeno.common.event.DeleteEvent;
import com.calmeno.common.event.EditEvent;
import com.calmeno.common.event.SelectAllEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.activity.TrialCollectActivity;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.adapter.TrialGoodsCollectAdapter;
import com.calmeno.trial.presenter.TrialGoodsCollectPresenter;
import com.calmeno.trial.view.TrialCollectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialGoodsCollectFragment extends BaseFragment<TrialGoodsCollectPresenter> implements BaseActivity.RefreshListener, TrialCollectView {


    /**
     * Starts at 1, and only showError changes it; every load asks for 12 rows.
     */
    private int page = 1;
    private int pageSize = 12;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initAdapter; the event handlers and getSelectedIds read its data list.
     */
    TrialGoodsCollectAdapter adapter;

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
        // The empty-view retry simply reruns a refresh.
        onRefresh();
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    protected TrialGoodsCollectPresenter createPresenter() {
        return new TrialGoodsCollectPresenter(this);

    }

    /**
     * Builds a comma-separated list of the selected ids, with commas only between ids. For
     * example, selecting items 0 and 1 of 3 gives "a,b". If nothing is selected, the result is an
     * empty string.
     */
    public String getSelectedIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isselect) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(adapter.getData().get(i).getId());
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onRefresh() {
        // Unlike the other list fragments, there is no null check on presenter here, so this must
        // not run before the presenter is created.
        presenter.loadCollection(AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    public void deleteSelected() {
        // Passes the comma-joined selected ids and true to the presenter. With nothing selected,
        // the id string is empty.
        presenter.deleteCollection(getSelectedIds(), true);
    }


    @Override
    public void onLoadMore() {
        // isRefresh false makes showCollects append the rows.
        presenter.loadCollection(AppConstants.LoginPrefs.getUserId(), page, pageSize, false);
    }

    @Override
    public void showError(int page) {
        this.page = page;
    }

    @Override
    protected void initData() {
        // Registers first so sticky events that are already posted reach the handlers, which need
        // the adapter built on the next line.
        registerEventBus();
        initAdapter();
        presenter.loadCollection(AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trial_goods;
    }

    private void initAdapter() {
        List<TrialGoodsCollectBean> lists = new ArrayList<>();

        // Adds a 10 dp gap, converted to pixels, in the line colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(getActivity(), 10.0f), getResources().getColor(R.color.color_rec_line)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TrialGoodsCollectAdapter(lists);
        recyclerView.setAdapter(adapter);
        initRefreshLayout(this);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put(IntentKeys.productId, ((TrialGoodsCollectBean) adapter.getData().get(position)).getProductid());
                // Opens product detail with the tapped row's product id.
                TrialDetailActivity.launch(getContext(), params);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onDeleteListener(DeleteEvent bean) {
        // A sticky event is removed as soon as it arrives so it is not delivered again; an index
        // other than 0 is then ignored.
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.index == 0)
            deleteSelected();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEditListener(EditEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);

        if (bean.index == 0) {
            for (TrialGoodsCollectBean item : adapter.getData()) {
                // Each row's checkbox visibility follows isopen, and its selection follows isall.
                // For example, isopen true with isall false shows every checkbox unchecked.
                item.isvisible = bean.isopen;
                if (bean.isall) {
                    item.isselect = true;
                } else {
                    item.isselect = false;
                }
            }
            // Redraws all rows after changing their flags.
            adapter.notifyDataSetChanged();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSelectALlListener(SelectAllEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);

        if (bean.index == 0) {
            // An empty list leaves isAll true, since no row can fail the check; the loop stops at
            // the first unselected row.
            boolean isAll = true;
            for (TrialGoodsCollectBean item : adapter.getData()) {
                if (!item.isselect) {
                    isAll = false;
                    break;
                }
            }
            ((TrialCollectActivity) getActivity()).setItemChecked(isAll, bean.index);
        }
    }

    @Override
    public void showCollects(List<TrialGoodsCollectBean> trialCollects, boolean isRefresh) {
        // A refresh replaces the rows, and a load-more adds them after the existing ones.
        if (isRefresh)
            adapter.setNewData(trialCollects);
        else
            adapter.addData(trialCollects);
    }
}
