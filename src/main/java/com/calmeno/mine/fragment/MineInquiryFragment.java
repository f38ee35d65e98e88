/*
 * Shows the signed-in user's own online inquiries in a paged list, loaded through InquiryPresenter
 * with the type "my_question". The presenter calls back showInquiryList with new rows, onError9 to
 * reset the page number, and showInquiryEmpty after a delete; the list reloads on data init, on
 * each visibility change, after a search keyword arrives by EventBus, and after a successful
 * delete. A tap opens the inquiry detail route, and a long press asks for confirmation before
 * deleting.
 */
package com.calmeno.mine.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.MineInquiryAdapter;
import com.calmeno.mine.presenter.InquiryPresenter;
import com.calmeno.mine.view.InquiryListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 在线问诊 - 我的问诊
 * 问诊界面
 */
public class MineInquiryFragment extends BaseFragment<InquiryPresenter> implements InquiryListView,
        BaseActivity.RefreshListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    MineInquiryAdapter adapter;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * pageIndex starts at 1 and is only changed here by onError9; pageSize asks for six rows per
     * request.
     */
    int pageIndex = 1;
    int pageSize = 6;
    /**
     * Search text, empty until a MessageEvent with id 2 supplies one.
     */
    String keyword = "";

    /**
     * The second argument becomes mParam2, which every request passes to the presenter; the first
     * is stored as mParam1.
     */
    public static MineInquiryFragment newInstance(String param1, String param2) {
        MineInquiryFragment fragment = new MineInquiryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MineInquiryFragment() {
        // Required empty public constructor
    }

    /**
     * Requests are only sent while LoginPrefs reports a login; otherwise the user gets a toast and
     * the list keeps its current rows.
     */
    private void requestInquiries() {
        if (LoginPrefs.isLogin()) {
            presenter.loadMyInquiries("my_question", mParam2, keyword, pageIndex, pageSize, true);
        } else {
            showToast3("请先登录再查看");
        }
    }

    private void initView(){
        // contextRef must already be set, which initData does before calling this, or get() here
        // would hit a null reference.
        LinearLayoutManager manager = new LinearLayoutManager(contextRef.get());
        adapter = new MineInquiryAdapter(new ArrayList<InquiyListItemBean>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        setEmptyViewWithRetry(adapter, this);
        recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getContext(),0)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out tap shows the re-login dialog instead of opening the detail page.
                if (!LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                    return;
                }

                // The detail route receives the tapped item's id under the key "inquityid".
                ARouter.getInstance().build("/inquiry/OnlineInquityPeopleDetail")
                        .withString("inquityid",((InquiyListItemBean)MineInquiryFragment.this.adapter.getData().get(position)).getId())
                        .navigation();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                RxDialog confirmDialog = new RxDialog.Builder(getFragmentManager())
                        .setLayoutRes(R.layout.module_inquity_save_popup)
                        .setScreenWidthAspect(getActivity(), 0.8f)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder holder) {
                                TextView ok = holder.getView(R.id.tv_ok);
                                TextView cancel = holder.getView(R.id.tv_no);
                                TextView titleTV = holder.getView(R.id.tv_content);
                                titleTV.setText("确定要删除该问诊吗，删除后无法恢复哦？");
                                ok.setText("删除");
                                cancel.setText("取消");
                            }
                        }).setViewClickIds(R.id.tv_no, R.id.tv_ok).setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View view, RxDialog rxDialog) {
                        rxDialog.dismiss();
                        int id = view.getId();
                        // Only the OK button deletes, using the id of the row at the long-pressed
                        // position; showInquiryEmpty then confirms and refreshes.
                        if (id == R.id.tv_ok) {
                            presenter.deleteInquiry(((InquiyListItemBean)MineInquiryFragment.this.adapter.getData().get(position)).getId());
                        } else if (id == R.id.tv_no) { // 取消
                            rxDialog.dismiss();
                        }
                    }
                }).create();
                confirmDialog.show();
                // Returning true consumes the long press so no normal item click follows.
                return true;
            }
        });
        initRefreshLayout(this);
    }


    @Override
    protected InquiryPresenter createPresenter() {
        return new InquiryPresenter(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadMyInquiries("my_question", mParam2, keyword, pageIndex, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadMyInquiries("my_question", mParam2, keyword, pageIndex, pageSize, false);
    }

    /**
     * The presenter passes back the page number to restore after a failed load, so the next
     * request asks for that page again.
     */
    @Override
    public void onError9(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showInquiryList(List<InquiyListItemBean> bws, boolean isRefresh) {
        // A refresh replaces the adapter data with bws; a load-more appends bws to the existing
        // rows.
        if(isRefresh){
            adapter.setNewData(bws);
        }else {
            adapter.addData(bws);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mime_inquiry;
    }

    @Override
    protected void initViews(Bundle v) {

    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {
        // Order matters: the EventBus subscription and contextRef are set before initView and the
        // first request.
        registerEventBus();
        contextRef = new WeakReference<>(getActivity());
        initView();
        requestInquiries();
    }

    public WeakReference<Context> contextRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // The sticky event is removed on receipt so it is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        // Only id 2 carries a keyword for this list; other ids are ignored here.
        if (event.getId() == 2) {
            keyword = event.getMessage();
            requestInquiries();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips calls that arrive before a presenter exists; once it exists, every
        // visibility change, shown or hidden, triggers a reload.
        if (presenter != null) {
            requestInquiries();
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void showInquiryEmpty() {
        // Reached after a delete: it toasts success and reloads the list through onRefresh.
        showToast3("删除成功");
        onRefresh();
    }
}
