/*
 * Shows a paged, filterable list of doctors and sends the user on to a consultation or to a doctor
 * swap. Paging state (page, noMoreData) and filter state (category, city, sort, level,
 * professional, best, searchKey) live in fields. Every request goes through refreshDoctorList,
 * requestDoctorList or loadNextPage, which choose among three DoctorPresenter calls from consultId
 * and listType. Results come back through the InquiryHotDoctorView callbacks. The filter drawer
 * loads lazily in a chain: loadProfessionals, then showProfessionals, then loadBestDoctors, then
 * showBestDoctors, which opens the drawer. City picks arrive as sticky EventBus events.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.popupview.FiltInquityDrawerPopupView;
import com.calmeno.base.popupview.FiltInquitySortPopupView;
import com.calmeno.base.popupview.InquityTypePopupView;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.BestResultBean;
import com.calmeno.common.entity.CityEvent;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.common.entity.ShaiXuanResultBean;
import com.calmeno.common.entity.SortBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.adapter.OnlineDoctorRecycleAdapter;
import com.calmeno.inquiry.presenter.DoctorPresenter;
import com.calmeno.inquiry.view.InquiryHotDoctorView;
import com.calmeno.res.widget.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path. launch at the bottom starts the activity directly with
 * an extras map.
 */
@Route(path = "/inquiry/OnlineDoctorActivity")
public class OnlineDoctorActivity extends BaseActivity<DoctorPresenter>
        implements InquiryHotDoctorView, BaseActivity.RefreshListener {
    /**
     * Static, so one value is shared by every instance of this activity; initData resets it to ""
     * and initSearch sets it to null when the box is submitted empty. It is passed as the last
     * argument of every loadDoctorList call.
     */
    public static String searchKey;
    /**
     * Taken from the "inquityid" extra. When non-empty the screen is in swap mode: the search and
     * filter bars are hidden, tapping a card does nothing, and the consult button calls
     * replaceDoctor instead of starting a consultation.
     */
    private String inquiryId;
    /**
     * The drawer's last confirmed selection, handed back into each new drawer so earlier picks can
     * be shown again.
     */
    List<ShaiXuanResultBean> filterResults;
    @BindView(4611)
    ImageView iv_top;
    @BindView(4733)
    LinearLayout llShaixuan;
    @BindView(4735)
    LinearLayout llSort;
    @BindView(4726)
    LinearLayout ll_search;
    @BindView(4730)
    RelativeLayout ll_select;
    @BindView(4949)
    RecyclerView recycleView;
    @BindView(4332)
    ClearEditText searchEtInput;
    @BindView(5406)
    TextView tvType;
    @BindView(5264)
    TextView tvCity;
    @BindView(5387)
    TextView tvSort;
    @BindView(5401)
    TextView tv_title;
    OnlineDoctorRecycleAdapter adapter = null;
    /**
     * page is 1-based; every refresh and every filter change puts it back to 1 before requesting.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Set once an empty load-more page or onFinish arrives; from then on onLoadMore makes no
     * request until refreshDoctorList clears it.
     */
    boolean noMoreData = false;
    /**
     * From the FILTER_LEVEL_KEY extra, -1 when absent. -1 loads with the "getdoctorlist" action
     * and any other value with "my_attention"; 0 also retitles the screen and hides search and
     * filters.
     */
    int listType = -1;
    /**
     * The filter fields below hold null for "no filter" and go straight into loadDoctorList. level
     * starts from the "level" extra but the drawer overwrites it.
     */
    private String professionalId = null;
    private String level = null;
    private String bestId = null;
    private String categoryId = null;
    private String cityId = null;
    private String sortType = null;
    /**
     * professionalList and bestList stay null until the drawer chain loads them; a non-null
     * bestList is what lets later taps skip the network.
     */
    List<ProfessionalResultBean> professionalList = null;
    List<InquityDiseaseItemBean> diseaseList = new ArrayList();
    List<BestResultBean> bestList = null;
    /**
     * When non-empty, every load uses loadReplaceDoctorList with only this id and the paging
     * values, so the filters and searchKey are not sent.
     */
    private String consultId = "";
    /**
     * Filled with the four sort labels on the first showSortPopup and reused afterwards.
     */
    List<SortBean> sortList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_doctor;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void onRefresh() {
        refreshDoctorList();
    }

    /**
     * Once noMoreData is set this only shows the end-of-list footer and stops the loading spinner,
     * so scrolling to the bottom sends no request.
     */
    @Override
    public void onLoadMore() {
        if (!this.noMoreData) {
            loadNextPage();
        } else {
            refreshFooter.setFootContent("我到底啦，不要再滑啦 ~");
            this.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Runs only on a true result: it posts MessageEvent code 19 to other subscribers and closes
     * this screen. It does nothing on false.
     */
    @Override
    public void setSwipeEnabled(boolean success) {
        if (success) {
            EventBus.getDefault().post(new MessageEvent(19, "更换成功"));
            finish();
        }
    }

    /**
     * Returns the layout resource of one skeleton list item, not a number of degrees.
     */
    @Override
    public int getSkeletonShimmerAngle() {
        return R.layout.module_online_doctor_list_item_skeleton;
    }

    /**
     * Second step of the drawer chain: it keeps the professional list, then asks for the "best"
     * options, which come back in showBestDoctors.
     */
    @Override // com.calmeno.inquiry.view.InquiryHotDoctorView
    public void showProfessionals(List<ProfessionalResultBean> list) {
        this.professionalList = list;
        presenter.loadBestDoctors(IntentKeys.bitmapCache, "get_best", AppConstants.LoginPrefs.getUserToken());
    }

    @Override
    protected DoctorPresenter createPresenter() {
        return new DoctorPresenter(this);
    }

    /**
     * A refresh replaces the adapter data even when the list is empty. On load-more, an empty or
     * null page marks the end instead of being appended. The skeleton is hidden in every branch,
     * so the first response removes it.
     */
    @Override
    public void showHotDoctors(List<InquityHotDoctorResultItemBean> list, boolean isRefresh) {
        LogUtils.e("itemBean", new Gson().toJson(list));
        if (isRefresh) {
            this.adapter.setNewData(list);
        } else if (list == null || list.size() == 0) {
            this.noMoreData = true;
            this.refreshFooter.setFootContent("我到底啦，不要再滑啦 ~");
        } else {
            this.adapter.addData(list);
        }
        hideRecyclerSkeleton();
    }

    /**
     * The page only advances while more data is expected. For example, with page 2 and noMoreData
     * false the request is for page 3 with 10 items. It uses the same three-way branch as
     * refreshDoctorList, with isRefresh false.
     */
    public void loadNextPage() {
        if (!this.noMoreData) {
            this.page++;
        }
        this.refreshFooter.setFootContent("正在请求中......");
        if (StringUtils.isNotEmpty(this.consultId)) {
            presenter.loadReplaceDoctorList(this.consultId, false, this.page, this.pageSize);
        } else if (this.listType == -1) {
            presenter.loadDoctorList(IntentKeys.bitmapCache, "getdoctorlist", AppConstants.LoginPrefs.getUserToken(), -1, -1, false, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
        } else {
            presenter.loadDoctorList(IntentKeys.bitmapCache, "my_attention", AppConstants.LoginPrefs.getUserToken(), -1, -1, false, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
        }
    }

    /**
     * Builds the adapter around an empty list, and it must run before setupRefresh and
     * showRecyclerSkeleton in initData, which use the adapter. It also wires the card tap and
     * consult-button handlers.
     */
    public void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ArrayList arrayList = new ArrayList();
        // The adapter gets inquiryId so its rows can show the swap-mode state.
        this.adapter = new OnlineDoctorRecycleAdapter(arrayList, this.inquiryId);
        this.recycleView.setLayoutManager(linearLayoutManager);
        this.recycleView.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 0.0f)));
        this.recycleView.setAdapter(this.adapter);
        setAdapterEmptyView(this.adapter, this);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // In swap mode a card tap is ignored; otherwise it opens the doctor detail screen
                // with the doctor id, level and any PETINFO extra passed through.
                InquityHotDoctorResultItemBean inquityHotDoctorResultItemBean = (InquityHotDoctorResultItemBean) baseQuickAdapter.getItem(i);
                if (StringUtils.isNotEmpty(OnlineDoctorActivity.this.inquiryId)) {
                    return;
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put(IntentKeys.typeKey, 1);
                hashMap.put(IntentKeys.doctorId, OnlineDoctorActivity.this.adapter.getData().get(i).getId());
                hashMap.put("PETINFO", OnlineDoctorActivity.this.getIntent().getStringExtra("PETINFO"));
                hashMap.put("level_id", inquityHotDoctorResultItemBean.getLevel());
                DoctorDetailActivity.start(OnlineDoctorActivity.this, hashMap);
            }
        });
        // Only the ll_wenzhen child reacts. Outside swap mode the user must be logged in and the
        // doctor's is_online must equal "1"; a null or other value shows a busy toast.
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                InquityHotDoctorResultItemBean inquityHotDoctorResultItemBean = (InquityHotDoctorResultItemBean) baseQuickAdapter.getItem(i);
                if (view.getId() == R.id.ll_wenzhen) {
                    if (StringUtils.isEmpty(OnlineDoctorActivity.this.inquiryId)) {
                        if (!AppConstants.LoginPrefs.isLogin()) {
                            OnlineDoctorActivity.this.showRepeatLoginDialog();
                            return;
                        }
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put(IntentKeys.typeKey, 1);
                        hashMap.put(IntentKeys.doctorId, inquityHotDoctorResultItemBean.getId());
                        hashMap.put("level_id", inquityHotDoctorResultItemBean.getLevel());
                        // A PETINFO extra means the pet is already chosen, so the request screen
                        // opens with the pet and the doctor as JSON. Without it the add-pet screen
                        // opens with the doctor only.
                        if (OnlineDoctorActivity.this.getIntent().getStringExtra("PETINFO") != null) {
                            if (inquityHotDoctorResultItemBean.getIs_online() == null || !inquityHotDoctorResultItemBean.getIs_online().equals("1")) {
                                ToastUtils.show("该医师正在忙碌中，请更换其他医师！");
                                return;
                            } else {
                                hashMap.put("PETINFO", OnlineDoctorActivity.this.getIntent().getStringExtra("PETINFO"));
                                hashMap.put(IntentKeys.doctor, new Gson().toJson(inquityHotDoctorResultItemBean));
                                InquityRequestActivity.startWithParams(OnlineDoctorActivity.this.getContext(), hashMap);
                                return;
                            }
                        } else if (inquityHotDoctorResultItemBean.getIs_online() == null || !inquityHotDoctorResultItemBean.getIs_online().equals("1")) {
                            ToastUtils.show("该医师正在忙碌中，请更换其他医师！");
                            return;
                        } else {
                            InquityForAddPetActivity.start(OnlineDoctorActivity.this.getContext(), hashMap);
                            return;
                        }
                    }
                    //提交医生id和问诊编号到后台
                    ((DoctorPresenter) OnlineDoctorActivity.this.presenter).replaceDoctor(OnlineDoctorActivity.this.inquiryId, inquityHotDoctorResultItemBean.getId());
                }
            }
        });
    }

    /**
     * Answers searchPets, which turns the picked city name into an id. It stores that id and
     * reloads from page 1.
     */
    @Override
    public void showLocation(LocationResultBean locationResultBean) {
        this.cityId = locationResultBean.getId();
        this.page = 1;
        requestDoctorList();
    }

    /**
     * Resets paging and the footer, then loads page 1 in refresh mode. Outside the consultId mode
     * it also reloads the category list that the type popup uses.
     */
    public void refreshDoctorList() {
        this.page = 1;
        this.noMoreData = false;
        this.refreshFooter.setFootContent("正在请求中......");
        if (StringUtils.isNotEmpty(this.consultId)) {
            presenter.loadReplaceDoctorList(this.consultId, true, this.page, this.pageSize);
        } else {
            if (this.listType == -1) {
                presenter.loadDoctorList(IntentKeys.bitmapCache, "getdoctorlist", AppConstants.LoginPrefs.getUserToken(), -1, -1, true, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
            } else {
                presenter.loadDoctorList(IntentKeys.bitmapCache, "my_attention", AppConstants.LoginPrefs.getUserToken(), -1, -1, true, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
            }
            presenter.loadDiseases(IntentKeys.bitmapCache, "getcategorybig", AppConstants.LoginPrefs.getUserToken());
        }
    }

    /**
     * Reads the extras first because the visibility and request choices depend on them. searchKey
     * is cleared before initSearch copies it into the box. The order is initRecycleView,
     * setupRefresh, skeleton, first load, and the skeleton stays until showHotDoctors.
     */
    @Override
    protected void initData() {
        this.inquiryId = getIntent().getStringExtra("inquityid");
        this.level = getIntent().getStringExtra("level");
        this.consultId = getIntent().getStringExtra(IntentKeys.consultId);
        searchKey = "";
        if (StringUtils.isEmpty(this.inquiryId)) {
            this.ll_select.setVisibility(View.VISIBLE);
            this.ll_select.setVisibility(View.VISIBLE);
        } else {
            this.ll_select.setVisibility(View.GONE);
            this.ll_search.setVisibility(View.GONE);
        }
        registerEventBus();
        initSearch();
        // The visibility set above is worked out again here once listType is known, so these
        // branches decide what is finally shown.
        this.listType = getIntent().getIntExtra(com.calmeno.base.utils.AppConstants.FILTER_LEVEL_KEY, -1);
        if (this.listType == 0) {//0就是从我的医生进入的
            this.tv_title.setText("我的医师");
            this.ll_search.setVisibility(View.GONE);
            this.ll_select.setVisibility(View.GONE);
        } else {
            this.tv_title.setText("全部医师");
            if (StringUtils.isEmpty(this.inquiryId)) {
                this.ll_search.setVisibility(View.VISIBLE);
                this.ll_select.setVisibility(View.VISIBLE);
            } else {
                this.ll_search.setVisibility(View.GONE);
                this.ll_select.setVisibility(View.GONE);
            }
        }
        initRecycleView();
        setupRefresh(this);
        showRecyclerSkeleton(10, this.recycleView, this.adapter);
        refreshDoctorList();
        initScrollListener();
    }

    public void showTopButton(boolean show) {
        if (show) {
            this.iv_top.setVisibility(View.VISIBLE);
        } else {
            this.iv_top.setVisibility(View.GONE);
        }
    }

    /**
     * Checks only when scrolling stops (state 0, idle). The back-to-top button appears once
     * position 4, the fifth item, is fully visible: a last fully visible position of 3 hides it
     * and 4 shows it.
     */
    public void initScrollListener() {
        this.recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (i != 0) {
                    return;
                }
                int findLastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (findLastCompletelyVisibleItemPosition >= 4) {
                    OnlineDoctorActivity.this.showTopButton(true);
                } else {
                    OnlineDoctorActivity.this.showTopButton(false);
                }
            }
        });
    }

    /**
     * Action id 3 is the IME search action. Submitting empty text stores null, not "", so
     * loadDoctorList gets null; either way the list reloads from page 1. Returning false leaves
     * the default editor handling in place.
     */
    public void initSearch() {
        String str = searchKey;
        if (str != null) {
            this.searchEtInput.setText(str);
        }
        this.searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == 3) {
                    String text = OnlineDoctorActivity.this.searchEtInput.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        OnlineDoctorActivity.searchKey = null;
                    } else {
                        OnlineDoctorActivity.searchKey = text;
                    }
                    OnlineDoctorActivity.this.refreshDoctorList();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Unlike refreshDoctorList it does not reset page, noMoreData or the footer, and it does not
     * reload categories. Callers set page to 1 themselves before calling it.
     */
    public void requestDoctorList() {
        if (StringUtils.isNotEmpty(this.consultId)) {
            presenter.loadReplaceDoctorList(this.consultId, true, this.page, this.pageSize);
        } else if (this.listType == -1) {
            presenter.loadDoctorList(IntentKeys.bitmapCache, "getdoctorlist", AppConstants.LoginPrefs.getUserToken(), -1, -1, true, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
        } else {
            presenter.loadDoctorList(IntentKeys.bitmapCache, "my_attention", AppConstants.LoginPrefs.getUserToken(), -1, -1, true, this.page, this.pageSize, this.professionalId, this.level, this.bestId, this.categoryId, this.cityId, this.sortType, searchKey);
        }
    }

    /**
     * Keeps the presenter's list itself and puts an all-departments entry at index 0, so the type
     * popup shows it first.
     */
    @Override // com.calmeno.inquiry.view.InquiryHotDoctorView
    public void showDiseases(List<InquityDiseaseItemBean> list) {
        this.diseaseList = list;
        list.add(0, new InquityDiseaseItemBean("全部科室"));
    }

    /**
     * Sticky and delivered on the main thread, so a pick made before this activity subscribed
     * still arrives. Removing the sticky event stops it from being delivered again. Only type "1",
     * the tag this screen passes to showCityPicker, is handled. "全部" clears cityId and reloads at
     * once; any other name is first resolved to an id through searchPets and showLocation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCitySelectListener(CityEvent cityEvent) {
        EventBus.getDefault().removeStickyEvent(cityEvent);
        if (StringUtils.isBlank(cityEvent.getType())) {
            return;
        }
        if (cityEvent.getType().equals("1") && !StringUtils.isBlank(cityEvent.getCity())) {
            Log.d("onCitySelectListener", cityEvent.getCity() + " ");
            if (!cityEvent.getCity().equals("全部")) {
                this.page = 1;
                presenter.searchPets(IntentKeys.bitmapCache, "getCityId", AppConstants.LoginPrefs.getUserToken(), cityEvent.getCity());
                this.tvCity.setText("" + cityEvent.getCity());
                return;
            }
            this.cityId = null;
            this.page = 1;
            this.tvCity.setText("城市");
            requestDoctorList();
        }
    }

    /**
     * The presenter's end-of-data signal: it blocks further load-more and stops the spinner.
     */
    @Override // com.calmeno.inquiry.view.InquiryHotDoctorView
    public void onFinish() {
        this.noMoreData = true;
        this.refreshFooter.setFootContent("我到底啦，不要再滑啦 ~");
        this.refreshLayout.finishLoadMore();
    }

    /**
     * One handler for every bound click, chosen by the view's R.id.
     */
    @OnClick({4534, 5406, 4733, 4735, 4678, 4611})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_type) {
            showTypePopup();
        } else if (id == R.id.ll_shaixuan) {
            // A null bestList means the drawer data was never loaded, so this starts the load
            // chain and the drawer opens when it finishes. Later taps open it straight from the
            // cached lists.
            List<BestResultBean> list = this.bestList;
            if (list == null) {
                presenter.loadProfessionals(IntentKeys.bitmapCache, "get_professional", AppConstants.LoginPrefs.getUserToken());
            } else {
                showFilterDrawer(this.professionalList, list);
            }
        } else if (id == R.id.ll_sort) {
            showSortPopup();
        } else if (id == R.id.ll_city) {
            DialogUtil.showCityPicker(this, "1");
        } else if (id == R.id.iv_top) {
            this.recycleView.scrollToPosition(0);
            this.iv_top.setVisibility(View.GONE);
        }
    }

    @Override // com.calmeno.inquiry.view.InquiryHotDoctorView
    public void showBestDoctors(List<BestResultBean> list) {
        this.bestList = list;
        showFilterDrawer(this.professionalList, list);
    }

    /**
     * Opens the category popup under the filter bar. The callback only calls super. Choosing the
     * "全部分类" name clears categoryId and any other entry sets its id; the label changes and the
     * list reloads from page 1.
     */
    private void showTypePopup() {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.atView(this.ll_select);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView basePopupView) {
                super.onShow(basePopupView);
            }

            @Override
            public void onDismiss(BasePopupView basePopupView) {
                super.onDismiss(basePopupView);
            }
        });
        InquityTypePopupView inquityTypePopupView = new InquityTypePopupView(this, this.diseaseList, new InquityTypePopupView.TypeSelectListener() {
            @Override
            public void onTypeSelected(InquityDiseaseItemBean bean) {
                if (bean.getName().equals("全部分类")) {
                    OnlineDoctorActivity.this.categoryId = null;
                } else {
                    OnlineDoctorActivity.this.categoryId = bean.getId();
                }
                OnlineDoctorActivity.this.tvType.setText("" + bean.getName());
                OnlineDoctorActivity.this.page = 1;
                OnlineDoctorActivity.this.requestDoctorList();
            }
        });
        builder.asCustom(inquityTypePopupView);
        inquityTypePopupView.show();
    }

    /**
     * The labels are added only when the list is empty, so repeated opens don't duplicate them.
     * Positions map 0 to no sort, 1 to "recommend", 2 to "most", and any other position to
     * "score".
     */
    private void showSortPopup() {
        if (this.sortList.size() == 0) {
            this.sortList.add(new SortBean("全部"));
            this.sortList.add(new SortBean("推荐排序"));
            this.sortList.add(new SortBean("解答次数"));
            this.sortList.add(new SortBean("按评分"));
        }
        XPopup.Builder builder = new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView basePopupView) {
                super.onShow(basePopupView);
            }

            @Override
            public void onDismiss(BasePopupView basePopupView) {
                super.onDismiss(basePopupView);
            }
        }).atView(this.ll_select);
        FiltInquitySortPopupView filtInquitySortPopupView = new FiltInquitySortPopupView(this, this.sortList, new FiltInquitySortPopupView.SortSelectListener() {
            @Override
            public void onSortSelected(SortBean bean, int position) {
                OnlineDoctorActivity.this.tvSort.setText(OnlineDoctorActivity.this.sortList.get(position).getName());
                if (position == 0) {
                    OnlineDoctorActivity.this.sortType = null;
                } else if (position == 1) {
                    OnlineDoctorActivity.this.sortType = "recommend";
                } else if (position == 2) {
                    OnlineDoctorActivity.this.sortType = "most";
                } else {
                    OnlineDoctorActivity.this.sortType = "score";
                }
                OnlineDoctorActivity.this.page = 1;
                OnlineDoctorActivity.this.requestDoctorList();
            }
        });
        builder.asCustom(filtInquitySortPopupView).show();
    }

    /**
     * Opens the filter drawer from the right edge, seeded with the last confirmed selection. On
     * confirm it overwrites level, professionalId and bestId, which may be null, keeps the
     * selection for next time and reloads page 1.
     */
    private void showFilterDrawer(List<ProfessionalResultBean> professionals, List<BestResultBean> bests) {
        FiltInquityDrawerPopupView filtInquityDrawerPopupView = new FiltInquityDrawerPopupView(this, professionals, bests, new FiltInquityDrawerPopupView.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirm(String level, String professional, String best, List<ShaiXuanResultBean> selected) {
                OnlineDoctorActivity.this.level = level;
                OnlineDoctorActivity.this.professionalId = professional;
                OnlineDoctorActivity.this.bestId = best;
                OnlineDoctorActivity.this.filterResults = selected;
                OnlineDoctorActivity.this.page = 1;
                OnlineDoctorActivity.this.requestDoctorList();
            }
        }, this.filterResults);
        new XPopup.Builder(this).hasStatusBarShadow(true).popupPosition(PopupPosition.Right).asCustom(filtInquityDrawerPopupView).show();
    }

    /**
     * Static starter: each map entry becomes an intent extra through ImagePreviewHelper.putExtras
     * before the activity is started from the given context.
     */
    public static <T> void launch(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, OnlineDoctorActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }
}
