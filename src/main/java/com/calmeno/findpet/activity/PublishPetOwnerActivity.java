/*
 * Screen for posting or editing a lost-pet notice. It collects breed, sex, age, time, location,
 * contact, title, remark and up to six photos, then sends them through PublishPetPresenter as
 * "add_lost" or "edit_lost". Form state is split between publishBean and the views. The photo grid
 * is a list of ImageUploadBean entries ending in a placeholder whose position is "1". Picked
 * photos upload at once, and the view callbacks fill each entry's currentsrc or flag it as failed,
 * matching by its currenposition key. Breed, location, save and reload choices arrive as sticky
 * EventBus events handled on the main thread, and any submit stops while a photo is still
 * uploading.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.popupview.RebuildPopup;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.DateUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.tools.wheelview.WheelView;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.widget.OnRecyclerItemClickListener;
import com.calmeno.base.widget.WXTouchHelper;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.PublishPetBean;
import com.calmeno.common.entity.PublishSaveBean;
import com.calmeno.common.entity.RepeatLoadBean;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.presenter.PublishPetPresenter;
import com.calmeno.findpet.view.PetPublishFormView;
import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;
import com.calmeno.base.chat.SendPostion2Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter resolves this path to this activity; launchWithParams is the plain Intent alternative.
 */
