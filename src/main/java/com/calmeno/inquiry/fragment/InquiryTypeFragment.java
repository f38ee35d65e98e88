/*
 * Shows one tab of inquiry items as a paged list in a RecyclerView. InquiryListPresenter loads
 * each page with the "recommend_question" type, the user token, pageIndex, pageSize and the
 * inquiry id parsed from the arguments. It reports back through showTypeList and setPage, and
 * shows its loading state through the parent InquiryFragment. A load happens in initData for tab
 * 0, each time the tab becomes visible, and on a sticky refresh event that names this tab. Tapping
 * an item opens its detail screen, and the footer opens the full inquiry list.
 */
package com.calmeno.inquiry.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.InquityTypeRefreshEvent;
import com.calmeno.common.event.ToTopEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.activity.InquityAllActivity;
import com.calmeno.inquiry.activity.InquityDetailActivity;
import com.calmeno.inquiry.adapter.SolutionIndexRecycleAdapter;
import com.calmeno.inquiry.presenter.InquiryListPresenter;
import com.calmeno.inquiry.view.InquiryTypeListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter can build this fragment from this path, and onCreate calls the ARouter inject step
 * before the rest of setup runs.
 */
@Route(path = "/inquirys/InquiryTypeFragment")
public class InquiryTypeFragment  extends BaseFragment<InquiryListPresenter> implements InquiryTypeListView {
    @BindView(R2.id.recyclerview)
    RecyclerView recycleView;
    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Built in initView during onActivityCreated, so showTypeList relies on the view having
     * reached that stage before any data arrives.
     */
    SolutionIndexRecycleAdapter adapter;
    InquiryFragment parentFragment;
    /**
     * Weak reference to the host activity, set in onActivityCreated just before initView reads it
     * for the layout manager.
     */
    public WeakReference<Context> contextRef;
    /**
     * Starts at 1. The presenter sets it to the next page after each load (setPage).
     */
    int pageIndex = 1;
    /**
     * Six items are requested per page, and every load call sends this value together with
     * pageIndex.
     */
    int pageSize = 6;
    /**
     * Stays -1 until the "tab" argument is read, which initData, the refresh handler and
     * setUserVisibleHint each do again.
     */
    private int tabIndex = -1;
    //问诊详情
    InquityDiseaseItemBean diseaseItem = null;
    //个人信息
    private UserInfoBeans userInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry_type;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(contextRef.get());
        List<InquiryTypeListItembean> diseaseItems = new ArrayList<>();
        // The adapter starts empty, and rows arrive only through showTypeList.
        adapter = new SolutionIndexRecycleAdapter(diseaseItems, (AppCompatActivity) getActivity());
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        // The spacing decoration is created with zero dp, so items sit with no gap between them.
        recycleView.addItemDecoration(new SpacesItemDecoration(com.lxj.xpopup.util.XPopupUtils.dp2px(getContext(), 0.0F)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map map = new HashMap<>();
                // The id comes from the adapter's current data at the tapped position and is
                // passed to the detail screen under the key "inquityid".
                map.put("inquityid", ((InquiryTypeListItembean) (InquiryTypeFragment.this.adapter.getData()).get(position)).getId());
                InquityDetailActivity.start(getActivity(), map);
            }
        });
    }

    @Override
    protected InquiryListPresenter createPresenter() {
        return new InquiryListPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initView, because initView dereferences contextRef.
        contextRef = new WeakReference<>(getActivity());
        initView();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void showRetry() {
        //父fragment对象是 InquiryFragment，转换失败时只记录日志
        try {
            ((InquiryFragment) getParentFragment()).showRetry();
        } catch (Exception e) {
            Log.d("onRefreshFinish", e.toString());
        }
    }

    @Override
    public void showContent() {
        //父fragment对象是 InquiryFragment，转换失败时只记录日志
        try {
            ((InquiryFragment) getParentFragment()).showContent();
        } catch (Exception e) {
            Log.d("onRefreshFinish", e.toString());
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void setPage(int page) {
        // Each load reads pageIndex at call time, so the value stored here decides which page the
        // next request asks for.
        this.pageIndex = page;
    }

    @Override
    public void showTypeList(List<InquiryTypeListItembean> list, boolean refresh) {
        // A refresh replaces the rows and anything else appends them, so two non-refresh pages of
        // 6 leave 12 rows.
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the "tab" key is absent, so a fragment without that
        // argument is treated as the first tab and loads here.
        tabIndex = getArguments().getInt("tab");
        parentFragment = (InquiryFragment) getParentFragment();
        //问诊详情
        diseaseItem  = new Gson().fromJson(getArguments().getString(IntentKeys.beanJson),InquityDiseaseItemBean.class);
        registerEventBus();
        //第0个tab在初始化时加载内容
        if (tabIndex ==0 ){
            if (presenter != null){
                // Passes true so the first page replaces whatever the adapter holds.
                presenter.loadInquiryList(IntentKeys.bitmapCache,"recommend_question", AppConstants.LoginPrefs.getUserToken(),pageIndex,pageSize,true,diseaseItem.getId());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged", hidden + "onHiddenChanged ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshDataListener(InquityTypeRefreshEvent refreshEvent) {
        // Removing the sticky event stops it being redelivered to a subscriber that registers
        // later.
        EventBus.getDefault().removeStickyEvent(refreshEvent);
        // The event's page field is compared with this fragment's tab. Only the matching tab
        // loads, and it loads with refresh false, so the next page is appended.
        if(refreshEvent.ismore){
            tabIndex = getArguments().getInt("tab");
            if (tabIndex == refreshEvent.page) {
                presenter.loadInquiryList(IntentKeys.bitmapCache,"recommend_question", AppConstants.LoginPrefs.getUserToken(),pageIndex,pageSize,false,diseaseItem.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onTopListener(ToTopEvent istopEvent) {
        // Removed for the same reason as the refresh event, so a stale scroll-to-top is not
        // replayed.
        EventBus.getDefault().removeStickyEvent(istopEvent);
        if(istopEvent.istop){
           // The scroll view field is null before binding and after unbind, so the scroll happens
           // only while views are bound.
           if ( nestedScrollView!=null){
               nestedScrollView.scrollTo(0,0);
           }
            Log.d("onTopListener",istopEvent.istop+"  ");
        }
    }

    @OnClick({R2.id.ll_footer})
    public void onViewClick(View view) {
        if (view.getId() == R.id.ll_footer) {
            InquityAllActivity.start(getActivity(),null);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tabIndex = getArguments().getInt("tab");
        // Re-reads the stored "USERINFO" JSON on every visibility change, whether the tab is being
        // shown or hidden.
        String json = (String) SpUtils.get("USERINFO","");
        userInfo = new Gson().fromJson(json, UserInfoBeans.class);
        // Each time the tab becomes visible the list is reloaded with refresh true, replacing the
        // rows with the page at the current pageIndex.
        if (isVisibleToUser){
            if (presenter != null){
                presenter.loadInquiryList(IntentKeys.bitmapCache,"recommend_question", AppConstants.LoginPrefs.getUserToken(),pageIndex,pageSize,true,diseaseItem.getId());
            }
        }
    }
}
