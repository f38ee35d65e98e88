/*
 * Shows a paged list of MutualCommListBean items for the logged-in user and handles taps on them.
 * loadList asks PetCommentPresenter.loadMutualComments for data using param2, message, page and
 * pageSize. Results return through showMutualComm, which replaces the adapter's data on a refresh
 * and appends it otherwise. Reloads come from initData, visibility changes, pull-to-refresh,
 * load-more, a sticky MessageEvent with id 3, and showMutualEmpty. A confirmation dialog opened
 * from an item is kept in a field so that showMutualEmpty can close it before refreshing.
 */
package com.calmeno.mine.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.MutualCommListBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.activity.MineTopActivity;
import com.calmeno.mine.activity.OrderDetailActivity;
import com.calmeno.mine.adapter.MutualCommAdapter;
import com.calmeno.mine.presenter.PetCommentPresenter;
import com.calmeno.mine.view.MutualCommView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MutualCommFragment extends BaseFragment<PetCommentPresenter> implements MutualCommView, BaseActivity.RefreshListener {

    /**
     * Bundle keys used by newInstance to store the two arguments and by onCreate to read them
     * back.
     */
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    private String param1;
    private String param2;

    /**
     * Changed only by onError11, which receives the page number to use; loadList sends whatever
     * value is current, both for refreshes and for load-more.
     */
    private int page = 1;
    /**
     * Number of items requested per call to loadMutualComments.
     */
    private int pageSize = 6;
    /**
     * Filter text sent with every list request; replaced by each search event, an empty one when
     * the search box is cleared, so later reloads keep the last value.
     */
    private String message="";

    /**
     * Created in initView, which runs from initData; showMutualComm and the click listeners rely
     * on initData having run first.
     */
    MutualCommAdapter adapter = null;
    public WeakReference<Context> contextRef;


    /**
     * param2 is the mode string. It is sent with every list request, passed to the adapter, and
     * checked on item taps, where "1" means open the order detail.
     */
    public static MutualCommFragment newInstance(String param1, String param2) {
        MutualCommFragment fragment = new MutualCommFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both params stay null, so item taps return early because param2 is
        // empty.
        if (getArguments() != null) {
            param1 = getArguments().getString(PARAM1_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }
    /**
     * Holds the most recent confirmation dialog opened from an item, so that showMutualEmpty can
     * dismiss it; it stays null until tv_find is tapped.
     */
    private RxDialog dialog;


    /**
     * Sets up the list, its empty/retry view, child-view and item tap handling, and
     * refresh/load-more. This must run before any data is shown.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The host activity is cast to AppCompatActivity, so hosting this fragment in any other
        // activity type throws ClassCastException here.
        adapter = new MutualCommAdapter(new ArrayList<>(), param2, (AppCompatActivity) getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getActivity(), 0.0F)));
        recyclerView.setAdapter(adapter);
        // Passes this fragment as the listener for the empty view's retry action.
        setEmptyViewWithRetry(adapter, this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int viewId = view.getId();
                // tv_top opens MineTopActivity and passes the tapped item's id under both the
                // lostId and id keys.
                if (viewId == R.id.tv_top) {
                        HashMap params = new HashMap();
                        params.put(IntentKeys.lostId, ((MutualCommListBean)adapter.getData().get(position)).getId());
                        params.put(IntentKeys.id, ((MutualCommListBean)adapter.getData().get(position)).getId());
                        MineTopActivity.start(getActivity(), params);
                } else if (viewId == R.id.tv_find) {
                        // tv_find opens a confirmation dialog sized to 80% of the activity width,
                        // with tv_ok and tv_no as its only clickable views.
                        dialog =new RxDialog.Builder(getFragmentManager())
                                .setLayout(R.layout.module_inquity_save_popup) // 布局文件
                                .setWidth(getActivity(), .8f)// 宽度
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder bindViewHolder) {
                                        TextView tvOk = (TextView) bindViewHolder.getView(R.id.tv_ok);
                                        TextView tvNo = (TextView) bindViewHolder.getView(R.id.tv_no);
                                        TextView tvContent = (TextView) bindViewHolder.getView(R.id.tv_content);
                                        tvContent.setText("确认爱宠已找回？");
                                        tvOk.setText("确认");
                                        tvNo.setText("取消");
                                    }
                                })
                                .setClickableIds(R.id.tv_no,R.id.tv_ok)
                                .setOnDialogClickListener(new DialogClickListener() {
                                    @Override
                                    public void onClick(BindViewHolder bindViewHolder, View viewId, RxDialog rxDialog) {
                                        int clickedId = viewId.getId();
                                        if (clickedId == R.id.tv_ok) {
                                                // Confirming submits the item id with operation
                                                // "lost_operate" and value 2 but leaves the dialog
                                                // open; showMutualEmpty later dismisses it and
                                                // reloads the list.
                                                presenter.submitPet(IntentKeys.bitmapCache,"lost_operate", AppConstants.LoginPrefs.getUserToken(), ((MutualCommListBean)adapter.getData().get(position)).getId(),2);
                                        } else if (clickedId == R.id.tv_no) {
                                                // Cancelling only closes the dialog; nothing is
                                                // sent.
                                                rxDialog.dismiss();
                                        }
                                    }
                                })
                                .build()
                                .show();
                }
            }
        });



        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A null or empty mode disables item taps entirely.
                if (StringUtils.isEmpty(param2)) {
                    return;
                }

                // Mode "1" opens the order detail of the tapped post; every other mode needs a
                // login.
                if (param2.equals("1")) {
                    HashMap params = new HashMap();
                    params.put(IntentKeys.lostId, ((MutualCommListBean)adapter.getData().get(position)).getId());
                    OrderDetailActivity.launch(getActivity(), params);
                } else {

                    // In any mode other than "1", a logged-out user sees the re-login dialog and
                    // nothing opens.
                    if (!AppConstants.LoginPrefs.isLogin()) {
                        showRepeatLoginDialog();
                        return;
                    }
                    Log.d("mutualCommAdapter",((MutualCommListBean)adapter.getData().get(position)).getType()+"   " );
                    // The item type picks the route: "1" opens /findpet/FindPetDetail, and any
                    // other value opens /findpet/FindPetOwnerDetail. Both routes receive the id as
                    // petId and the extra MINE=mine.
                    if (((MutualCommListBean)adapter.getData().get(position)).getType().equals("1")) {
                        //捡到宠物详情
                        ARouter.getInstance().build("/findpet/FindPetDetail").withString(IntentKeys.petId, ((MutualCommListBean)adapter.getData().get(position)).getId())
                                .withString("MINE","mine").navigation();
                    } else {
                        //丢失宠物详情
                        ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                .withString(IntentKeys.petId, ((MutualCommListBean)adapter.getData().get(position)).getId())
                                .withString("MINE","mine").navigation();
                    }
                }


            }
        });

        // Registers this fragment for refresh and load-more callbacks, which reach onRefresh and
        // onLoadMore.
        initRefreshLayout(this);
    }


    @Override
    protected PetCommentPresenter createPresenter() {
        return new PetCommentPresenter(this);
    }

    /**
     * 加载数据
     */
    public void loadList(boolean isRefresh) {
        // When logged out, only a toast is shown; no request is made and the current list stays as
        // it is.
        if (AppConstants.LoginPrefs.isLogin()) {
            presenter.loadMutualComments("lost_list", AppConstants.LoginPrefs.getUserId(), param2,message, page, pageSize, isRefresh);
        } else {
            showToast3("请先登录再查看");
        }


    }

    /**
     * Stores the page number handed back by the view callback; the next loadList sends this value.
     */
    @Override
    public void onError11(int page) {
        this.page = page;
    }


    @Override
    public void showMutualComm(List<MutualCommListBean> lostBeans, boolean isRefresh) {
        // Example: a refresh that returns 6 items leaves exactly those 6 in the list, while a
        // load-more that returns 6 items grows a 6-item list to 12.
        if (isRefresh) {
            adapter.setNewData(lostBeans);
        } else {
            adapter.addData(lostBeans);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Sticky subscription, so an event posted before registerEventBus is still delivered once the
     * fragment registers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(MessageEvent event) {

        // Removing the sticky event stops it from being delivered again to this or any later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(event);

        // Only id 3 sets message and reloads; an empty one brings back the whole list.
        if (event.getId() == 3) {
            message = event.getMessage();
            loadList(true);
        }
    }
    /**
     * Reloads on every visibility change, whether shown or hidden, but only once the presenter
     * exists; before that, presenter is null and nothing is requested.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            loadList(true);

        }
    }

    @Override
    protected void initData() {
        // Registers for events before the view is built, so a pending sticky search event can
        // arrive and call loadList right away.
        registerEventBus();

        contextRef = new WeakReference<>(getActivity());
        initView();
        loadList(true);
    }

    @Override
    protected void initListeners() {



    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mutual_comm;
    }


    @Override
    public void onFinish2() {

    }



    @Override
    public void onRefresh() {
        loadList(true);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Requests the next page with isRefresh false, so showMutualComm appends to the current list.
     */
    @Override
    public void onLoadMore() {

        loadList(false);
    }

    /**
     * Called after a submission; it closes the confirmation dialog kept in the dialog field and
     * reloads the list from the current page.
     */
    @Override
    public void showMutualEmpty() {
        dialog.dismiss();
        loadList(true);
    }
}
