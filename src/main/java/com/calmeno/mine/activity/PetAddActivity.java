/*
 * Runs the screen that adds a new pet or edits an existing one, and keeps every form value in one
 * shared PetAddBo draft. initData reads the id extra: a non-empty id asks the presenter for the
 * pet's details, and showPetAdd then swaps in the loaded draft and fills the form through
 * fillForm. Label listeners, the breed EventBus event, the birthday picker and the avatar upload
 * callback each write into the current draft as the user acts. On submit, validateAndFillForm
 * copies the text fields into the draft and checks the required ones. The presenter then saves the
 * pet as "edit_pet" or "add_pet", and onSuccess closes the screen with a result code.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.DateUtils2;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.PetAddBo;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.PetPresenter;
import com.calmeno.mine.view.PetAddView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this ARouter path so it can be opened by path; start() opens it with a plain
 * Intent instead.
 */
@Route(path = "/mine/PetAddActivity")
public class PetAddActivity extends BaseActivity<PetPresenter> implements PetAddView {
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
    @BindView(R2.id.iv_start1)
    TextView ivStart1;
    @BindView(R2.id.iv_start2)
    TextView ivStart2;
    @BindView(R2.id.iv_start10)
    TextView ivStart10;
    @BindView(R2.id.ll_select_variety)
    LinearLayout llSelectVariety;
    @BindView(R2.id.iv_start4)
    TextView ivStart4;
    @BindView(R2.id.iv_start3)
    TextView ivStart3;
    @BindView(R2.id.ll_old)
    LinearLayout llOld;
    @BindView(R2.id.iv_start5)
    TextView ivStart5;
    @BindView(R2.id.ll_location)
    LinearLayout llLocation;
    @BindView(R2.id.iv_start8)
    TextView ivStart8;
    @BindView(R2.id.ll_weight)
    LinearLayout llWeight;
    @BindView(R2.id.iv_start6)
    TextView ivStart6;

    @BindView(R2.id.et_nickname)
    EditText etNickname;

    @BindView(R2.id.labels_sex)
    LabelsView labelsSex;

    @BindView(R2.id.tv_pinzhong)
    TextView tvPinzhong;

    @BindView(R2.id.ll_time)
    LinearLayout llTime;

    @BindView(R2.id.tv_time)
    TextView tvTime;

    @BindView(R2.id.et_color)
    EditText etColor;

    @BindView(R2.id.et_shengao)
    EditText etShengao;

    @BindView(R2.id.et_weight)
    EditText etWeight;

