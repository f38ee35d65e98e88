/*
 * Runs a search screen for doctors, consultation lists and lost-pet lists, driven by a search type
 * read from the launching intent. initData shows or hides the consultation panel for that type,
 * then builds the label rows and list adapters. A search starts from the keyboard's search action
 * or from a tapped recent-search label. It stores the keyword, runs loadCityAndRefresh, which
 * resolves the location off the main thread and then asks the presenter for a city lookup, and
 * asks the presenter for matching doctors. Presenter results come back through the InquiryPetView
 * callbacks, and showLocation in turn calls requestList. Recent keywords are kept as JSON through
 * SpUtils and mirrored in searchRecord.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.common.entity.CityEvent;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.SearchRecordBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.adapter.SearchDoctorAdapter;
import com.calmeno.inquiry.adapter.SearchInquityRecycleAdapter;
import com.calmeno.inquiry.adapter.SearchListItemAdapter;
import com.calmeno.inquiry.adapter.SearchPetRecycleAdapter;
import com.calmeno.inquiry.presenter.InquiryListPresenter2;
import com.calmeno.inquiry.view.InquiryPetView;
import com.calmeno.res.widget.ClearEditText;
import com.scwang.wave.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a router path so it can be opened by path as well as through start.
 */
@Route(path = "/inquiry/SearchActivity")
public class SearchActivity extends BaseActivity<InquiryListPresenter2> implements InquiryPetView {


