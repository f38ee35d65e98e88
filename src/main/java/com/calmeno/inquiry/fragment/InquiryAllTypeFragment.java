/*
 * Shows one tab of inquiry records in a RecyclerView, loaded page by page through
 * InquiryTypePresenter.loadInquiryTypes with InquityAllActivity's static searchKeyword and the id
 * of a disease item decoded from the arguments. The list is built in onActivityCreated, while
 * initData parses the arguments, registers for events, loads at once only for tab 0 and sets up
 * refreshing. Other tabs load when made visible with a current user, or when a sticky
 * InquityTypeAllRefreshEvent names their tab; a sticky ToTopEvent scrolls back to the first row.
 * Results come back through setPage and showTypeList.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.InquityTypeAllRefreshEvent;
import com.calmeno.common.event.ToTopEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.activity.InquityAllActivity;
import com.calmeno.inquiry.activity.InquityDetailActivity;
import com.calmeno.inquiry.adapter.SolutionIndexRecycleAdapter;
import com.calmeno.inquiry.presenter.InquiryTypePresenter;
import com.calmeno.inquiry.view.InquiryTypeListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/inquiry/InquiryAllTypeFragment")
public class InquiryAllTypeFragment extends BaseFragment<InquiryTypePresenter> implements InquiryTypeListView, BaseActivity.RefreshListener {


    @BindView(R2.id.recyclerview)
    RecyclerView recycleView;
    SolutionIndexRecycleAdapter adapter;
    /**
     * Weak reference to the host activity, set in onActivityCreated just before initView reads it
     * for the layout manager.
     */
    public WeakReference<Context> contextRef;
    /**
     * Initial backing list for the adapter. Later rows arrive through setNewData and addData, so
     * the click handler reads adapter.getData() instead.
     */
    List<InquiryTypeListItembean> items;
    int page = 1;
    int pageSize = 12;
    private int tabIndex=-1;
    private UserInfoBeans userInfo;
    /**
     * Decoded from the beanJson argument in initData. Every load sends its id, so it must be set
     * before any load runs.
     */
    InquityDiseaseItemBean diseaseItem=null;



    /**
     * Needs contextRef and the bound recycleView, which is why onActivityCreated calls it right
     * after setting contextRef.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(contextRef.get());
        items = new ArrayList<>();
        adapter = new SolutionIndexRecycleAdapter(items,(AppCompatActivity) getActivity());
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getContext(), 0)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> params = new HashMap<>();
                // The tapped row's id reaches InquityDetailActivity under the key "inquityid".
                params.put("inquityid", InquiryAllTypeFragment.this.adapter.getData().get(position).getId());
                InquityDetailActivity.start(getActivity(), params);

            }
        });

    }

    @Override
    protected void initListeners() {


    }

    @Override
    protected InquiryTypePresenter createPresenter() {
        return new InquiryTypePresenter(this);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }

    /**
     * Reloads the current page with the refresh flag set; page changes only through setPage.
     */
    @Override
    public void onRefresh() {
        presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(),page, pageSize,true, InquityAllActivity.searchKeyword,diseaseItem.getId());
    }

    /**
     * Same request with the refresh flag cleared.
     */
    @Override
    public void onLoadMore() {
        presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(),page, pageSize, false, InquityAllActivity.searchKeyword,diseaseItem.getId());
    }

    @Override
    public void setPage(int pageNo) {
        page = pageNo;
    }

    @Override
    public void showTypeList(List<InquiryTypeListItembean> list,boolean refresh)
    {
        // A true flag replaces the rows; false appends the page under them.
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry_type_all;
    }

    @Override
    protected void initData() {
        // Registering once diseaseItem is parsed lets sticky refresh and to-top events posted
        // earlier still be delivered.
        tabIndex = getArguments().getInt("tab");
        diseaseItem= new Gson().fromJson(getArguments().getString(IntentKeys.beanJson),InquityDiseaseItemBean.class);
        registerEventBus();
        // Only the first tab loads here, so other tabs stay empty until shown or named by a
        // refresh event.
        if (tabIndex == 0) {
            presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(), page, pageSize, true, InquityAllActivity.searchKeyword,diseaseItem.getId());
        }
        // Passes this fragment, whose onRefresh and onLoadMore implement
        // BaseActivity.RefreshListener, to the base class's refresh setup.
        initRefreshLayout(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contextRef = new WeakReference<>(getActivity());
        initView();
    }

   @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Consumes the sticky event, then acts only if its page equals this tab and
     * AppConstants.CURRENT_USER is set. For tab 2 and page 2, ismore true requests with the
     * refresh flag cleared to append, and ismore false requests with it set to replace.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshDataListener(InquityTypeAllRefreshEvent Event) {
        EventBus.getDefault().removeStickyEvent(Event);
        tabIndex = getArguments().getInt("tab");
        if (tabIndex == Event.page&&AppConstants.CURRENT_USER!=null) {
            if (Event.ismore) {
                presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(),page, pageSize, false, InquityAllActivity.searchKeyword,diseaseItem.getId());
            } else {
                presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(),page, pageSize,true, InquityAllActivity.searchKeyword,diseaseItem.getId());
            }
        }
    }

    /**
     * Consumes the sticky event and, when istop is true, jumps to row 0. There is no tab check, so
     * every registered instance scrolls, and the null check skips a view that is not bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTopListener(ToTopEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Log.d("onTopListener",event.istop+"  ");
        if (event.istop){
            if (recycleView!=null){
                recycleView.scrollToPosition(0);
            }
        }

    }

    /**
     * Each time the tab turns visible, reloads the current page with the refresh flag set, but
     * only with a current user and a created presenter. Every call also decodes the stored
     * USERINFO JSON into userInfo.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tabIndex = getArguments().getInt("tab");
        String userInfoJson = (String) SpUtils.get("USERINFO", "");
        userInfo = new Gson().fromJson(userInfoJson, UserInfoBeans.class);
        if (isVisibleToUser) {
            if (AppConstants.CURRENT_USER != null) {
                if (presenter != null) {
                    presenter.loadInquiryTypes(IntentKeys.bitmapCache, "get_list", AppConstants.LoginPrefs.getUserToken(),page, pageSize,true, InquityAllActivity.searchKeyword,diseaseItem.getId());
                }
            }

        }
    }


}