    @BindView(R2.id.labels_sterilization)
    LabelsView labelsSterilization;

    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.iv_dog)
    CircleImageView iv_dog;
    /**
     * Label order is significant: fillForm selects sex labels by index, so index 0 must stay the
     * code-2 label and index 1 the code-1 label.
     */
    List<String> sexOptions = new ArrayList<>();
    List<String> sterilizationOptions = new ArrayList<>();

    /**
     * Draft pet record shared by every listener and callback; they read this field when they fire,
     * so replacing it in showPetAdd redirects all later writes to the loaded pet.
     */
    PetAddBo petBo = null;
    /**
     * Non-empty only in edit mode; submit and onSuccess both branch on it.
     */
    String petId = "";

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pet_add;
    }

    @Override
    protected PetPresenter createPresenter() {
        return new PetPresenter(this);
    }

    /**
     * Callbacks from PetAddView that this screen does not act on, left empty.
     */
    @Override
    public void showPersonData(PersonDataBean responseYpePersonDataBeanDataBean) {

    }

    @Override
    public void onError6(int errorNo) {

    }

    @Override
    public void showCities(int nextLevel, List<CityBean> province) {

    }

    @Override
    public void clearCities() {

    }

    /**
     * Maps a sex label's text to the stored code; any text not listed gives -1, which
     * validateAndFillForm rejects as no sex chosen.
     */
    public int sexToCode(String sex) {
        switch (sex) {
            case "弟弟":
                return 1;
            case "妹妹":
                return 2;
            case "未知":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Maps the sterilization label text to 1 or 0; other text gives -1, which validateAndFillForm
     * treats as no choice made.
     */
    public int sterilizationToCode(String s) {
        switch (s) {
            case "已绝育":
                return 1;
            case "未绝育":
                return 0;

            default:
                return -1;
        }
    }

    /**
     * Fills the sterilization labels in index order (0 maps to code 1, 1 maps to code 0) and, on
     * each selection, stores the matching code in the draft; deselection is ignored here and
     * caught during validation.
     */
    public void initSterilizationLabels() {
        sterilizationOptions.add("已绝育");
        sterilizationOptions.add("未绝育");
        labelsSterilization.setLabels(sterilizationOptions, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        labelsSterilization.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    petBo.setIs_sterilization(sterilizationToCode(label.getText().toString().trim()));
                }
            }
        });

    }

    /**
     * Copies a loaded pet into the widgets; label listeners then fire on setSelects and write the
     * same codes back into the draft.
     */
    public void fillForm() {
        etNickname.setText("" + petBo.getNickname());
        // A stored height or weight of 0 means no value, so the field is left empty rather than
        // showing "0.0".
        if (petBo.getHeight() != 0) {
            etShengao.setText("" + petBo.getHeight());
        }
        if (petBo.getWeight() != 0) {
            etWeight.setText("" + petBo.getWeight());
        }
        etRemark.setText("" + petBo.getRemarks());
        // The birthday arrives as a millisecond timestamp string; "0" means unset and leaves the
        // placeholder text, which later fails the birthday check.
        if (!"0".equals(petBo.getBirthday())) {
            tvTime.setText(TimeFormatter.formatDate(Long.parseLong(petBo.getBirthday())));
        }
        etColor.setText(petBo.getColor());
        if (petBo.getThumb() != null) {
            iv_dog.setVisibility(View.VISIBLE);
        }
        // The image is loaded even when thumb is null; the view only becomes visible when a thumb
        // exists.
        Glide.with(this).load(ApiConfig.IMAGE_BASE_URL + petBo.getThumb()).into(iv_dog);
        tvPinzhong.setText("" + petBo.getBread_small_name());
        // Code 1 selects index 0 and code 0 selects index 1; any other value, such as -1, leaves
        // nothing selected.
        if (petBo.getIs_sterilization() == 1) {
            labelsSterilization.setSelects(0);
        } else if (petBo.getIs_sterilization() == 0) {
            labelsSterilization.setSelects(1);

        }

        // Sex code 2 selects index 0 and code 1 selects index 1, matching the order built in
        // initSexLabels.
        if (petBo.getSex() == 2) {
            labelsSex.setSelects(0);
        } else if (petBo.getSex() == 1) {
            labelsSex.setSelects(1);
        }
    }

    /**
     * Builds the two sex labels and stores the selected label's code in the draft; relies on petBo
     * being set first, which initData does.
     */
    public void initSexLabels() {

        sexOptions.add("妹妹");
        sexOptions.add("弟弟");

        // 设置标签数据
        labelsSex.setLabels(sexOptions, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });

        labelsSex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    petBo.setSex(sexToCode(label.getText().toString()));
                }
            }
        });
    }

    /**
     * Order matters: EventBus is registered first, the detail request is sent, and then a fresh
     * draft is created. The detail reply arrives later through showPetAdd and replaces that draft.
     */
    @Override
    protected void initData() {
        registerEventBus();
        petId = getIntent().getStringExtra(IntentKeys.id);
        if (StringUtils.isNotEmpty(petId)) {
            presenter.loadPetDetail("pet_info", petId);
            new TitleBuilder(this).setTitle("编辑爱宠");
        } else {
            new TitleBuilder(this).setTitle("添加爱宠");
        }

        petBo = new PetAddBo();
        initSexLabels();

        initSterilizationLabels();
        bindFocusListeners();

    }

    /**
     * Called by the presenter with the loaded pet; swapping the whole draft keeps the ids and
     * thumb the server returned.
     */
    @Override
    public void showPetAdd(PetAddBo personInfo) {
        petBo = personInfo;
        fillForm();
    }

    @OnClick(R2.id.btn_submit)
    public void onBtnSummitClick(View view) {
        submit();
    }


    @OnClick(R2.id.ll_select_image)
    public void onSelectImage(View view) {
        // Opens the gallery for exactly one image with cropping and compression, then uploads the
        // chosen file; the uploaded URL comes back through showToast7.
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
                        LogUtils.log("result", new Gson().toJson(result));
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        // Prefers the cropped file, then the compressed one, then the original;
                        // with one selected image the loop runs once.
                        for (LocalMedia localMedia : selectedMedia) {
                            String path;
                            if (localMedia.isCut()) {
                                path = localMedia.getCutPath();
                            } else if (localMedia.isCompressed()) {
                                path = localMedia.getCompressPath();
                            } else {
                                path = localMedia.getPath();

                            }
                            uploadImage = new ImageUploadBean(false, "0", path);
                        }
                        // Upload starts right after selection, so the thumb is set before submit
                        // and not sent with it.
                        File file = new File(uploadImage.src);
                        uploadFile(file);
                    }

                    @Override
                    public void onCancel() {

                    }
                });


    }

    /**
     * Last picked image; only its src path is used, to build the upload File.
     */
    ImageUploadBean uploadImage;
    private List<LocalMedia> selectedMedia = new ArrayList<>();


    /**
     * Saves only after validation passes; the action name follows edit mode, and the presenter
     * reports success through onSuccess.
     */
    private void submit() {
        if (validateAndFillForm()) {
            if (StringUtils.isNotEmpty(petId)) {
                presenter.savePet("edit_pet", petBo);
            } else {
                presenter.savePet("add_pet", petBo);
            }

        }
    }

    private void uploadFile(File file) {
        presenter.uploadImage(file);
    }

    /**
     * Copies text fields into the draft, then checks required values in order: avatar, nickname,
     * sex, breed, birthday. It returns false at the first one missing, after showing a toast.
     * Sterilization is optional and normalised to -1 when unset.
     */
    private boolean validateAndFillForm() {
        String nickname = etNickname.getText().toString().trim();
        String shengao = etShengao.getText().toString().trim();
        String weight = etWeight.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String color = etColor.getText().toString().trim();
        // For example, "12.5" becomes 12.5f, empty text becomes 0, and "abc" throws, so a toast is
        // shown and submission stops before any other check.
        try {
        if (!StringUtils.isEmpty(shengao)) {
            // Float.parseFloat throws on non-numeric text, which is reported below and blocks
            // submission.
            petBo.setHeight(Float.parseFloat(shengao));
        } else {
            petBo.setHeight(0);
        }
        if (!StringUtils.isEmpty(weight)) {
            petBo.setWeight(Float.parseFloat(weight));
        } else {
            petBo.setWeight(0);
        }
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请填写正确的身高和体重");
            return false;
        }

        // Birthday, color and remarks are written before the checks, so they land in the draft
        // even when validation then fails.
        petBo.setBirthday(time);
        petBo.setColor(color);
        petBo.setRemarks(remark);
        // Thumb is set only by showToast7 after an upload or by a loaded pet, so a new pet needs a
        // successful upload first.
        if (petBo.getThumb() == null) {
            ToastUtils.showShort("请选择宠物头像");
            return false;
        }
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showShort("请填写宠物昵称");
            return false;
        }
        // Requires both a valid code in the draft and a currently selected label, since
        // deselecting a label does not reset the code.
        if (petBo.getSex() == -1 || labelsSex.getSelectLabelDatas() == null || labelsSex.getSelectLabelDatas().size() == 0) {
            ToastUtils.showShort("请选择宠物性别");
            return false;
        }


        petBo.setNickname(nickname);
        // Both breed ids come from the breed EventBus event or the loaded pet; 0 on either side
        // means no breed chosen.
        if (petBo.getBreed_big_id() == 0 || petBo.getBread_small_id() == 0) {
            ToastUtils.showShort("请选择宠物品种");
            return false;
        }
        // The birthday check compares the shown text with the placeholder, so any picked or loaded
        // date passes.
        if (tvTime.getText().toString().equals("请选择您的爱宠出生年月")) {
            ToastUtils.showShort("请选择您的爱宠出生年月");
            return false;
        }
        // No sterilization choice does not block saving; the draft just carries -1.
        if (petBo.getIs_sterilization() == -1 || labelsSterilization.getSelectLabelDatas() == null || labelsSterilization.getSelectLabelDatas().size() == 0) {
            petBo.setIs_sterilization(-1);
        }


        return true;
    }

    /**
     * Result code 4 signals a newly added pet and RESULT_OK an edit, so the caller can tell the
     * two apart.
     */
    @Override
    public void onSuccess() {
        if (StringUtils.isEmpty(petId)) {
            setResult(4);
        } else {
            setResult(RESULT_OK);
        }
        finish();

    }

    SelectBean selectBean;

    /**
     * Sticky delivery lets a selection posted while this screen was not registered still arrive;
     * removing it stops the same event arriving again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onSelectListener(SelectBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        switch (bean.type) {
            case 1:
                selectBean = bean;

                tvPinzhong.setText(bean.getName());
                // Ids arrive as strings and are parsed; type 1 sets the small breed from the
                // item's id and the big breed from its parentid.
                petBo.setBread_small_id(Integer.parseInt(bean.subsetBean.getId()));
                petBo.setBreed_big_id(Integer.parseInt(bean.subsetBean.getParentid()));
                break;
            case 2:
                selectBean = bean;
                break;
        }
    }

    @OnClick({R2.id.title_leftIcon,
            R2.id.ll_select_variety, R2.id.ll_time})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Handlers compare with R.id while the annotations use R2.id; both refer to the same view
        // ids.
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.ll_select_variety) {
            ARouter.getInstance()
                    .build("/findpet/SelectVarietyActivity")
                    .navigation();
        } else if (id == R.id.ll_time) {
            // Date-only picker (year, month, day; the hour, minute and second columns are off).
            // The chosen date is shown formatted and also stored as that text in the draft,
            // replacing any timestamp string.
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvTime.setText(DateUtils2.formatDate(date));
                    petBo.setBirthday(tvTime.getText().toString());
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(18)
                    .setCancelColor(getResources().getColor(R.color.color_commont))
                    .setSubmitColor(getResources().getColor(R.color.color_orange))
                    .isCyclic(true)
                    .setTitleText("请选择时间")
                    .isCenterLabel(false)
                    .build()
                    .show();
        }
    }

    /**
     * Nickname, color, height and weight hide the soft keyboard when they lose focus; remarks is
     * not included.
     */
    private void bindFocusListeners() {
        // 绑定焦点变化监听器
        setHideKeyboardOnFocusLost(etNickname);
        setHideKeyboardOnFocusLost(etColor);
        setHideKeyboardOnFocusLost(etShengao);
        setHideKeyboardOnFocusLost(etWeight);
    }

    private void setHideKeyboardOnFocusLost(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard only on focus loss, using the field's own window token.
                if (!hasFocus) {
                    // 当EditText失去焦点时，隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Upload success callback: the returned relative path becomes the draft's thumb and is loaded
     * with IMAGE_BASE_URL prepended, showing the error or placeholder image as needed.
     */
    @Override
    public void showToast7(String url) {
        Log.d("ssss", url + "  ");
        petBo.setThumb(url);
        Glide.with(this).load(ApiConfig.IMAGE_BASE_URL + url).error(R.mipmap.icon_error).placeholder(R.mipmap.icon_moren).into(iv_dog);
        iv_dog.setVisibility(View.VISIBLE);
    }

    /**
     * Each map entry is put on the Intent by ImagePreviewHelper; passing an entry under
     * IntentKeys.id opens the screen in edit mode.
     */
    public static <T> void start(Context context, Map<String, T> extras) {
        Intent intent = new Intent(context, PetAddActivity.class);
        ImagePreviewHelper.putExtras(intent, extras);
        context.startActivity(intent);
    }
}
