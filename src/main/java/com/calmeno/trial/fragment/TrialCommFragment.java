/*
 * Shows a paged list of the signed-in user's trial records in a RecyclerView and turns taps,
 * child-button taps and long presses into navigation, dialogs or presenter calls. The second
 * factory argument, kept in mParam2, is sent with every load request and also picks the behaviour:
 * "1" sends item taps to the order screen, and "2" turns on long-press deletion.
 * TrialListPresenter does the loading and answers through showTrials, which replaces or appends
 * rows, and showError, which stores a page number. initData registers for events, builds the
 * adapter on the bound recyclerView and then asks for the first list. Pull-to-refresh, the
 * empty-view retry, a sticky RefreshOrderEvent and the fragment becoming visible each request the
 * current page again with the refresh flag set.
 */
package com.calmeno.trial.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.MyTrialBean;
import com.calmeno.common.event.RefreshOrderEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.activity.LogisticsInformationActivity;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.activity.TrialOrderActivity;
import com.calmeno.trial.adapter.MyTrialAdapter;
import com.calmeno.trial.presenter.TrialListPresenter;
import com.calmeno.trial.view.TrialListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialCommFragment extends BaseFragment<TrialListPresenter> implements TrialListView, BaseActivity.RefreshListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both places must use the same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Starts at 1 and is changed only by showError, so every load request sends whatever value
     * showError last stored; each request asks for 12 rows.
     */
    private int page = 1;
    private int pageSize = 12;

    /**
     * Filled in by TrialCommFragment_ViewBinding and set back to null by its unbind, which is why
     * the field cannot be private.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Null until initAdapter runs; showTrials and every listener use it.
     */
    MyTrialAdapter adapter;


    /**
     * Keeps both strings in the arguments Bundle rather than in fields, so onCreate can read them
     * again when Android recreates the fragment.
     */
    public static TrialCommFragment newInstance(String param1, String param2) {
        TrialCommFragment fragment = new TrialCommFragment();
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
    protected TrialListPresenter createPresenter() {
        return new TrialListPresenter(this);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showEmptyView() {
        // Reloads the current page with isRefresh true, so the result replaces the rows instead of
        // being appended.
        presenter.loadTrialList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onRefresh() {
        // The presenter can still be null if this runs before createPresenter has been used; in
        // that case the call does nothing.
        if (presenter != null) presenter.loadTrialList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
    }

    @Override
    public void showRefreshDone() {
        // Forwards to onRefresh, which starts another refresh load.
        onRefresh();
    }

    public void cancelOrder(String id){
        // Passes the record's own id (MyTrialBean.getId), not the order id, to the presenter's
        // delete request; the long-press dialog calls this.
        presenter.deleteApply(id);
    }

    @Override
    public void showTrials(List<MyTrialBean> trials, boolean isRefresh) {
        // Writes the whole received list to the log as JSON under the tag "jsonssss".
        Log.i("jsonssss", JSON.toJSONString(trials));
        // With isRefresh true the list is swapped out; otherwise it is added at the end. For
        // example, with 24 rows showing, a refresh that returns 12 leaves 12 rows, while a
        // load-more that returns 12 leaves 36.
        if (isRefresh)
            adapter.setNewData(trials);
        else
            adapter.addData(trials);
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onLoadMore() {
        // Same request as a refresh but with isRefresh false, so showTrials appends the rows; it
        // sends the same page field as onRefresh.
        presenter.loadTrialList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, false);
    }

    @Override
    public void showError(int page) {
        // Stores the page number reported by the presenter; later refresh and load-more requests
        // send this value.
        this.page = page;
    }

    @Override
    protected void initData() {
        // Registers before the first load, so a sticky RefreshOrderEvent posted earlier is
        // delivered to onRefreshDataListener straight away.
        registerEventBus();
        initAdapter();
        // First load, with isRefresh true so the empty list made in initAdapter is replaced.
        presenter.loadTrialList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if the fragment was built without newInstance; both params then
        // stay null.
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
     * Because the subscription is sticky, an event posted before this fragment registered still
     * arrives, on the main thread. Removing it afterwards stops the same event from being
     * delivered again to later sticky subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshDataListener(RefreshOrderEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        onRefresh();

    }

    private void initAdapter() {
        // The adapter starts empty; the first showTrials call fills it through setNewData.
        List<MyTrialBean> lists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyTrialAdapter(lists, mParam2, null);
        recyclerView.setAdapter(adapter);
        // Both helpers receive this fragment as the RefreshListener, whose onRefresh and
        // onLoadMore are defined above.
        initRefreshLayout(this);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                // Any mode other than "1" opens product detail with the product id. Mode "1" opens
                // the order screen with the order id, the whole bean as Gson JSON and the mode
                // string itself.
                if (!mParam2.equals("1")) {
                    params.put(IntentKeys.productId, ((MyTrialBean) adapter.getData().get(position)).getProductid());
                    TrialDetailActivity.launch(getActivity(), params);
                } else {
                    params.put(IntentKeys.orderId, ((MyTrialBean) adapter.getData().get(position)).getOrder().getId());
                    params.put(IntentKeys.beanJson, new Gson().toJson(adapter.getData().get(position)));
                    params.put(IntentKeys.index, mParam2);
                    TrialOrderActivity.launch(getActivity(), params);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The tapped row is read once here and used by every branch below except the
                // confirm dialog, which reads the row again when OK is pressed.
                final MyTrialBean bean = (MyTrialBean) adapter.getData().get(position);
                Map<String, Object> params = new HashMap<>();
                int id = view.getId();
                // The confirm-receipt dialog reuses the save-popup layout and sets its message and
                // button texts in bindView.
                if (id == R.id.tv_confirm) {
                    // 确认收货
                    new RxDialog.Builder(getFragmentManager())
                            //xml布局对应的视图
                            .setLayoutRes(R.layout.module_inquity_save_popup)
                            .setScreenWidthAspect(getActivity(), 0.9f).setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            TextView ok = holder.getView(R.id.tv_ok);
                            TextView cancel = holder.getView(R.id.tv_no);
                            TextView content = holder.getView(R.id.tv_content);
                            content.setText("确认是否收货？");
                            ok.setText("确认");
                            cancel.setText("取消");
                        }
                    })
                            .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                            .setOnViewClickListener(new DialogClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                                    int viewId = v.getId();
                                    if (viewId == R.id.tv_ok) {
                                        // Marks receipt with the order's id (getOrder().getId(),
                                        // not the record id) and then closes the dialog.
                                        presenter.collectOrder(((MyTrialBean) adapter.getData().get(position)).getOrder().getId());
                                        dialog.dismiss();
                                    } else if (viewId == R.id.tv_no) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create()
                            .show();
                } else if (id == R.id.tv_logistics) {
                    // 查看物流
                    params.put(IntentKeys.orderSn, bean.getOrder_sn());
                    // The logistics screen receives only the order serial, under the orderSn key.
                    LogisticsInformationActivity.start(getActivity(), params);
                } else if (id == R.id.tv_report) {
                    // 查看报告
                    ARouter.getInstance().build("/web1/TrialReportDetail")
                            .withString(IntentKeys.productId, bean.getOrder().getReportid()).navigation();
                } else if (id == R.id.tv_wirte_report) {
                    // 写报告
                    params.put(IntentKeys.productId, bean.getProductid());
                    params.put(IntentKeys.trialSn, bean.getOrder_sn());
                    params.put(IntentKeys.trialId, bean.getOrder().getReportid());
                    // Writing a report passes product id, order serial and report id as string
                    // extras; the explain and modify branches below send the same three plus
                    // reportDetail set to "1".
                    ARouter.getInstance().build("/trial/WriteReportActivity")
                            .withString(IntentKeys.productId, bean.getProductid())
                            .withString(IntentKeys.trialSn, bean.getOrder_sn())
                            .withString(IntentKeys.trialId, bean.getOrder().getReportid())
                            .navigation();
                } else if (id == R.id.tv_explain) {
                    // 说明
                    params.put(IntentKeys.productId, bean.getProductid());
                    params.put(IntentKeys.trialSn, bean.getOrder_sn());
                    params.put(IntentKeys.trialId, bean.getOrder().getReportid());
                    params.put(IntentKeys.reportDetail, "1");
                    // Same route and extras as the modify branch that follows.
                    ARouter.getInstance().build("/trial/WriteReportActivity")
                            .withString(IntentKeys.productId, bean.getProductid())
                            .withString(IntentKeys.trialSn, bean.getOrder_sn())
                            .withString(IntentKeys.trialId, bean.getOrder().getReportid())
                            .withString(IntentKeys.reportDetail, "1")
                            .navigation();
                } else if (id == R.id.tv_modify) {
                    // 修改报告
                    params.put(IntentKeys.productId, bean.getProductid());
                    params.put(IntentKeys.trialSn, bean.getOrder_sn());
                    params.put(IntentKeys.trialId, bean.getOrder().getReportid());
                    params.put(IntentKeys.reportDetail, "1");
                    ARouter.getInstance().build("/trial/WriteReportActivity")
                            .withString(IntentKeys.productId, bean.getProductid())
                            .withString(IntentKeys.trialSn, bean.getOrder_sn())
                            .withString(IntentKeys.trialId, bean.getOrder().getReportid())
                            .withString(IntentKeys.reportDetail, "1")
                            .navigation();
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only mode "2" shows the delete dialog; in every other mode a long press does
                // nothing visible.
                if (mParam2.equals("2"))
                    new RxDialog.Builder(getFragmentManager())
                            //xml布局对应的视图
                            .setLayoutRes(R.layout.module_inquity_save_popup)
                            .setScreenWidthAspect(getActivity(), 0.9f).setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            TextView ok = holder.getView(R.id.tv_ok);
                            TextView cancel = holder.getView(R.id.tv_no);
                            TextView content = holder.getView(R.id.tv_content);
                            content.setText("是否删除该记录？");
                            ok.setText("确认");
                            cancel.setText("取消");
                        }
                    })
                            .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                            .setOnViewClickListener(new DialogClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                                    int viewId = v.getId();
                                    if (viewId == R.id.tv_ok) {
                                        dialog.dismiss();
                                        // Closes the dialog before starting the delete, which goes
                                        // through cancelOrder with the record id.
                                        cancelOrder(((MyTrialBean) adapter.getData().get(position)).getId());
                                    } else if (viewId == R.id.tv_no) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .create()
                            .show();
                // Returns true in every mode, so the long press always counts as handled.
                return true;
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible. The hint can be set before the presenter
        // exists, which is why presenter is checked for null here.
        if (isVisibleToUser) {
            if (presenter != null) presenter.loadTrialList(mParam2, AppConstants.LoginPrefs.getUserId(), page, pageSize, true);
        }
    }
}
