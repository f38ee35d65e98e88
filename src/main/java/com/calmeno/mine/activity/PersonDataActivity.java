/*
 * Lets the signed-in user edit their profile (avatar, nickname, sex and a province, city and
 * county region) and submit it. initData asks the presenter for user info, and showUserInfo fills
 * the labels and the selection fields that submit later reads. The avatar goes through a
 * permission request, then the photo picker, then uploadImage; showToast6 stores a returned path
 * in avatarUrl and shows it. In the region popup, each provide call stores its receiver and parent
 * id and calls loadCityList with tag 0, 1 or 2, and showCities routes the reply by tag back to
 * that stored receiver. A successful save arrives in showPersonData.
 */
package com.calmeno.mine.activity;

import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.b.a_2;
import chihane.jdaddressselector.b.c_2;
import chihane.jdaddressselector.b.e_2;
import chihane.jdaddressselector.b.g;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.c.i;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.WindowAlphaHelper;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.utils.tools.wheelview.WheelView;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.UserProfilePresenter;
import com.calmeno.mine.view.PersonDataView;
import com.calmeno.res.widget.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PersonDataActivity extends BaseActivity<UserProfilePresenter> implements PersonDataView,
        OnAddressSelectedListener {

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
    @BindView(R2.id.view)
    RelativeLayout view;
    /**
     * Cleared and refilled on each picker result, so it holds the media from the latest pick only.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    ImageUploadBean uploadedImage;
    /**
     * Server path of the avatar, set by showUserInfo from the stored thumb and by showToast6.
     * Submit sends it, and validateInput requires it.
     */
    String avatarUrl;
    /**
     * Created in initData; its callback opens the picker once all permissions are granted.
     */
    PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    /**
     * Sends only the bean's src value to the presenter.
     */
    private void uploadImage(ImageUploadBean src) {
        presenter.uploadImage(src.src);
    }


    /**
     * Runs after a save succeeds: caches the new thumb and truename in UserPrefs, posts
     * MessageEvent(5) on the default EventBus and closes the screen.
     */
    @Override
    public void showPersonData(PersonDataBean data) {
        ToastUtils.show("保存成功！");
        AppConstants.UserPrefs.setThumb(data.getThumb());
        AppConstants.UserPrefs.setTruename(data.getTruename());
        EventBus.getDefault().post(new MessageEvent(5));
        finish();
    }

    /**
     * Maps the server sex code to its label. Codes other than "1" to "3", null among them, leave
     * the current text unchanged.
     */
    public void setSexText(String sexText) {
        // String.valueOf turns null into "null", so a null code matches no case instead of
        // throwing.
        switch (String.valueOf(sexText)) {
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
     * Inverse of setSexText. Any other text gives -1, which submit sends as "-1".
     */
    public int sexToCode(String sex) {
        switch (sex) {
            case "女":
                return 2;
            case "男":
                return 1;
            case "未知":
                return 3;
        }
        return -1;
    }


    /**
     * Recreated on every showAddressPopup call, so each popup starts a fresh selection.
     */
    AddressSelector addressSelector;

    /**
     * Builds the three-level region picker inside a bottom PopupWindow. The provider does not
     * answer directly; it stores each receiver and sends a presenter request, and showCities
     * completes the receiver later.
     */
    public void showAddressPopup() {
        View addressView = LayoutInflater.from(this).inflate(R.layout.address_window, null);
        FrameLayout frameLayout = addressView.findViewById(R.id.frameLayout);
        addressSelector = new AddressSelector(this);
        addressSelector.setOnAddressSelectedListener(this);
        addressSelector.setAddressProvider(new AddressProvider() {
            @Override
            public void provideProvinces(@NonNull AddressReceiver<e_2> addressReceiver) {
                // Stored so showCities can answer it when the tag-0 reply comes back.
                provinceReceiver = addressReceiver;
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getToken(), "0", 0);
            }

            @Override
            public void provideCitiesWith(int provinceId, @NonNull AddressReceiver<a_2> addressReceiver) {
                cityReceiver = addressReceiver;
                // Kept because showCities copies it onto each object it builds for tag 1; a later
                // province choice overwrites it.
                PersonDataActivity.this.provinceId = provinceId;
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getToken(), "" + provinceId, 1);
            }

            @Override
            public void provideCountiesWith(int cityId, @NonNull AddressReceiver<c_2> addressReceiver) {
                // Same pattern one level down: showCities uses the receiver and cityId for tag 2.
                countyReceiver = addressReceiver;
                PersonDataActivity.this.cityId = cityId;
                presenter.loadCityList(IntentKeys.bitmapCache, "getCity", AppConstants.LoginPrefs.getToken(), "" + cityId, 2);
            }

            @Override
            public void provideStreetsWith(int countyId, @NonNull AddressReceiver<g> addressReceiver) {
                // No street entries are offered, so the pick stops at the county level.
                addressReceiver.send(null);
            }
        });
        frameLayout.addView(addressSelector.getView());
        // Full screen width, with a fixed height of 800 pixels.
        addressPopup = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, 800);
        addressPopup.setContentView(addressView); // 设置要显示的视图
        // A non-null background drawable lets the outside-touch setting below close the popup.
        addressPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addressPopup.setOutsideTouchable(true); // 触摸外部关闭弹窗
        addressPopup.setFocusable(true);
        addressPopup.setClippingEnabled(true);
        addressPopup.setAnimationStyle(R.style.store_pop_anim);
        //打开PopupWindow后设置背景半透明
        WindowAlphaHelper.setBackgroundAlpha(this, 0.8f);
        // Anchored to the bound root view at its bottom edge.
        addressPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Restores full alpha however the popup closes: an outside touch, back, or the dismiss in
        // onAddressSelected.
        addressPopup.setOnDismissListener(() -> {
//            关闭PopupWindow后恢复背景色
            WindowAlphaHelper.setBackgroundAlpha(this, 1f);
            addressPopup.dismiss();
        });  // 设置弹窗消失时的监听器
    }

    /**
     * Returns true when a field is missing, after a toast that names it, and submit stops on true.
     * The checks run in the order avatar, nickname, sex, city, so only the first gap is reported.
     * For example, an empty name and an empty sex show only "请输入昵称！".
     */
    public boolean validateInput() {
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

        new TitleBuilder(this).setTitle("个人信息");
        // Its answer arrives in showUserInfo, which fills the form.
        presenter.getUserInfo(IntentKeys.bitmapCache, "user_info", AppConstants.LoginPrefs.getToken());
        // Must exist before any head_rl click, because that click calls requestPermissions on it.
        permissionHelper = new PermissionHelper(this, (isGranted, deniedPermission) -> {
            if (isGranted) {
                // 所有权限已获取，执行相应操作
                openPhotoPicker();
            } else {
                // 未获取到所有权限，根据需要进行相应的处理
                permissionHelper.handleDenied(deniedPermission);
            }
        });
    }

    PopupWindow addressPopup;


    /**
     * The tag says which request is being answered: 0 for provinces, 1 for the cities of
     * provinceId, 2 for the counties of cityId. Each list is rebuilt from scratch and sent to the
     * receiver stored by the matching provide call, so each reply must follow its own request. Any
     * other tag is ignored, and a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public void showCities(int tag, List<CityBean> list) {
        if (tag == 0) {
            provinces = new ArrayList<>();
            for (CityBean cityBean : list) {
                e_2 province = new e_2();
                province.c = Integer.parseInt(cityBean.getId());
                province.d = cityBean.getName();
                provinces.add(province);
            }
            provinceReceiver.send(provinces);
        } else if (tag == 1) {
            cities = new ArrayList<>();
            for (CityBean cityBean : list) {
                a_2 city = new a_2();
                city.c = Integer.parseInt(cityBean.getId());
                city.e = cityBean.getName();
                // Copies the provinceId stored in provideCitiesWith onto each object.
                city.d = provinceId;
                cities.add(city);
            }
            cityReceiver.send(cities);
        } else if (tag == 2) {
            counties = new ArrayList<>();
            for (CityBean cityBean : list) {
                c_2 county = new c_2();
                county.c = Integer.parseInt(cityBean.getId());
                county.e = cityBean.getName();
                // Copies the cityId stored in provideCountiesWith onto each object.
                county.d = cityId;
                counties.add(county);
            }
            countyReceiver.send(counties);
        }
    }

    AddressProvider.AddressReceiver<e_2> provinceReceiver;
    AddressProvider.AddressReceiver<a_2> cityReceiver;
    AddressProvider.AddressReceiver<c_2> countyReceiver;
    List<e_2> provinces = new ArrayList<>();
    List<a_2> cities = new ArrayList<>();
    List<c_2> counties = new ArrayList<>();
    /**
     * Stays -1 until the first provide call stores a real id.
     */
    int provinceId = -1;
    int cityId = -1;


    @Override
    public void clearCities() {
    }

    /**
     * Opens the picker configured with PictureStyleProvider, UriCompressor and CropEngine(false).
     * The result callback starts the upload.
     */
    public void openPhotoPicker() {
        PictureSelector.create(this)
                .j(i.c())
                .m0(PictureStyleProvider.create())
                .Z(new UriCompressor())
                .b0(new CropEngine(false))
                .s0(6)
                .r(false)
                .a1(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        for (LocalMedia localMedia : selectedMedia) {
                            // Each pass overwrites uploadedImage, so the bean built from the last
                            // item is the one uploaded.
                            uploadedImage = new ImageUploadBean(false, "0", localMedia.l());
                        }
                        uploadImage(uploadedImage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * A null argument keeps the earlier selection, so values from showUserInfo survive a partial
     * choice. The street argument is not used.
     */
    @Override
    public void onAddressSelected(@Nullable e_2 province, @Nullable a_2 city, @Nullable c_2 county, @Nullable g street) {
        if (province != null) {
            selectedProvince = province;
        }
        if (city != null) {
            selectedCity = city;
        }
        if (county != null) {
            selectedCounty = county;
        }
        // Dismissing fires the listener set in showAddressPopup, which restores the window alpha.
        addressPopup.dismiss();
        if (county != null) {
            // The label is rewritten only when a county arrives, by joining the three stored
            // objects' text fields with no separator; for example "A", "B" and "C" give "ABC".
            tvCity.setText(selectedProvince.d + selectedCity.e + selectedCounty.e);
        }
        Log.d("onAddressSelected", (province != null ? province.d + " province  " : ""));
        Log.d("onAddressSelected", (city != null ? city.e + " city  " : ""));
        Log.d("onAddressSelected", (county != null ? county.e + " county  " : ""));
    }

    @Override
    public void onError5(int e) {

    }

    e_2 selectedProvince;
    a_2 selectedCity;
    c_2 selectedCounty;

    @OnClick({R2.id.title_leftIcon, R2.id.head_rl,
            R2.id.account_security_rl, R2.id.sex_rl, R2.id.feedback_rl, R2.id.tv_commit})
    public void onViewClicked(View view) {
        // A false result from checkDoubleClick drops the click before any branch runs.
        if (!checkDoubleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.head_rl) {
            // The permission callback from initData opens the picker when access is granted.
            permissionHelper.requestPermissions();
        } else if (id == R.id.account_security_rl) {
            // The dialog is prefilled with the trimmed current nickname. Its listener receives the
            // edit field and copies that text into tvName.
            DialogUtil.showEditDialogWithLimit(this, "请输入昵称（限10个字）", tvName.getText().toString().trim(), new View.OnClickListener() {
                @Override
                public void onClick(View widget) {
                    AppCompatEditText widget1 = (ClearEditText) widget;
                    tvName.setText(widget1.getText().toString());
                }
            }, "提交", "取消","2","编辑昵称");
        } else if (id == R.id.sex_rl) {
            // Only 男 and 女 are offered, so sexToCode gives 1 or 2 for a picked value; 未知 can only
            // come from server code 3.
            ArrayList<WheelItem> wheelItemList = new ArrayList<>();
            wheelItemList.add(new WheelItem("0", "男"));
            wheelItemList.add(new WheelItem("0", "女"));
            DialogUtil.showSelectOneLineDialog(this, "", "请选择性别", wheelItemList, new View.OnClickListener() {
                @Override
                public void onClick(View widget) {
                    WheelView widget1 = (WheelView) widget;
                    tvSex.setText(widget1.getSelectedItem());
                }
            });
        } else if (id == R.id.feedback_rl) {
            showAddressPopup();
        } else if (id == R.id.tv_commit) {
            if (validateInput()) return;
            // Sends the token, the user id, the nickname, avatarUrl, the sex code and the three
            // stored selections' ids, each as a string; for example, 女 becomes "2".
            presenter.editUserInfo(IntentKeys.bitmapCache, "edit_user", AppConstants.LoginPrefs.getToken(), "" + AppConstants.LoginPrefs.getUserId(), tvName.getText().toString(), avatarUrl, "" + sexToCode(tvSex.getText().toString()), "" + selectedProvince.c, "" + selectedCity.c, "" + selectedCounty.c);
        }
    }


    /**
     * Fills the form from the server. New selection objects are created so that submit works
     * without reopening the region popup. An id is parsed only when non-empty; otherwise it keeps
     * the int default 0. avatarUrl takes the stored thumb, so an unchanged avatar passes
     * validation.
     */
    @Override
    public void showUserInfo(UserInfoBean data) {
        tvName.setText("" + data.getUsername());
        ImageLoader.getInstance().loadImage(getContext(), data.getThumb(), ivHeader);
        selectedProvince = new e_2();
        if (!StringUtils.isEmpty(data.getProvince())) {
            selectedProvince.c = Integer.parseInt(data.getProvince());
        }
        selectedProvince.d = data.getProvincename();
        selectedCity = new a_2();
        if (!StringUtils.isEmpty(data.getCity())) {
            selectedCity.c = Integer.parseInt(data.getCity());
        }
        selectedCity.e = data.getCityname();
        selectedCounty = new c_2();
        if (!StringUtils.isEmpty(data.getArea())) {
            selectedCounty.c = Integer.parseInt(data.getArea());
        }
        selectedCounty.e = data.getAreaname();
        avatarUrl = data.getThumb();
        setSexText(data.getSex());
        // A null name part adds nothing, so with no region set the label stays empty and city
        // validation asks for one.
        tvCity.setText(Objects.toString(data.getProvincename(), "") + Objects.toString(data.getCityname(), "") + Objects.toString(data.getAreaname(), ""));
    }

    /**
     * Stores the path as avatarUrl and shows ApiConfig.IMAGE_URL plus that path, with placeholder
     * and error images.
     */
    @Override
    public void showToast6(String data) {
        avatarUrl = data;
        Glide.with(this).load(ApiConfig.IMAGE_URL + data).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(ivHeader);
    }
}
