/*
 * Shows one tab of the pet-finding list inside a parent FindPetFragment. Each instance reads its
 * tab number from its arguments. It takes the city name, coordinates, two filter labels and search
 * keyword from the parent, and asks PetPresenter for pages of results, which arrive through
 * showPetList. Loading starts when the page becomes visible, on sticky EventBus events for filter
 * changes, refresh and load-more, and on first setup only for tab 0. When the parent has a city
 * name, the presenter first resolves it to a location and showLocation loads the first page.
 * Sharing goes through a popup, then a ShareEvnet that records the channel and submits a share
 * record, then showResponseError, which opens the platform share.
 */
package com.calmeno.findpet.fragment;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.event.FileForPetBean;
import com.calmeno.common.event.RefreshEvent;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.common.event.ToPetTopEvent;
import com.calmeno.findpet.R;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.findpet.activity.FindPetOwnerDetailActivity;
import com.calmeno.findpet.adapter.FindPetRecycleAdapter;
import com.calmeno.findpet.presenter.PetPresenter;
import com.calmeno.findpet.view.PetListView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/findpet/FindPetTypeFragment")
public class FindPetTypeFragment extends BaseFragment<PetPresenter> implements PetListView, UMShareListener, BaseActivity.RefreshListener {
    /**
     * Set by the generated FindPetTypeFragment_ViewBinding. It is null before binding and after
     * unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recycleView;

    /**
     * Tab number read from the "tab" argument; -1 until initData reads it. Each event handler
     * reads it again and compares it with the event's index or page to decide whether the event is
     * meant for this instance.
     */
    private int tab = -1;
    FindPetRecycleAdapter adapter = null;
    /**
     * Page number sent with every list request. It is set back to 1 before each fresh load, and
     * onErrorCode overwrites it with the page the presenter reports.
     */
    public int page = 1;
    public int pageSize = 10;
    FindPetFragment findPetFragment = null;
    /**
     * The list item chosen in onCommitClick. Its title, description and images fill the shared web
     * page in showResponseError.
     */
    private FindPetListBean shareBean;
    /**
     * Location resolved from the city name. Its id is sent with list requests, or null is sent
     * until showLocation has stored one.
     */
    LocationResultBean location = null;
    SharePopupView sharePopup = null;
    /**
     * Numeric channel set from the share type in onShareSelectListener. It is passed both to
     * submitFindPetInfo and to ShareUtils.shareWeb.
     */
    private int shareChannel;
    /**
     * Id of the item being shared. Null means no share is pending, so onShareSelectListener drops
     * its events. It is parsed with Integer.valueOf, so it must be a decimal integer string.
     */
    public String shareId;
    /**
     * Empty while no share is pending. showResponseError acts only on the five known values and
     * resets this field afterwards.
     */
    private String shareType = "";
    private Handler handler2 = new Handler();
    public String city = "";
    /**
     * Both values are filled by updateFilterIndexes from the parent's filter labels through
     * parseFilterType. A null label gives 0.
     */
    int typeIndex = 0, statusIndex = 0; //寻宠 0=全部 1=寻宠 2=寻主, 状态（0=全部 1=寻宠中 2=寻主中 3=已找回）