    @BindView(R2.id.labels_recent)
    LabelsView labels_recent;
    @BindView(R2.id.labels_inquity_record)
    LabelsView labels_inquity_record;
    @BindView(R2.id.labels_hot)
    LabelsView labels_hot;
    @BindView(R2.id.rv_list)
    RecyclerView rv_list;
    @BindView(R2.id.ll_search_list)
    LinearLayout ll_search_list;
    @BindView(R2.id.ll_record)
    LinearLayout ll_record;
    @BindView(R2.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R2.id.ll_search_inquity)
    LinearLayout ll_search_inquity;
    @BindView(R2.id.rv_inquity)
    RecyclerView rv_inquity;
    @BindView(R2.id.rv_pet)
    RecyclerView rv_pet;
    @BindView(R2.id.labels_type)
    LabelsView labels_type;
    @BindView(R2.id.labels_type2)
    LabelsView labels_type2;
    @BindView(R2.id.labels_pet_type)
    LabelsView labels_pet_type;
    @BindView(R2.id.labels_inquity_type)
    LabelsView labels_inquity_type;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.tv_city)
    TextView tv_city;
    @BindView(R2.id.fab)
    LinearLayout fab;
    @BindView(R2.id.edit_search)
    ClearEditText searchEtInput;
    @BindView(R2.id.rv_doctor)
    RecyclerView rv_doctor;
    @BindView(R2.id.tv_open_close)
    TextView tv_open_close;
    @BindView(R2.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R2.id.iv_right)
    ImageView iv_right;
    @BindView(R2.id.ll_open_close)
    LinearLayout ll_open_close;




    /**
     * Stays null until showLocation receives non-null data, and requestList sends nothing while it
     * is null.
     */
    LocationResultBean location = null;
    /**
     * offset, sortType and filterType are passed unchanged to findPetList; nothing in this class
     * changes them from 0.
     */
    int offset=0;
    int sortType=0;
    private int filterType=0;
    /**
     * Page number sent with both list requests; the presenter moves it through setPage.
     */
    public int pageNo=1;
    public int pageSize=10;
    /**
     * Read from the intent extra: "0" selects the lost-pet list and "1" the consultation list. Any
     * other value makes requestList and updateSearchPanel do nothing.
     */
    private String searchType=null;
    /**
     * Current search term; null means an empty search box was submitted or no search has run yet.
     */
    private String keyword=null;


    SearchDoctorAdapter doctorAdapter = null;



    /**
     * Created with the activity on the main thread, so runnables posted from the worker thread in
     * loadCityAndRefresh run on the main thread.
     */
    private Handler handler = new Handler();

    /**
     * In-memory copy of the recent-search history. initRecentLabels replaces it whenever the prefs
     * hold a record, and the search action edits it before saving it back.
     */
    SearchRecordBean searchRecord = new SearchRecordBean();

    /**
     * Copies the map entries into the intent's extras through ImagePreviewHelper. initData later
     * reads the SEARCH_TYPE string extra from this intent.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, SearchActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @OnClick({R2.id.img_back, R2.id.iv_delete, R2.id.ll_city, R2.id.ll_delete, R2.id.ll_open_close})
    public void onViewClicked(View v) {
        // Ignores the click when checkDoubleClick rejects this view id.
        if (!checkDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }else if (id==R.id.iv_delete) {
            ivDelete.setVisibility(View.GONE);
        } else if (id == R.id.ll_city) {
            // tv_city changes only through onCitySelectListener, when a CityEvent with a null type
            // arrives.
            DialogUtil.showCityPicker(this,null);
        }else if (id==R.id.ll_delete) {
            // Overwrites the stored history with an empty SearchRecordBean. initRecentLabels then
            // rebuilds both history label rows from AppConstants.LoginPrefs.getSearchRecord().
            SpUtils.put(com.calmeno.base.constant.AppConstants.StringKeys.searchRecord,new Gson().toJson(new  SearchRecordBean()));
            initRecentLabels();
        }else if (id==R.id.ll_open_close) {
            // The toggle's state is read from its own text. "展开" (expand) copies every doctor into
            // the shown list and switches the text to "收起" (collapse). Any other text trims the
            // list back to the first four.
            if (TextUtils.equals(tv_open_close.getText().toString().trim(),"展开")) {
                tv_open_close.setText("收起");
                doctorsShown.clear();
                iv_right.setImageResource(R.mipmap.icon_arrow_down);
                doctorsShown.addAll(doctorsAll);
                doctorAdapter.setNewData(doctorsShown);
            }else {
                tv_open_close.setText("展开");
                doctorsShown.clear();
                iv_right.setImageResource(R.mipmap.icon_right);
                // A size above 3 means at least four entries, so indexes 0 to 3 exist. With 7
                // doctors the collapsed list shows entries 0 to 3; with 3 doctors all three stay.
                if (doctorsAll.size()>3) {
                    for (int i=0;i<4;i++) {
                        doctorsShown.add(doctorsAll.get(i));
                    }
                }else {
                    doctorsShown.addAll(doctorsAll);
                }
                doctorAdapter.setNewData(doctorsShown);
            }

        }
    }





    SearchPetRecycleAdapter petAdapter = null;
    SearchInquityRecycleAdapter inquityAdapter = null;

    /**
     * Fills the recent row with the whole history and the inquiry-record row with only its last
     * element. New searches are inserted at index 0, so the last element is the oldest entry. For
     * example, ["c","b","a"] puts only "a" in the inquiry-record row.
     */
    private void initRecentLabels() {
        List<String> datas = new ArrayList<>();
        // When the prefs return null, datas stays an empty list and searchRecord keeps its
        // previous value.
        if (AppConstants.LoginPrefs.getSearchRecord() != null) {
            datas = AppConstants.LoginPrefs.getSearchRecord().getRecord();
            searchRecord = AppConstants.LoginPrefs.getSearchRecord();
        }
        labels_recent.setLabels(datas, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        List<String> datas2 = new ArrayList<>();
        if (datas!=null&& datas.size()>0) {
            datas2.add(datas.get(datas.size()-1));
        }
        labels_inquity_record.setLabels(datas2, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        // The listener indexes this captured list, so a label position maps to the keyword shown
        // at that position. A later call replaces both the labels and the listener.
        List<String> records = datas;
        labels_recent.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Only selection starts a search; deselection is ignored. A tapped label reruns
                // the city refresh and the doctor search but is not moved to the front of the
                // history.
                if (isSelect) {
                    showDataOrEmpty(true);
                    keyword=records.get(position);
                    loadCityAndRefresh();
                    presenter.searchDoctors(keyword);
                }
            }
        });
    }
    /**
     * Builds a one-label row with a 16dp icon left of the text. The icon is attached each time the
     * label provider is asked for the label's text.
     */
    private void initInquityTypeLabel() {
        List<String> datas = new ArrayList<>();
        datas.add("问诊");
        labels_inquity_type.setLabels(datas, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                Drawable drawableSend = getDrawable(R.mipmap.icon_bq_wz);
                drawableSend.setBounds(0,0, Util.dp2px(16),Util.dp2px(16));//必须设置图片尺寸
                label.setCompoundDrawables(drawableSend,null,null,null);
                label.setCompoundDrawablePadding(Util.dp2px(4));
                return data;
            }
        });
    }
    /**
     * Same construction as the consultation type row, with a different label and the same icon
     * resource.
     */
    private void initPetTypeLabel() {
        List<String> datas = new ArrayList<>();
        datas.add("互助寻宠");
        labels_pet_type.setLabels(datas, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                Drawable drawableSend = getDrawable(R.mipmap.icon_bq_wz);
                drawableSend.setBounds(0,0, Util.dp2px(16),Util.dp2px(16));//必须设置图片尺寸
                label.setCompoundDrawables(drawableSend,null,null,null);
                label.setCompoundDrawablePadding(Util.dp2px(4));
                return data;
            }
        });
    }

    /**
     * Builds a one-label row with a 13dp icon and attaches the listener that drives the
     * consultation panel's visibility.
     */
    private void initTypeLabels() {
        List<String> datas = new ArrayList<>();
        datas.add("问诊");
        labels_type.setLabels(datas, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                Drawable drawableSend = getDrawable(R.mipmap.icon_logo);
                drawableSend.setBounds(0,0,Util.dp2px(13),Util.dp2px(13));//必须设置图片尺寸
                label.setCompoundDrawables(drawableSend,null,null,null);
                label.setCompoundDrawablePadding(Util.dp2px(4));
                return data;
            }
        });
        labels_type.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Hides the panel only when the label at position 1 becomes selected. Every other
                // change, including a deselection, makes the panel visible.
                if (position==0&&isSelect) {
                    ll_search_inquity.setVisibility(View.VISIBLE);
                }else if (position==1&&isSelect) {
                    ll_search_inquity.setVisibility(View.GONE);
                }else {
                    ll_search_inquity.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds the single doctor label with its own 13dp icon; no selection listener is attached.
     */
    private void initTypeLabel2() {
        List<String> datas = new ArrayList<>();
        datas.add("医生");
        labels_type2.setLabels(datas, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                Drawable drawableSend = getDrawable(R.mipmap.icon_bq_ys);
                drawableSend.setBounds(0,0, Util.dp2px(13),Util.dp2px(13));//必须设置图片尺寸
                label.setCompoundDrawables(drawableSend,null,null,null);
                label.setCompoundDrawablePadding(Util.dp2px(4));
                return data;
            }
        });
    }

    /**
     * The list starts with an empty adapter that is not kept in a field.
     */
    public void initSearchList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        SearchListItemAdapter adapter = new SearchListItemAdapter(new ArrayList<>());
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
    }

    public void initSearchInput() {
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d("onEditorAction","onEditorAction"+actionId);
                // Other editor actions fall through untouched.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    String searchStr=searchEtInput.getText().toString();
                    // An empty box clears the keyword and switches to the data view without
                    // sending any request or changing the history.
                    if(TextUtils.isEmpty(searchStr)){
                        keyword=null;
                        showDataOrEmpty(true);
                    }else {
                        keyword=searchStr;
                        // Removes earlier copies of the keyword before inserting it at the front,
                        // so a repeat moves to the top. For example, ["a","b"] with a search for
                        // "b" becomes ["b","a"].
                        for (int i=0;i<searchRecord.getRecord().size();i++) {
                            if (searchRecord.getRecord().get(i).equals(keyword)) {
                                searchRecord.getRecord().remove(i);
                            }
                        }
                        searchRecord.getRecord().add(0,keyword);
                        // The history is saved before initRecentLabels runs, because that method
                        // rebuilds the label rows from the stored record.
                        SpUtils.put(com.calmeno.base.constant.AppConstants.StringKeys.searchRecord,new Gson().toJson(searchRecord));
                        initRecentLabels();
                        loadCityAndRefresh();
                        presenter.searchDoctors(keyword);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * updateLocation runs on a new thread. The presenter call is posted back to the main thread
     * through handler. That call is skipped when no city is set or the presenter is null.
     */
    public void loadCityAndRefresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateLocation();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (com.calmeno.base.utils.AppConstants.city!=null&&presenter!=null) {
                            presenter.loadPetList(IntentKeys.bitmapCache,"getCityId", AppConstants.LoginPrefs.getUserToken(),com.calmeno.base.utils.AppConstants.city);
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * A sticky subscription also receives an event posted before registration. Removing the sticky
     * copy keeps the same city from being delivered again later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCitySelectListener(CityEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Events with any type set are ignored here, but they are removed from the sticky store
        // first.
        if (event.getType() != null) {
            return;
        }
        tv_city.setText(event.getCity());
    }
    @Override
    protected int getLayoutId() {
        return R.layout.actitivty_search;
    }

    /**
     * Ignores null results. Otherwise it stores the location and the global cityId, then issues a
     * refreshing requestList.
     */
    @Override
    public void showLocation(LocationResultBean data) {
        if (data==null) {
            return;
        }
        location=data;
        com.calmeno.base.utils.AppConstants.cityId=data.getId();
        requestList(true);

    }

    @Override
    public void showHotDoctors(List<InquityHotDoctorResultItemBean> data) {
        // doctorsAll keeps the full result so the toggle can expand the list later without asking
        // the presenter again.
        doctorsAll.clear();
        doctorsAll.addAll(data);
        doctorsShown.clear();
        //默认只显示前4位医生
        if (data.size()>3) {
            for (int i=0;i<4;i++) {
                doctorsShown.add(data.get(i));
            }
        }else {
            doctorsShown.addAll(data);
        }
        doctorAdapter.setNewData(doctorsShown);
        // The toggle shows only when there are more than four doctors. Four doctors are all shown
        // with no toggle; five show four plus the toggle.
        if (doctorsAll.size()<=4) {
            ll_open_close.setVisibility(View.GONE);
        }else {
            ll_open_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The location id is sent as the city for the pet list together with the global coordinates,
     * filters, keyword and paging. isRefresh is passed through so the callback knows whether to
     * replace or append.
     */
    public void requestList( boolean isRefresh) {
        if (location!=null) {
            if (searchType.equals("0")) {
                presenter.findPetList(IntentKeys.bitmapCache,"lost_list", AppConstants.LoginPrefs.getUserToken(), com.calmeno.base.utils.AppConstants.longitude,com.calmeno.base.utils.AppConstants.latitude, location.getId(),filterType,offset,sortType,keyword,pageNo,pageSize,isRefresh);
            }else if (searchType.equals("1")) {
                presenter.loadInquiryTypes(IntentKeys.bitmapCache,"get_list",AppConstants.LoginPrefs.getUserToken(),pageNo,pageSize,isRefresh,null,keyword);
            }
        }
    }
    /**
     * Same type mapping as requestList: the pet type hides the consultation panel and the
     * consultation type shows it.
     */
    public void updateSearchPanel() {
        if (searchType.equals("0")) {
            ll_search_inquity.setVisibility(View.GONE);
        }else if (searchType.equals("1")) {
            ll_search_inquity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both lists are created in initDoctorList, which must run before showHotDoctors or a toggle
     * click uses them. The adapter displays doctorsShown itself, which is why it is cleared and
     * refilled in place.
     */
    List<InquityHotDoctorResultItemBean> doctorsAll=null;
    List<InquityHotDoctorResultItemBean> doctorsShown=null;
    private void initDoctorList() {
        doctorsAll=new ArrayList<>();
        doctorsShown=new ArrayList<>();
        // A four-column grid, so the collapsed list of four doctors fills one row.
        rv_doctor.setLayoutManager(new GridLayoutManager(this,4));
        doctorAdapter=new SearchDoctorAdapter(doctorsShown);
        doctorAdapter.setEmptyView(createEmptyView("暂无相关医生"));
        rv_doctor.setAdapter(doctorAdapter);

        doctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped doctor from the adapter's current data and opens the detail
                // screen with type key 1 and that doctor's id.
                InquityHotDoctorResultItemBean data= (InquityHotDoctorResultItemBean) adapter.getData().get(position);
                HashMap map=new HashMap();
                map.put(IntentKeys.typeKey,1);
                map.put(IntentKeys.doctorId,data.getId());
                DoctorDetailActivity.start(getContext(),map);
            }
        });
    }

    @Override
    protected InquiryListPresenter2 createPresenter() {
        return new InquiryListPresenter2(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {

        searchEtInput.setHint("试试搜医生名字");
        // searchType must be set here, before updateSearchPanel and any later requestList that
        // branch on it.
        searchType=getIntent().getStringExtra(com.calmeno.base.utils.AppConstants.SEARCH_TYPE);
        // Registering delivers any pending sticky CityEvent at once, so tv_city must already be
        // bound.
        registerEventBus();
        updateSearchPanel();
        initRecentLabels();
        initSearchList();
        initTypeLabels();
        initInquityTypeLabel();
        initPetTypeLabel();
        initInquityList();
        initPetList();
        initSearchInput();
        // initDoctorList must run before any presenter callback that fills the doctor lists.
        initDoctorList();
       initTypeLabel2();

    }

    public void initInquityList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        List<InquiryTypeListItembean> list = new ArrayList<>();
        // keyword is still null at this point; showTypeList passes the current keyword to the
        // adapter after each load.
        inquityAdapter = new SearchInquityRecycleAdapter(list,keyword);
        inquityAdapter.setEmptyView(createEmptyView("暂无相关医生"));
        rv_inquity.setLayoutManager(manager);
        // Keeps the list from taking focus in touch mode and turns off its nested scrolling.
        rv_inquity.setFocusableInTouchMode(false);
        rv_inquity.setNestedScrollingEnabled(false);
        rv_inquity.setAdapter(inquityAdapter);
        inquityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map map=new HashMap();
                // The detail screen receives the tapped item's id under the "inquityid" key.
                map.put("inquityid",inquityAdapter.getData().get(position).getId());
                InquityDetailActivity.start(SearchActivity.this,map);
            }
        });

    }


    /**
     * Builds the lost-pet list with an empty adapter that receives this activity.
     */
    public void initPetList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        petAdapter = new SearchPetRecycleAdapter(new ArrayList<>(), this);
        rv_pet.setLayoutManager(manager);
        rv_pet.setAdapter(petAdapter);
        petAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }



    @Override
    public void showTypeList(List<InquiryTypeListItembean> data, boolean isInit) {
        // isInit replaces the list for a first page; later pages are appended.
        if (isInit) {
            inquityAdapter.setNewData(data);
        }else {
            inquityAdapter.addData(data);
        }
        inquityAdapter.setKeyword(keyword);
        showDataOrEmpty(true);
    }
    @Override
    public void showPets(List<FindPetListBean> data,boolean isRefresh) {
        // A null result switches to the empty state and leaves the adapter's current data in
        // place.
        if (null == data) {
            showDataOrEmpty(false);

        } else {
            if (isRefresh) {
                petAdapter.setNewData(data);
            } else {
                petAdapter.addData(data);
            }
            showDataOrEmpty(true);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void setPage(int page) {
        // Called by the presenter to set the page that the next requestList sends.
        this.pageNo=page;
    }
}
