/*
 * Runs the form for sending a pet-health inquiry. It shows the pet and, when a doctor id arrives
 * in the intent, that doctor's card. It also collects symptom categories, two yes/no answers, a
 * city, a description and up to six pictures or videos, and starts each upload as soon as a medium
 * is picked. Pictures go to the presenter directly. Videos are compressed, a frame picture is
 * saved and uploaded, and only then is the video put to Qiniu with the token stored by showTitle.
 * Each upload callback finds its media entry by currenposition, and the add-button entry is kept
 * last. Submitting validates, fills saveBean and then branches on doctor and fee state through
 * presenter calls that answer through the InquiryActionView callbacks, leading to price or payment
 * dialogs, WeChat or Alipay payment, and finally the inquiry list, while earlier inquiry screens
 * are closed.
 */
package com.calmeno.inquiry.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseFragmentActivity;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.popupview.PayPopupView;
import com.calmeno.base.popupview.RebuildPopup;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.FormatUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.utils.tools.wheelview.WheelView;
import com.calmeno.base.utils.videocompressor.VideoCompressor;
import com.calmeno.base.widget.InquitySavePopup;
import com.calmeno.base.widget.PayPopup;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.utils.TimeUtils;
import com.calmeno.common.entity.CityEvent;
import com.calmeno.common.entity.DoctorDetailBean;
import com.calmeno.common.entity.FreeOnLineDoctorBean;
import com.calmeno.common.entity.FreePriceBean;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.InquityRequestResultBean;
import com.calmeno.common.entity.InquitySaveBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.MultipleItem;
import com.calmeno.common.entity.PayResult;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.common.entity.PublishSaveBean;
import com.calmeno.common.entity.RepeatLoadBean;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.common.entity.WzUploadBean;
import com.calmeno.common.event.PayEvent;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.adapter.InquityImageUploadRecycleAdapter;
import com.calmeno.inquiry.adapter.InquityRequestDiseaseStateAdapter;
import com.calmeno.inquiry.presenter.InquiryPresenter;
import com.calmeno.inquiry.view.InquiryActionView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * ARouter opens the screen under this path. initData reads the doctorId, level_id, LevelBean,
 * doctor JSON and PETINFO extras, so callers put them in the intent.
 */
@Route(path = "/inquiry/InquityRequest")
public class InquityRequestActivity extends BaseFragmentActivity<InquiryPresenter> implements InquiryActionView {


    /**
     * Its trimmed text becomes the detail in fillSaveBean. validateInput rejects it when empty,
     * and the raw text is what checkIsFree sends to the presenter.
     */
    @BindView(R2.id.et_input)
    EditText et_input;//问题的文字输入

    /**
     * bindDoctorInfo loads the chosen doctor's thumbnail here and sets a green "online" or gray
     * "offline" badge from is_online.
     */
    @BindView(R2.id.avatar_cimg)
    RoundImageView avatar_cimg;

    @BindView(R2.id.img_back)
    ImageView imgBack;
    /**
     * Visible only when doctorId is non-null, both at start and after a draft is reloaded.
     */
    @BindView(R2.id.ll_doctor)
    LinearLayout ll_doctor;
    @BindView(R2.id.ll_save)
    LinearLayout llSave;
    @BindView(R2.id.ll_summit)
    LinearLayout llSummit;
    @BindView(R2.id.rec_disease)
    RecyclerView rec_disease;
    /**
     * Holds the labels "是" and "否"; fillSaveBean turns the first selected label into
     * disinfestation "1" or "0", and bindSaveView selects index 0 or 1 from a saved value.
     */
    @BindView(R2.id.labels1)
    LabelsView labels1;
    /**
     * Same yes/no labels as labels1, mapped by fillSaveBean and bindSaveView to the vaccine field.
     */
    @BindView(R2.id.labels2)
    LabelsView labels2;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;

