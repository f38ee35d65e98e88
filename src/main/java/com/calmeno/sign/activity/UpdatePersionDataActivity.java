/*
 * Lets the signed-in user edit avatar, nickname, sex and region, then saves them through
 * ProfilePresenter. initData asks the presenter for the current profile, and showUserInfo fills
 * the rows and seeds avatarUrl and the selected region that a later submit reuses. Row taps open a
 * one-image gallery picker whose file goes to uploadAvatar, a nickname dialog, a two-item sex
 * wheel, or a popup region selector fed level by level through loadCityList and showCities. Submit
 * checks the rows, then calls updatePersonData; showPersonData caches the saved name and thumb,
 * posts refresh events and closes the screen.
 */
package com.calmeno.sign.activity;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.WindowUtils;
import com.calmeno.base.utils.tools.wheelview.WheelView;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.ProfilePresenter;
import com.calmeno.sign.view.PersonDataView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string.
 */
@Route(path = "/sign/UpdatePersionDataActivity")
public class UpdatePersionDataActivity extends BaseActivity<ProfilePresenter> implements PersonDataView, OnAddressSelectedListener {

    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R2.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R2.id.icon_header)
    ImageView iconHeader;
    @BindView(R2.id.head_rl)
    RelativeLayout headRl;
    @BindView(R2.id.icon_nickname)
    ImageView iconNickname;
    @BindView(R2.id.account_security_rl)
    RelativeLayout accountSecurityRl;
    @BindView(R2.id.icon_sex)
    ImageView iconSex;
    @BindView(R2.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R2.id.icon_city)
    ImageView iconCity;
    @BindView(R2.id.feedback_rl)
    RelativeLayout feedbackRl;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_sex)
    TextView tvSex;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    /**
     * Parent passed to showAtLocation for the region popup, which is placed at the bottom of the
     * window.
     */
    @BindView(R2.id.view)
    RelativeLayout view;
    /**
     * Holds the gallery picker's latest result; it is cleared and refilled on each onResult.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Image chosen last, built in pickImage and handed to uploadFile.
     */
    ImageUploadBean uploadImage;


    /**
     * Wraps the local path in uploadImage.src as a File and hands it to the presenter; no result
     * is read here.
     */
    private void uploadFile(ImageUploadBean uploadImage) {
        File file = new File(uploadImage.src);
        presenter.uploadAvatar(file);
    }

    /**
     * Runs after a save: caches the returned thumb and real name in UserPrefs, posts a
     * MessageEvent with code 5 and a ReportRrefreshEvent, and closes the screen.
     */
    @Override
    public void showPersonData(PersonDataBean personDataBean) {
        ToastUtils.show("保存成功！");
        AppConstants.UserPrefs.setHeadPortrait(personDataBean.getThumb());
        AppConstants.UserPrefs.setUserName(personDataBean.getTruename());
        EventBus.getDefault().post(new MessageEvent(5));
        EventBus.getDefault().post(new ReportRrefreshEvent());
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_persion_data;
    }

    String token;
    String avatarUrl;
    String nickName;
    String realName;
    String birthday;
    String phone;
    String email;

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    /**
     * Maps the server codes 1, 2 and 3 to labels; any other code, such as an empty string, leaves
     * tvSex as it was; so does a null sex.
     */
    public void setSexText(String sex) {
        switch (String.valueOf(sex)) {
            case "1":
                tvSex.setText("男");
                break;
            case "2":
                tvSex.setText("女");
                break;
            case "3":
                tvSex.setText("未知");
                break;
        }
    }

    /**
     * Reverse of setSexText; anything else is sent as -1.
     */
    public int getSexCode(String sex) {
        // Called with tvSex text, which is never null here; a null argument would throw in the
        // string switch.
        switch (sex) {
            case "男":
                return 1;

            case "女":
                return 2;
            case "未知":
                return 3;
            default:
                return -1;
        }
    }


    /**
     * Both are rebuilt on each showAddressPicker call, and onAddressSelected dismisses
     * addressPopup, so the popup must exist before a selection arrives.
     */
    AddressSelector addressSelector;
    PopupWindow addressPopup;

    /**
     * Inflates a fresh selector into a popup. The selector pulls each level through the provider
     * below; each provider stores its receiver, and for cities and counties the parent id, then
     * requests data with a level code (0 province, 1 city, 2 county) that showCities uses to
     * choose the receiver to answer.
     */
    public void showAddressPicker() {
        View addressLayout = LayoutInflater.from(this).inflate(R.layout.address_window, null);
        FrameLayout frameLayout=addressLayout.findViewById(R.id.frameLayout);
        addressSelector=new AddressSelector(this);
        addressSelector.setOnAddressSelectedListener(this);
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(AddressReceiver<Province> callback) {
                provinceReceiver = callback;
                // Parent id "0" requests the top level.
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(), "0", 0);

            }

            @Override
            public void provideCitiesWith(int provinceId, AddressReceiver<City> callback) {
                cityReceiver = callback;
                // Stored before the request so showCities can fill each City's province_id.
                selectedProvinceId = provinceId;
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(), provinceId + "", 1);

            }

            @Override
            public void provideCountiesWith(int cityId, AddressReceiver<County> callback) {
                countyReceiver = callback;
                selectedCityId = cityId;
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getUserToken(), cityId + "", 2);

            }

            @Override
            public void provideStreetsWith(int countyId, AddressReceiver<Street> callback) {
                // Streets are not loaded; the selector is answered at once with null.
                callback.send(null);
            }
        });

        frameLayout.addView(addressSelector.getView());
        // Full width, fixed height of 800 pixels.
        addressPopup = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, 800);
        addressPopup.setContentView(addressLayout);
        //设置背景
        addressPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
        addressPopup.setOutsideTouchable(true);
        addressPopup.setFocusable(true);
        addressPopup.setClippingEnabled(true);
        addressPopup.setAnimationStyle(R.style.store_pop_anim);
        // Dims the activity to 80% opacity while the popup is shown; the dismiss listener sets it
        // back to 1, so outside touches and selections both undo the dim.
        WindowUtils.setBackgroundAlpha(UpdatePersionDataActivity.this,0.8f);
        addressPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        addressPopup.setOnDismissListener(() -> {
            WindowUtils.setBackgroundAlpha(UpdatePersionDataActivity.this,1f);
            addressPopup.dismiss();
        });
    }


    /**
     * Receivers from the latest provider calls; showCities replies through them, so a level's
     * response must arrive after that level's provide call stored its receiver.
     */
    AddressProvider.AddressReceiver<Province> provinceReceiver;
    AddressProvider.AddressReceiver<City> cityReceiver;
    AddressProvider.AddressReceiver<County> countyReceiver;
    List<Province> provinceList = new ArrayList<>();
    List<City> cityList = new ArrayList<>();
    List<County> countyList = new ArrayList<>();

    /**
     * Returns true when input is incomplete, after toasting the first missing item in the order
     * avatar, name, sex, city; false lets submit proceed.
     */
    public boolean checkInput() {
        if (StringUtils.isEmpty(avatarUrl)) {
            ToastUtils.show("请选择头像！");
            return true;
        }
        if (StringUtils.isEmpty(tvName.getText().toString())) {
            ToastUtils.show("请输入昵称！");
            return true;
        }
        if (StringUtils.isEmpty(tvSex.getText().toString())) {
            ToastUtils.show("请选择性别！");
            return true;
        }
        if (StringUtils.isEmpty(tvCity.getText().toString())) {
            ToastUtils.show("请选择所在城市！");
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle("修改个人信息")
                .setRightText("跳过");
        // The profile comes back through showUserInfo.
        presenter.loadUserInfo(IntentKeys.bitmapCache, "user_info", AppConstants.LoginPrefs.getUserToken());

    }

    @Override
    public void showCities(int whichCity, List<CityBean> cityBeanList) {
        if (whichCity == 0) {
            provinceList = new ArrayList<>();
            for (CityBean cityBean : cityBeanList) {
                Province province = new Province();
                province.id = Integer.parseInt(cityBean.getId());
                province.name = cityBean.getName();
                provinceList.add(province);
            }
            provinceReceiver.send(provinceList);

        } else if (whichCity == 1) {
            cityList = new ArrayList<>();
            for (CityBean cityBean : cityBeanList) {
                City city = new City();
                city.id = Integer.parseInt(cityBean.getId());
                city.name = cityBean.getName();
                city.province_id = selectedProvinceId;//上级id
                cityList.add(city);
            }
            cityReceiver.send(cityList);

        } else if (whichCity == 2) {
            countyList = new ArrayList<>();
            for (CityBean cityBean : cityBeanList) {
                County county = new County();
                county.id = Integer.parseInt(cityBean.getId());
                county.name = cityBean.getName();
                county.city_id = selectedCityId;//上级id
                countyList.add(county);
            }
            countyReceiver.send(countyList);

        }
    }


    public void pickImage() {
        // Opens the gallery for exactly one image, with no camera tile, and with compress and crop
        // engines attached.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setCompressEngine(new UriCompressor())
                .setCropEngine(new CropEngine(false))
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setSelectionMode(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        for (LocalMedia m : selectedMedia) {
                            String path;
                            // Prefers the cropped file, then the compressed file, then the
                            // original path.
                            if (m.isCut()) {
                                path = m.getCutPath();
                            } else if (m.isCompressed()) {
                                path = m.getCompressPath();
                            } else {
                                path = m.getPath();
                            }
                            // With one selection allowed the loop runs once, so uploadImage ends
                            // up as that image.
                            uploadImage = new ImageUploadBean(false, "0", path);
                        }
                        uploadFile(uploadImage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Region sent on submit; seeded by showUserInfo and replaced level by level in
     * onAddressSelected.
     */
    Province selectedProvince;
    City selectedCity;
    County selectedCounty;
    /**
     * Parent ids of the last city and county requests; -1 until the first such request.
     */
    int selectedProvinceId = -1;
    int selectedCityId = -1;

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
        }
        addressPopup.dismiss();
        if (county!=null){
            tvCity.setText(selectedProvince.name + selectedCity.name + selectedCounty.name);
        }
        Log.d("onAddressSelected", province != null ? province.name + " province  " : "");
        Log.d("onAddressSelected", city != null ? city.name + " city  " : "");
        Log.d("onAddressSelected", county != null ? county.name + " county  " : "");

    }


    @OnClick({R2.id.title_leftIcon, R2.id.title_right_text, R2.id.head_rl, R2.id.account_security_rl, R2.id.sex_rl, R2.id.feedback_rl, R2.id.tv_commit})
    public void onViewClicked(View view) {
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        // Skip and back both post ReportRrefreshEvent and close without saving.
        if (view.getId() == R.id.title_right_text) {
            EventBus.getDefault().post(new ReportRrefreshEvent());
            finish();
        } else if (view.getId() == R.id.title_leftIcon) {
            EventBus.getDefault().post(new ReportRrefreshEvent());
            finish();
        } else if (view.getId() == R.id.head_rl) {
            pickImage();
        } else if (view.getId() == R.id.account_security_rl) {
            // The dialog hands back its edit field; its text replaces the nickname row as is,
            // without trimming.
            DialogUtil.showEditDialogWithLimit(this, "请输入昵称（限10个字）", tvName.getText().toString().trim(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClearEditText appCompatEditText = (ClearEditText) v;
                    tvName.setText(appCompatEditText.getText().toString());
                }
            }, "提交", "取消", "2", "编辑昵称");
        } else if (view.getId() == R.id.sex_rl) {
            ArrayList<WheelItem> temp = new ArrayList<>();
            // Both items share id "0"; only the label is used, stored in tvSex and turned into a
            // code by getSexCode on submit.
            temp.add(new WheelItem("0", "男"));
            temp.add(new WheelItem("0", "女"));
            DialogUtil.showSelectOneLineDialog(this, "", "请选择性别", temp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WheelView wheelView = (WheelView) v;
                    tvSex.setText(wheelView.getSelectedItem());
                }
            });
        } else if (view.getId() == R.id.feedback_rl) {
            showAddressPicker();
        } else if (view.getId() == R.id.tv_commit) {
            if (checkInput()) {
                return;
            }
            // Sends the sex code from getSexCode, avatarUrl rather than the shown image, and the
            // ids of the selected region. Ids seeded by showUserInfo from an empty server field
            // stay at the int default 0 and are sent as "0".
            presenter.updatePersonData(IntentKeys.bitmapCache, "edit_user", AppConstants.LoginPrefs.getUserToken(), "" + AppConstants.LoginPrefs.getUserId(), tvName.getText().toString(), avatarUrl, "" + getSexCode(tvSex.getText().toString()), "" + selectedProvince.id, "" + selectedCity.id, "" + selectedCounty.id);
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        tvName.setText(userInfoBean.getUsername() + "");
        ImageLoader.getInstance().loadImage(getContext(), userInfoBean.getThumb(), ivHeader);

        // Seeds the current region so a submit without reopening the picker still sends ids. The
        // city id is read from getCity after the emptiness check on the same field.
        selectedProvince = new Province();
        if (!StringUtils.isEmpty(userInfoBean.getProvince()))
            selectedProvince.id = Integer.parseInt(userInfoBean.getProvince());
        selectedProvince.name = userInfoBean.getProvincename();
        selectedCity = new City();
        if (!StringUtils.isEmpty(userInfoBean.getCity()))
            selectedCity.id = Integer.parseInt(userInfoBean.getCity());
        selectedCity.name = userInfoBean.getCityname();
        selectedCounty = new County();
        if (!StringUtils.isEmpty(userInfoBean.getArea()))
            selectedCounty.id = Integer.parseInt(userInfoBean.getArea());
        selectedCounty.name = userInfoBean.getAreaname();
        avatarUrl = userInfoBean.getThumb();
        setSexText(userInfoBean.getSex());

        // Objects.toString turns a null name into "", so a missing level is left out instead of
        // showing "null".
        tvCity.setText(Objects.toString(userInfoBean.getProvincename(), "") + Objects.toString(userInfoBean.getCityname(), "") + Objects.toString(userInfoBean.getAreaname(), ""));

    }

    @Override
    public void showError(String errorMsg) {
        avatarUrl = errorMsg;
        Glide.with(getContext())
                .load(com.calmeno.base.api.ApiConfig.IMAGE_BASE_URL + errorMsg)
                .error(R.mipmap.icon_error)
                .placeholder(R.mipmap.icon_moren)
                .into(ivHeader);
    }

    @Override
    public void onStatusChanged(int statusCode) {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onUploadFailed() {

    }
}