@Route(path = "/findpet/PublishPetOwner")
public class PublishPetOwnerActivity extends BaseActivity<PublishPetPresenter> implements PetPublishFormView {
    @BindView(R2.id.et_phone)
    EditText et_phone;
    /**
     * Created in initData. Its callback opens the picker only when every permission is granted, so
     * grid taps depend on initData having run.
     */
    private PermissionHelper permissionHelper;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.labels_sex)
    LabelsView labels_sex;
    /**
     * After every rebuild its data field points at the same list object as imageList. The last
     * element is the add-photo placeholder, so every photo loop stops at size - 1.
     */
    ImageUploadRecycleAdapter imageAdapter;
    /**
     * The order here fixes the label indices 0, 1 and 2 that convertSexCode returns.
     */
    List<String> sexLabels = new ArrayList<>();
    @BindView(R2.id.et_title)
    EditText et_title;
    @BindView(R2.id.et_remark)
    EditText et_remark;
    @BindView(R2.id.iv_more)
    LinearLayout iv_more;
    @BindView(R2.id.tv_location)
    TextView tv_location;
    @BindView(R2.id.tv_pinzhong)
    TextView tvPinzhong;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    /**
     * Pet id from the launching Intent. Non-null means edit mode, which fills the form from the
     * passed JSON and sends "edit_lost" instead of "add_lost".
     */
    private String editId;
    /**
     * Set from the edited post or from a location pick, and passed with every publish call.
     */
    public double latitude;
    public double longitude;
    /**
     * City name from the latest location pick or the post's tag. It is sent as its own publish
     * field and is used to prefix the shown address.
     */
    public String tag3 = "";
    /**
     * Holds only the latest picker result; it is cleared on each pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private List<ImageUploadBean> imageList = new ArrayList<>();
    /**
     * Upload key source that only grows. Before new photos are numbered it is raised past every
     * existing key, so pickImages never issues the same key twice; with photos keyed 0, 1 and 4
     * the next pick starts at 5.
     */
    private int nextImageKey = 0;
    int publishState = -1;//1为发布，2为暂存
    int publishType = -1;//失主为2
    public PublishPetBean publishBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_owner_pet;
    }

    /**
     * Seeds the list with only the placeholder and builds a three-column grid capped at six items.
     * It wires tap, long-press, delete and drag behaviour, so it must run before anything touches
     * imageAdapter.
     */
    private void initView() {
        imageList.add(new ImageUploadBean(false, "1", ""));
        imageAdapter = new ImageUploadRecycleAdapter(PublishPetOwnerActivity.this, R.layout.module_item_take_photo, imageList, 6);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageUploadRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the placeholder starts the permission request, and a full grant leads
                // to pickImages.
                if (imageAdapter.data.get(position).getPosition().equals("1")) {
                    permissionHelper.requestPermissions();
                } else if (imageAdapter.data.get(position).isselect) {
                    imageList.get(position).isselect = false;
                    imageAdapter.data = imageList;
                    imageAdapter.notifyItemChanged(position);
                } else if (imageAdapter.data.get(position).getCurrentsrc() == null) {
                    uploadImage(imageAdapter.data.get(position).src, imageAdapter.data.get(position).currenposition, imageAdapter.data.get(position));
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
                // A child view tap also clears the selected state of its item.
                imageAdapter.data.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);
            }
        });
        imageAdapter.setOnItemLongClickListener(new ImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // The placeholder can never be marked selected.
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
                // Re-points imageList at the adapter's list, so later picks and uploads edit the
                // same list the grid shows.
                imageList = imageAdapter.data;
            }
        });
        // 设置拖拽
        setupDragSort(recycleView, imageAdapter);
    }

    /**
     * Puts each map entry into the Intent extras through ImagePreviewHelper and starts this screen
     * from the given context.
     */
    public static <T> void launchWithParams(final Context context, final Map<String, T> params) {
        Intent i = new Intent(context, PublishPetOwnerActivity.class);
        ImagePreviewHelper.putExtras(i, params);
        context.startActivity(i);

    }

    /**
     * Uploads, with tag "laf", every photo still lacking currentsrc, including ones flagged as
     * failed, and skips the trailing placeholder. Each call passes the photo's key so the result
     * can be matched back in showText or showPhotoIndex.
     */
    private void uploadPendingImages() {
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            if (imageAdapter.data.get(i).currentsrc == null) {
                ImageUploadBean bean = imageAdapter.data.get(i);
                presenter.uploadImage(IntentKeys.bitmapCache, "laf", LoginPrefs.getUserToken(), bean.src, bean.currenposition);
            }
        }
    }

    @Override
    protected PublishPetPresenter createPresenter() {
        return new PublishPetPresenter(this);
    }

    /**
     * Builds a comma-separated list of uploaded URLs from the real photos, skipping the trailing
     * placeholder and any entry without currentsrc. For example, three photos plus the placeholder
     * give "a,b,c"; if the last photo has not uploaded yet, the result is "a,b".
     */
    public String getPhotoPaths() {
        StringBuilder sb = new StringBuilder();
        if (imageAdapter.data.size() > 1) {
            for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
                if (imageAdapter.data.get(i).getPosition().equals("0")) {
                    if (imageAdapter.data.get(i).currentsrc != null) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(imageAdapter.data.get(i).currentsrc);
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Records a finished upload on the first entry with this key that has no URL yet, and clears
     * its error flag. The null test keeps a second result for the same key from overwriting a
     * photo that is already filled.
     */
    @Override
    public void showText(String currentsrc, int position) {
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            if (imageAdapter.data.get(i).currenposition == position && imageAdapter.data.get(i).getCurrentsrc() == null) {
                imageAdapter.data.get(i).iserror = false;
                imageAdapter.data.get(i).currentsrc = currentsrc;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Maps a stored sex code to a label index, as the inverse of sexLabelToCode: "1" gives 1, "2"
     * gives 0, "3" or an empty code gives 2, and any other value gives -1. For example, picking
     * the first label stores "2", and reading "2" back selects index 0 again.
     */
    public int convertSexCode(String sexCode) {
        if (StringUtils.isEmpty(sexCode)) {
            return 2;
        }
        switch (sexCode) {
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
     * Turns the selected label text into the code stored in publishBean; text outside the three
     * labels gives -1.
     */
    public int sexLabelToCode(String label) {
        switch (label) {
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

    /**
     * Copies publishBean into the views and rebuilds the photo list. Latitude, longitude and
     * createtime must hold numeric text or parsing throws. Because it reads imageAdapter and
     * labels_sex, it needs initView and initSexLabels to have run.
     */
    public void fillPetData() {
        latitude = Double.parseDouble(publishBean.getLatitude());
        longitude = Double.parseDouble(publishBean.getLongitude());
        if (!StringUtils.isEmpty(publishBean.getTag())) {
            tag3 = publishBean.getTag();
        }
        tvPinzhong.setText(publishBean.getBreedname());
        labels_sex.setSelects(convertSexCode(publishBean.getSex()));
        tv_location.setText(publishBean.getLocation());
        et_remark.setText(publishBean.getDescription());
        tvTime.setText(TimeFormatter.format(Long.parseLong(publishBean.getCreatetime())));
        // An empty titile falls back to pushtitile.
        if (!StringUtils.isEmpty(publishBean.getTitile())) {
            et_title.setText(publishBean.getTitile());
        } else {
            et_title.setText(publishBean.getPushtitile());
        }
        et_phone.setText(publishBean.getContact());
        // Each server image becomes a photo entry whose key equals its index, so three images get
        // keys 0, 1 and 2 before the placeholder is appended.
        imageList = new ArrayList<>();
        for (String i : publishBean.getImages()) {
            ImageUploadBean imbean = new ImageUploadBean(true, "0", i, i);
            imageList.add(imbean);
            imbean.currenposition = imageList.size() - 1;
        }
        imageList.add(new ImageUploadBean(false, "1", ""));
        //重新设置新数据源
        imageAdapter.data = imageList;
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * publishBean must exist before a label is picked, because the listener writes the chosen code
     * straight into it.
     */
    public void initSexLabels() {
        sexLabels.add("妹妹");
        sexLabels.add("弟弟");
        sexLabels.add("未知");
        labels_sex.setLabels(sexLabels, new LabelsView.LabelTextProvider<String>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
        labels_sex.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    publishBean.setSex(sexLabelToCode(label.getText().toString()) + "");
                }
            }
        });
    }

    /**
     * Chooses edit or new mode from the petId extra. In edit mode the post arrives as JSON under
     * mutualCommListBean and its coordinates are parsed at once. In new mode an empty bean is
     * created and requestPetInfo queries the presenter.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData() {
        editId = getIntent().getStringExtra(IntentKeys.petId);
        if (null != editId) {
            publishBean = new Gson().fromJson(getIntent().getStringExtra(IntentKeys.mutualCommListBean), PublishPetBean.class);
            // Copies title into titile, the field the form and the publish calls read.
            if (!StringUtils.isEmpty(publishBean.getTitle())) {
                publishBean.setTitile(publishBean.getTitle());
            }
            latitude = Double.parseDouble(publishBean.getLatitude());
            longitude = Double.parseDouble(publishBean.getLongitude());
        } else {
            publishBean = new PublishPetBean();
        }
        // initView must run before fillPetData, which needs imageAdapter, and the EventBus is
        // registered only after the views are set up, since sticky events arrive on registration.
        initView();
        initSexLabels();
        registerEventBus();
        if (null == editId) {
            requestPetInfo();
        } else {
            fillPetData();
        }
        // Used by the placeholder tap and by onActivityResult. Full grant opens pickImages;
        // otherwise the denied list goes to the helper's dialog.
        permissionHelper = new PermissionHelper(PublishPetOwnerActivity.this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedPermissions) {
                if (allGranted) {
                    // 所有权限都已授予
                    pickImages();
                } else {
                    permissionHelper.showPermissionDialog(deniedPermissions);
                    // 有权限被拒绝，deniedPermissions 中包含被拒绝的权限
                }
            }
        });
    }

    /**
     * Runs on every outcome and always ends with finish. On failure it shows the message and opens
     * the /mine/MutualPet route before closing.
     */
    @Override
    public void showFlag(boolean seccess, String msg) {
        if (seccess) {
            showToast2("暂时保存成功");
        } else {
            ToastUtils.show(msg);
            ARouter.getInstance().build("/mine/MutualPet").navigation();
        }
        finish();
    }

    // 设置拖拽
    public void setupDragSort(RecyclerView recyclerView, ImageUploadRecycleAdapter adapter) {
        // The grid keeps a fixed size and does no scrolling of its own.
        recyclerView.setHasFixedSize(true);
        // 不滚动
        recyclerView.setNestedScrollingEnabled(false);

        // WXTouchHelper applies the moves to the adapter. Drags start only from the long-press
        // listener below, which keeps the placeholder in place.
        final WXTouchHelper callback = new WXTouchHelper(adapter);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //如果点击的是最后一条数据，就不让拖拽
                if (vh.getLayoutPosition() == adapter.data.size() - 1) {
                    return;
                }
                // 如果item不是最后一个，则执行拖拽
                touchHelper.startDrag(vh);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {

    }

    @Override
    public void showRange(int min, int max) {

    }
    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Returns true when a check fails, after toasting the first missing item, and false when all
     * pass, so callers return early on true. The order is breed, sex, time, location, phone,
     * title, remark, photos. Time and location count as unset while their views still show the
     * prompt strings, so a form with breed and sex but an untouched time toasts
     * select_found_pet_time_msg and stops there. Age is never checked.
     */
    public boolean validateForm() {
        if (publishBean.getBreedid() == null) {
            ToastUtils.show(getString(R.string.select_pet_variety));
            return true;
        } else if (labels_sex.getSelectLabelDatas() == null || labels_sex.getSelectLabelDatas().size() == 0) {
            ToastUtils.show(getString(R.string.select_pet_sex));
            return true;
        } else if (tvTime.getText().toString().equals(getString(R.string.select_found_pet_time))) {
            ToastUtils.show(getString(R.string.select_found_pet_time_msg));
            return true;
        } else if (tv_location.getText().toString().equals(getString(R.string.select_found_pet_location))) {
            ToastUtils.show(getString(R.string.select_found_pet_location_msg));
            return true;
        } else if (StringUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_phone_msg));
            return true;
        } else if (StringUtils.isEmpty(et_title.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_title_msg));
            return true;
        } else if (StringUtils.isEmpty(et_remark.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.remark_found_pet_status_msg));
            return true;
        } else if (imageAdapter.data.size() == 1) {
            ToastUtils.show(getString(R.string.upload_found_pet_photo));
            return true;
        }
        return false;
    }

    /**
     * A photo blocks submission only while it has no URL and no error flag, so failed uploads do
     * not block; getPhotoPaths later leaves them out. For example, photos in the states URL,
     * failed and pending give false plus the loading toast.
     */
    public boolean allImagesUploaded() {
        boolean allUploaded = true;
        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
            if (imageAdapter.data.get(i).currentsrc == null && !imageAdapter.data.get(i).iserror) {
                allUploaded = false;
                break;
            }
        }

        if (!allUploaded) {
            // 弹出加载提示
            ToastUtils.show(getString(R.string.loading_upload_photo));

        }
        return allUploaded;
    }


    /**
     * At most six photos in total, since size - 1 counts the real ones. With four photos the
     * picker allows two more; with six only the forbit_upload_photo toast appears.
     */
    public void pickImages() {
        if (imageAdapter.data.size() - 1 >= 6) {
            ToastUtils.show(getString(R.string.forbit_upload_photo));
            return;
        }
        int maxcount = 6 - (imageAdapter.data.size() - 1);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setCompressEngine(new UriCompressor())
                .setCropEngine(new CropEngine(false))
                .setMaxSelectNum(maxcount)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setSelectionMode(2)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(java.util.ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia.addAll(result);
                        // The placeholder is removed before the new photos are appended and added
                        // back afterwards, so it stays last; each new photo's currenposition is a
                        // key not used by any other photo.
                        imageList.remove(imageList.size() - 1);
                        for (ImageUploadBean existing : imageList) {
                            nextImageKey = Math.max(nextImageKey, existing.currenposition + 1);
                        }
                        for (LocalMedia i : selectedMedia) {
                            // A new photo starts from its compressed path with no URL, so the
                            // uploadPendingImages call at the end picks it up.
                            ImageUploadBean imbean = new ImageUploadBean(false, "0", i.getCompressPath());
                            imageList.add(imbean);
                            imbean.currenposition = nextImageKey++;
                        }
                        // The placeholder gets key -1, which no photo uses.
                        imageList.add(new ImageUploadBean(false, "1", "",
                                -1));
                        //重新设置新数据源
                        imageAdapter.data = imageList;
                        imageAdapter.notifyDataSetChanged();
                        uploadPendingImages();
                    }

                    @Override
                    public void onCancel() {
                        // 用户取消选择，可选处理
                    }
                });
    }

    /**
     * Single-photo upload with tag "upload" that goes through the presenter's loading variant; the
     * key lets the result find its entry.
     */
    public void uploadImage(String photoPath, int position, ImageUploadBean bean) {
        presenter.uploadImageWithLoading(IntentKeys.bitmapCache, "upload", LoginPrefs.getUserToken(), photoPath, position);
    }
    /**
     * Marks a failed upload on the entry with this key that still has no URL. The flag lets
     * allImagesUploaded pass it, and a later tap on that photo retries it.
     */
    @Override
    public void showPhotoIndex(int position) {
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            if (imageAdapter.data.get(i).currenposition == position && imageAdapter.data.get(i).getCurrentsrc() == null) {
                imageAdapter.data.get(i).iserror = true;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Asks the presenter, with tag "get_info" and type 2, for existing post data.
     */
    public void requestPetInfo() {
        presenter.loadPublishedPets(IntentKeys.bitmapCache, "get_info", LoginPrefs.getUserToken(), 2);
    }

    /**
     * Replaces publishBean with the returned data and copies title into titile. It then shows the
     * rebuild popup; the form itself is filled only when a RepeatLoadBean with isload arrives.
     */
    @Override
    public void showPublishResult(PublishPetBean bean) {
        publishBean = bean;
        if (!StringUtils.isEmpty(publishBean.getTitle())) {
            publishBean.setTitile(publishBean.getTitle());
        }
        showRebuildPopup();
    }

    /**
     * A result with request code 5000 runs the permission request again, which opens the picker on
     * full grant.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000) {
            permissionHelper.requestPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Each sticky event is removed once handled so it is not delivered again on a later
     * registration. isload fills the form from publishBean; otherwise collectPet is called with
     * "abandon_lost".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRepeatLoadListener(RepeatLoadBean bean) {
        android.util.Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.isload) {
            fillPetData();
        } else {
            presenter.collectPet(IntentKeys.bitmapCache, "abandon_lost", LoginPrefs.getUserToken());
        }
    }

    /**
     * Copies the view texts into publishBean and publishes. When issave is set, the bean is also
     * stored as JSON under PUBLISHPET and sent with state 2; otherwise state 1. The last flag is
     * true only for state 2. Unlike the buttons it skips validateForm and stops only when uploads
     * are pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSaveListener(PublishSaveBean bean) {
        android.util.Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(bean);
        publishBean.time = tvTime.getText().toString();
        publishBean.setDescription(et_remark.getText().toString());
        publishBean.setContact(et_phone.getText().toString());
        publishBean.setLocation(tv_location.getText().toString());
        publishBean.setTitile(et_title.getText().toString());
        publishBean.photos = getPhotoPaths();
        if (bean.issave) {
            SpUtils.put("PUBLISHPET", new Gson().toJson(publishBean));
            publishState = 2;
            publishType = 2;
        } else {
            publishState = 1;
            publishType = 2;
        }
        if (!allImagesUploaded()){
            return;
        }
        String action = null != editId ? "edit_lost" : "add_lost";
        presenter.publishPet(IntentKeys.bitmapCache, LoginPrefs.getUserToken(), action, publishBean.getSex(), publishBean.getAge(), publishBean.time, publishBean.photos, publishBean.getBreedid(), longitude, latitude, publishBean.getLocation(), publishBean.getTitile(), publishBean.getDescription(), publishBean.getContact(), publishState, publishType, LoginPrefs.getUserId()
                , tag3, publishBean.getId(), publishState != 1);
    }

    /**
     * Type 1 sets the breed name and id, and type 5 sets the coordinates, city and shown address;
     * other types are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectListener(SelectBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        switch (bean.type) {
            case 1://选择品种
                tvPinzhong.setText(bean.getName());
                publishBean.setBreedname(bean.getName());
                publishBean.setBreedid(bean.getSubsetBean().getId());
                break;
            case 5://选择定位
                latitude = bean.getmLatitude();
                longitude = bean.getmLongitude();
                tag3 = bean.cityname;
                Log.d("cityname", tag3 + "  cityname ");
                // An address that already contains the city name is shown as is; otherwise the
                // city is prefixed, so city "X" and address "Y Road" show "XY Road".
                if (bean.address.contains(tag3)) {
                    tv_location.setText(bean.address);
                } else {
                    tv_location.setText(bean.cityname + bean.address);
                }
                // The address also goes into description, but both submit buttons and the save
                // event overwrite description with the remark text before sending.
                publishBean.setDescription(bean.address);
                break;
        }

    }

    @OnClick({R2.id.img_back, R2.id.ll_old, R2.id.ll_time, R2.id.ll_location, R2.id.ll_select_variety, R2.id.ll_commit, R2.id.ll_reset,R2.id.iv_more})
    public void onViewClicked(View view) {
        // Repeated taps on the same view are dropped by checkDoubleClick.
        if (!checkDoubleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.ll_old) {
            // Offers ages 0 through 9, and the wheel's selected item is stored as the age.
            ArrayList<WheelItem> options = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                options.add(new WheelItem(i + "", i + ""));
            }
            DialogUtil.showSelectOneLineDialog(PublishPetOwnerActivity.this, "", getString(R.string.select_old), options, new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                    WheelView wheelView = (WheelView) v1;
                    publishBean.setAge(wheelView.getSelectedItem());
                }
            });
        } else if (id == R.id.ll_time) {
            // The chosen time is written into tvTime, which validateForm and the publish paths
            // read back.
            DateUtils.showTimeSelector(getContext(), tvTime, getString(R.string.select_time), true, null);
        } else if (id == R.id.ll_location) {
            SendPostion2Activity.launch(this, null);
        } else if (id == R.id.ll_select_variety) {
            SelectVarietyActivity.launch(this, null);
        } else if (id == R.id.ll_commit) {
            // Publishes directly: checks the form, waits for uploads, copies the views into
            // publishBean and sends state 1.
            if (validateForm()) return;
            if (!allImagesUploaded()) {
                return;
            }
            publishBean.time = tvTime.getText().toString();
            publishBean.setDescription(et_remark.getText().toString());
            publishBean.setContact(et_phone.getText().toString());
            publishBean.setLocation(tv_location.getText().toString());
            publishBean.setTitile(et_title.getText().toString());
            publishBean.photos = getPhotoPaths();
            publishState = 1;
            publishType = 2;
            String action = null != editId ? "edit_lost" : "add_lost";
            // A direct publish passes false as the last flag, the draft paths true.
            presenter.publishPet(IntentKeys.bitmapCache, LoginPrefs.getUserToken(), action, publishBean.getSex(), publishBean.getAge(), publishBean.time, publishBean.photos, publishBean.getBreedid(), longitude, latitude, publishBean.getLocation(), publishBean.getTitile(), publishBean.getDescription(), publishBean.getContact(), publishState, publishType, LoginPrefs.getUserId()
                    , tag3, publishBean.getId(), false);
        } else if (id == R.id.ll_reset) {
            // Saves a draft with the same checks and copying as commit. It also keeps a JSON copy
            // under PUBLISHPET and sends state 2.
            if (validateForm()) return;
            if (!allImagesUploaded()) {
                return;
            }
            publishBean.time = tvTime.getText().toString();
            publishBean.setDescription(et_remark.getText().toString());
            publishBean.setContact(et_phone.getText().toString());
            publishBean.setLocation(tv_location.getText().toString());
            publishBean.setTitile(et_title.getText().toString());
            publishBean.photos = getPhotoPaths();
            SpUtils.put("PUBLISHPET", new Gson().toJson(publishBean));
            publishState = 2;
            publishType = 2;
            String action = null != editId ? "edit_lost" : "add_lost";
            presenter.publishPet(IntentKeys.bitmapCache, LoginPrefs.getUserToken(), action, publishBean.getSex(), publishBean.getAge(), publishBean.time, publishBean.photos, publishBean.getBreedid(), longitude, latitude, publishBean.getLocation(), publishBean.getTitile(), publishBean.getDescription(), publishBean.getContact(), publishState, publishType, LoginPrefs.getUserId()
                    , tag3, publishBean.getId(), true);

        }else  if (id==R.id.iv_more){
            // Opens the top-right menu anchored on this view.
            setupTopRightMenu(iv_more);
        }
    }

    /**
     * Shows RebuildPopup built with the loaded post's createtime and opens the soft keyboard
     * automatically.
     */
    public void showRebuildPopup() {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new RebuildPopup(this, publishBean.getCreatetime()))
                .show();
    }
}
