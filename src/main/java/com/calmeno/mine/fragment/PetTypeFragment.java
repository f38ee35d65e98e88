/*
 * Shows a paged list of inquiries of kind "my_question" for the type id given as the second
 * argument. Requests go to PetDetailPresenter2.loadInquiries, and results come back through
 * showInquiryList, which replaces the list on a refresh and appends to it otherwise. Loads are
 * started by initData, by becoming visible while AppConstants.CURRENT_USER is set, and by a sticky
 * RefreshPetEvent. showContent and showRetry forward state changes to the host PetDetailActivity.
 */
package com.calmeno.mine.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.common.entity.PetDetailBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.RefreshPetEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.activity.PetDetailActivity;
import com.calmeno.mine.adapter.MineInquiryAdapter;
import com.calmeno.mine.presenter.PetDetailPresenter2;
import com.calmeno.mine.view.PetInquiryView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/PetTypeFragment")
public class PetTypeFragment extends BaseFragment<PetDetailPresenter2> implements PetInquiryView {
    private static final String PARAM1_KEY = "param1";
    private static final String PARAM2_KEY = "param2";
    private String param1;
    private String param2;
    /**
     * Same value as param2; sent as the type filter with every inquiry request.
     */
    private String typeId;


    @BindView(R2.id.recyclerView)
    RecyclerView recycleView;

    public WeakReference<Context> contextRef;

    MineInquiryAdapter adapter;
    int page = 1;
    /**
     * page is set by onError after each request and returns to 1 on a refresh.
     */
    int pageSize = 12;


    private UserInfoBeans userInfo;


    public static PetTypeFragment newInstance(String param1, String param2) {
        PetTypeFragment fragment = new PetTypeFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1_KEY, param1);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // contextRef must already be set; onActivityCreated assigns it just before calling this
        // method.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contextRef.get());
        adapter = new MineInquiryAdapter(new ArrayList<>());

        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getContext(), 0.0F)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logged-out users get the re-login dialog instead of the detail screen.
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                    return;
                }

                // Opens the inquiry detail route and passes the tapped item's id under the key
                // "inquityid".
                ARouter.getInstance().build("/inquiry/OnlineInquityPeopleDetail").withString("inquityid",
                        ((InquiyListItemBean)adapter.getData().get(position)).getId())
                        .navigation();

            }
        });

    }

    @Override
    public void showInquiryList(List<InquiyListItemBean> list, boolean isRefresh) {
        // A refresh replaces all rows; otherwise the new rows are appended to the existing list.
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initView because initView reads contextRef.get() for the layout manager.
        contextRef = new WeakReference<>(getActivity());
        initView();
    }

    @Override
    public void showPetDetail(PetDetailBean petDetailBean, boolean isRefresh) {
    }

    /**
     * Stores the page number handed back by the view callback; the next load-more request sends
     * this value.
     */
    @Override
    public void onError(int page) {
        this.page = page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(PARAM1_KEY);
            // typeId and param2 get the same argument value.
            typeId = param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    protected PetDetailPresenter2 createPresenter() {
        return new PetDetailPresenter2(this);
    }

    @Override
    public void showContent() {

        try {
            // If the host is not a PetDetailActivity, or there is no activity, the exception is
            // caught and only logged, so nothing changes on screen.
            PetDetailActivity activity = (PetDetailActivity) getActivity();
            activity.showContent();
        } catch (Exception e) {
            Log.d("onRefreshFinish", e.toString());

        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_pet_type;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }


    @Override
    protected void initListeners() {

    }


    @Override
    public void showRetry() {

        try {
            // Same forwarding as showContent: a wrong host type or a missing activity is only
            // logged.
            PetDetailActivity activity = (PetDetailActivity) getActivity();
            activity.showRetry();
        } catch (Exception e) {
            Log.d("onRefreshFinish", e.toString());
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish2() {

    }


    /**
     * Registers for sticky RefreshPetEvent delivery and requests the first page as a refresh.
     */
    @Override
    protected void initData() {
        LogUtils.log("mParam1  PetTypeFragment", param1);

        registerEventBus();
        presenter.loadInquiries("my_question",typeId,page,pageSize,true);
    }




    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshDataListener(RefreshPetEvent event) {

        EventBus.getDefault().removeStickyEvent(event);

        // Only events with page 0 act. isfresh resets page to 1 and replaces the list; otherwise
        // ismore loads the current page and appends it. Example: isfresh=true with page=2 does
        // nothing.
        if (event.isfresh) {
            if (event.page == 0) {//刷新

                page = 1;
                presenter.loadInquiries("my_question",typeId,page,pageSize,true);

            }
        } else {
            if (event.ismore) {
                if (event.page == 0) {//加载更多
                    presenter.loadInquiries("my_question",typeId,page,pageSize,false);
                }
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // An empty string makes Gson return null, so userInfo is null when nothing is stored; the
        // reload check uses AppConstants.CURRENT_USER instead.
        String userInfoStr = (String) SpUtils.get("USERINFO", "");
        userInfo = new Gson().fromJson(userInfoStr, UserInfoBeans.class);
        // Reloads only when the fragment becomes visible, a current user is set and the presenter
        // exists; page returns to 1 and the list is replaced.
        if (isVisibleToUser && AppConstants.CURRENT_USER != null) {

            if(presenter != null){
                page = 1;
                presenter.loadInquiries("my_question",typeId,page,pageSize,true);
            }

        }
    }

}