    /**
     * bindPetInfo starts this checkbox selected; its state becomes is_allow_history "1" or "0" in
     * fillSaveBean.
     */
    @BindView(R2.id.iv_select1)
    ImageView iv_select1;
    /**
     * The consent checkbox, which starts unselected; submit refuses to continue until it is
     * selected.
     */
    @BindView(R2.id.iv_select2)
    ImageView iv_select2;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_old)
    TextView tvOld;
    @BindView(R2.id.tv_nan)
    TextView tvNan;
    @BindView(R2.id.tv_nv)
    TextView tvNv;
    @BindView(R2.id.iv_pet_head)
    CircleImageView iv_pet_head;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_doctor_name)
    TextView tv_doctor_name;
    @BindView(R2.id.tv_professional)
    TextView tv_professional;

    @BindView(R2.id.tv_best)
    TextView tv_best;
    @BindView(R2.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R2.id.tv_city)
    TextView tv_city;
    @BindView(R2.id.tv_point)
    TextView tv_point;
    @BindView(R2.id.tv_friends)
    TextView tv_friends;
    @BindView(R2.id.tv_answer_count)
    TextView tv_answer_count;
    @BindView(R2.id.tv_year)
    TextView tv_year;
    /**
     * Filled in initData with one of two texts chosen by TimeUtils.isDaytime.
     */
    @BindView(R2.id.tv_tips)
    TextView tv_tips;


    /**
     * Holds only the latest picker result: it is cleared and refilled on every selection, so
     * earlier picks live only in the adapter list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Usually the same list object as imageAdapter.imageList, since several methods reassign one
     * to the other. nextCurrenposition scans this field, so it must point at the current entries
     * when new ones are numbered.
     */
    private List<ImageUploadBean> imageUploadList = new ArrayList<>();
    private PermissionHelper permissionHelper;
    InquityImageUploadRecycleAdapter imageAdapter;
    /**
     * Only null counts as the ordinary flow. An empty id still shows the doctor section and takes
     * the doctor branch on submit, but the doctor JSON is parsed only for a non-empty id.
     */
    private String doctorId;//指定医生问诊时有值

    /**
     * Stays null until showTitle stores a value. showSubmitResult checks it before any video is
     * put to Qiniu.
     */
    private String uploadToken;
    //疾病症状集合的adapter
    InquityRequestDiseaseStateAdapter diseaseAdapter = null;
    //疾病症状列表的数据
    List<MultipleItem> diseaseItems = null;
    //可选的疾病症状集合
    List<InquityDiseaseItemBean> diseaseList = new ArrayList<>();
    PetItemBean petItem;//宠物的信息
    /**
     * The request body shared by submit, draft saving and the presenter calls. showSaveResult may
     * replace the whole object with a saved draft, after which onRepeatLoadListener rebuilds the
     * form from it.
     */
    InquitySaveBean saveBean = new InquitySaveBean();
    DoctorDetailBean doctorDetail = null;//指定医生的信息 回显用
    CityEvent cityEvent;//城市选择的事件对象
    /**
     * Set only in the non-free branch of showRequestResult. submitOrder and showPaymentDialog read
     * its order id, so they need that branch to have run.
     */
    InquityRequestResultBean orderResult;//发布问诊返回的结果，提取订单id用于支付
    String levelId = "";//问诊等级id
    String price = "";//问诊等级的金额

    /**
     * Set by showToastText. showPayPopup adds it to price to form the total.
     */
    String priceText = "";
    public boolean payPending = false;//是否在价格弹窗中发起了支付
    public boolean isRepeatOrder = false;//是否是指定医生的提交

    private int editPosition = -1;//修改疾病症状集合的时候使用

    public boolean isSubmitting = false;
    /**
     * Set to true when a draft is reloaded. Every save call then sends payType "edit" instead of
     * "issue".
     */
    boolean isEdit = false;//是否是编辑的状态

    private IWXAPI wxApi;//微信支付
    /**
     * Marks the Message that payByAlipay posts to payHandler with the SDK's result map.
     */
    private static final int PAY_RESULT_WHAT = 1001;
    /**
     * The last response given to showResponse. showFreePrice reads its result code and message, so
     * showResponse must have run first.
     */
    BaseResponse baseResponse = null;

    @Override
    protected boolean needImmersionBar() {
        return true;
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper. payByAlipay posts from a worker thread, and the toasts and navigation
     * here still run on the UI thread.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // msg.obj is the map that PayTask.payV2 returned; PayResult reads the status
                    // and result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.d("resultStatus", resultStatus + "   " + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(InquityRequestActivity.this, "支付成功,已为您发布问诊！", Toast.LENGTH_SHORT).show();
                        ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
                        // Both the earlier inquiry screens and this one are closed once the list
                        // screen has been opened.
                        finishAllPages();
                        finish();
                    } else {
                        Toast.makeText(InquityRequestActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than 9000 lands here. resumeAfterPayFailure then either
                        // offers the price dialog again or repeats the free check in the doctor
                        // flow.
                        resumeAfterPayFailure();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by resumeAfterPayFailure in the doctor flow and cleared by showResponse. With it set,
     * result 0 switches to replaceDoctor and results 102 or 103 stop without loading a price.
     */
    boolean repeatPay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquity_request;
    }


    /**
     * Generic over the map's value type. ImagePreviewHelper.putExtras writes the entries into the
     * intent, and the activity is then started from the given context.
     */
    public static <T> void startWithParams(Context context,Map<String, T> params ) {
        Intent intent = new Intent(context, InquityRequestActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }
  /**
   * Starts as an empty bean from initData, so its null checks pass before any price arrives.
   * showFreePrice replaces it, and showToastText and showPayPopup overwrite its price and total.
   */
  FreePriceBean freePrice;
    @Override
    protected InquiryPresenter createPresenter() {
        return new InquiryPresenter(this);
    }

    @Override
    protected void initData() {
        // The WeChat API is registered and the event bus subscribed before any view is filled, so
        // sticky events and payment responses have a receiver.
        initWxApi();
        registerEventBus();//注册事件总线
        doctorId = getIntent().getStringExtra(IntentKeys.doctorId);//有值表示是问医生的流程进入的问诊
        levelId = getIntent().getStringExtra("level_id");
        // A missing LevelBean leaves price as "", which showToastText treats like a zero price and
        // sends to the free check.
        ProfessionalResultBean levelBean = (ProfessionalResultBean) getIntent().getSerializableExtra("LevelBean");
        freePrice=new FreePriceBean();
        if (levelBean != null) {
            price = levelBean.getPrice();
        }
        if (doctorId != null && !doctorId.isEmpty()) {
            if (getIntent().getStringExtra(IntentKeys.doctor) != null) {
                doctorDetail = new Gson().fromJson(getIntent().getStringExtra(IntentKeys.doctor), DoctorDetailBean.class);
                LogUtils.log("inquiryDoctorDataBean", getIntent().getStringExtra(IntentKeys.doctor));
            }
        }
        // PETINFO must be present: bindPetInfo and fillPetInfo read petItem without a null check.
        petItem = new Gson().fromJson(getIntent().getStringExtra("PETINFO"),PetItemBean.class);//宠物的信息
        if (doctorId != null) {
            ll_doctor.setVisibility(View.VISIBLE);
        } else {
            ll_doctor.setVisibility(View.GONE);

        }
        // The disease list and image adapters are created here before any presenter request is
        // sent. showCates, bindSaveView and the upload callbacks all work on these adapters.
        initDiseaseList();
        bindDoctorInfo();
        bindPetInfo();
        initImageAdapter();
        initLabels1();
        initLabels2();
        fillPetInfo();
        // Each of these three loaders sends one presenter request; the first two send it only when
        // a user token is stored.
        loadInquiryHistory();
        loadDiseaseOptions();
        loadDiseaseData();

        /**
         * 权限申请
         */
        permissionHelper = new PermissionHelper(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedPermissions) {
                if (allGranted) {
                    pickImages();
                } else {
                    permissionHelper.showPermissionDialog(deniedPermissions);
                }
            }
        });
        try {
            // isDaytime can throw ParseException; in that case the stack trace is printed and the
            // tip keeps its layout text.
            if (TimeUtils.isDaytime()) {
                tv_tips.setText("站内宠医均是有丰富诊疗经验的在职医生，没有秒答就是在忙，耐心等待下吧~紧急问题，记得火速上医院哦~");
        } else {
            tv_tips.setText("医生和您都需要休息，在深夜至凌晨发布问诊，医生通常会在次日或当日的工作时间解答哦~");
        }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void initWxApi() {
        // The same app id is used to create and to register the API, which showWxPay later uses
        // for sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, IntentKeys.wechatAppId);
        wxApi.registerApp(IntentKeys.wechatAppId);
    }


    /**
     * 初始化图片上传的adapter
     */
    private void initImageAdapter() {
        // The add-button entry: position "1" marks it and currenposition -1, which
        // nextCurrenposition cannot return because it starts from -1 and adds one.
        ImageUploadBean addUploadBean = new ImageUploadBean(false, "1", "", -1);
        imageUploadList.add(addUploadBean);
        imageAdapter = new InquityImageUploadRecycleAdapter(this, R.layout.module_item_take_photo_vedio, imageUploadList);
        // Three columns, so six media plus the add button fill at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new InquityImageUploadRecycleAdapter.ItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                Log.d("imageRecycleAdapter", position + "  ");
                // Tapping the add button asks for permissions, and pickImages runs from the
                // permission callback once all are granted.
                if (imageAdapter.imageList.get(position).getPosition().equals("1")) {
                    permissionHelper.requestPermissions();
                } else {
                    // A non-null currentsrc means the upload has finished. Videos open a local
                    // preview or, for entries loaded from a draft, VideoDetailActivty with src as
                    // the URL. Pictures are previewed from IMAGE_BASE_URL plus the stored key.
                    if (imageAdapter.imageList.get(position).getCurrentsrc() != null) {
                        Log.d("imageRecycleAdapter", position + "  " + imageAdapter.imageList.get(position).getLocalMedia() + "11  ");
                        /**
                         * 图片视频预览的区别
                         */
                        if (imageAdapter.imageList.get(position).type == 2) {
                            if (imageAdapter.imageList.get(position).getLocalMedia() != null) {
                                //图片、视频预览
                                previewMedia(imageAdapter.imageList.get(position).getLocalMedia());
                            } else {
                                HashMap<String, Object> param = new HashMap<>();
                                Log.d("sss", imageAdapter.imageList.get(position).getSrc() + "   ");
                                param.put("URL", imageAdapter.imageList.get(position).getSrc());
                                VideoDetailActivty.start(InquityRequestActivity.this, param);
                                Log.d("imageRecycleAdapter", imageAdapter.imageList.get(position).getSrc());
                            }
                        } else {
                            Log.d("imageRecycleAdapter", position + " position " + imageAdapter.imageList.get(position).getCurrentsrc());
                            List<String> urls = new ArrayList<>();
                            urls.add(ApiConfig.IMAGE_BASE_URL + imageAdapter.imageList.get(position).getCurrentsrc());
                            ImagePreviewHelper.showImagePreview(InquityRequestActivity.this, ImagePreview.LoadStrategy.NetworkAuto, 0, false).setImageList(urls).start();
                        }
                    } else {
                        // An unfinished entry that is not loading is retried: pictures through
                        // uploadImage by currenposition, videos through retryUpload, which
                        // compresses them again from the start.
                        if (!imageAdapter.imageList.get(position).isloading) {
                            if (imageAdapter.imageList.get(position).type == 0) {
                                uploadImage(imageAdapter.imageList.get(position).src, imageAdapter.imageList.get(position).currenposition);

                            } else {
                                retryUpload(imageAdapter.imageList.get(position));
                            }
                        } else {
                            ToastUtils.show("正在上传中，不能进行操作！");
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
                // Clears delete mode on the entry. It is refused while the entry is uploading, so
                // an upload in progress keeps its row.
                if (!imageAdapter.imageList.get(position).isloading) {
                    imageAdapter.imageList.get(position).isselect = false;
                    imageAdapter.notifyItemChanged(position);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("正在上传中，不能进行删除操作！");
                }
            }
        });
        imageAdapter.setOnItemLongClickListener(new InquityImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

                // The add button ignores long presses; other entries get isselect set, which the
                // adapter shows as delete mode.
                if (imageAdapter.imageList.get(position).getPosition().equals("1")) {
                    return;
                } else {
                    imageUploadList.get(position).isselect = true;
                    imageAdapter.imageList = imageUploadList;

                    imageAdapter.notifyItemChanged(position);

                }
            }
        });
        imageAdapter.setOnRecycleViewItemDeleteListener(new InquityImageUploadRecycleAdapter.ItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Entries loaded from a draft carry a QuestionImageBean and are deleted on the
                // server first, and showCount removes them from the list afterwards. Local entries
                // are removed at once.
                if (imageAdapter.imageList.get(position).getQuestionImageBean() != null) {
                    presenter.deleteImage(imageAdapter.imageList.get(position).getQuestionImageBean().getId(), position);
                } else {
                    imageAdapter.imageList.remove(position);
                    imageUploadList = imageAdapter.imageList;
                    imageAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    private void initDiseaseList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        diseaseItems = new ArrayList<>();
        // Type 9 is the add row, kept last. validateInput reads a size of 1 as "no symptom
        // chosen", and showCates and refreshDiseaseItems remove and re-append it.
        diseaseItems.add(new MultipleItem(9));//添加按钮

        diseaseAdapter = new InquityRequestDiseaseStateAdapter(diseaseItems);
        rec_disease.setLayoutManager(linearLayoutManager);
        rec_disease.setAdapter(diseaseAdapter);

    }

    /**
     * 初始化标签布局
     */
    private void initLabels1() {
        // Each label shows its own string, so index 0 is "是" and index 1 is "否", the order that
        // fillSaveBean and bindSaveView rely on.
        List<String> list = new ArrayList<>();
        list.add("是");
        list.add("否");
        labels1.setLabels(list, new LabelsView.LabelTextProvider<String>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    private void initLabels2() {
        List<String> list = new ArrayList<>();
        list.add("是");
        list.add("否");
        labels2.setLabels(list, new LabelsView.LabelTextProvider<String>() {

            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /**
     * 选择图片、视频
     */
    public void pickImages() {
        // The add entry is excluded from the count. With four media plus the add button, size is
        // 5, so 4 are counted and left = 6 - 4 = 2 more may be picked.
        if (imageAdapter.imageList.size() - 1 >= 6) {
            com.blankj.utilcode.util.ToastUtils.showShort("最多只能上传6张图片！");
        } else {
            int left = 6 - (imageAdapter.imageList.size() - 1);
            PictureSelector.create(InquityRequestActivity.this)
                    .openGallery(com.luck.picture.lib.config.SelectMimeType.ofAll())
                    .setImageEngine(PictureStyleProvider.getInstance())
                    .setCompressEngine(new UriCompressor())
                    .setCropEngine(new CropEngine(false))
                    .setMaxSelectNum(left)
                    .setMaxVideoSelectNum(left)
                    .setMinVideoSelectNum(0)
                    .isDisplayCamera(false)
                    .isWithSelectVideoImage(true)
                    .setVideoQuality(1)
                    .setRecordVideoMaxSecond(15)
                    .setRecordVideoMinSecond(1)
                    .setSelectionMode(2)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // The add entry is removed before the new media are appended and added
                            // back afterwards, which keeps it last.
                            selectedMedia.clear();
                            selectedMedia.addAll(result);
                            // Pointing imageUploadList at the adapter's list lets
                            // nextCurrenposition see each entry added in this loop. With existing
                            // values 0 and 1, two new picks get 2 and 3.
                            imageUploadList = imageAdapter.imageList;
                            imageUploadList.remove(imageUploadList.size() - 1);

                            for (LocalMedia localMedia : selectedMedia) {
                                // Every "video/" MIME type counts as video (type 2), and
                                // everything else is treated as a picture (type 0).
                                if (!localMedia.getMimeType().startsWith("video/")) {
                                    ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", localMedia.getAvailablePath());
                                    imageUploadBean.setLocalMedia(localMedia);
                                    imageUploadBean.setType(0);
                                    // currenposition is set to a value no other entry holds.
                                    // Upload callbacks use it to find this entry again.
                                    imageUploadBean.currenposition = nextCurrenposition();
                                    imageUploadList.add(imageUploadBean);
                                } else {
                                    // Videos keep getPath instead of getAvailablePath;
                                    // uploadPendingImages and retryUpload still prefer getRealPath
                                    // when it is set.
                                    ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", localMedia.getPath());
                                    imageUploadBean.setLocalMedia(localMedia);
                                    imageUploadBean.setType(2);
                                    imageUploadBean.currenposition = nextCurrenposition();
                                    imageUploadList.add(imageUploadBean);
                                }
                            }
                            imageUploadList.add(new ImageUploadBean(false, "1", "", -1));

                            imageAdapter.imageList = imageUploadList;
                            imageAdapter.notifyDataSetChanged();
                            // Uploads start immediately for every entry that has neither a result
                            // nor an upload in progress, including older failed pictures.
                            uploadPendingImages();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * The loop stops before the last entry, the add button. isloading is set before each request,
     * so a second call while uploads run sends nothing twice. Picture results come back through
     * showOrderStatus or showState with currenposition, and videos go through compressVideo with
     * the real path when set, else getPath.
     */
    private void uploadPendingImages() {
        int count = imageAdapter.imageList.size();
        //图片和视频的上传处理
        for (int i = 0; i < count - 1; i++) {
            if (imageAdapter.imageList.get(i).currentsrc == null && !imageAdapter.imageList.get(i).isloading) {
                ImageUploadBean imageUploadBean = imageAdapter.imageList.get(i);
                imageUploadBean.isloading = true;

                if (imageAdapter.imageList.get(i).type == 0) {
                    presenter.uploadPhotoSilently(IntentKeys.bitmapCache, "laf", AppConstants.LoginPrefs.getUserToken(), imageUploadBean.src, imageUploadBean.currenposition);
                } else {
                    if (imageAdapter.imageList.get(i).getLocalMedia().getRealPath() != null) {
                        compressVideo(imageAdapter.imageList.get(i).getLocalMedia().getRealPath(), imageAdapter.imageList.get(i).currenposition);
                    } else if (imageAdapter.imageList.get(i).getLocalMedia().getRealPath() != null) {
                        compressVideo(imageAdapter.imageList.get(i).getLocalMedia().getRealPath(), imageAdapter.imageList.get(i).currenposition);
                    } else {
                        //直接压缩
                        compressVideo(imageAdapter.imageList.get(i).getLocalMedia().getPath(), imageAdapter.imageList.get(i).currenposition);
                    }
                }
            }
        }
    }

    /**
     * Second step of a video upload. The frame picture has been uploaded and its key comes back
     * here, and only then is the video sent to Qiniu. If showTitle has not yet delivered a Qiniu
     * token, the entry is marked as failed so it can be retried, and the token is requested again.
     */
    @Override
    public void showSubmitResult(String uploadKey, int position, String path) {
        //判断七牛云的token不为空，获取图片或者视频的路径，通过七牛云上传
        if (uploadToken != null) {
            // The token, the compressed video path, the entry's currenposition and the uploaded
            // frame key all go into uploadVideo.
            uploadVideo(uploadToken, path, position, uploadKey);
        } else {
            updateUploadResult(position, null, uploadKey, true);
            presenter.getQiniuToken();
        }
    }

    /**
     * 上传视频到七牛云
     *
     * @param token        七牛云token
     * @param videoPath    视频路径，通过路径还原成File来代替
     * @param position     视频位置，adapter的position
     * @param thumbnailKey 视频的缩略图key，对应七牛云中的缩略图
     */
    private void uploadVideo(String token, String videoPath, int position, String thumbnailKey) {

        // The loading popup stays up for the whole put and is dismissed in the completion handler
        // after success or failure.
        BasePopupView loadingPopup = new XPopup.Builder(this)
                .asLoading("上传视频中").show();

        long startTime = System.currentTimeMillis();
        // A fixed zone with a 60-second connect timeout and a 120-second response timeout is used
        // for each video upload, and a new UploadManager is built every time.
        Configuration config = new Configuration.Builder()
                .zone(ApiConfig.QINIU_ZONE)
                .connectTimeout(60) // 设置连接超时时间（秒）
                .responseTimeout(120) // 设置响应超时时间（秒）
                .build();
        UploadManager uploadManager = new UploadManager(config);

        // Progress is written to the entry whose currenposition matches, not to a list index. A
        // report of 0.42 becomes progress 42 and redraws the grid.
        UploadOptions opts = new UploadOptions(null, null, true, new UpProgressHandler() {
            public void progress(String key, double percent) {
                Log.d("complete111", "percent:" + percent);

                for (ImageUploadBean imageUploadRecycleBean1 : imageAdapter.imageList) {
                    if (imageUploadRecycleBean1.currenposition == position) {
                        imageUploadRecycleBean1.progress = (int) (percent * 100);
                        imageAdapter.notifyDataSetChanged();

                        break;

                    }
                }
            }
        }, null);
        File videoFile = new File(videoPath);
        // The file size is read only for the success log.
        long fileSize = videoFile.length();
        // 调用put方法上传视频文件
        Date date = new Date();
        final long timeMillis = date.getTime();
        // In the first branch of this expression the object key is made from the user id and the
        // upload time in milliseconds with an .mp4 suffix, so two uploads by one user get
        // different keys.
        uploadManager.put(videoFile, StringUtils.isEmpty(null) ? "wz_video_" + AppConstants.LoginPrefs.getUserId() + "_" + timeMillis + ".mp4" : null, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        long endTime = System.currentTimeMillis();
                        if (info.isOK()) {
                            try {
                                Log.d("complete111", res.toString() + info.toString());

                                Log.d("complete111", "--------------------------------UPTime/ms: " + (endTime - startTime));
                                // 从 JSON 响应中获取上传文件的 key
                                String fileKey = res.getString("key");
                                String fileHash = res.getString("hash");
                                Log.d("complete111", "File Size: " + FormatUtils.formatFileSize(fileSize));
                                Log.d("complete111", "File Key: " + fileKey);
                                Log.d("complete111", "File Hash: " + fileHash);
                                Log.d("complete111", "X-Reqid: " + info.reqId);
                                Log.d("complete111", "X-Via: " + info.xvia);
                                Log.d("complete111", "--------------------------------\n上传成功");

                                // On success the frame key becomes currentsrc and frame and the
                                // video key becomes videoname; buildImageListJson sends exactly
                                // these two.
                                updateUploadResult(position, fileKey, thumbnailKey, false);

                            } catch (JSONException e) {
                                if (res != null) {
                                    Log.d("complete111", res.toString());
                                }
                                updateUploadResult(position, null, thumbnailKey, true);
                                Log.d("complete111", "--------------------------------\n上传失败");

                                Log.d("complete111", e.toString() + "--------------------------------\n上传失败");

                            }
                        } else {
                            Log.d("complete111", info.toString());
                            if (res != null) {
                                Log.d("complete111", res.toString());
                            }
                            updateUploadResult(position, null, thumbnailKey, true);
                            Log.d("complete111", "--------------------------------\n上传失败");

                        }
                        loadingPopup.dismiss();
                    }
                }, opts);
    }

    /**
     * Writes an upload result into the entry with this currenposition. The result is applied only
     * while that entry has no currentsrc yet, so a late or repeated callback cannot overwrite a
     * finished upload. Either way isloading is cleared. A failure sets iserror and leaves the
     * paths untouched.
     */
    public void updateUploadResult(int position, String key, String thumbnailKey, boolean isfail) {
        for (ImageUploadBean imageUploadRecycleBean1 : imageAdapter.imageList) {
            if (imageUploadRecycleBean1.currenposition == position && imageUploadRecycleBean1.getCurrentsrc() == null) {
                imageUploadRecycleBean1.iserror = isfail;
                imageUploadRecycleBean1.isloading = false;
                if (!isfail) {
                    imageUploadRecycleBean1.currentsrc = thumbnailKey;
                    imageUploadRecycleBean1.videoname = key;
                    imageUploadRecycleBean1.frame = thumbnailKey;
                }

                imageAdapter.notifyDataSetChanged();

                break;

            }
        }
    }


    @Override
    public void showTitle(String title) {
        // The value is stored as the upload token that showSubmitResult checks; a later call
        // replaces it.
        uploadToken = title;
    }

    /**
     * Does nothing while the entry is already loading. Otherwise it clears the error flag, shows
     * the spinner and restarts the whole video chain: compression, frame upload, then the video
     * put.
     */
    public void retryUpload(ImageUploadBean imageUploadRecycleBean) {
        if (!imageUploadRecycleBean.isloading) {
            imageUploadRecycleBean.isloading = true;
            imageUploadRecycleBean.iserror = false;
            imageAdapter.notifyDataSetChanged();
            if (imageUploadRecycleBean.getLocalMedia().getRealPath() != null) {
                compressVideo(imageUploadRecycleBean.getLocalMedia().getRealPath(), imageUploadRecycleBean.currenposition);

            } else if (imageUploadRecycleBean.getLocalMedia().getRealPath() != null) {

                compressVideo(imageUploadRecycleBean.getLocalMedia().getRealPath(), imageUploadRecycleBean.currenposition);

            } else {

                compressVideo(imageUploadRecycleBean.getLocalMedia().getPath(), imageUploadRecycleBean.currenposition);
            }
        }
    }

    /**
     * Re-sends one picture with the progress variant of the upload. The result is matched by
     * currenposition, the same as the first attempt.
     */
    public void uploadImage(String localPath, int position) {
        presenter.uploadPhotoWithProgress(IntentKeys.bitmapCache, "upload", AppConstants.LoginPrefs.getUserToken(), localPath, position);
    }

    /**
     * Returns one more than the highest currenposition in imageUploadList, or 0 when only the add
     * entry (-1) is present. Once the highest entry is deleted its value can be given out again,
     * but never while an entry holds it.
     */
    private int nextCurrenposition() {
        int max = -1;
        for (ImageUploadBean bean : imageUploadList) {
            max = Math.max(max, bean.currenposition);
        }
        return max + 1;
    }

    /**
     * Each category bean is deep-copied by a Gson round trip, so the pruning in cleanChildCates
     * does not change what the adapter shows. Other items, such as the add row, are shared, and
     * copies are rebuilt as type 1.
     */
    private List<MultipleItem> copyDiseaseItems(List<MultipleItem> items) {
        List<MultipleItem> copies = new ArrayList<>();
        for (MultipleItem item : items) {
            if (item.getInquityDiseaseSonResultsBean() != null) {
                Gson gson = new Gson();
                copies.add(new MultipleItem(1, gson.fromJson(gson.toJson(item.getInquityDiseaseSonResultsBean()), InquityDetailResultBean.CatesBean.class)));
            } else {
                copies.add(item);
            }
        }
        return copies;
    }


    /**
     * Called on a failed picture upload. position is the entry's currenposition, not its list
     * index.
     */
    @Override
    public void showState(int position) {
        updateUploadResult(position, null, null, true);
    }


    /**
     * Unlike the upload callbacks, position here is a list index: the one onItemDelete passed to
     * presenter.deleteImage at the time of the delete.
     */
    @Override
    public void showCount(int position) {
        imageAdapter.imageList.remove(position);

        imageUploadList = imageAdapter.imageList;
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * The request goes out only when a non-empty user token is stored; a logged-out user gets no
     * request.
     */
    public void loadInquiryHistory() {//已登录时才请求
        if (AppConstants.LoginPrefs.getUserToken() == null || AppConstants.LoginPrefs.getUserToken().isEmpty()) {
        } else {
            presenter.loadCategoryBig();
        }
    }

    /**
     * Copies the pet's identity into saveBean at start-up; fillSaveBean repeats these fields and
     * adds the form values before each save.
     */
    public void fillPetInfo() {
        saveBean.setSex(petItem.getSex());
        saveBean.setBread_id(petItem.getBreed_big_id());
        saveBean.setBread_small_id(petItem.getBread_small_id());
        saveBean.setNick_name(petItem.getNickname());
        saveBean.setPet_id(petItem.getId());
    }

    /**
     * Collects the whole form into saveBean before a save or submit. With no label selected, the
     * previous disinfestation or vaccine value is kept. The city id is set only when a city came
     * from the picker event.
     */
    public void fillSaveBean() {
        saveBean.setSex(petItem.getSex());
        saveBean.setBread_id(petItem.getBreed_big_id());
        saveBean.setBread_small_id(petItem.getBread_small_id());
        saveBean.setNick_name(petItem.getNickname());
        saveBean.setPet_id(petItem.getId());
        saveBean.setDetail(et_input.getText().toString().trim());
        saveBean.setBirthday(petItem.getBirthday());
        // For a moment this holds the adapter's live list; cleanChildCates at the end replaces it
        // with pruned copies.
        saveBean.multipleItemslist=diseaseAdapter.getData();

        if (labels1.<String>getSelectLabelDatas() != null && labels1.getSelectLabelDatas().size() != 0) {
            if (labels1.getSelectLabelDatas().get(0).equals("是")) {
                saveBean.setDisinfestation("1");
            } else {
                saveBean.setDisinfestation("0");
            }
        }
        if (labels2.<String>getSelectLabelDatas() != null && labels2.getSelectLabelDatas().size() != 0) {
            if (labels2.getSelectLabelDatas().get(0).equals("是")) {
                saveBean.setVaccine("1");
            } else {
                saveBean.setVaccine("0");
            }
        }

        if (iv_select1.isSelected()) {
            saveBean.setIs_allow_history("1");
        } else {
            saveBean.setIs_allow_history("0");
        }
        if (cityEvent != null) {
            saveBean.setCityid(cityEvent.getCityid());
        }
        cleanChildCates();
    }

    /**
     * Prunes two levels of each copied category. At the third level only selected children remain.
     * At the second level a group whose list is now empty is dropped, but a group with a null list
     * is kept. Example: A [x selected, y not] becomes [x], B [y not] is dropped, and C with null
     * children stays.
     */
    public void cleanChildCates() {
            if (saveBean != null&&saveBean.multipleItemslist!=null) {
                List<MultipleItem> data = copyDiseaseItems(saveBean.multipleItemslist);
                saveBean.multipleItemslist = data;
                for (MultipleItem multipleItem : data) {
                    if (multipleItem.getInquityDiseaseSonResultsBean() != null && multipleItem.getInquityDiseaseSonResultsBean()!=null) {
                        InquityDetailResultBean.CatesBean bn = multipleItem.getInquityDiseaseSonResultsBean();
                        if (bn.getChild() != null ) {
                            List<InquityDetailResultBean.CatesBean.ChildBeanX> childBeans = bn.getChild();
                            for (InquityDetailResultBean.CatesBean.ChildBeanX childBeanX : childBeans) {
                                if (childBeanX.getChild() != null) {
                                    List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> childsBeans = new ArrayList<>();
                                    for (InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean childBean : childBeanX.getChild()) {
                                        if (childBean.isIselect()) {
                                            childsBeans.add(childBean);
                                        }
                                    }
                                    childBeanX.setChild(childsBeans);
                                }
                            }
                            List<InquityDetailResultBean.CatesBean.ChildBeanX> childbeanx = new ArrayList<>();
                            for (InquityDetailResultBean.CatesBean.ChildBeanX childBeanX : bn.getChild()) {
                                if (childBeanX.getChild() != null && childBeanX.getChild().size() != 0) {
                                    childbeanx.add(childBeanX);
                                } else {
                                    if (childBeanX.getChild() == null) {
                                        childbeanx.add(childBeanX);
                                    }
                                }
                            }
                            bn.setChild(childbeanx);
                        }
                        Log.d("request1111", "" + new Gson().toJson(bn));
                    }
                }
        }
    }

    /**
     * Returns true when the form is incomplete, so callers return on true. Checks run in a fixed
     * order and only the first failure shows a toast. Fewer than 2 image entries means only the
     * add button, and 1 disease item means only the add row.
     */
    public boolean validateInput() {
        if (labels1.<String>getSelectLabelDatas() == null || labels1.getSelectLabelDatas().size() == 0) {
            ToastUtils.show("请选择是否体内驱虫");
            return true;
        }else if (labels2.<String>getSelectLabelDatas() == null || labels2.getSelectLabelDatas().size() == 0) {
            ToastUtils.show("请选择是否疫苗齐全");
           return true;
        }else if (tv_city.getText().toString().isEmpty()) {
            ToastUtils.show("请选择城市");
            return true;
        } else if (et_input.getText().toString().isEmpty()) {
            ToastUtils.show("请输入症状详情");
            return true;
        }else if (imageAdapter.imageList.size()<2) {
            ToastUtils.show("请选择图片");
            return true;
        }else if(diseaseAdapter.getData().size()==1){
            ToastUtils.show("请至少选择一种疾病症状！");
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * An entry counts as finished when it has a currentsrc or is marked as an error. A failed
     * upload does not block submit, and buildImageListJson leaves it out.
     */
    public boolean checkUploadFinished() {
        int count = imageAdapter.imageList.size();
        boolean isfinished = true;
        //图片和视频的上传处理
        for (int i = 0; i < count - 1; i++) {
            if (imageAdapter.imageList.get(i).currentsrc == null && !imageAdapter.imageList.get(i).iserror) {
                isfinished = false;
                break;
            }

        }
        if (!isfinished) {
            ToastUtils.show("文件还在上传中，请等待");
        }
        return isfinished;
    }

    /**
     * A path already under the compress directory skips compression. Any other file is compressed
     * into that directory under its own name. Either way a frame picture is then saved and handed
     * to compressAndUploadImage with the video path.
     */
    public void compressVideo(String path, int position) {//视频的压缩
        BasePopupView loadingPopup = new XPopup.Builder(this)
                .asLoading("压缩视频中").show();
        // The cache directory sits at the root of external storage. The same prefix decides at the
        // next step whether a path counts as already compressed.
        String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/compress/";

        Log.d("compressVedio", cacheDir + " fileName ");
        if (path.startsWith(cacheDir)) {//已经压缩

            Log.d("compressVedio", cacheDir + " fileName ");
            File file = new File(path);
            loadingPopup.dismiss();
            if (!file.exists()) {
                return;
            } else {
                try {
                    String imgpath = null;
                    // A null frame path ends the chain here without an upload or a result update.
                    imgpath = FileUtil.saveVideoFrame(path, InquityRequestActivity.this, "wz");
                    if (imgpath != null && !imgpath.equals(null)) {
                        compressAndUploadImage(imgpath, position, path);
                    }
                } catch (Exception e) {
                    com.blankj.utilcode.util.ToastUtils.showShort("该视频已损坏，请重新上传！");
                    // The entry is found by its currenposition value, which can differ from its
                    // list index once entries before it are removed.
                    updateUploadResult(position, null, null, true);
                }
            }

        } else {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdir();
                file.mkdirs();
            }
            // Keeps only the file name. "/storage/DCIM/a.mp4" is compressed to the compress
            // directory plus "a.mp4", and that output path is later sent as the video.
            String localDir = cacheDir + path.substring(path.lastIndexOf("/") + 1, path.length());
            VideoCompressor.compressVideo(path, localDir, new VideoCompressor.VideoCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    Log.d("onProgress", " onSuccess ");
                    loadingPopup.dismiss();
                    try {

                        // The frame is taken from the compressed output, not from the source, and
                        // that output path is what uploadVideo later puts.
                        String path = FileUtil.saveVideoFrame(localDir, InquityRequestActivity.this, "wz");
                        if (path != null && !path.equals(null)) {
                            compressAndUploadImage(path, position, localDir);
                        }

                    } catch (Exception e) {

                        com.blankj.utilcode.util.ToastUtils.showShort("该视频已损坏，请重新上传");
                        updateUploadResult(position, null, null, true);
                    }

                }

                // On failure the popup is closed and the entry is marked as failed so it can be
                // retried.
                @Override
                public void onFailure() {
                    loadingPopup.dismiss();
                    updateUploadResult(position, null, null, true);
                    Log.d("onProgress", " onFail ");

                }

                @Override
                public void onProgress(float percent) {
                    // The popup is dismissed at the first progress report, so it shows only until
                    // compression starts reporting.
                    loadingPopup.dismiss();
                    Log.d("onProgress", percent + "  ");
                }
            });
        }
    }

    /**
     * Compresses the video frame with Luban before upload. ignoreBy(4096) leaves images under 4096
     * KB uncompressed. The video path is carried along so the presenter can report back through
     * showSubmitResult. A compression error marks the entry as failed so it can be retried.
     */
    public void compressAndUploadImage(String path, int position, String videoPath) {
        Luban.with(this).load(path).ignoreBy(4096).setTargetDir(AppInstallUtils.getCompressDir()).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {

                presenter.uploadPhotoWithLoading(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), compressFile.getPath(), position, videoPath);
            }

            @Override
            public void onError(String source, Throwable e) {
                updateUploadResult(position, null, null, true);
            }
        }).launch();
    }


    /**
     * The draft request goes out only when a non-empty user token is stored.
     */
    public void loadDiseaseOptions() {//已登录时才请求
if(AppConstants.LoginPrefs.getUserToken()==null||AppConstants.LoginPrefs.getUserToken().isEmpty()){
}else {
        presenter.getDraftData();
}
    }

    public void loadDiseaseData() {
        // Asks for the upload token stored by showTitle; videos picked before it arrives are
        // marked failed in showSubmitResult and the token is requested again.
        presenter.getQiniuToken();
    }


    /**
     * Set by showFreeDoctor. When null, submitOrder sends "free" and no doctor id; otherwise it
     * sends "online" with this doctor's id.
     */
    FreeOnLineDoctorBean onlineDoctor = null;

    /**
     * A dialog the user must answer: it cannot be dismissed by touch or back. Cancel closes every
     * inquiry screen, and confirm submits the open order through submitOrder.
     */
    public void showFreeDialog(@NonNull Context ctx) {
        Dialog dialog = new Dialog(ctx, R.style.CustomDialog);
        dialog.setContentView(R.layout.module_select_free_popup);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        LinearLayout ll_cancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        LinearLayout ll_summit = (LinearLayout) dialog.findViewById(R.id.ll_summit);

        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAllPages();
                finish();
            }
        });

        ll_summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            submitOrder();

            }
        });

    }

    /**
     * Kept in a field so showFreeDoctor can tell whether the doctor dialog is open and refresh it
     * when a replacement doctor arrives.
     */
    Dialog freeDialog;
    public CircleImageView avatarImage;
    public TextView tvDoctorName;
    public TextView tvYear;
    public TextView tvBest;
    public TextView tvReply;
    public TextView tvScore;
    public TextView tvFollow;
    public TextView tvHospital;
    public TextView tvSpecialty;


    /**
     * The same non-cancelable pattern as showFreeDialog, plus a replace button that asks for
     * another doctor. The views are kept in fields so bindFreeDoctorInfo can refill them while the
     * dialog stays open.
     */
    public void showFreePayDialog() {
        freeDialog = new Dialog(this, R.style.CustomDialog);
        freeDialog.setContentView(R.layout.module_select_free_pay_popup);
        freeDialog.setCanceledOnTouchOutside(false);
        freeDialog.setCancelable(false);
        freeDialog.show();
        LinearLayout ll_cancel = (LinearLayout) freeDialog.findViewById(R.id.ll_cancel);
        LinearLayout ll_summit = (LinearLayout) freeDialog.findViewById(R.id.ll_summit);
        LinearLayout ll_replace = (LinearLayout) freeDialog.findViewById(R.id.ll_replace);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAllPages();
                finish();
            }
        });
        ll_summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });
        ll_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceDoctor();
            }
        });
        avatarImage = (CircleImageView) freeDialog.findViewById(R.id.avatar_cimg);
        tvDoctorName = (TextView) freeDialog.findViewById(R.id.tv_doctor_name);
        tvYear = (TextView) freeDialog.findViewById(R.id.tv_year);
        tvBest = (TextView) freeDialog.findViewById(R.id.tv_best);
        tvReply = (TextView) freeDialog.findViewById(R.id.tv_jieda);
        tvScore = (TextView) freeDialog.findViewById(R.id.tv_pinfen);
        tvFollow = (TextView) freeDialog.findViewById(R.id.tv_guanzhu);
        tvHospital = (TextView) freeDialog.findViewById(R.id.tv_hospital);
        tvSpecialty = (TextView) freeDialog.findViewById(R.id.tv_shanchang);
        bindFreeDoctorInfo();
    }

    /**
     * Needs onlineDoctor and the dialog view fields to be set. Empty text fields show "无" and
     * empty counts show "0".
     */
    public void bindFreeDoctorInfo() {

        tvDoctorName.setText((StringUtils.isEmpty(onlineDoctor.getName()) ? "无" : (onlineDoctor.getName()) + ""));
        tvHospital.setText("所在医院：" + (StringUtils.isEmpty(onlineDoctor.getHospital()) ? "无" : onlineDoctor.getHospital()));
        tvSpecialty.setText("擅长：" + (StringUtils.isEmpty(onlineDoctor.getBest()) ? "无" : (onlineDoctor.getBest() + "")));
        tvYear.setText("从业" + (StringUtils.isEmpty(onlineDoctor.getYear()) ? "0" : onlineDoctor.getYear()) + "年");
        tvReply.setText((StringUtils.isEmpty(onlineDoctor.getHelper()) ? "0" : (onlineDoctor.getHelper()) + ""));
        tvScore.setText(StringUtils.isEmpty(onlineDoctor.getPoint() + "") ? "0" : onlineDoctor.getPoint() + "");
        tvFollow.setText((StringUtils.isEmpty(onlineDoctor.getFriends() + "") ? "0" : onlineDoctor.getFriends() + ""));
        ImageLoader.getInstance().loadImage(InquityRequestActivity.this, onlineDoctor.getThumb(), avatarImage);
    }


    /**
     * Does nothing without doctorDetail, which is parsed only from a non-empty doctor id with a
     * doctor extra.
     */
    public void bindDoctorInfo() {
        if (doctorDetail == null) {
        } else {
            tv_doctor_name.setText(StringUtils.isEmpty(doctorDetail.getTruename()) ? "无" : doctorDetail.getTruename() + "");
            tv_year.setText("从业年数" + doctorDetail.getYear());
            tv_answer_count.setText(StringUtils.isEmpty(doctorDetail.getHelper()) ? "无" : doctorDetail.getHelper());
            tv_professional.setText(StringUtils.isEmpty(doctorDetail.getDept()) ? "" : doctorDetail.getDept() + " | " + (StringUtils.isEmpty(doctorDetail.getProfessional()) ? "无" : doctorDetail.getProfessional())+" | "+doctorDetail.getCityName());
            tv_best.setText("擅长:" + (StringUtils.isEmpty(doctorDetail.getBest()) ? "无" : doctorDetail.getBest()));
            // The point value is shown first and replaced by score when score is non-null,
            // non-empty and not "0". A score of "0" leaves the point; a score of "5" shows 5.
            tv_point.setText(StringUtils.isEmpty(doctorDetail.getPoint() + "") ? "0" : doctorDetail.getPoint() + "");

            if (doctorDetail.getScore() == null || StringUtils.isEmpty(doctorDetail.getScore() + "") || doctorDetail.getScore().equals("0")) {

            } else {
                tv_point.setText(StringUtils.isEmpty(doctorDetail.getScore() + "") ? "0" : doctorDetail.getScore() + "");
            }
            tv_friends.setText(StringUtils.isEmpty(doctorDetail.getFriends() + "") ? "0" : doctorDetail.getFriends() + "");
            tv_hospital.setText("所在医院：" + (StringUtils.isEmpty(doctorDetail.getHospital()) ? "无" : doctorDetail.getHospital() + ""));
            ImageLoader.getInstance().loadImage(InquityRequestActivity.this, doctorDetail.getThumb(), avatar_cimg);
            if (StringUtils.isEqual("1", doctorDetail.getIs_online())) {
                avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_green));
                avatar_cimg.setText("在线");
            } else {
                avatar_cimg.setBgcolor(ContextCompat.getColor(getContext(), R.color.light_gray));
                avatar_cimg.setText("离线");
            }
        }
    }

    /**
     * Dereferences petItem and its sterilization value without checks. Sterilization "1" shows
     * sterilized; any other value shows not sterilized.
     */
    public void bindPetInfo() {
        ImageLoader.getInstance().loadImage(InquityRequestActivity.this, petItem.getThumb(), iv_pet_head);
        tvName.setText(petItem.getNickname());
        tvOld.setText("年龄：" + petItem.getAge());
        if (petItem.getIs_sterilization().equals("1")) {
            tvState.setText("绝育情况：已绝育");
        } else {
            tvState.setText("绝育情况：未绝育");
        }
        // The history checkbox starts checked and the consent checkbox unchecked, so every user
        // has to tick consent before submitting.
        iv_select1.setSelected(true);
        iv_select2.setSelected(false);
        // Male ("1") and unknown ("3") use the tvNan view. Female and any unmatched value, which
        // gets an empty label, use tvNv. Sex "2" shows the breed name plus "-妹妹" in tvNv.
        if (getSexLabel(petItem.getSex()).equals("弟弟") || getSexLabel(petItem.getSex()).equals("未知")) {
            tvNan.setText(petItem.getBread_small_name() + "-" + getSexLabel(petItem.getSex()));
            tvNv.setVisibility(View.GONE);
            tvNan.setVisibility(View.VISIBLE);
        } else {
            tvNv.setText(petItem.getBread_small_name() + "-" + getSexLabel(petItem.getSex()));
            tvNv.setVisibility(View.VISIBLE);
            tvNan.setVisibility(View.GONE);
        }

    }

    /**
     * Maps "1", "2" and "3" to labels and anything else to "". sex must not be null, since
     * switching on a null String throws.
     */
    public String getSexLabel(String sex) {
        Log.d("getSex", sex + "  ");
        switch (sex) {
            case "1":
                return "弟弟";
            case "2":
                return "妹妹";
            case "3":
                return "未知";
            default:
                return "";


        }

    }

    @OnClick({R2.id.img_back, R2.id.ll_save,R2.id.rl_city, R2.id.iv_select1, R2.id.iv_select2, R2.id.ll_summit,R2.id.tv_xieyi})
    public void onViewClicked(View view) {
        // Returns early when the base class's shouldHandleClick rejects this view id.
        if (!shouldHandleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();

        }
        else if(id==R.id.ll_save){
            // Saving a draft validates and fills first and then shows the save popup. The draft
            // itself is sent from onSaveListener when a PublishSaveBean event arrives.
            if (validateInput()) return;
            fillSaveBean();
            XPopup.Builder builder = new XPopup.Builder(this)
                    .autoOpenSoftInput(Boolean.TRUE);
            InquitySavePopup inquitySavePopup = new InquitySavePopup(this);
            builder.asCustom(inquitySavePopup).show();
        }
        else if (id == R.id.rl_city) {
            // Type "2" matters: onCitySelectListener accepts only city events of that type.
            DialogUtil.showCityPicker(InquityRequestActivity.this, "2");
        }
        else if (id == R.id.iv_select1) {
            if (iv_select1.isSelected()) iv_select1.setSelected(false);//选择的 允许调阅历史记录进行问诊的参考
            else iv_select1.setSelected(true);

        } else if (id == R.id.iv_select2) {
            if (iv_select2.isSelected()) iv_select2.setSelected(false);
            else iv_select2.setSelected(true);

        } else if (id == R.id.ll_summit) {//提交
            // The checks run in order: form complete, consent ticked, uploads done. Only then is
            // saveBean filled and payPending cleared for a new attempt.
            if (validateInput()) return;
            if(!iv_select2.isSelected()){
                ToastUtils.show("请先勾选同意《在线问诊免责条款》！");
                return;
            }
            if (!checkUploadFinished()) return;
            fillSaveBean();
            payPending = false;
            if (doctorId == null) {//如果是普通的问诊
                isRepeatOrder = false;
                // The ordinary flow sends only the price request here and continues in the
                // presenter's callback.
                presenter.getPrice();
            } else {
                isRepeatOrder = true;
                String payType;
             if (isEdit) {//如果是修改
                 payType = "edit";
             } else {
                 payType = "issue";
             }
             // An empty doctor price, or one that parses to 0 such as "0.00", marks the order as
             // free ("2"); without the doctor's data it stays paid. A non-numeric price throws here.
             if (doctorDetail != null && (StringUtils.isEmpty(doctorDetail.getPrice()) || Double.parseDouble(doctorDetail.getPrice()) == 0)) {//指定医生价格为0
                 saveBean.getDoctor_info().setIs_fee("2");//设置为免费
             } else {
                 saveBean.getDoctor_info().setIs_fee("1");//否则设置为付费
             }
                // A free doctor order goes through checkIsFree, and showResponse decides the next
                // step. A paid one is saved at once with the doctor's price and the doctor flag
                // set.
                if (saveBean.getDoctor_info().getIs_fee().equals("2")) {
                    Log.d("onResultForRepeat",saveBean.getDoctor_info().getIs_fee()+"  "+repeatPay+"  ");
                    presenter.checkIsFree(et_input.getText().toString());
                } else {
                    presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, (doctorDetail != null ? doctorDetail.getPrice() : "0"), saveBean.getId(), true, saveBean.getBirthday());
                }
            }
        } else if(id==R.id.tv_xieyi){//免责条款
            // Opens the terms page through ARouter with the fixed URL from UrlConstants.
            ARouter.getInstance().build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, UrlConstants.XIEYI_URL)
                    .navigation();
        }

    }


    /**
     * Needs orderResult from showRequestResult; without it the order id lookup fails.
     */
    public void submitOrder() {
        presenter.submitUnpaidOrder(orderResult.getOrder_id() + "",
                onlineDoctor == null ? "free" : "online",
                (onlineDoctor == null ? null : onlineDoctor.getId()));
    }

    public void replaceDoctor() {
        // The presenter's answer goes to showFreeDoctor, which fills or opens the doctor dialog.
        presenter.loadUnpaidDoctor();
    }

    /**
     * Rebuilds the symptom list from a reloaded draft. It drops the add row, appends each saved
     * category as type 1, re-adds the add row, and points saveBean at the adapter's new data.
     */
    public void refreshDiseaseItems() {
        List<MultipleItem> multipleItems = diseaseAdapter.getData();
        multipleItems.remove(diseaseAdapter.getData().size() - 1);
        List<InquityDetailResultBean.CatesBean> catesBeanList = saveBean.getCates();
        for (InquityDetailResultBean.CatesBean cateBean : catesBeanList) {
            multipleItems.add(new MultipleItem(1, cateBean));
        }
        multipleItems.add(new MultipleItem(9));
        diseaseAdapter.setNewData(multipleItems);
        saveBean.multipleItemslist=diseaseAdapter.getData();
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {//发布问诊接口的回调
        // Only true counts as a finished publish: success toast, inquiry list, then every inquiry
        // screen closed. False does nothing.
        if (enabled) {
            com.blankj.utilcode.util.ToastUtils.showShort("提交成功！");
            ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
            finishAllPages();
            finish();

        }
    }

    @Override
    public void showRequestResult(InquityRequestResultBean result, boolean isMoneyEnabled, String message) {
        Log.d("onSummitSuccess", saveBean.getDoctor_info().getIs_fee() + "  ");
        if (saveBean.getDoctor_info().getIs_fee().equals("2")) {
            com.blankj.utilcode.util.ToastUtils.showShort(message);
            ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
            finishAllPages();
            finish();
        } else {
            this.orderResult = result;

            if (doctorId != null) {//指定医生的问诊
                // doctorDetail must be non-null in the doctor flow, because its price is read here
                // before the later null guard.
                double moneynum = Double.parseDouble(StringUtils.isEmpty(doctorDetail.getPrice()) ? "0" : doctorDetail.getPrice());
                if (moneynum != 0) {
                    showPaymentDialog(doctorDetail != null ? doctorDetail.getPrice() : "0");
                } else {
                    if (saveBean.getDoctor_info().getIs_fee().equals("3")) { //从价格弹窗发起的支付
                        if (freePrice == null) {
                            return;
                        }
                        if (freePrice != null) {
                            showPaymentDialog(freePrice != null && !StringUtils.isEmpty(freePrice.getPrice()) ? freePrice.getPrice() + "" : "0");
                        }
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort(message);
                        ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
                        finishAllPages();
                        finish();
                    }
                }
            } else {//普通问诊
                if (saveBean.getDoctor_info().getIs_fee().equals("1"))//付费
                {
                    showPaymentDialog(freePrice.getTotal());
                } else {
                    if (saveBean.getDoctor_info().getIs_fee().equals("3")) { //从价格弹窗发起的支付
                        if (freePrice == null) {//防止是空的
                            return;
                        }

                        if (freePrice != null) {
                            showPaymentDialog(freePrice != null && !StringUtils.isEmpty(freePrice.getPrice()) ? freePrice.getPrice() + "" : "0");
                        }

                    } else {//免费就不用支付
                    }
                }


            }
        }
    }

    @Override
    public void showAliPay(String message) {
        payByAlipay(message);
    }


    /**
     * payV2 blocks until the payment screen returns, so it runs on a new thread and posts its
     * result map to payHandler.
     */
    private void payByAlipay(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(InquityRequestActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {

    }

    @Override
    public void showEmptyView() {
        // Closes the earlier inquiry screens and this one.
        finishAllPages();
        finish();
    }


    public void previewMedia(LocalMedia localMedia) {
        localMedia.getMimeType();
        new Bundle();
    }

    /**
     * From KitKat on, the file is scanned and the resulting URI is broadcast. Older versions
     * broadcast a mount event for the file's parent directory.
     */
    public static void scanMediaFile(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(new File(path).getParentFile())));
        }
    }


    /**
     * 展示已经保存的数据
     */
    public void bindSaveView() {
        Log.d(tag, saveBean.getIs_allow_history() + "initSaveView");
        // Disinfestation and vaccine must be numeric strings, or parseInt throws. 1 selects the
        // "是" label and any other number selects "否".
        if (Integer.parseInt(saveBean.getDisinfestation()) == 1) {
            labels1.setSelects(0);
        } else {
            labels1.setSelects(1);
        }

        if (Integer.parseInt(saveBean.getVaccine()) == 1) {
            labels2.setSelects(0);
        } else {
            labels2.setSelects(1);
        }
        et_input.setText(saveBean.getDetail() + "");
        tv_city.setText(saveBean.getCityname() + "");
        // A null is_allow_history leaves the checkbox as bindPetInfo set it.
        if (saveBean.getIs_allow_history() != null) {
            if (Integer.parseInt(saveBean.getIs_allow_history()) == 1) {//选择的 允许调阅历史记录进行问诊的参考
                iv_select1.setSelected(true);
            } else {
                iv_select1.setSelected(false);
            }
        }
        // The media grid is rebuilt from the saved question_image list. Entries are created as
        // already loaded, an empty type is treated as a picture, and videos also record thumb as
        // frame and the video as videoname, so buildImageListJson can send them again.
        imageUploadList = new ArrayList<>();
        for (InquitySaveBean.QuestionImageBean questionImageBean : saveBean.getQuestion_image()) {
            Log.d("QuestionImageBean", questionImageBean.getUrl());
            ImageUploadBean imageUploadBean;
            if (StringUtils.isEmpty(questionImageBean.getType())) {
                imageUploadBean = new ImageUploadBean(true, "0", questionImageBean.getUrl(), questionImageBean.getUrl());

            } else {
                if (questionImageBean.getType().equals("0")) {//图片
                    imageUploadBean = new ImageUploadBean(true, "0", questionImageBean.getUrl(), questionImageBean.getUrl());
                } else {//视频
                    imageUploadBean = new ImageUploadBean(true, "0", questionImageBean.getVideo(), questionImageBean.getUrl());
                    imageUploadBean.setFrame(questionImageBean.getThumb());
                    imageUploadBean.setVideoname(questionImageBean.getVideo());
                }
            }
            imageUploadBean.setQuestionImageBean(questionImageBean);
            if (!StringUtils.isEmpty(questionImageBean.getType())) {
                imageUploadBean.setType(Integer.parseInt(questionImageBean.getType()));
            } else {
                imageUploadBean.setType(0);
            }
            imageUploadList.add(imageUploadBean);
            // Numbered by index at rebuild time, so saved entries get 0..n-1 and
            // nextCurrenposition continues from n.
            imageUploadBean.currenposition = imageUploadList.size() - 1;
        }
        imageUploadList.add(new ImageUploadBean(false, "1", "", -1));

        imageAdapter.imageList = imageUploadList;
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Wheel ids are 1-based strings, but the selected position indexes diseaseList from 0. isAdd
     * decides whether the chosen category is appended or replaces the one at editPosition.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showDiseaseWheel(boolean isAdd, int position) {
        ArrayList<WheelItem> wheelItems = new ArrayList<>();
        for (int i = 0; i < diseaseList.size(); i++) {
            WheelItem wheelItem = new WheelItem((i + 1) + "", diseaseList.get(i).getName(), diseaseList.get(i));
            wheelItems.add(wheelItem);
        }
        DialogUtil.showSelectOneLineDialog(this, "", "", wheelItems, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WheelView wheelView = (WheelView) view;
                if (isAdd) {//添加疾病症状
                    addDiseaseSymptom(wheelView.getSelectedPosition(), true);
                } else {//更换疾病症状
                    addDiseaseSymptom(wheelView.getSelectedPosition(), false);
                }
            }
        });
    }

    /**
     * Each item id must be numeric, since it is parsed for the duplicate check. If item "12" is
     * chosen while a category with id 12 is listed, a toast is shown; otherwise the category is
     * loaded and showCates adds it or replaces the one at editPosition.
     */
    public void addDiseaseSymptom(int position, boolean isAdded) {
        Log.d("requestSonType", position + " ");
        InquityDiseaseItemBean itemBean = diseaseList.get(position);
        boolean isContains = false;
        for (MultipleItem items : diseaseAdapter.getData()) {
            if (items.getInquityDiseaseSonResultsBean() != null && items.getInquityDiseaseSonResultsBean().getId() == Integer.parseInt(itemBean.getId())) {
                isContains = true;
                break;
            }
        }
        if (isContains) {
            ToastUtils.show("不能重复选择宠物疾病症状！");
        } else {
            presenter.loadInquiryCategory(itemBean.getId(), isAdded);
        }
    }


    /**
     * Receives every sticky String on the main thread and removes it, so it is not delivered
     * again. Only "SYMPTOMTYPE" opens the wheel in add mode; any other string is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onDiseaseSelectListener(String type) {
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(type);
        int requestType = -1;
        switch (type) {
            case "SYMPTOMTYPE":
                requestType = 0;
                break;
        }
        switch (requestType) {
            case 0:
                showDiseaseWheel(true, -1);
                break;
            default:
                break;
        }
    }

    /**
     * The event's parameter shadows the field, so the draft payload is this.saveBean. issave sends
     * a "draft" save, with the doctor flag true only when doctorId is set; otherwise the screen is
     * closed.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSaveListener(PublishSaveBean saveBean) {
        Log.d(tag, "onSelectListener" + saveBean.issave);
        EventBus.getDefault().removeStickyEvent(saveBean);
        if (saveBean.issave) {
            if (doctorId == null) {

                presenter.saveInquiry("draft", this.saveBean, levelId, buildImageListJson(), doctorId, (doctorDetail != null ? doctorDetail.getPrice() : "0"), this.saveBean.getId(), false, this.saveBean.getBirthday());

            } else {
                presenter.saveInquiry("draft", this.saveBean, levelId, buildImageListJson(), doctorId, (doctorDetail != null ? doctorDetail.getPrice() : "0"), this.saveBean.getId(), true, this.saveBean.getBirthday());
            }
        } else {
            closeActivity();
        }
    }
    /**
     * Loading a draft rebuilds the symptom list before the rest of the form, marks the screen as
     * editing and refreshes the doctor card. Declining asks the presenter to abandon the draft.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRepeatLoadListener(RepeatLoadBean bean) {
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.isload) {
           refreshDiseaseItems();
           bindSaveView();

            isEdit = true;
            if (doctorId != null) {
                ll_doctor.setVisibility(View.VISIBLE);
            } else {
                ll_doctor.setVisibility(View.GONE);
            }
            bindDoctorInfo();
        } else {
            presenter.abandonDraft();
        }

    }

    /**
     * An Integer event names the symptom row to replace. It is kept in editPosition because
     * showCates, which applies the change, does not receive it.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onUpdateListener(Integer postion) {
        Log.d(tag, "onSelectListener" + postion);
        EventBus.getDefault().removeStickyEvent(postion);
        editPosition = postion;
        showDiseaseWheel(false, postion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5000) {
            permissionHelper.requestPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtil.dispose();
    }

    /**
     * Accepts only type "2" events, the type the city picker was opened with. The event is kept so
     * showLocation can write the looked-up city id into it.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCitySelectListener(CityEvent cityEvent) {//城市选择
        EventBus.getDefault().removeStickyEvent(cityEvent);
        if (!StringUtils.isEmpty(cityEvent.getType())) {
            if (cityEvent.getType().equals("2")) {
                this.cityEvent = cityEvent;
                tv_city.setText(cityEvent.getCity());
                presenter.searchCityId(tv_city.getText().toString());

            }
        }
    }

    /**
     * A successful WeChat payment opens the inquiry list and closes every inquiry screen; any
     * other outcome goes to resumeAfterPayFailure.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onWxPayListener(PayEvent payEvent) {//微信付款的返回
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(payEvent);
        if (payEvent.issusccess) {
            ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
            finishAllPages();
            finish();
        } else {
            resumeAfterPayFailure();
        }
    }


    /**
     * Closes every listed inquiry activity kept by the stack manager. Callers finish this activity
     * separately afterwards.
     */
    public void finishAllPages() {
        ActivityStackManager.getInstance().finishActivitiesOf(InquityForAddPetActivity.class);
        ActivityStackManager.getInstance().finishActivitiesOf(OnlineDoctorActivity.class);
        ActivityStackManager.getInstance().finishActivitiesOf(InquitySelectActivity.class);
        ActivityStackManager.getInstance().finishActivitiesOf(DoctorDetailActivity.class);
        ActivityStackManager.getInstance().finishActivitiesOf(InquityDetailActivity.class);
    }

    /**
     * Skips the last entry and non-media rows. Pictures with a key become (0, key, null) and
     * videos with a frame become (2, frame, videoname); failed or unfinished entries are left out.
     * No entries give the JSON array "[]".
     */
    public String buildImageListJson() {

        List<WzUploadBean> wzUploadBeans = new ArrayList<>();
        if (imageAdapter.imageList.size() > 1) {
            for (int i = 0; i < imageAdapter.imageList.size() - 1; i++) {
                if (imageAdapter.imageList.get(i).getPosition().equals("0")) {
                    if (imageAdapter.imageList.get(i).getType() == 0) {//图片
                        if (!imageAdapter.imageList.get(i).iserror && !StringUtils.isEmpty(imageAdapter.imageList.get(i).currentsrc)) {
                            WzUploadBean wzUploadBean = new WzUploadBean(0, imageAdapter.imageList.get(i).currentsrc, null);
                            wzUploadBeans.add(wzUploadBean);
                        }

                    } else {
                        if (!imageAdapter.imageList.get(i).iserror && !StringUtils.isEmpty(imageAdapter.imageList.get(i).frame)) {
                            Log.d("imageRecycleAdapter", imageAdapter.imageList.get(i).frame + "  ");
                            WzUploadBean wzUploadBean = new WzUploadBean(2, imageAdapter.imageList.get(i).frame, imageAdapter.imageList.get(i).videoname);
                            wzUploadBeans.add(wzUploadBean);
                        }

                    }
                }
            }
        }
        String json = new Gson().toJson(wzUploadBeans);
        return json;
    }


    @Override
    public void showLocation(LocationResultBean locationResultBean) {
        // cityEvent must already be set; onCitySelectListener sets it before sending the lookup
        // that leads here.
        cityEvent.setCityid(locationResultBean.getId());
    }

    @Override
    public void showOrderStatus(String position, int currenposition) {
        for (int i = 0; i < imageAdapter.imageList.size(); i++) {
            if (imageAdapter.imageList.get(i).currenposition == currenposition && imageAdapter.imageList.get(i).getCurrentsrc() == null) {
                imageAdapter.imageList.get(i).iserror = false;
                imageAdapter.imageList.get(i).currentsrc = position;
                imageAdapter.imageList.get(i).isloading = false;
                imageAdapter.notifyDataSetChanged();
                break;

            }
        }
    }

    @Override
    public void showSaveResult(InquitySaveBean isFreeBean) {
        // A saved bean whose is_allow_history is "0" is ignored. Otherwise it replaces saveBean
        // before the user chooses, and the rebuild popup offers to reload it.
        if (isFreeBean.getIs_allow_history().equals("0")) {
            return;
        } else {
            saveBean = isFreeBean;
            showRebuildPopup();
        }
    }

    @Override
    public void updateCount(int count, int position) {

    }

    @Override
    public void showDiseaseResults(InquityDiseaseResultsBean result) {
    }

    @Override
    public void showDiseaseItems(List<InquityDiseaseItemBean> DiseaseItems) {
        // Options are appended, not replaced; the wheel and showCates both read this list.
        diseaseList.addAll(DiseaseItems);
    }

    @Override
    public void showCates(InquityDetailResultBean.CatesBean cates, boolean showAdd) {

        // In add mode the add row is removed, the category appended, and the add row re-added only
        // while fewer categories than options are listed. With 5 options, a fifth chosen category
        // leaves no add row. In replace mode the row at editPosition is swapped.
        if (showAdd) {
            List<MultipleItem> multipleItems = diseaseAdapter.getData();
            multipleItems.remove(diseaseAdapter.getData().size() - 1);
            multipleItems.add(new MultipleItem(1, cates));

            if (diseaseList.size() != multipleItems.size()) {
                multipleItems.add(new MultipleItem(9));//添加按钮
            }
            diseaseAdapter.setNewData(multipleItems);
        } else {
            diseaseAdapter.setData(editPosition, new MultipleItem(1, cates));
        }


    }

    @Override
    public void showInquiryDetail(InquityDetailResultBean inquiryDetailResultBean) {

    }

    @Override
    public void showToastText(String toastText) {
        // An empty or non-positive level price sends the text to checkIsFree. Otherwise the order
        // is saved as paid with the level price, which is also written to freePrice so
        // showRequestResult pays that total.
        priceText = toastText;
        payPending = false;
        if (StringUtils.isNullOrEmpty(price) || Double.valueOf(price) <= 0) {
            payPending = false;
            presenter.checkIsFree(et_input.getText().toString());
        } else {
            payPending = false;
            //请求发布
            saveBean.getDoctor_info().setIs_fee("1");
            String payType;
            if (isEdit) {//如果是修改
                payType = "edit";
            } else {
                payType = "issue";
            }
            if(freePrice!=null) {
                freePrice.setPrice(price);
                freePrice.setTotal(price);
            }

            presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId,
                    price, saveBean.getId(), false, saveBean.getBirthday());
        }

    }

    @Override
    public void showWxPay(WXPayBean wxPayBean) {
        // Copies the server's signed fields one to one into the request and hands it to the WeChat
        // app; the payment outcome does not come back through this method.
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppId();
        request.nonceStr = wxPayBean.getNonceStr();
        request.packageValue = wxPayBean.getPackageValue();
        request.partnerId = wxPayBean.getPartnerId();
        request.prepayId = wxPayBean.getPrepayId();
        request.sign = wxPayBean.getSign();
        request.timeStamp = wxPayBean.getTimeStamp();
        //支付的发起
        wxApi.sendReq(request);
    }

    @Override
    public void showFreeDoctor(FreeOnLineDoctorBean freeOnLineDoctor) {
        // A null doctor closes any open doctor dialog and offers the free dialog. A doctor
        // arriving while that dialog is open only refreshes its fields; otherwise the dialog is
        // opened.
        this.onlineDoctor = freeOnLineDoctor;
        if (freeOnLineDoctor == null) {
            if (freeDialog != null && freeDialog.isShowing()) {
                freeDialog.dismiss();
                freeDialog = null;
            }
            showFreeDialog(this);
        } else {
            if (freeDialog != null && freeDialog.isShowing()) {
                if (freeDialog != null && freeDialog.isShowing()) {
                    bindFreeDoctorInfo();
                }
            } else {
                showFreePayDialog();
            }

        }
    }

    @Override
    public void showFreePrice(FreePriceBean freePrice) {
       // The message and cancel text come from baseResponse, so showResponse must have stored a
       // non-null response first. Result 103 labels the cancel button "继续等待".
       if(freePrice==null){
            return;
       }
            this.freePrice = freePrice;
            String status_text = "取消";
            if (baseResponse.getResult() == 103){
                status_text = "继续等待";
            }
            showPriceDialog(this, baseResponse.getMsg(), freePrice.getPrice(),  status_text, false);
    }

    @Override
    public void showResponse(BaseResponse responseBean) {

        if (responseBean == null) {
            baseResponse = null;
        } else {

           this.baseResponse = responseBean;
        Log.d("onResultForRepeat",responseBean+"  "+repeatPay+"  ");
            switch (responseBean.getResult()) {
                case 0:
                    if (repeatPay) {
                        repeatPay = false;
                        replaceDoctor();
                    } else {
                        String payType;
                        if (isEdit) {//如果是修改
                            payType = "edit";
                        } else {
                            payType = "issue";
                        }
                        if (!isRepeatOrder) {
                            saveBean.getDoctor_info().setIs_fee("2");//设置为免费问诊
                            presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, null, saveBean.getId(), false, saveBean.getBirthday());
                        } else {
                            presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, (doctorDetail != null ? doctorDetail.getPrice() : "0"), saveBean.getId(), true, saveBean.getBirthday());
                        }
                    }
                    break;
                case 102:
                case 103:
                    if (repeatPay) {
                        repeatPay = false;
                        return;
                    } else {
                        presenter.loadFreePrice();
                    }
                    break;
            }
        }
    }




    @Override
    public void showRefreshDone() {
        ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
        finishAllPages();
        finish();
    }

    /**
     * A dialog that can be dismissed. Cancel closes every inquiry screen. Confirm sets payPending
     * and is_fee "3" and saves with this price, so showRequestResult opens payment for freePrice's
     * price. isRepay only changes the button text.
     */
    public void showPriceDialog(@NonNull Context ctx, String message, String price, String cancelText, boolean isRepay) {
        payPending = false;
        Dialog dialog = new Dialog(ctx, R.style.CustomDialog);
        dialog.setContentView(R.layout.module_inquity_number_popup);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        LinearLayout ll_cancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        LinearLayout ll_summit = (LinearLayout) dialog.findViewById(R.id.ll_summit);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tv_submit_name = (TextView) dialog.findViewById(R.id.tv_submit_name);
        TextView tv_cancel_name = (TextView) dialog.findViewById(R.id.tv_cancel_name);
        tv_cancel_name.setText(cancelText);
        tv_content.setText(message);
        if (!isRepay) {
            tv_submit_name.setText("支付¥"+price+"元继续提问");
        } else {
            tv_submit_name.setText("重新支付¥"+price+"元");
        }
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAllPages();

                finish();
            }
        });
        ll_summit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                payPending = true;
                String payType;
                if (isEdit) {//如果是修改
                    payType = "edit";
                } else {
                    payType = "issue";
                }
                saveBean.getDoctor_info().setIs_fee("3");
                if (!isRepeatOrder) {
                    presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, price, saveBean.getId(), false, saveBean.getBirthday());

                } else {
                    presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, price, saveBean.getId(), true, saveBean.getBirthday());

                }
            }
        });

    }

    public void resumeAfterPayFailure() {
        // Without a doctor, the price dialog returns only if the failed payment started there.
        // With a doctor, repeatPay makes showResponse switch doctor on result 0 or stop on 102 or
        // 103.
        if (doctorId == null) {
            repeatPay = false;
            if (payPending) {
                if (freePrice == null) {
                    return;
                } else {
                    showPriceDialog(this, "您取消了支付，是否要重新发起支付呢？", freePrice.getPrice(), "否，回到首页", true);
                }
            }
        } else {
            repeatPay = true;
            presenter.checkIsFree(et_input.getText().toString());
        }
    }


    public void showPaymentDialog(String payMoney) {
        // payMoney must parse as a number. The chosen method, "wxpay" or "alipay", is sent with
        // the stored order id and the "question" type; any other method sends nothing.
        PayPopupView payPopupView = new PayPopupView(this, Double.parseDouble(payMoney), new PayPopupView.PayResultListener() {
            @Override
            public void onPaySelected(String payMethod) {
                if (payMethod.equals("wxpay")) {
                    presenter.requestWxPay(payMethod, orderResult.getOrder_id(), "question");
                } else if (payMethod.equals("alipay")) {
                    presenter.requestAliPay(payMethod, orderResult.getOrder_id(), "question");
                }
            }
        });
        new XPopup.Builder(InquityRequestActivity.this)
                .setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
                })
                .asCustom(payPopupView).show();
    }

    /**
     * The popup shows the saved draft's input time from saveBean, which showSaveResult has just
     * replaced.
     */
    public void showRebuildPopup() {
        BasePopupView rebuildPopupView;
        rebuildPopupView = new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new RebuildPopup(this, saveBean.getInputtime()))
                .show();
    }

    /**
     * Pay adds priceText and price as doubles, so "5" and "20" make a total of "25.0". Not paying
     * repeats showToastText's choice between the free check and a paid save at the level price.
     */
    public void showPayPopup() {
        BasePopupView payPopupView;
        payPopupView = new XPopup.Builder(this)
                .autoOpenSoftInput(Boolean.TRUE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new PayPopup(this, new PayPopup.OnPayListener() {
                    @Override
                    public void onPayResult(View view) {
                        payPending = false;
                        saveBean.getDoctor_info().setIs_fee("1");

                        String payType;
                        if (isEdit) {//如果是修改
                            payType = "edit";
                        } else {
                            payType = "issue";
                        }
                        double totalMoney = Double.valueOf(priceText) + Double.valueOf(price);
                        if(freePrice!=null)
                       freePrice.setTotal(totalMoney+"");
                        presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId, freePrice.getTotal(), saveBean.getId(), false, saveBean.getBirthday());
                    }

                    @Override
                    public void onUnPayResult(View view) {
                        if (StringUtils.isNullOrEmpty(price) || Double.valueOf(price) <= 0) {
                            payPending = false;
                            presenter.checkIsFree(et_input.getText().toString());
                        } else {
                            payPending = false;
                            //请求发布
                            saveBean.getDoctor_info().setIs_fee("1");
                            String payType;
                            if (isEdit) {//如果是修改
                                payType = "edit";
                            } else {
                                payType = "issue";
                            }
                            if(freePrice!=null) {
                                freePrice.setPrice(price);
                                freePrice.setTotal(price);
                            }
                            presenter.saveInquiry(payType, saveBean, levelId, buildImageListJson(), doctorId,
                                    price, saveBean.getId(), false, saveBean.getBirthday());
                        }
                    }
                }, StringUtils.isNullOrEmpty(priceText) ? "0" : priceText, StringUtils.isNullOrEmpty(price) ? "0" : price))
                .show();
    }
}
