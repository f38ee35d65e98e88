/*
 * Builds the form for publishing a lost-pet notice: breed, sex, age, lost time, location, title,
 * contact, description and up to six photos, all gathered into one PublishPetBean and sent through
 * PublishPetPresenter. The photo grid is backed by imageList, where photo entries use position "0"
 * and an add button with position "1" is kept as the last entry. Picked photos are inserted before
 * the add button and uploaded one by one. The presenter reports each upload back through showText
 * on success or showPhotoIndex on failure, matched by each entry's currenposition key. initData
 * must run first: it picks a new or decoded bean, builds the grid and labels, and then either
 * requests existing info or fills the form. Sticky EventBus events from the breed and location
 * pickers and from save or reload prompts feed the same petBean.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.popupview.RebuildPopup;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.DateUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.widget.OnRecyclerItemClickListener;
import com.calmeno.base.widget.WXTouchHelper;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.PublishPetBean;
import com.calmeno.common.entity.PublishSaveBean;
import com.calmeno.common.entity.RepeatLoadBean;
import com.calmeno.findpet.R;
import com.calmeno.findpet.presenter.PublishPetPresenter;
import com.calmeno.findpet.view.PetPublishFormView;
import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;
import com.calmeno.base.chat.SendPostion2Activity;
import com.calmeno.res.widget.PickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/findpet/PublishPet")

public class PublishPetActivity extends BaseActivity<PublishPetPresenter> implements PetPublishFormView {

    @BindView(R.id.recycleview)
    RecyclerView recycleView;
    @BindView(R.id.labels_sex)
    LabelsView labels_sex;
    /**
     * Coordinates sent with every publish call. They are set by a type 5 SelectBean event or
     * parsed from the bean in fillEditData, and stay 0.0 otherwise.
     */
    public double latitude;
    public double longitude;
    /**
     * Holds only the latest gallery result; it is cleared on each pick, so it never accumulates
     * across picks.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Backing list for the photo grid, pointed back into imageAdapter.data after each change so
     * both names refer to one list.
     */
    private List<ImageUploadBean> imageList = new ArrayList<>();
    /**
     * Next unused upload key. pickImages first raises it above every existing currenposition, so
     * keys stay distinct after deletes or after fillEditData numbers loaded photos 0..n-1. For
     * example, three loaded photos keyed 0, 1 and 2 make the next picks get 3 and 4.
     */
    private int nextImageKey = 0;
    List<String> sexOptions = new ArrayList<>();
    ImageUploadRecycleAdapter imageAdapter;
    /**
     * City name from the last location pick, or the bean's tag when editing, passed to every
     * publish call. It stays an empty string when neither has been set.
     */
    public String tag2 = "";
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_pinzhong)
    TextView tvPinzhong;
    @BindView(R.id.ll_old)
    LinearLayout ll_old;
    @BindView(R.id.iv_more)
    LinearLayout iv_more;
    /**
     * The one bean the form reads from and writes into; every publish path copies the view text
     * into it just before calling the presenter.
     */
    public PublishPetBean petBean;
    /**
     * Set just before each publish call. Status is 1 on commit and 2 on the reset button or on a
     * save event with issave true; operation is 1 on every path. Both stay -1 until a publish is
     * attempted.
     */
    int status = -1;
    int operation = -1;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_pet;

    }


    @Override
    public void showPhotoIndex(int position) {
        // Marks the item whose recorded upload position matches as failed. allImagesUploaded then
        // treats it as finished, so submitting is not blocked by it.
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            // The null-source check skips an entry that already has a URL, so a late failure
            // callback cannot flag a finished upload.
            if (imageAdapter.data.get(i).currenposition == position && imageAdapter.data.get(i).getCurrentsrc() == null) {
                imageAdapter.data.get(i).iserror = true;
                break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the uploaded URL on the entry whose key matches and clears any earlier error flag, so
     * a retried upload counts as done. Only an entry still without a URL is updated, so a second
     * callback for the same key is ignored.
     */
    @Override
    public void showText(String text, int position) {
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            if (imageAdapter.data.get(i).currenposition == position) {
                if (imageAdapter.data.get(i).getCurrentsrc() == null) {
                    imageAdapter.data.get(i).iserror = false;
                    imageAdapter.data.get(i).currentsrc = text;
                    imageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Replaces the form's bean with the one the presenter returns, then opens the rebuild popup
     * with its creation time. The title is copied into the titile field only when it is non-empty;
     * that field is the one fillEditData and the publish calls read.
     */
    @Override
    public void showPublishResult(PublishPetBean petBean) {
        this.petBean = petBean;
        if (!StringUtils.isEmpty(petBean.getTitle())) {
            this.petBean.setTitile(this.petBean.getTitle());
        }
        showCreatePopup();

    }


    @Override
    public void showRange(int code, int max) {
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
    }


    /**
     * 进入发布页面
     */
    public static <T> void start(Context context, Map<String, T> params) {

        // initData treats the screen as editing only when the intent carries a typeKey string
        // extra.
        Intent intent = new Intent(context, PublishPetActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    /**
     * On failure this shows the message and routes to the /mine/MutualPet screen; on success it
     * shows a toast. In both cases this screen finishes.
     */
    @Override
    public void showFlag(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtils.show(msg);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/MutualPet").navigation();
        } else {
            showToast2("暂时保存成功");
        }
        finish();
    }


    @Override
    protected PublishPetPresenter createPresenter() {
        return new PublishPetPresenter(this);
    }

    private PermissionHelper photoPicker;
    private String action;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        action = getIntent().getStringExtra(IntentKeys.typeKey);

        // With a typeKey present, the bean is decoded from the JSON in the mutualCommListBean
        // extra; otherwise a blank bean is used.
        if (action != null) {
            Gson gson = new Gson();

            String text1 = getIntent().getStringExtra(IntentKeys.mutualCommListBean);
            petBean = gson.fromJson(text1, PublishPetBean.class);
            if (!StringUtils.isEmpty(petBean.getTitle())) {
                petBean.setTitile(petBean.getTitle());
            }

        } else {
            petBean = new PublishPetBean();
        }
        registerEventBus();
        // initView must come before fillEditData, because fillEditData writes into imageAdapter,
        // which initView creates.
        initView();

        initSexLabels();

        // New forms ask the presenter for existing info; edit forms fill the views from the
        // decoded bean.
        if (action == null)
            requestPetInfo();
        else
            fillEditData();

        // The helper is created at the end of initData. When every permission is granted it opens
        // the gallery; otherwise it shows a dialog listing the denied ones.
        photoPicker = new PermissionHelper(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedPermissions) {
                if (allGranted) {
                    pickImages();
                } else {
                    photoPicker.showPermissionDialog(deniedPermissions);
                }
            }
        });
    }

    /**
     * Rebuilt by initAgeOptions each time the age row is tapped, with the localized unit appended
     * to each number.
     */
    private ArrayList<String> yearOptions;
    private ArrayList<String> monthOptions;

    /**
     * Hold the wheels' current choices. Both are reset to null each time the dialog binds, so null
     * means that wheel was never scrolled.
     */
    private String selectedYear = null;
    private String selectedMonth = null;


    /**
     * Shows a bottom dialog with year and month wheels. On OK, an untouched year wheel adds an
     * empty string and an untouched month wheel adds one month, even though the wheels first show
     * 0 years and 1 month. So confirming without scrolling gives "1" plus the month unit, which
     * ageToMonths reads as 1 month.
     */
    private void showAgePicker(View view) {
        RxDialog builder = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pop_picker_selector_bottom)
                .setScreenWidthAspect(this, 1.0f)
                .setOnBindViewListener((BindViewHolder viewHolder) -> {
                    PickerView pvAge = (PickerView) viewHolder.getView(R.id.pv_count);
                    PickerView pvMonth = (PickerView) viewHolder.getView(R.id.pv_cycle);

                    pvAge.setData(yearOptions);
                    pvMonth.setData(monthOptions);

                    pvAge.setOnSelectListener((String text) -> selectedYear = text);
                    pvMonth.setOnSelectListener((String text) -> selectedMonth = text);

                    // setSelected runs before the reset to null, so any selection callback it
                    // fires is overwritten.
                    pvAge.setSelected(0);
                    pvMonth.setSelected(0);


                    selectedYear = null;
                    selectedMonth = null;

                })
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener((BindViewHolder viewHolder, View menuView, RxDialog dg) -> {
                    int id = menuView.getId();
                    if (id == R.id.tv_ok) {
                        if (selectedYear == null) {
                            selectedYear = "";
                        }
                        if (selectedMonth == null) {
                            selectedMonth = "1" + getString(R.string.month);
                        }

                        tvAge.setText(selectedYear + selectedMonth);
                        // The bean holds the display text here until a publish path overwrites the
                        // age.
                        petBean.setAge(tvAge.getText().toString());
                        ageToMonths(tvAge.getText().toString());
                        dg.dismiss();
                    } else if (id == R.id.tv_no) {
                        dg.dismiss();
                    }
                }).create();

        builder.showDialog();
    }

    public void showSuccess(boolean flage) {

    }

    /**
     * Seeds the grid with only the add button, uses three columns and caps the adapter at six
     * photos. Tapping the add button requests permissions, which leads to pickImages. Tapping a
     * selected photo deselects it. Tapping a photo without a URL retries its upload.
     */
    private void initView() {
        imageList.add(new ImageUploadBean(false, "1", ""));
        imageAdapter = new ImageUploadRecycleAdapter(this, R.layout.module_item_take_photo, imageList, 6);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageUploadRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (imageAdapter.data.get(position).getPosition().equals("1")) {
                    photoPicker.requestPermissions();

                } else {
                    if (imageAdapter.data.get(position).isselect) {
                        imageList.get(position).isselect = false;
                        imageAdapter.data = imageList;
                        imageAdapter.notifyItemChanged(position);
                    } else if (imageAdapter.data.get(position).getCurrentsrc() == null) {
                        uploadImage(imageAdapter.data.get(position).src, imageAdapter.data.get(position).currenposition, imageAdapter.data.get(position));
                    }
                }

            }

            @Override
            public void onItemChildClick(View view, int position) {
                imageAdapter.data.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);

            }

        });
        imageAdapter.setOnItemLongClickListener(new ImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The add button cannot be selected. For other items the flag is set through
                // imageList, and the adapter is pointed back at that list.
                if (imageAdapter.data.get(position).getPosition().equals("1")) {
                    return;
                }

                imageList.get(position).isselect = true;
                imageAdapter.data = imageList;

                imageAdapter.notifyItemChanged(position);
            }

        });
        imageAdapter.setOnRecycleViewItemDeleteListener(new ImageUploadRecycleAdapter.ItemDeleteListener() {
            @Override
            public void onDelete(View view, int position) {

                // After the adapter removes an entry, imageList is re-pointed at the adapter's
                // list, so later picks append to the current photos.
                imageList = imageAdapter.data;
            }
        });
        setupDragSort(recycleView, imageAdapter);
    }

    /**
     * Turns age text into a total month count by splitting on the localized year and month units.
     * With units Y and M, "2Y3M" gives 2*12+3 = 27, "5M" gives 5 and "2Y" gives 24, and bare "7"
     * is taken as 7 months. The month part starts one character after the year unit, so this
     * relies on that unit being one character long. Any other characters make Integer.parseInt
     * throw.
     */
    public int ageToMonths(String age) {
        String yearString = "0";
        String monthString;

        if (age.contains(getString(R.string.year))) {
            yearString = age.substring(0, age.indexOf(getString(R.string.year)));

        }
        if (age.contains(getString(R.string.month)) && age.contains(getString(R.string.year))) {
            monthString = age.substring(age.indexOf(getString(R.string.year)) + 1, age.indexOf(getString(R.string.month)));

        } else if (!(age.contains(getString(R.string.month))) && !(age.contains(getString(R.string.year)))) {
            // 没有年月单位时按月数处理
            monthString = age;

        } else {
            if (!(age.contains(getString(R.string.year)))) {
                monthString = age.substring(0, age.indexOf(getString(R.string.month)));
            } else {
                monthString = "0";
            }
        }

        int years = Integer.parseInt(yearString);
        int months = Integer.parseInt(monthString);

        return years * 12 + months;
    }

    /**
     * Joins the uploaded URLs of photo items (position "0") with commas, skipping the trailing add
     * button. Photos with no URL are skipped, so the string never ends with a comma.
     */
    public String getImageUrls() {
        StringBuilder result = new StringBuilder();
        if (imageAdapter.data.size() > 1) {
            for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
                if (imageAdapter.data.get(i).getPosition().equals("0")) {
                    if (imageAdapter.data.get(i).currentsrc != null) {
                        if (result.length() > 0) {
                            result.append(",");
                        }
                        result.append(imageAdapter.data.get(i).currentsrc);
                    }

                }
            }
        }
        return result.toString();
    }

    @OnClick({R.id.img_back, R.id.ll_old, R.id.ll_time, R.id.ll_location, R.id.ll_select_variety, R.id.ll_commit, R.id.ll_reset, R.id.iv_more})
    public void onViewClicked(View mView) {
        // Drops rapid repeat clicks on the same view before routing.
        if (!this.checkDoubleClick(mView.getId())) {
            return;
        }
        int viewId = mView.getId();
        if (viewId == R.id.img_back) {
            finish();

        } else if (viewId == R.id.ll_old) {
            ArrayList<WheelItem> testData = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                testData.add(new WheelItem("" + i, "" + i));
            }

            initAgeOptions();
            showAgePicker(ll_old);

        } else if (viewId == R.id.ll_time) {
            // Writes the chosen time straight into tvTime; the publish paths read it back from
            // that view.
            DateUtils.showTimeSelector(getContext(), tvTime, getString(R.string.select_time), true, null);
        } else if (viewId == R.id.ll_location) {
            SendPostion2Activity.launch(this, null);
        } else if (viewId == R.id.ll_select_variety) {
            SelectVarietyActivity.launch(this, null);
        } else if (viewId == R.id.ll_commit) {

            // 提交之前判断每个字段是否合法，图片是否上传完毕
            if (checkInputs())
                return;
            // checkInputs returns true when a field is missing, so its sense is the opposite of
            // allImagesUploaded.
            if (!allImagesUploaded())
                return;
            petBean.time = tvTime.getText().toString();
            petBean.setDescription(et_remark.getText().toString());
            // Age is sent as a month count, so a display text of 1 year 2 months becomes "14".
            petBean.setAge(ageToMonths(tvAge.getText().toString()) + "");
            petBean.setContact(et_phone.getText().toString());
            petBean.setLocation(tv_location.getText().toString());
            petBean.setTitile(et_title.getText().toString());
            petBean.photos = getImageUrls();

            // 用SP存储
            Gson gson = new Gson();
            String json = gson.toJson(petBean);
            // Only this commit path stores the filled bean as JSON under PUBLISHPET in shared
            // preferences, and it does so before the request.
            SpUtils.put("PUBLISHPET", json);
            // 发布宠物

            status = 1;
            operation = 1;
            // An edit (typeKey present) uses edit_lost and a new form uses add_lost. This path
            // passes false as the last argument with status 1, while the reset button passes true
            // with status 2.
            String method = action != null ? "edit_lost" : "add_lost";
            presenter.publishPet(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), method, petBean.getSex(), petBean.getAge(), petBean.time,
                    petBean.photos, petBean.getBreedid(), longitude, latitude, petBean.getLocation(), petBean.getTitile(), petBean.getDescription(), petBean.getContact(), status, operation, AppConstants.LoginPrefs.getUserId(), tag2, petBean.getId(), false);

        } else if (viewId == R.id.ll_reset) {

            // Runs the same checks and field copying as commit, but nothing is written to
            // preferences and status becomes 2.
            if (checkInputs())
                return;
            if (!allImagesUploaded())
                return;
            petBean.time = tvTime.getText().toString();
            petBean.setDescription(et_remark.getText().toString());
            petBean.setAge(ageToMonths(tvAge.getText().toString()) + "");
            petBean.setContact(et_phone.getText().toString());
            petBean.setLocation(tv_location.getText().toString());
            petBean.setTitile(et_title.getText().toString());
            petBean.photos = getImageUrls();
            status = 2;
            operation = 1;
            String method = action != null ? "edit_lost" : "add_lost";
            presenter.publishPet(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), method, petBean.getSex(), petBean.getAge(), petBean.time,
                    petBean.photos, petBean.getBreedid(), longitude, latitude, petBean.getLocation(), petBean.getTitile(), petBean.getDescription(), petBean.getContact(), status, operation, AppConstants.LoginPrefs.getUserId(), tag2, petBean.getId(), true);


        } else if (viewId == R.id.iv_more) {
            setupTopRightMenu(iv_more);
        }


    }

    public void pickImages() {

        // The add button is the only non-photo entry, so size minus 1 is the photo count.
        if (imageAdapter.data.size() - 1 >= 6) {
            ToastUtils.show(getString(R.string.forbit_upload_photo));
            return;
        }

        // With 4 photos, remaining = 6 - 4 = 2, which is the most the gallery lets the user pick
        // this time.
        int remaining = 6 - (imageAdapter.data.size() - 1);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setCompressEngine(new UriCompressor())
                .setCropEngine(new CropEngine(false))
                .setMaxSelectNum(remaining)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setSelectionMode(2)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    /**
                     * 拿到已选择的图片
                     * @param result 已选择的图片
                     */
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        // The add button is removed first so new photos land before it, then it is
                        // re-added at the end.
                        imageList.remove(imageList.size() - 1);
                        for (ImageUploadBean existing : imageList) {
                            nextImageKey = Math.max(nextImageKey, existing.currenposition + 1);
                        }
                        for (LocalMedia path : selectedMedia) {
                            ImageUploadBean imageBean = new ImageUploadBean(false, "0", path.getCompressPath());
                            imageList.add(imageBean);
                            // Each photo's currenposition is a key not used by any other photo.
                            // Upload callbacks match results by this value, not by the current
                            // adapter index, so the match still holds after drag reordering.
                            imageBean.currenposition = nextImageKey++;
                            Log.d("currenposition", imageBean.currenposition + "  ");
                        }
                        imageList.add(new ImageUploadBean(false, "1", "", -1));
                        imageAdapter.data = imageList;
                        imageAdapter.notifyDataSetChanged();

                        // Starts uploads for every entry still lacking a URL, including earlier
                        // failed ones, not only the new picks.
                        uploadUnsentImages();

                    }


                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Sends uploads without a loading indicator, unlike the single retry in uploadImage. Each
     * request carries the entry's key so the result callbacks can find the entry again.
     */
    private void uploadUnsentImages() {
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            if (imageAdapter.data.get(i).currentsrc == null) {
                ImageUploadBean imageUploadBean = imageAdapter.data.get(i);
                presenter.uploadImage(IntentKeys.bitmapCache, "laf", (AppConstants.LoginPrefs.getUserToken()), imageUploadBean.src, imageUploadBean.currenposition);

            }
        }
    }

    public void uploadImage(String path, int currenposition, ImageUploadBean imageUpload) {


        // Retries one upload from a grid tap using the presenter's loading variant; only the path
        // and key reach the presenter.
        presenter.uploadImageWithLoading(IntentKeys.bitmapCache, "upload", (AppConstants.LoginPrefs.getUserToken()), path, currenposition);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with this request code runs the permission request again, which opens the
        // gallery if everything is now granted.
        if (requestCode == 5000) {
            photoPicker.requestPermissions();
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRepeatLoadListener(RepeatLoadBean messageEvent) {
        Log.d(tag, "onSelectListener");
        // Sticky events are removed once handled, so they are not delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        // When isload is true the form is refilled from the current bean; otherwise the
        // presenter's collectPet is called with abandon_lost.
        if (messageEvent.isload)
            fillEditData();
        else
            presenter.collectPet(IntentKeys.bitmapCache, "abandon_lost", AppConstants.LoginPrefs.getUserToken());


    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSaveListener(PublishSaveBean messageEvent) {
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(messageEvent);

        // The bean fields are written before the upload check, so they stay updated even when that
        // check returns early. Unlike the buttons, this path skips checkInputs and sends age as
        // display text rather than a month count.
        petBean.time = tvTime.getText().toString();
        petBean.setDescription(et_remark.getText().toString());
        petBean.setAge(tvAge.getText().toString());
        petBean.setContact(et_phone.getText().toString());
        petBean.setLocation(tv_location.getText().toString());
        petBean.setTitile(et_title.getText().toString());
        petBean.photos = getImageUrls();
        boolean issave = (messageEvent.issave);

        if (issave) {
            status = 2;
            operation = 1;
        } else {
            status = 1;
            operation = 1;
        }

        if (!allImagesUploaded())
            return;
        String method = action != null ? "edit_lost" : "add_lost";
        // The last argument is true exactly when status is 2, matching the reset button's call.
        presenter.publishPet(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), method, petBean.getSex(), petBean.getAge(), petBean.time,
                petBean.photos, petBean.getBreedid(), longitude, latitude, petBean.getLocation(), petBean.getTitile(), petBean.getDescription(), petBean.getContact(), status, operation, AppConstants.LoginPrefs.getUserId(), tag2, petBean.getId(), (status != 1));


    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectListener(SelectBean messageEvent) {

        EventBus.getDefault().removeStickyEvent(messageEvent);
        // Type 1 sets the breed name and id; type 5 sets the location text, tag2 and coordinates.
        // Other types are ignored.
        switch (messageEvent.type) {
            case 1:
                tvPinzhong.setText(messageEvent.getName());
                petBean.setBreedname(messageEvent.getName());
                petBean.setBreedid(messageEvent.getSubsetBean().getId());
                break;

            case 5:
                tag2 = messageEvent.cityname;
                // The city is prefixed only when the address does not already contain it, so city
                // "C" with address "D road" shows "CD road".
                if (messageEvent.address.contains(messageEvent.cityname)) {
                    tv_location.setText(messageEvent.address);
                } else {
                    tv_location.setText(messageEvent.cityname + messageEvent.address);
                }
                // The description set here is overwritten from et_remark on every publish path.
                petBean.setDescription(messageEvent.address);
                latitude = messageEvent.getmLatitude();
                longitude = messageEvent.getmLongitude();
                break;
        }


    }


    public void initSexLabels() {
        sexOptions.add(getString(R.string.sister));
        sexOptions.add(getString(R.string.brother));

        labels_sex.setLabels(sexOptions, new LabelsView.LabelTextProvider<String>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {

                return data;
            }
        });

        labels_sex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // Only selection updates the bean, not deselection, so clearing a label keeps
                    // the last sex code.
                    petBean.setSex(sexLabelToCode(label.getText().toString()) + "");

                }

            }
        });
    }


    /**
     * Maps a stored sex code to a label index for setSelects, the reverse of sexLabelToCode: code
     * "2" is index 0 and "1" is index 1.
     */
    public int sexToCode(String sex) {
        switch (sex) {
            case "1":
                return 1;
            case "2":
                return 0;
            case "3":
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Matches the label's literal text, so it returns 2 or 1 only when the first and second label
     * resources hold exactly these texts. Any other text gives -1.
     */
    public int sexLabelToCode(String sex) {
        switch (sex) {
            case "妹妹":
                return 2;
            case "弟弟":
                return 1;
            case "未知":
                return 3;
            default:
                return -1;
        }
    }

    public void fillEditData() {

        // Coordinates and creation time are parsed from the bean's strings, so a missing or
        // non-numeric value makes parseDouble or parseLong throw.
        latitude = Double.parseDouble(petBean.getLatitude());
        longitude = Double.parseDouble(petBean.getLongitude());

        if (!StringUtils.isEmpty(petBean.getTag())) {
            tag2 = petBean.getTag();
        }

        Gson gson = new Gson();
        String exp = gson.toJson(petBean);
        Log.d("publishPetBean", exp);

        tvPinzhong.setText(petBean.getBreedname());

        labels_sex.setSelects(sexToCode(petBean.getSex()));
        tvAge.setText(petBean.getAge() + "");
        tv_location.setText(petBean.getLocation());
        et_remark.setText(petBean.getDescription());
        tvTime.setText(TimeFormatter.formatTime(Long.parseLong(petBean.getCreatetime())));
        // The title falls back to pushtitile when titile is empty.
        if (!StringUtils.isEmpty(petBean.getTitile())) {
            et_title.setText(petBean.getTitile());
        } else {
            et_title.setText(petBean.getPushtitile());
        }

        et_phone.setText(petBean.getContact());

        imageList = new ArrayList<>();

        // Loaded photos become already-uploaded entries whose URL equals their source, keyed
        // 0..n-1 in order, followed by a fresh add button.
        for (String src : petBean.getImages()) {
            ImageUploadBean imageUploadBean = new ImageUploadBean(true, "0", src, src);
            imageList.add(imageUploadBean);
            imageUploadBean.currenposition = imageList.size() - 1;


        }

        ImageUploadBean imageUploadBean = new ImageUploadBean(false, "1", "");

        imageList.add(imageUploadBean);
        imageAdapter.data = imageList;
        imageAdapter.notifyDataSetChanged();


    }


    public void setupDragSort(RecyclerView mRecyclerView, ImageUploadRecycleAdapter adapter) {

        mRecyclerView.setHasFixedSize(true);
        //禁止滑动事件传递
        mRecyclerView.setNestedScrollingEnabled(false);
        // WXTouchHelper is given the adapter, so drag moves act on adapter.data.
        WXTouchHelper callback = new WXTouchHelper(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //最后一个不能拖动
                if (vh.getLayoutPosition() != adapter.data.size() - 1) {
                    helper.startDrag(vh);
                }
            }

        });
    }

    /**
     * Checks the fields in a fixed order and toasts only the first problem, returning true to
     * block publishing. Picker rows count as empty while their text still equals the placeholder
     * string, and a grid holding only the add button means there are no photos.
     */
    public boolean checkInputs() {
        if (petBean.getBreedid() == null) {
            ToastUtils.show(getString(R.string.select_pet_variety));
            return true;
        }
        if (labels_sex.getSelectLabelDatas() == null || labels_sex.getSelectLabelDatas().size() == 0) {
            ToastUtils.show(getString(R.string.select_pet_sex));
            return true;
        }
        if (tvAge.getText().toString().equals(getString(R.string.select_pet_old))) {
            ToastUtils.show(getString(R.string.select_pet_old_msg));
            return true;
        }
        if (tvTime.getText().toString().equals(getString(R.string.select_lost_time))) {
            ToastUtils.show(getString(R.string.select_lost_time_msg));
            return true;
        }

        if (tv_location.getText().toString().equals(getString(R.string.select_lost_position))) {
            ToastUtils.show(getString(R.string.select_lost_position_msg));
            return true;
        }


        if (StringUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_phone_msg));
            return true;
        }
        if (StringUtils.isEmpty(et_title.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_title_msg));
            return true;
        }
        if (StringUtils.isEmpty(et_remark.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_lost_status_msg));
            return true;
        }

        if (imageAdapter.data.size() == 1) {
            ToastUtils.show(getString(R.string.upload_photos_msg));
            return true;
        }

        return false;
    }

    /**
     * An entry blocks only while it has no URL and is not flagged as failed. Failed uploads are
     * let through and are then left out of getImageUrls. For example, entries [url, failed,
     * pending] plus the add button return false because of the pending one.
     */
    public boolean allImagesUploaded() {
        boolean res = true;
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {

            if (imageAdapter.data.get(i).currentsrc == null) {
                if (!imageAdapter.data.get(i).iserror) {
                    res = false;
                    break;
                }
            }
        }
        if (!res) {
            ToastUtils.show(getString(R.string.loading_upload_photo));
        }


        return res;
    }

    public void requestPetInfo() {
        // Called from initData only for new forms.
        presenter.loadPublishedPets(IntentKeys.bitmapCache, "get_info", AppConstants.LoginPrefs.getUserToken(), 1);
    }


    public void showCreatePopup() {
        // Passes the bean's creation time to RebuildPopup and opens the soft keyboard
        // automatically.
        new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new RebuildPopup(this, petBean.getCreatetime()))
                .show();
    }

    public void initAgeOptions() {
        yearOptions = new ArrayList<>();
        monthOptions = new ArrayList<>();
        // Years start at 0 and months at 1, so the smallest age that can be picked is 0 years 1
        // month.
        for (int i = 0; i < 30; i++) {
            yearOptions.add(i + getString(R.string.year));
        }
        for (int i = 1; i < 13; i++) {
            monthOptions.add(i + getString(R.string.month));
        }
    }
}
