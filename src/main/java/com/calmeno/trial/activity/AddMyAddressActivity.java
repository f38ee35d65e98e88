/*
 * Screen for adding an address, or editing one passed in as JSON, with a three-level province,
 * city and county picker and a contacts shortcut that fills name and phone. The picker's
 * AddressProvider keeps each level's receiver and asks AddressPresenter for that level. The reply
 * arrives in showCities with flag 0, 1 or 2, which converts CityBean entries and feeds the
 * matching stored receiver. Chosen ids collect in addressBean, and submitAddress sends them to
 * saveAddress with the form fields and the default switch. When the presenter calls showEmptyView,
 * the screen toasts, posts RefreshAddressEvent and finishes.
 */
package com.calmeno.trial.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SortBean;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.WindowUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.MyAddressListBean;
import com.calmeno.common.event.RefreshAddressEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.presenter.AddressPresenter;
import com.calmeno.trial.view.CityListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMyAddressActivity extends BaseActivity<AddressPresenter> implements BaseActivity.RefreshListener, CityListView, OnAddressSelectedListener, SuperTextView.OnSwitchCheckedChangeListener {

    @BindView(R2.id.iv_start)
    TextView ivStart;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.view)
    FrameLayout view;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Address being built or edited. It is replaced by the parsed intent JSON in edit mode, gets
     * province, city and area ids from the picker, and is read by validateInput and submitAddress.
     */
    MyAddressListBean addressBean = new MyAddressListBean();
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.iv_phone_list)
    ImageView iv_phone_list;
    SortBean selectedContact;
    @BindView(R2.id.swich_address)
    SuperTextView swichAddress;
    AddressSelector addressSelector;

    PopupWindow addressPopup;

    List<Province> provinceList = new ArrayList<>();
    List<City> cityList = new ArrayList<>();
    List<County> countyList = new ArrayList<>();

    /**
     * Receivers handed over by AddressSelector, kept until the presenter's reply reaches
     * showCities; each is overwritten by the next request at its level.
     */
    AddressProvider.AddressReceiver<Province> provinceReceiver;
    AddressProvider.AddressReceiver<City> cityReceiver;
    AddressProvider.AddressReceiver<County> countyReceiver;

    /**
     * Last non-null choice at each level, kept across onAddressSelected calls so the area text can
     * be built once a county arrives.
     */
    Province selectedProvince;
    City selectedCity;
    County selectedCounty;

    /**
     * initData switches to edit mode only when this intent carries a String extra "addressitem"
     * holding the address JSON.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, AddMyAddressActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    /**
     * Refresh callbacks for the listener passed to setupRefresh in initData: a refresh shows the
     * content state and a load-more shows the retry state.
     */
    @Override
    public void onRefresh() {
        showContent();
    }

    @Override
    public void onLoadMore() {
        showRetry();
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    /**
     * Sent to saveAddress as the default flag: 1 when the switch is on, 0 otherwise.
     */
    public int getSwitchFlag(){
        if (swichAddress.getSwitchIsChecked()){
            return 1;
        }else {
            return 0;
        }
    }

    /**
     * Expects is_default to be an integer string such as "0" or "1"; Integer.parseInt throws on
     * anything else, including null.
     */
    public int getDefaultFlag(){
        return Integer.parseInt(addressBean.getIs_default());
    }

    /**
     * Builds a fresh AddressSelector each time it opens. Its provider is asked level by level as
     * the user drills down. Each request passes a flag that showCities uses to pick the receiver.
     */
    public void showAddressPicker() {
        @SuppressLint("InvalidR2Usage") final View outView = LayoutInflater.from(this).inflate(R.layout.address_window, null);
        FrameLayout frameLayout1 = (FrameLayout) outView.findViewById(R.id.frameLayout);
        addressSelector = new AddressSelector(this);
        addressSelector.setOnAddressSelectedListener(this);
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> addressReceiver) {
                provinceReceiver = addressReceiver;
                // Parent id "0" with flag 0 requests the top level.
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(),"0", 0);
            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
                cityReceiver = addressReceiver;
                // Stored before the request so showCities can stamp this province id on every City
                // it builds.
                addressBean.setProvinceid(provinceId);
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(),provinceId + "", 1);
            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
                countyReceiver = addressReceiver;
                // Likewise stored so each County gets this city id.
                addressBean.setCityid(cityId);
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(),cityId + "", 2);
            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
                // Streets are not loaded; the receiver gets null at once instead of a fourth
                // request.
                addressReceiver.send(null);
            }
        });
        frameLayout1.addView(addressSelector.getView());

        // Full width and a fixed height of 800 pixels.
        addressPopup = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, 800);
        addressPopup.setContentView(outView);
        //点击外部消失
        addressPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        addressPopup.setOutsideTouchable(true);
        addressPopup.setFocusable(true);
        addressPopup.setClippingEnabled(true);
        addressPopup.setAnimationStyle(R.style.store_pop_anim);
        // Dims the activity to 80% while the popup is open; the dismiss listener restores full
        // opacity.
        WindowUtils.setBackgroundAlpha(AddMyAddressActivity.this, 0.8f);
        addressPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Runs on each dismissal, including the one in onAddressSelected, so the dimming is undone
        // however the popup closes.
        addressPopup.setOnDismissListener(() -> {
            WindowUtils.setBackgroundAlpha(AddMyAddressActivity.this, 1.0f);
            addressPopup.dismiss();

        });
    }


    public void initSwitchListener() {
        swichAddress.setSwitchCheckedChangeListener(this);
    }

    /**
     * Returns true when input is missing, which makes onViewClicked stop. Checks run in the order
     * name, phone, area, and only the first failure is toasted.
     */
    public boolean validateInput() {
        if (StringUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort("请输入联系人");
            return true;
        }
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showShort("请输入联系方式");
            return true;
        }
        // areaid -1 means no county has been picked. In the shown code it is set only by
        // onAddressSelected with a non-null county, or by the edit-mode JSON.
        if (addressBean.getAreaid() == -1) {
            ToastUtils.showShort("请选择城市");
            return true;
        }


        return false;
    }

    @Override
    protected void initData() {
        // onSelectListener is a sticky subscriber, so a SortBean posted before this screen
        // registers is still delivered once registration runs.
        registerEventBus();
        setupRefresh(this);
        initSwitchListener();
        String bean = getIntent().getStringExtra("addressitem");
        // A non-empty addressitem extra selects edit mode: the title changes, the JSON replaces
        // addressBean and initView fills the form. Otherwise the empty add form stays.
        if (!StringUtils.isEmpty(bean)) {
            new TitleBuilder(this).setTitle(getString(R.string.edit_my_address));
            addressBean = new Gson().fromJson(bean, MyAddressListBean.class);
            initView();
        } else {
            new TitleBuilder(this).setTitle(getString(R.string.add_my_address));
        }
        // Asked for READ_CONTACTS through requestContactPermission. When every permission is
        // granted, ConnectActivity opens; otherwise the helper's dialog lists the denied ones.
        permissionHelper = new PermissionHelper(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedPermissions) {
                if (allGranted) {     //判断是否全部权限都已允许
                    ConnectActivity.launch(AddMyAddressActivity.this,null);
                } else {
                    permissionHelper.showPermissionDialog(deniedPermissions);
                }
            }
        }, new String[]{Manifest.permission.READ_CONTACTS});
    }



    public void initView() {
        etName.setText(addressBean.getUsername());
        etPhone.setText(addressBean.getPhone());
        etRemark.setText(addressBean.getAddress());
        // The three names are joined with no separator, e.g. "A", "B", "C" shows as "ABC".
        tvArea.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea());
        // is_default 0 turns the switch off; any other number turns it on.
        if (getDefaultFlag()==0){
            swichAddress.setSwitchIsChecked(false);
        }else {
            swichAddress.setSwitchIsChecked(true);
        }
    }

    @Override
    public void
    showCities(int flag, List<CityBean> beanList) {
        // flag echoes the last argument of loadCityList: 0 provinces, 1 cities, 2 counties. Each
        // branch builds a new list, parses the string ids with Integer.parseInt and sends the list
        // to the receiver stored by the matching provider call. That provider call must therefore
        // have happened first.
        if (flag == 0) {
            provinceList = new ArrayList<>();
            for (CityBean cityBean : beanList) {
                Province provinceBean = new Province();
                provinceBean.id = Integer.parseInt(cityBean.getId());
                provinceBean.name = cityBean.getName();
                provinceList.add(provinceBean);
            }

            provinceReceiver.send(provinceList);
        } else if (flag == 1) {
            cityList = new ArrayList<>();
            for (CityBean cityBean : beanList) {
                City cityBena = new City();
                cityBena.id = Integer.parseInt(cityBean.getId());
                cityBena.name = cityBean.getName();
                // Comes from provideCitiesWith, which stored the province id before requesting
                // this list.
                cityBena.province_id = addressBean.getProvinceid();
                cityList.add(cityBena);
            }

            cityReceiver.send(cityList);
        } else if (flag == 2) {
            countyList = new ArrayList<>();
            for (CityBean cityBean : beanList) {
                County cityBena = new County();
                cityBena.id = Integer.parseInt(cityBean.getId());
                cityBena.name = cityBean.getName();
                cityBena.city_id = addressBean.getCityid();
                countyList.add(cityBena);
            }

            countyReceiver.send(countyList);
        }

    }

    @Override
    public void showEmptyView() {
        // An empty id marks a new address and gives the "added" toast; an existing id gives the
        // "edited" one.
        if (StringUtils.isEmpty(addressBean.getId())){
            ToastUtils.showShort("添加成功！");
        }else {
            ToastUtils.showShort("编辑成功！");
        }
        // Posted before finish so subscribers are told before this screen closes.
        EventBus.getDefault().post(new RefreshAddressEvent());
        finish();
    }

    public void submitAddress() {
        // Numeric ids are turned into strings with + "", e.g. area id 110101 becomes "110101"; the
        // default flag comes from the switch.
        presenter.saveAddress(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(),
                addressBean.getId(), etName.getText().toString(), etPhone.getText().toString(), addressBean.getProvinceid() + "",
                addressBean.getCityid() + "", addressBean.getAreaid() + "", etRemark.getText().toString(),getSwitchFlag());
    }

    /**
     * Nothing happens on toggle; the switch state is read only at submit time through
     * getSwitchFlag.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {

    }

    /**
     * Explains the contacts permission before asking. Only the allow button calls
     * permissionHelper.requestPermissions, and both buttons close the dialog.
     */
    public void requestContactPermission() {
        RxDialog mDialog = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutId(R.layout.module_hint_popup)
                .setDimAmount(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.tv_title, "为保证您能正常使用此功能，需要您同意允许获取通讯录使用权限");
                        bindViewHolder.setText(R.id.tv_no, "取消");
                        bindViewHolder.setText(R.id.tv_ok, "允许");
                    }
                })
                .setClickIds(R.id.tv_no, R.id.tv_ok)
                .setOnClickListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(BindViewHolder bindViewHolder, View view, RxDialog rxDialog) {
                        int viewId = view.getId();
                        if (viewId == R.id.tv_ok) {
                            permissionHelper.requestPermissions();
                            rxDialog.dismiss();
                        } else if (viewId == R.id.tv_no) {
                            rxDialog.dismiss();
                        }
                    }
                })
                .create();
        mDialog.show();
    }

    private PermissionHelper permissionHelper;
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        if (province != null) {
            selectedProvince = province;
        }
        if (city != null) {
            selectedCity = city;
        }
        if (county != null) {
            selectedCounty = county;
            addressBean.setAreaid(county.id);
        }
        addressPopup.dismiss();
        if (county != null) {
            tvArea.setText(selectedProvince.name + selectedCity.name + selectedCounty.name);
        }
        Log.d("onAddressSelected", province != null ? province.name + " " + "province  " : "");
        Log.d("onAddressSelected", city != null ? city.name + " " + "city  " : "");
        Log.d("onAddressSelected", county != null ? county.name + " " + "county  " : "");
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSelectListener(SortBean contact) {
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(contact);
        selectedContact = contact;
        etName.setText(contact.getName());
        etPhone.setText(contact.getTelephone());
    }

    @OnClick({R2.id.title_leftIcon, R2.id.iv_phone_list, R2.id.tv_area, R2.id.ll_request_inquity})
    @SuppressLint("InvalidR2Usage")
    public void onViewClicked(View v) {
        // Clicks rejected by checkDoubleClick are ignored.
        if (!checkDoubleClick(v.getId())) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.title_leftIcon) {
            finish();
        } else if (vId == R.id.iv_phone_list) {
                requestContactPermission();
        } else if (vId == R.id.tv_area) {
            showAddressPicker();
        } else if (vId == R.id.ll_request_inquity) {
            // true from validateInput means a field is missing, so nothing is submitted.
            if (validateInput()) {
                return;
            }
            submitAddress();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