    @Override
    public void showImageList(List<String> list, boolean isloadmore) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pet;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {


    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected PetPresenter createPresenter() {
        return new PetPresenter(this);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        List<FindPetListBean> data = new ArrayList<>();

        // The adapter starts with an empty list, and rows arrive through showPetList.
        adapter = new FindPetRecycleAdapter(data, new FindPetRecycleAdapter.FindPetActionListener() {
            @Override
            public void onMessageClick(FindPetListBean bean) {
                // Both row actions require login. Without it, only the relogin dialog is shown.
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put(IntentKeys.petId, bean.getId());
                    params.put(IntentKeys.scrollCommentLocation, "1");
                    // Type "1" opens the pet detail screen and any other type opens the owner
                    // detail screen. The parameters include scrollCommentLocation set to "1".
                    if (bean.getType().equals("1"))
                        FindPetDetailActivity.start(getContext(), params);
                    else
                        FindPetOwnerDetailActivity.start(getContext(), params);
                }
            }

            @Override
            public void onCommitClick(String shareId, FindPetListBean bean) {
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                } else {
                    shareBean = bean;
                    // Qualified with the class name because the parameter shadows the field of the
                    // same name.
                    FindPetTypeFragment.this.shareId = shareId;
                    showSharePopup();
                }

            }
        }, this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(getActivity(), 0)));
        recycleView.setAdapter(adapter);
        setEmptyViewWithRetry(adapter, this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> params = new HashMap<>();
                // Reads through the outer adapter field because the callback parameter shadows it.
                // position indexes the adapter's current data.
                params.put(IntentKeys.petId, FindPetTypeFragment.this.adapter.getData().get(position).getId());
                if (FindPetTypeFragment.this.adapter.getData().get(position).getType().equals("1"))
                    FindPetDetailActivity.start(getActivity(), params);
                else
                    FindPetOwnerDetailActivity.start(getActivity(), params);
            }
        });

    }

    public void showSharePopup() {
        // Kept in a field so onResult can dismiss the popup after a successful share.
        sharePopup = new SharePopupView(getActivity(), null, 1);
        new XPopup.Builder(getContext())
                .setPopupCallback(new SimpleCallback() {

                })
                .asCustom(sharePopup)
                .show();
    }

    @Override
    public void showPetList(List<FindPetListBean> list, boolean ismore) {
        // A true ismore replaces the rows and a false one appends them. A null list clears the
        // rows only when replacing and leaves them untouched when appending. For example,
        // loadFirstPage requests with true and the load-more branch requests with false.
        if (list == null) {
            if (ismore) {
                adapter.setNewData(new ArrayList<>());
            }
            return;
        }
        if (ismore)
            adapter.setNewData(list);
        else
            adapter.addData(list);
    }

    @Override
    protected void initData() {
        // Requires non-null arguments; a missing "tab" key reads as 0.
        tab = getArguments().getInt("tab");
        // The parent must be a FindPetFragment, because every load method reads the city,
        // coordinates and filters from it.
        findPetFragment = (FindPetFragment) getParentFragment();
        initView();
        registerEventBus();
        page = 1;
        // Only tab 0 loads here. Other tabs wait for setUserVisibleHint or an event.
        if (tab == 0) {
            requestCityThenLoad();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFiltSelectListener(FileForPetBean bean) {
        // Removing the sticky event stops it from being redelivered to later subscribers. Every
        // registered instance still gets this post, but only the one whose tab equals bean.index
        // reloads.
        EventBus.getDefault().removeStickyEvent(bean);
        tab = getArguments().getInt("tab");
        if (tab == bean.index) {
            // loadList recomputes these same two values from the parent before it sends its
            // request.
            if (findPetFragment.getFirstFilter() == null)
                typeIndex = 0;
            else
                typeIndex = parseFilterType(findPetFragment.getFirstFilter());   //寻宠 0=全部 1=寻宠 2=寻主
            if (findPetFragment.getSecondFilter() == null)
                statusIndex = 0;
            else
                statusIndex = parseFilterType(findPetFragment.getSecondFilter());   //状态（0=全部 1=寻宠中 2=寻主中 3=已找回）
            page = 1;
            // Passing true replaces the list with the first filtered page.
            loadList(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshDataListener(RefreshEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        // The city is stored for every event, including events for another tab and events with
        // neither flag set.
        city = bean.city;
        // isfresh is checked before ismore. A refresh restarts from page 1 through city
        // resolution. A load-more sends the current value of page unchanged and appends the
        // result.
        if (bean.isfresh) {
            tab = getArguments().getInt("tab");
            if (tab == bean.page) {
                page = 1;
                requestCityThenLoad();
            }
        } else if (bean.ismore) {
            tab = getArguments().getInt("tab");
            if (tab == bean.page) {
                loadList(false);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onShareSelectListener(ShareEvnet bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        // With no pending share, the event is only removed and nothing else happens.
        if (shareId == null)
            return;
        Log.d("onShareSelectListener", bean.type + " evnet  " + shareId);
        // Events of any other type are ignored and leave shareType unchanged.
        if (bean.type != 1) {
            return;
        }
        shareType = bean.shareType;
        // Maps the share type to a channel number; for example, "qq_share" gives 4 and
        // "sina_share" gives 3. An unknown type keeps the previous channel, but shareType still
        // takes the new value.
        switch (bean.shareType) {
            case "wechat_share":
                shareChannel = 1;
                break;
            case "wechat_circle_share":
                shareChannel = 2;
                break;
            case "qq_share":
                shareChannel = 4;
                break;
            case "sina_share":
                shareChannel = 3;
                break;
            case "qzone_share":
                shareChannel = 5;
                break;


        }
        // Posted to the handler so the request runs after the current event dispatch has returned.
        // Integer.valueOf runs inside the posted task, so a non-numeric shareId throws there.
        handler2.post(new Runnable() {

            @Override
            public void run() {

                presenter.submitFindPetInfo(IntentKeys.bitmapCache,
                        AppConstants.LoginPrefs.getUserToken(), "add_share", AppConstants.LoginPrefs.getUserId(),
                        Integer.valueOf(shareId), shareChannel);
            }
        });


    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onTopListener(ToPetTopEvent bean) {
        EventBus.getDefault().removeStickyEvent(bean);

        if (bean.istop) {
            // recycleView can be null once the view has been unbound, so the scroll is skipped in
            // that case.
            if (recycleView != null)
                recycleView.scrollToPosition(0);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tab = getArguments().getInt("tab");
        if (isVisibleToUser) {
            page = 1;
            requestCityThenLoad();
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Maps a filter label to a request code in two steps: first the label to a position from 0 to
     * 5, then the position to the code. For example, "寻主中" gives position 4 and returns 2, and
     * "已找回" gives position 5 and returns 3. Both filter rows use this method, so "寻宠" and "寻宠中"
     * both return 1. Unknown labels return -1. A null label throws in the string switch, which is
     * why the callers check for null first.
     */
    public int parseFilterType(String filter) {
        int index = -1;
        switch (filter) {

            case "全部":
                index = 0;
                break;
            case "寻宠":
                index = 1;
                break;
            case "寻主":
                index = 2;
                break;


            case "寻宠中":
                index = 3;
                break;
            case "寻主中":
                index = 4;
                break;
            case "已找回":
                index = 5;
                break;

            default:
                index = -1;
                break;
        }
        switch (index) {

            case 0:
                return 0;

            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;


        }
        return -1;

    }

    public void updateFilterIndexes() {
        // A null label means nothing is selected and maps to 0.
        if (findPetFragment.getFirstFilter() == null)
            typeIndex = 0;
        else
            typeIndex = parseFilterType(findPetFragment.getFirstFilter());   //寻宠 0=全部 1=寻宠 2=寻主
        if (findPetFragment.getSecondFilter() == null)
            statusIndex = 0;
        else
            statusIndex = parseFilterType(findPetFragment.getSecondFilter());   //状态（0=全部 1=寻宠中 2=寻主中 3=已找回）
    }

    /**
     * With a city name, the presenter resolves it first and showLocation then performs the load.
     * Without one, the load runs at once using the last resolved location, if any. Nothing happens
     * while presenter is null.
     */
    public void requestCityThenLoad() {
        if (presenter == null)
            return;
        if (!StringUtils.isEmpty(findPetFragment.getCityName())) {
            presenter.searchPets(IntentKeys.bitmapCache, "getCityId",
                    AppConstants.LoginPrefs.getUserToken(), findPetFragment.getCityName());
        } else {
            updateFilterIndexes();
            loadFirstPage();
        }
    }

    public void loadFirstPage() {
        if (presenter != null) {
            // Always requests with ismore true, so the result replaces the rows.
            presenter.loadFindPetList(IntentKeys.bitmapCache, "lost_list",
                    AppConstants.LoginPrefs.getUserToken(), findPetFragment.getLongitude(), findPetFragment.getLatitude(), location != null ? location.getId() : null, tab,
                    typeIndex, statusIndex, FindPetFragment.searchKeyword, page, pageSize, true);
        }
    }

    public void loadList(boolean ismore) {
        // Filters are re-read from the parent before each request, so the request uses the current
        // selection.
        updateFilterIndexes();
        if (presenter != null) {
            presenter.loadFindPetList(IntentKeys.bitmapCache, "lost_list",
                    AppConstants.LoginPrefs.getUserToken(), findPetFragment.getLongitude(), findPetFragment.getLatitude(), location != null ? location.getId() : null, tab,
                    typeIndex, statusIndex, FindPetFragment.searchKeyword, page, pageSize, ismore);
        }
    }


    @Override
    public void onLoadMore() {


    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onErrorCode(int page) {
        // Takes the page number the presenter passes, so the next request uses that page.
        this.page = page;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort(getString(R.string.share_success));
        // The popup exists only after showSharePopup has run, hence the null check.
        if (sharePopup != null)
            sharePopup.dismiss();

    }

    @Override
    public void showLocation(LocationResultBean locationResultBean) {
        // A null result keeps the previous location and starts no load.
        if (locationResultBean == null) {
            return;
        }


        location = locationResultBean;
        // Also written to a shared static field, so other code reads the same city id.
        com.calmeno.base.utils.AppConstants.cityId = locationResultBean.getId();
        updateFilterIndexes();
        LogUtils.log("DDDD", "333333");
        loadFirstPage();

    }

    @Override
    public void showAdvList(List<AdvResultBean> list) {

    }

    @Override
    public void showBannerImages(ImageResultBean imagelist) {
    }

    @Override
    public void showContent() {
        Log.d("onRefreshFinish", "onRefreshFinish");
        ((FindPetFragment) getParentFragment()).showContent();
    }

    @Override
    public void showRetry() {
        Log.d("onRefreshFinish", "onLoadMoreFinish");
        ((FindPetFragment) getParentFragment()).showRetry();
    }


    @Override
    public void showResponseError(BaseResponse response) {

        // Runs the platform share only when onShareSelectListener has set a known share type. The
        // link is shareUrl followed by "?id=", the share id and "#/"; for example, id 42 gives
        // shareUrl?id=42#/. An empty title falls back to a fixed text. The image is the first
        // image path prefixed with imageBaseUrl, or the app logo bitmap when the item has no
        // images.
        switch (shareType) {

            // Each branch checks that a client app is installed and, if it is not, shows a toast
            // asking the user to install it.
            case "wechat_share":        //微信好友
                if (AppInstallUtils.isWeChatInstalled(getContext()))
                    ShareUtils.shareWeb(
                            getContext(),
                            this,
                            shareChannel,

                            com.calmeno.base.utils.AppConstants.shareUrl + "?id=" + shareId + "#/",

                            StringUtils.isEmpty(shareBean.getTitle()) ?

                                    "互助寻宠" : shareBean.getTitle(),
                            shareBean.getDescription(),
                            shareBean.getImages() != null && shareBean.getImages().size() > 0 ?
                                    ApiConfig.imageBaseUrl + shareBean.getImages().get(0) : BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_logo));
                else
                    ToastUtils.showShort(getString(R.string.install_wx_client));
                break;
            case "wechat_circle_share":         //微信朋友圈
                if (AppInstallUtils.isWeChatInstalled(getContext()))

                    ShareUtils.shareWeb(
                            getContext(),
                            this,
                            shareChannel,

                            com.calmeno.base.utils.AppConstants.shareUrl + "?id=" + shareId + "#/",

                            StringUtils.isEmpty(shareBean.getTitle()) ?

                                    "互助寻宠" : shareBean.getTitle(),
                            shareBean.getDescription(),
                            shareBean.getImages() != null && shareBean.getImages().size() > 0 ?
                                    ApiConfig.imageBaseUrl + shareBean.getImages().get(0) : BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_logo));
                else
                    ToastUtils.showShort(getString(R.string.install_wx_client));
                break;
            case "qq_share":
                if (AppInstallUtils.isQQInstalled(getContext()))
                    ShareUtils.shareWeb(
                            getContext(),
                            this,
                            shareChannel,

                            com.calmeno.base.utils.AppConstants.shareUrl + "?id=" + shareId + "#/",

                            StringUtils.isEmpty(shareBean.getTitle()) ?

                                    "互助寻宠" : shareBean.getTitle(),
                            shareBean.getDescription(),
                            shareBean.getImages() != null && shareBean.getImages().size() > 0 ?
                                    ApiConfig.imageBaseUrl + shareBean.getImages().get(0) : BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_logo));
                else
                    ToastUtils.showShort(getString(R.string.install_qq_client));
                break;
            case "sina_share":
                if (AppInstallUtils.isQQInstalled(getContext()))
                    ShareUtils.shareWeb(
                            getContext(),
                            this,
                            shareChannel,

                            com.calmeno.base.utils.AppConstants.shareUrl + "?id=" + shareId + "#/",

                            StringUtils.isEmpty(shareBean.getTitle()) ?

                                    "互助寻宠" : shareBean.getTitle(),
                            shareBean.getDescription(),
                            shareBean.getImages() != null && shareBean.getImages().size() > 0 ?
                                    ApiConfig.imageBaseUrl + shareBean.getImages().get(0) : BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_logo));
                else
                    ToastUtils.showShort(getString(R.string.install_wb_client));
                break;
            case "qzone_share":
                if (AppInstallUtils.isQQInstalled(getContext()))
                    ShareUtils.shareWeb(
                            getContext(),
                            this,
                            shareChannel,

                            com.calmeno.base.utils.AppConstants.shareUrl + "?id=" + shareId + "#/",

                            StringUtils.isEmpty(shareBean.getTitle()) ?

                                    "互助寻宠" : shareBean.getTitle(),
                            shareBean.getDescription(),
                            shareBean.getImages() != null && shareBean.getImages().size() > 0 ?
                                    ApiConfig.imageBaseUrl + shareBean.getImages().get(0) : BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_logo));
                else
                    ToastUtils.showShort(getString(R.string.install_qq_client));
                break;


        }
        // Once a share has been handled, later share events are ignored until the next share action.
        if (!shareType.isEmpty()) {
            shareType = "";
            shareId = null;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onProgress(int i) {

    }
}
