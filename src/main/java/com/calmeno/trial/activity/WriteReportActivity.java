/*
 * Runs the screen for writing a trial report, or editing one that already exists. The user sets
 * three 0–100 seekbar scores, a title, a text detail, answers to a list of template questions, one
 * cover image and a grid of photos and videos. A rich-text web editor is driven through JsBridge
 * handlers. Media is picked after a permission request, and pickType decides which picker runs.
 * Images go straight to the presenter. Videos are compressed first, then a frame is extracted,
 * compressed and uploaded, and the video file is uploaded last with a token fetched at startup.
 * Each upload result is matched back to its grid item by the currenposition tag. On submit the
 * fields are checked and requestBean is filled from the adapters before presenter.submitReport is
 * called.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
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
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.FormatUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.utils.videocompressor.VideoCompressor;
import com.calmeno.base.widget.RecycleViewDivider;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.utils.TextLimitUtils;
import com.calmeno.common.entity.HtmlBean;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.ReportBean;
import com.calmeno.common.entity.ReportDetailBean;
import com.calmeno.common.entity.WriteReportModelBean;
import com.calmeno.common.entity.WriteReportRequestBean;
import com.calmeno.common.entity.WzUploadBean;
import com.calmeno.common.event.ImageBean;
import com.calmeno.common.event.RefreshOrderEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.ImageUploadRecycleAdapter;
import com.calmeno.trial.adapter.ModuleWriteReportAdapter;
import com.calmeno.trial.adapter.TrailVedioRecycleAdapter;
import com.calmeno.trial.presenter.ReportPresenter;
import com.calmeno.trial.view.TrialReportDetailView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Opened through this ARouter path or through start(). The presenter answers through the
 * TrialReportDetailView callbacks below, which do their jobs under generic names: showPageInfo,
 * showMessageCode and showPayResult deliver upload results, and showTip2 delivers the upload
 * token.
 */
@Route(path = "/trial/WriteReportActivity")
public class WriteReportActivity extends BaseActivity<ReportPresenter>
        implements TrialReportDetailView, BaseActivity.RefreshListener {

    /**
     * Title bar views bound by ButterKnife. Of these, only title_leftIcon is handled in
     * onViewClick, where it finishes the screen.
     */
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

    @BindView(R2.id.ivAddImage)
    ImageView ivAddImage;
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.ivUndo)
    ImageView ivUndo;
    @BindView(R2.id.ivRedo)
    ImageView ivRedo;
    @BindView(R2.id.ivBold)
    ImageView ivBold;
    @BindView(R2.id.ivItalic)
    ImageView ivItalic;
    /**
     * Page loaded in setupWebView. The formatting buttons, the loaded detail and inserted images
     * all reach it as named JS handler calls through callWebFunction.
     */
    @BindView(R2.id.webview)
    BridgeWebView webview;
    @BindView(R2.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * Submit requires at least 8 characters here after trimming.
     */
    @BindView(R2.id.et_title)
    EditText etTitle;

    /**
     * Question and reply pairs of a loaded report, copied here by fillReportDetail.
     */
    private List<ReportDetailBean.ReportBean> reportItems;
    /**
     * Grid holding both photos (type 0) and videos (type 2). At least two entries are required on
     * submit.
     */
    @BindView(R2.id.rv_vedio)
    RecyclerView rv_vedio;
    private String productId;
    /**
     * An empty or missing value means a new report. Anything else switches on edit mode, which
     * loads the report identified by reportId.
     */
    private String reportType;
    private String reportId;
    /**
     * Backing list of the single-image grid. The last entry is the add tile, whose position is
     * "1", while content entries use "0". The loops that stop at size()-1 and the pickers that
     * remove the last entry both rely on the tile staying last.
     */
    private List<ImageUploadBean> imageList = new ArrayList<>();
    /**
     * Result of the latest image pick, replaced on every pick.
     */
    private List<LocalMedia> selectedImages = new ArrayList<>();

    /**
     * Listeners and pickers reassign imageList and imageAdapter.data to each other, so both fields
     * usually refer to one list object.
     */
    ImageUploadRecycleAdapter imageAdapter;
    TrailVedioRecycleAdapter videoAdapter;

    /**
     * Seeds the grid with the add tile in three columns. A tap on the tile opens the picker after
     * a permission check. A tap on a long-pressed item clears its selected state. A tap on an item
     * that has no uploaded URL retries its upload.
     */
    private void initImageGrid() {
        imageList.add(new ImageUploadBean(false, "1", ""));
        imageAdapter = new ImageUploadRecycleAdapter(this, R.layout.module_item_take_photo2, imageList, 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageUploadRecycleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position "1" marks the add tile. pickType 1 makes the permission callback open
                // the one-image picker.
                if (imageAdapter.data.get(position).getPosition().equals("1")) {
                    pickType = 1;
                    mediaPicker.requestPermissions();
                } else {
                    // isselect is set by a long press, and a plain tap only cancels it.
                    if (imageAdapter.data.get(position).isselect) {
                        imageList.get(position).isselect = false;
                        imageAdapter.data = imageList;
                        imageAdapter.notifyItemChanged(position);
                    } else {
                        // A null currentsrc means no upload result has arrived for this item. The
                        // retry is keyed by the item's currenposition tag so the answer finds it
                        // again.
                        if (imageAdapter.data.get(position).getCurrentsrc() == null) {
                            uploadPickedImage(imageAdapter.data.get(position).src, imageAdapter.data.get(position).currenposition, imageAdapter.data.get(position));
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(View view, int position) {
                // The child-view click clears the selected state.
                imageAdapter.data.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);
            }

        });
        imageAdapter.setOnItemLongClickListener(new ImageUploadRecycleAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

                // Long-pressing the add tile does nothing.
                if (imageAdapter.data.get(position).getPosition().equals("1")) {

                } else {
                    imageList.get(position).isselect = true;
                    imageAdapter.data = imageList;
                    imageAdapter.notifyItemChanged(position);
                }
            }

        });
        imageAdapter.setOnRecycleViewItemDeleteListener(new ImageUploadRecycleAdapter.ItemDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                // The adapter removes the entry itself, and this keeps imageList pointing at the
                // adapter's list.
                imageList = imageAdapter.data;
            }
        });

    }

    /**
     * Backing list of the photo and video grid. It keeps the same add-tile-last rule as imageList.
     */
    private List<ImageUploadBean> videoList = new ArrayList<>();
    /**
     * Result of the latest pick for the photo and video grid.
     */
    private List<LocalMedia> selectedVideos = new ArrayList<>();
    // Tags for picked grid items, unique per item; loaded items keep 0 and the add tile -1.
    private int nextVideoTag = 1;
    private int nextImageTag = 1;

    /**
     * Sets up the photo and video grid. The add tile opens the mixed picker. Uploaded items open a
     * preview. Items not yet uploaded restart their upload unless one is already running.
     */
    private void initVideoGrid() {
        videoList.add(new ImageUploadBean(false, "1", ""));
        videoAdapter = new TrailVedioRecycleAdapter(this, R.layout.module_item_take_photo_vedio, videoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_vedio.setLayoutManager(gridLayoutManager);
        rv_vedio.setAdapter(videoAdapter);

        videoAdapter.setOnItemClickListener(new TrailVedioRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // pickType 3 routes the permission callback to pickVideos.
                if (videoAdapter.items.get(position).getPosition().equals("1")) {
                    pickType = 3;
                    mediaPicker.requestPermissions();

                } else {
                    if (videoAdapter.items.get(position).getCurrentsrc() != null) {
                        Log.d("imageRecycleAdapter", position + "  ");
                        // Type 2 is a video. Items picked in this session carry their LocalMedia.
                        // Items loaded from a stored report have none, so they open the video
                        // detail route with their src.
                        if (videoAdapter.items.get(position).type == 2) {
                            if (videoAdapter.items.get(position).getLocalMedia() != null) {

                                previewVideo(videoAdapter.items.get(position).getLocalMedia());

                            } else {
                                ARouter.getInstance().build("/inquiry/VideoDetail").withString("URL", videoAdapter.items.get(position).getSrc()).navigation();

                            }

                        } else {
                            Log.d("imageRecycleAdapter", position + " position " + videoAdapter.items.get(position).getCurrentsrc());
                            List<String> images = new ArrayList<>();
                            // currentsrc holds a relative path, so the image base URL is put in
                            // front of it before preview.
                            images.add(ApiConfig.IMAGE_BASE_URL + videoAdapter.items.get(position).getCurrentsrc());
                            ImagePreviewHelper.showImagePreview(WriteReportActivity.this, ImagePreview.LoadStrategy.NetworkAuto, 0, false).setImageList(images).start();

                        }
                    } else {
                        // isloading is set while compression and upload run. The check stops a
                        // second pipeline from starting for the same item.
                        if (!videoAdapter.items.get(position).isloading) {
                            uploadVideoItem(videoAdapter.items.get(position));
                        } else {
                            ToastUtils.showShort("正在上传中，不能进行操作！");

                        }

                    }

                }
            }

            @Override
            public void onItemSecondaryClick(View view, int position) {
                // The secondary click clears the selected state.
                videoAdapter.items.get(position).isselect = false;
                videoAdapter.notifyItemChanged(position);
            }

        });
        videoAdapter.setOnItemLongClickListener(new TrailVedioRecycleAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {

                // Long-pressing the add tile does nothing.
                if (videoAdapter.items.get(position).getPosition().equals("1")) {

                } else {
                    videoList.get(position).isselect = true;
                    videoAdapter.items = videoList;
                    videoAdapter.notifyItemChanged(position);
                }
            }

        });

        videoAdapter.setOnRecycleViewItemDeleteListener(new TrailVedioRecycleAdapter.OnRecycleViewItemDeleteListener() {
            @Override
            public void onItemDelete(View v, int position) {

                // This grid's delete listener removes the entry itself, points videoList at the
                // adapter list and redraws everything.
                videoAdapter.items.remove(position);
                videoList = videoAdapter.items;
                videoAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Created at the end of initData. Its result callback chooses the picker from pickType, so
     * pickType must be set before requestPermissions is called.
     */
    private PermissionHelper mediaPicker;


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Turns each '%' that is not followed by two hex digits into %25, and each '+' into %2B,
     * before UTF-8 decoding. Literal percent and plus signs therefore survive. For example,
     * "a+b%zz%41" becomes "a%2Bb%25zz%41" and then decodes to "a+b%zzA". If an exception is
     * thrown, the string is returned in whatever state it had reached.
     */
    public static String decodeUrl(String url) {
        try {
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = url.replaceAll("\\+", "%2B");
            url = URLDecoder.decode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;

    }

    /**
     * Reads the intent extras before anything uses them. initListener comes first so the scores
     * start from the seekbars. The grids and the report list are built before any presenter
     * callback can touch their adapters. The upload token, the editor page and, in edit mode, the
     * detail request are then started.
     */
    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("写报告");
        Intent intent = getIntent();
        productId = intent.getStringExtra(IntentKeys.productId);
        // The order number comes from the trialSn extra and is stored in requestBean at once.
        orderSn = intent.getStringExtra(IntentKeys.trialSn);
        reportType = intent.getStringExtra(IntentKeys.reportDetail);
        reportId = intent.getStringExtra(IntentKeys.trialId);
        requestBean.setProductid(productId);
        requestBean.setOrder_sn(orderSn);

        initListener();
        initImageGrid();
        initVideoGrid();
        initReportList();
        // For a new report the template questions are fetched here. In edit mode showReportDetail
        // fetches them after the detail arrives, so showReports can merge the stored replies.
        if (StringUtils.isEmpty(reportType)) {
            presenter.loadModelReports(productId, 1, 10, true);

        }
        // The token lands in uploadToken through showTip2. Video uploads that finish before it
        // arrives are skipped by showPayResult and showResultText.
        loadUploadToken();

        setupWebView(webview, UrlConstants.TRIAL_REPORT_URL);
        initView();
        // The pickType values are 1 for the single cover image, 2 for media inserted into the
        // rich-text editor and 3 for the photo and video grid. Denied permissions open the
        // helper's explanation dialog.
        mediaPicker = new PermissionHelper(this, (granted, deniedPermissions) -> {
            if (granted) {
                if (pickType == 1) {
                    pickImages();
                } else if (pickType == 2) {
                    pickAndUploadImages();
                } else if (pickType == 3) {
                    pickVideos();
                }

            } else {
                mediaPicker.showPermissionDialog(deniedPermissions);
            }
        });
    }

    /**
     * Set by whichever control asked for permission just before requestPermissions.
     */
    private int pickType = 1;

    /**
     * Sends a local video file to cloud storage with the token fetched at startup. It uses a 60 s
     * connect timeout and a 120 s response timeout. filePath is the local file. domain is not
     * sent. On success it becomes the item's currentsrc and frame, and the storage key becomes
     * videoname. A currentPosition of -1 means the upload belongs to the editor, so no grid item
     * is updated.
     */
    private void uploadVideo(String uptoken, String filePath, final String domain, int currentPosition) {
        BasePopupView dialog = new XPopup.Builder(this).asLoading("上传视频中").show();

        long startTime = System.currentTimeMillis();
        Configuration config = new Configuration.Builder()
                .zone(ApiConfig.QINIU_ZONE)
                .connectTimeout(60)
                .responseTimeout(120)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        UploadOptions videoOptions = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                        Log.d("complete111", "percent:" + percent);
                        // Progress runs from 0 to 1 and is scaled and truncated to a whole
                        // percent, so 0.375 becomes 37. Only the first item with the matching tag
                        // is updated.
                        if (currentPosition != -1) {
                            for (ImageUploadBean item : videoAdapter.items) {
                                if (item.currenposition == currentPosition) {
                                    item.progress = (int) (percent * 100);
                                    videoAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }, null);
        File file = new File(filePath);
        long fileTotalSize = file.length();
        Date date = new Date();
        // The object name joins the user id and the current epoch milliseconds. For example, user
        // 42 at 123456 gives sy_video_42_123456.mp4.
        String fileName = StringUtils.isEmpty(null) ? "sy_video_" + AppConstants.LoginPrefs.getUserId() + "_" + date.getTime() + ".mp4" : null;


        // The handler reads "key" and "hash" from the JSON response. A JSONException counts as a
        // failed upload, the same as a response that is not OK. The loading popup is dismissed
        // after both outcomes.
        uploadManager.put(file, fileName, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                long endTime = System.currentTimeMillis();
                if (info.isOK()) {

                    try {
                        Log.d("complete111", response.toString() + info.toString());
                        Log.d("complete111", "--------------------------------UPTime/ms: " + (endTime - startTime));
                        String fileKey = response.getString("key");
                        String fileHash = response.getString("hash");
                        Log.d("complete111", "File Size: " + FormatUtils.formatFileSize(fileTotalSize));
                        Log.d("complete111", "File Key: " + fileKey);
                        Log.d("complete111", "File Hash: " + fileHash);
                        Log.d("complete111", "File Hash: " + fileHash);
                        Log.d("complete111", "X-Reqid: " + info.reqId);
                        Log.d("complete111", "X-Via: " + info.xvia);
                        Log.d("complete111", "--------------------------------\n上传成功");

                        if (currentPosition != -1) {
                            // This marks success. The storage key is stored as the video name, and
                            // domain becomes the displayed frame URL.
                            markVideoUploadResult(currentPosition, fileKey, domain, false);

                        }

                    } catch (JSONException e) {
                        if (response != null) {
                            Log.d("complete111", response.toString());
                        }
                        if (currentPosition != -1) {
                            markVideoUploadResult(currentPosition, null, domain, true);
                        }
                        Log.d("complete111", e.toString() + "--------------------------------\n上传失败");

                    }
                } else {
                    Log.d("complete111", info.toString());
                    if (response != null) {
                        Log.d("complete111", response.toString());
                    }
                    if (currentPosition != -1) {
                        markVideoUploadResult(currentPosition, null, domain, true);

                    }
                    Log.d("complete111", "--------------------------------\n上传失败");
                }

                dialog.dismiss();
            }


        }, videoOptions);

    }

    /**
     * Starts an image-grid upload for each content entry with no currentsrc, and skips the add
     * tile at the end. The final argument 0 makes showPageInfo send the result to this grid, where
     * it is matched by tag.
     */
    private void uploadPendingImages() {

        for (int i = 0; i < imageAdapter.data.size() - 1; i++) {

            if (imageAdapter.data.get(i).currentsrc == null) {
                ImageUploadBean item = imageAdapter.data.get(i);

                Log.d("uploadImage", item.src + "  ");
                presenter.uploadImage(item.src, item.currenposition, 0);
            }
        }

    }

    /**
     * Goes through the photo and video grid, skipping the add tile and any entry that already has
     * a URL or is already uploading. Photos go through presenter.uploadImage with type 1 so the
     * result returns to this grid. Videos are flagged as loading and then compressed, and
     * compressVideo carries them on to the frame and video uploads.
     */
    private void uploadPendingVideos() {
        for (int i = 0; i < videoAdapter.items.size() - 1; i++) {
            Log.d("uploadVedio", videoAdapter.items.get(i).isloading + "   ");
            if (videoAdapter.items.get(i).currentsrc == null) {
                if (!videoAdapter.items.get(i).isloading) {
                    ImageUploadBean item = videoAdapter.items.get(i);
                    if (item.type == 0) {
                        presenter.uploadImage(item.src, item.currenposition, 1);
                    } else {

                        item.isloading = true;
                        // The real path is preferred over the content path whenever it is present.
                        if (videoAdapter.items.get(i).getLocalMedia().getRealPath() != null) {
                            compressVideo(videoAdapter.items.get(i).getLocalMedia().getRealPath(), videoAdapter.items.get(i).currenposition);
                        } else if (videoAdapter.items.get(i).getLocalMedia().getRealPath() != null) {
                            compressVideo(videoAdapter.items.get(i).getLocalMedia().getRealPath(), videoAdapter.items.get(i).currenposition);
                        } else {

                            compressVideo(videoAdapter.items.get(i).getLocalMedia().getPath(), videoAdapter.items.get(i).currenposition);
                        }
                    }
                }
            }

        }

    }

    /**
     * Adds a 10 dp divider and attaches an adapter that starts empty. The adapter is filled later
     * by showReports or fillReportDetail, and tapping a row does nothing.
     */
    public void initReportList() {

        rvReport.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10.0F), getResources().getColor(R.color.color_rec_line)));
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ReportBean> data = new ArrayList<>();
        reportAdapter = new ModuleWriteReportAdapter(data);
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });


    }


    /**
     * Each row's name is the question and its tips field is the answer. buildReportModel sends
     * tips back as the reply, and submit checks its length.
     */
    ModuleWriteReportAdapter reportAdapter;
    @BindView(R2.id.rv_report)
    RecyclerView rvReport;
    @BindView(R2.id.et_content)
    EditText et_content;

    /**
     * Opens a gallery picker for the single cover image. size()-1 counts the content entries
     * without the add tile, so an existing image produces a toast and stops here.
     */
    public void pickImages() {
        if (imageAdapter.data.size() - 1 >= 1) {
            ToastUtils.showShort("最多只能上传1张图片！");
        } else {
            int selectedSize;
            // Remaining slots for images
            selectedSize = 1 - (imageAdapter.data.size() - 1);
            PictureSelector
                    .create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureStyleProvider.getInstance())
                    .setCompressEngine(new UriCompressor())
                    .setMaxSelectNum(selectedSize)
                    .setMinSelectNum(1)
                    .isDisplayCamera(false)
                    .setSelectionMode(1)

                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Drops the add tile and appends one tagged entry per picked image,
                            // using the compressed path. mp4 items use getPath() and type 2. The
                            // tile is then re-added and the pending uploads start.
                            selectedImages.clear();
                            selectedImages.addAll(result);
                            imageList = imageAdapter.data;
                            // Removing the last element takes off the add tile, because the tile
                            // is always kept last.
                            imageList.remove(imageList.size() - 1);
                            for (LocalMedia media : selectedImages) {
                                if (!media.getMimeType().equals("video/mp4")) {


                                    ImageUploadBean sItem = new ImageUploadBean(false, "0", media.getCompressPath());
                                    sItem.setLocalMedia(media);
                                    sItem.setType(0);
                                    imageList.add(sItem);
                                    // currenposition is a tag no other item has. Upload callbacks
                                    // use it to find the item that should receive the URL.
                                    sItem.currenposition = nextImageTag++;

                                } else {
                                    ImageUploadBean sItem = new ImageUploadBean(false, "0", media.getPath());
                                    sItem.setLocalMedia(media);
                                    sItem.setType(2);
                                    imageList.add(sItem);
                                }


                            }
                            // Re-adding the tile last keeps the loops that stop at size()-1 from
                            // treating it as content.
                            imageList.add(new ImageUploadBean(false, "1", "", -1));
                            imageAdapter.data = imageList;
                            imageAdapter.notifyDataSetChanged();

                            // Every entry without a URL is sent, including earlier entries whose
                            // uploads failed.
                            uploadPendingImages();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }

    }

    /**
     * Receives the template questions. In edit mode each question gets the stored reply at the
     * same index, so the i-th question is paired with the i-th reply. A null list is ignored.
     */
    @Override
    public void showReports(List<ReportBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (reportDetail != null) {
                    list.get(i).setCotnent(reportDetail.getReport().get(i).getReply());
                }
            }
            reportAdapter.setNewData(list);
        }
    }


    /**
     * Picker for media inserted into the rich-text editor. It allows up to six items of any kind.
     * Images are sent to presenter.uploadPicture using the compressed path. mp4 files go through
     * uploadMedia with tag -1, so no grid entry is involved.
     */
    public void pickAndUploadImages() {
        int selectedSize = 6;

        PictureSelector
                .create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(PictureStyleProvider.getInstance())
                .setCompressEngine(new UriCompressor())
                .setMaxSelectNum(selectedSize)
                .setMinSelectNum(1)
                .isDisplayCamera(false)
                .setSelectionMode(1)

                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            if (!media.getMimeType().equals("video/mp4")) {
                                Log.d("requestImageUploadData", media.getCompressPath());
                                presenter.uploadPicture(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), media.getCompressPath());
                            } else {

                                uploadMedia(media);
                            }


                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Picker for the photo and video grid. Six content entries plus the add tile give a size of 7,
     * and 7-1 ≥ 6 produces the limit toast.
     */
    public void pickVideos() {
        if (videoAdapter.items.size() - 1 >= 6) {
            ToastUtils.showShort("最多只能上传6张图片！");
        } else {
            videoAdapter.items.size();
            PictureSelector
                    .create(this)
                    .openGallery(SelectMimeType.ofAll())
                    .setImageEngine(PictureStyleProvider.getInstance())
                    .setCompressEngine(new UriCompressor())
                    .setMaxSelectNum(6)
                    .setMinSelectNum(1)
                    .setMaxVideoSelectNum(0)
                    .setMaxSelectNum(6)

                    .isDisplayCamera(false)
                    .setSelectionMode(1)

                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectedVideos.clear();
                            selectedVideos.addAll(result);
                            videoList = videoAdapter.items;


                            // Like the image grid, the add tile is taken off, the new items are
                            // appended with a unique tag as currenposition, and the tile is
                            // re-added before the pending uploads start.
                            videoList.remove(videoList.size() - 1);

                            // Photos take the compressed path and type 0. mp4 files take the
                            // original path and type 2. Both kinds get the next tag from
                            // nextVideoTag.
                            for (LocalMedia media : selectedVideos) {
                                if (!media.getMimeType().equals("video/mp4")) {


                                    ImageUploadBean sItem = new ImageUploadBean(false, "0", media.getCompressPath());
                                    sItem.setLocalMedia(media);
                                    sItem.setType(0);
                                    videoList.add(sItem);
                                    sItem.currenposition = nextVideoTag++;
                                } else {
                                    ImageUploadBean sItem = new ImageUploadBean(false, "0", media.getPath());
                                    sItem.setLocalMedia(media);
                                    sItem.setType(2);
                                    videoList.add(sItem);
                                    sItem.currenposition = nextVideoTag++;
                                }


                            }

                            videoList.add(new ImageUploadBean(false, "1", "", -1));

                            videoAdapter.items = videoList;
                            videoAdapter.notifyDataSetChanged();
                            // Starts compression or upload for every new entry, and again for any
                            // earlier entry that has no URL and is not loading.
                            uploadPendingVideos();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }

    }

    /**
     * Records an upload outcome for the first grid entry whose tag matches and whose currentsrc is
     * still null. status true means failure. Both outcomes clear isloading. On success url becomes
     * both currentsrc and frame, and videoName is stored. An entry that already holds a URL is
     * never overwritten. Nothing happens if no entry matches, for example after the entry was
     * deleted.
     */
    public void markVideoUploadResult(int currenposition, String videoName, String url, boolean status) {
        for (int i = 0; i < videoAdapter.items.size(); i++) {
            if (videoAdapter.items.get(i).currenposition == currenposition && videoAdapter.items.get(i).getCurrentsrc() == null) {
                videoAdapter.items.get(i).iserror = status;
                videoAdapter.items.get(i).isloading = false;
                if (!status) {
                    videoAdapter.items.get(i).currentsrc = url;
                    videoAdapter.items.get(i).videoname = videoName;
                    videoAdapter.items.get(i).frame = url;

                }
                videoAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    public void fillReportDetail() {
        // The stored scores are strings on a 0–10 scale, and multiplying by 10 gives seekbar
        // progress. For example, "8.5" becomes 85, and the seekbar listener then sets the score
        // back to 8.5 and shows "85%". Float.parseFloat throws if a value is null or not numeric.
        seekbar1.setProgress((int) (Float.parseFloat(reportDetail.getSatisfaction()) * 10));
        seekbar2.setProgress((int) (Float.parseFloat(reportDetail.getRepurchase()) * 10));
        seekbar3.setProgress((int) (Float.parseFloat(reportDetail.getRecommend()) * 10));
        etTitle.setText(reportDetail.getTitle());
        et_content.setText(reportDetail.getDetail());
        // The image grid is rebuilt with the single stored image, whose tag is 0, followed by the
        // add tile.
        imageList = new ArrayList<ImageUploadBean>();
        ImageUploadBean imageUploadBean = new ImageUploadBean(true, "0", reportDetail.getImage(), reportDetail.getImage());
        imageList.add(imageUploadBean);
        imageUploadBean.currenposition = imageList.size() - 1;
        imageList.add(new ImageUploadBean(false, "1", ""));
        imageAdapter.data = imageList;
        imageAdapter.notifyDataSetChanged();

        // The media grid is rebuilt from video_data. Each entry keeps its type, its frame image
        // and its video name, and the add tile is added after them.
        videoList = new ArrayList<ImageUploadBean>();
        for (ReportDetailBean.VideoDataBean item : reportDetail.getVideo_data()) {
            ImageUploadBean imageUploadBean1 = new ImageUploadBean(true, "0", item.getVideo(), item.getImage());
            imageUploadBean1.setFrame(item.getImage());
            imageUploadBean1.setVideoname(item.getVideo());
            imageUploadBean1.setType(item.getType());
            videoList.add(imageUploadBean1);
            imageUploadBean.currenposition = videoList.size() - 1;


        }
        videoList.add(new ImageUploadBean(false, "1", "", -1));

        videoAdapter.items = videoList;
        videoAdapter.notifyDataSetChanged();


        // Each stored problem becomes a row name and each reply becomes its tips. buildReportModel
        // reads the two back unchanged.
        List<ReportBean> datasApprove = new ArrayList<>();
        reportItems = reportDetail.getReport();
        for (ReportDetailBean.ReportBean item : reportDetail.getReport()) {
            ReportBean e = new ReportBean();
            e.setName(item.getProblem());
            e.setTips(item.getReply());
            datasApprove.add(e);
            Log.d("ReportDetailBean", item.getProblem() + "  " + item.getReply());
        }
        reportAdapter.setNewData(datasApprove);

        // The editor page may not have loaded yet, so onPageFinished sends the same content again.
        if (!StringUtils.isEmpty(reportDetail.getDetail())) {
            content = reportDetail.getDetail();
            callWebFunction("richTextSetContent", new Gson().toJson(new HtmlBean(reportDetail.getDetail())));
        }
        Log.d("jsMethod", reportDetail.getDetail());

    }

    /**
     * Retries a cover-image upload, keyed by its tag so that showMessageCode can match the result.
     */
    public void uploadPickedImage(String src, int currentposition, ImageUploadBean item) {

        presenter.uploadPhoto(IntentKeys.bitmapCache, "upload", AppConstants.LoginPrefs.getUserToken(), src, currentposition);

    }

    /**
     * Restarts the compress-and-upload pipeline for one grid entry. It sets isloading and clears
     * iserror before redrawing, so the entry shows as uploading again. The real path is preferred
     * when present.
     */
    public void uploadVideoItem(ImageUploadBean item) {
        if (!item.isloading) {
            item.isloading = true;
            item.iserror = false;
            videoAdapter.notifyDataSetChanged();

            if (item.getLocalMedia().getRealPath() != null) {
                compressVideo(item.getLocalMedia().getRealPath(), item.currenposition);
            } else if (item.getLocalMedia().getPath() != null) {
                compressVideo(item.getLocalMedia().getPath(), item.currenposition);
            } else {
                compressVideo(item.getLocalMedia().getPath(), item.currenposition);
            }
        }
    }

    /**
     * The token is needed by uploadVideo. It is stored when showTip2 delivers it.
     */
    public void loadUploadToken() {
        presenter.requestUploadToken(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken());
    }

    public void previewVideo(LocalMedia media) {
        media.getMimeType();
        new Bundle();
    }

    /**
     * Here id is used as a list index into the image grid, not as a tag.
     */
    @Override
    public void showCount(int id) {
        imageAdapter.data.get(id).iserror = true;
        imageAdapter.notifyDataSetChanged();

    }

    /**
     * Second stage of the editor video path. key is the local video file and url is the uploaded
     * frame. The tag -1 keeps grid entries untouched. Nothing is sent without a token.
     */
    @Override
    public void showResultText(String url, String key) {
        if (uploadToken != null) {
            uploadVideo(uploadToken, key, url, -1);
        }
    }

    /**
     * Posts RefreshOrderEvent(-1) so listeners can refresh. It then closes this screen and any
     * open order list.
     */
    @Override
    public void showEmptyView() {
        ToastUtils.showShort("提交成功！");
        EventBus.getDefault().post(new RefreshOrderEvent(-1));
        exitToOrderList();
    }

    @Override
    public void showError(int id) {

    }

    /**
     * Image-grid upload success, matched by tag. Only the first entry that still lacks a URL
     * receives it, so a repeated result for an entry that already has a URL changes nothing.
     */
    @Override
    public void showMessageCode(String url, int postion) {
        Log.d("onImageUploadSuccess", url + "  " + postion);
        for (int i = 0; i < imageAdapter.data.size(); i++) {
            Log.d("onImageUploadSuccess", imageAdapter.data.get(i).currenposition + "  " + postion + "  " + imageAdapter.data.get(i).getCurrentsrc());
            if (imageAdapter.data.get(i).currenposition == postion && imageAdapter.data.get(i).getCurrentsrc() == null) {
                imageAdapter.data.get(i).iserror = false;
                imageAdapter.data.get(i).currentsrc = url;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Second stage of the grid video path. The frame upload has finished, so the local video file
     * named by key is uploaded and its result is marked on the entry with tag postion.
     */
    @Override
    public void showPayResult(String url, int postion, String key) {
        if (uploadToken != null) {
            uploadVideo(uploadToken, key, url, postion);
        }
    }

    /**
     * type 1 means the result belongs to the video grid, and any other type means the image grid.
     * This matches the last argument given to uploadImage.
     */
    @Override
    public void showPageInfo(String url, int postion, int type) {
        Log.d("onImageUploadSuccess", url + "  " + postion);
        // Both branches apply the same matching rule: the first entry with the tag and no URL
        // receives the URL and has its error flag cleared.
        if (type == 1) {
            for (int i = 0; i < videoAdapter.items.size(); i++) {
                Log.d("onImageUploadSuccess", videoAdapter.items.get(i).currenposition + "  " + postion + "  " + videoAdapter.items.get(i).getCurrentsrc());
                if (videoAdapter.items.get(i).currenposition == postion && videoAdapter.items.get(i).getCurrentsrc() == null) {
                    videoAdapter.items.get(i).iserror = false;
                    videoAdapter.items.get(i).currentsrc = url;
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            for (int i = 0; i < imageAdapter.data.size(); i++) {
                Log.d("onImageUploadSuccess", imageAdapter.data.get(i).currenposition + "  " + postion + "  " + imageAdapter.data.get(i).getCurrentsrc());
                if (imageAdapter.data.get(i).currenposition == postion && imageAdapter.data.get(i).getCurrentsrc() == null) {
                    imageAdapter.data.get(i).iserror = false;
                    imageAdapter.data.get(i).currentsrc = url;
                    imageAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }


    }

    @Override
    public void showPageResult(int code, int position) {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * filePath is an extracted video frame image. Luban leaves files under 1024 KB uncompressed
     * and writes its output to the app's compress directory. Position -1 sends the frame through
     * uploadReportImage for the editor. Any other position sends it through presenter.uploadVideo
     * with the tag and the video path, so the video upload can follow. A compression error marks
     * the grid entry as failed.
     */
    public void compressAndUpload(String filePath, String videoPath, int position) {


        Luban.with(this)
                .load(filePath)
                .ignoreBy(1024)
                .setTargetDir(AppInstallUtils.getCompressDir())
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (position == -1) {
                            presenter.uploadReportImage(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), compressFile.getPath(), videoPath);

                        } else {
                            presenter.uploadVideo(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), compressFile.getPath(), position, videoPath);

                        }

                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (position != -1) {
                            markVideoUploadResult(position, null, null, true);
                        }
                    }
                }).launch();
    }

    @Override
    public void showStatus(int code) {

    }

    /**
     * position is used as a list index into the photo and video grid.
     */
    @Override
    public void showShowError(int position) {
        videoAdapter.items.get(position).iserror = true;
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the editor video pipeline for a picked mp4. The tag -1 means only the editor path is
     * used. The real path is preferred.
     */
    public void uploadMedia(LocalMedia media) {
        if (media.getRealPath() != null) {
            compressVideo(media.getRealPath(), -1);

        } else if (media.getPath() != null) {
            compressVideo(media.getPath(), -1);

        } else {
            compressVideo(media.getPath(), -1);

        }
    }


    /**
     * checkDoubleClick rejects a repeated click, and the handler returns early in that case. Each
     * branch returns after doing its one action.
     */
    @OnClick({R2.id.title_leftIcon, R2.id.ivAddImage, R2.id.ivUndo, R2.id.ivRedo, R2.id.ivBold, R2.id.ivItalic, R2.id.ll_submit})
    public void onViewClick(View view) {

        if (!checkDoubleClick(view.getId())) {
            return;
        }

        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
            return;
        }
        if (id == R.id.ivAddImage) {
            // pickType 2 makes the permission callback open the editor-insert picker.
            pickType = 2;
            mediaPicker.requestPermissions();
            return;
        }
        if (id == R.id.ivUndo) {     // 撤销
            callWebFunction("richTextUndo", "");
            return;
        }
        if (id == R.id.ivRedo) {     // 重做
            callWebFunction("richTextRedo", "");
            return;
        }
        if (id == R.id.ivBold) {     // 粗体
            callWebFunction("richTextBold", "");
            return;
        }
        if (id == R.id.ivItalic) {   // 斜体
            callWebFunction("richTextItalic", "");
            return;
        }
        if (id == R.id.ll_submit) {
            // The detail sent on submit is the trimmed EditText text, not the web editor's
            // content. For example, 29 characters is rejected and 30 is accepted. The detail is
            // written to requestBean before the title check runs.
            content = et_content.getText().toString().trim();
            if (content.length() < 30) {
                Toast.makeText(getContext(), "体验过程及感受不得少于30个字符", Toast.LENGTH_SHORT)
                        .show();


                return;
            }
            requestBean.setDetail(content);

            if (etTitle.getText().toString().trim().length() < 8) {
                Toast.makeText(getContext(), "报告标题内容不得少于8个字符", Toast.LENGTH_SHORT)
                        .show();
                return;
            }


            List<ReportBean> reportBeans = reportAdapter.getData();
            for (ReportBean item : reportBeans) {
                // Each answer must reach the minimum length that TextLimitUtils derives from the
                // row's number. The toast shows the row name and that number.
                if (item.getTips().length() < TextLimitUtils.minLength(item.getNumber())) {
                    Toast.makeText(getContext(), item.getName() + "内容不得少于" + item.getNumber() + "个字符", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
            }


            // The size includes the add tile, so two or more real entries are needed. Two entries
            // plus the tile gives 3, which passes.
            if (videoAdapter.items.size() <= 2) {
                Toast.makeText(getContext(), "请上传体验照片/视频,最少上传两张", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // The request holds comma-joined cover URLs, the question and reply JSON, the 0–10
            // scores as decimal strings such as "7.3", the title exactly as typed, and the media
            // JSON.
            requestBean.setImage(buildImageUrls());
            requestBean.setReports(new Gson().toJson(buildReportModel()));
            requestBean.setSatisfaction(satisfaction + "");
            requestBean.setRepurchase(repurchase + "");
            requestBean.setRecommend(recommend + "");
            requestBean.setTitle(etTitle.getText().toString());
            requestBean.setVideo_datas(buildVideoDataJson());

            presenter.submitReport(requestBean);

        }

    }

    /**
     * Holds the last submitted detail, or the detail loaded in edit mode.
     */
    private String content = "";


    /**
     * Joins the URLs of content entries that have finished uploading, skipping the add tile, and
     * separates them with commas. For example, two uploaded entries give "a.jpg,b.jpg". The result
     * is an empty string when nothing has uploaded.
     */
    public String buildImageUrls() {
        StringBuilder builder = new StringBuilder();
        if (imageAdapter.data.size() > 1) {
            for (int i = 0; i < imageAdapter.data.size() - 1; i++) {
                if (imageAdapter.data.get(i).getPosition().equals("0")) {
                    if (imageAdapter.data.get(i).currentsrc != null) {
                        if (builder.length() > 0) builder.append(",");
                        builder.append(imageAdapter.data.get(i).currentsrc);
                    }
                }

            }
        }

        return builder.toString();
    }

    /**
     * Builds two parallel lists in the adapter's row order, so problems[i] is answered by
     * reply[i].
     */
    public WriteReportModelBean buildReportModel() {
        WriteReportModelBean bean = new WriteReportModelBean();
        List<String> problems = new ArrayList<>();
        List<String> replys = new ArrayList<>();
        List<ReportBean> data = reportAdapter.getData();
        for (ReportBean item : data) {
            problems.add(item.getName());

            replys.add(item.getTips());
        }

        bean.setProblem(problems);
        bean.setReply(replys);

        return bean;
    }

    /**
     * Turns each content entry of the media grid into a WzUploadBean, skipping the add tile.
     * Photos (type 0) send their currentsrc with type 0. Every other type is sent as 2 with its
     * frame URL and video name. Entries that failed or have no URL are left out. Gson turns an
     * empty list into "[]".
     */
    public String buildVideoDataJson() {


        List<WzUploadBean> beans = new ArrayList<>();

        if (videoAdapter.items.size() > 1) {
            for (int i = 0; i < videoAdapter.items.size() - 1; i++) {
                if (videoAdapter.items.get(i).getPosition().equals("0")) {


                    if (videoAdapter.items.get(i).getType() == 0) {

                        if (!videoAdapter.items.get(i).iserror && !StringUtils.isEmpty(videoAdapter.items.get(i).currentsrc)) {
                            beans.add(new WzUploadBean(0, videoAdapter.items.get(i).currentsrc, null));

                        }

                    } else {

                        if (!videoAdapter.items.get(i).iserror && !StringUtils.isEmpty(videoAdapter.items.get(i).frame)) {
                            beans.add(new WzUploadBean(2, videoAdapter.items.get(i).frame, videoAdapter.items.get(i).videoname));

                        }

                    }


                }

            }
        }

        return new Gson().toJson(beans);
    }

    /**
     * Mixed content runs in compatibility mode so the editor page can load http images inside an
     * https page.
     */
    public void setupWebView(BridgeWebView webView, String url) {
        // DefaultHandler answers JS messages that have no registered handler. The bridge client is
        // needed for handler calls to work, and it also pushes the loaded detail once the page
        // finishes.
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new RichTextWebViewClient(webView));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        webView.loadUrl(url);
    }

    /**
     * Calls the named JS handler with a JSON or empty string. Any reply from the page is logged
     * and shown in a long toast. Calls made while the view is unbound are ignored.
     */
    public void callWebFunction(String function, String msg) {
        if (webview != null) {
            webview.callHandler(function, msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.e("TAG", "onCallBack:" + data);
                    Toast.makeText(getContext(), data, Toast.LENGTH_LONG).show();
                }
            });

        }
    }


    /**
     * Scores on a 0–10 scale, each derived as seekbar progress / 10.0. For example, progress 73
     * gives 7.3, and the starting progress 100 gives 10.0.
     */
    private double satisfaction;
    private double recommend;
    private double repurchase;
    /**
     * Built up in stages. initData sets the product and order, showReportDetail adds the stored
     * values and id in edit mode, and submit overwrites the fields the user can edit.
     */
    WriteReportRequestBean requestBean = new WriteReportRequestBean();

    /**
     * Removes padding and thumb offset so the thumb lines up with the ends of the track. Each
     * listener updates its percent label and score. The listeners are attached before
     * setProgress(100) so the starting value passes through them whenever it changes the progress.
     */
    public void initListener() {

        seekbar1.setPadding(0, 0, 0, 0);
        seekbar1.setThumbOffset(0);
        seekbar2.setPadding(0, 0, 0, 0);
        seekbar2.setThumbOffset(0);
        seekbar3.setPadding(0, 0, 0, 0);
        seekbar3.setThumbOffset(0);
        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekbarValue.setText(progress + "%");
                satisfaction = progress / 10.0;
                Log.d("onProgressChanged", satisfaction + "");
            }
        });
        seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekbarValue2.setText(progress + "%");
                repurchase = progress / 10.0;
                Log.d("onProgressChanged", repurchase + "");
            }
        });
        seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekbarValue3.setText(progress + "%");


                recommend = progress / 10.0;
                Log.d("onProgressChanged", recommend + "");
            }
        });
        seekbar1.setProgress(100);
        seekbar2.setProgress(100);
        seekbar3.setProgress(100);
    }


    /**
     * Order number from the trialSn extra. A loaded report replaces it in requestBean.
     */
    private String orderSn;


    @BindView(R2.id.seekbar1)
    SeekBar seekbar1;
    @BindView(R2.id.tv_seekbar_value)
    TextView tvSeekbarValue;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.seekbar2)
    SeekBar seekbar2;
    @BindView(R2.id.seekbar3)
    SeekBar seekbar3;
    @BindView(R2.id.tv_seekbar_value2)
    TextView tvSeekbarValue2;
    @BindView(R2.id.tv_seekbar_value3)
    TextView tvSeekbarValue3;
    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Only in edit mode: requests the stored report by reportId and the current user id. The
     * answer arrives in showReportDetail.
     */
    public void initView() {
        if (StringUtils.isEmpty(reportType)) {
            return;
        }

        presenter.loadReportDetail(reportId, AppConstants.LoginPrefs.getUserId() + "");

    }

    /**
     * Null until showTip2 runs. The video upload callbacks check it before uploading.
     */
    private String uploadToken;

    @Override
    public void showTip2(String content1) {
        uploadToken = content1;
    }

    /**
     * Receives a relative file path. FILE_BASE_URL is put in front of it, and the full URL is
     * inserted into the editor as ImageBean JSON.
     */
    @Override
    public void showToast8(String content1) {
        Log.d("onImageUploadSuccess", ApiConfig.FILE_BASE_URL + content1);

        callWebFunction("richTextInsertImage", new Gson().toJson(new ImageBean(ApiConfig.FILE_BASE_URL + content1)));
    }

    /**
     * Closes any TrialOrderActivity in the activity stack, then this screen.
     */
    public void exitToOrderList() {
        ActivityStackManager.getInstance().finishActivitiesOf(TrialOrderActivity.class);

        finish();
    }

    /**
     * Compresses a video into the compress folder on external storage. It then extracts a frame
     * and passes the frame and the video to compressAndUpload. Any failure with a real tag marks
     * that grid entry as failed. Position -1 means the editor path.
     */
    public void compressVideo(String vidoesPath, int position) {
        BasePopupView dialog = new XPopup.Builder(this).asLoading("压缩视频中").show();
        String brand = Build.BRAND;
        String compressDir = Environment.getExternalStorageDirectory().getPath() + "/compress/";
        // Videos already in the compress folder skip re-compression
        if (vidoesPath.startsWith(compressDir)) {
            File file = new File(vidoesPath);
            dialog.dismiss();
            // A file that is missing from the compress folder makes the method return without
            // marking the entry, so the entry keeps its loading state.
            if (!file.exists()) {
                return;
            }
            try {
                compressAndUpload(FileUtil.saveVideoFrame(vidoesPath, this, "sy"), vidoesPath, position);
            } catch (Exception e) {
                ToastUtils.showShort("该视频已损坏，请重新上传");
                if (position != -1) {
                    markVideoUploadResult(position, null, null, true);
                }
            }
            return;
        }
        File dir = new File(compressDir);
        if (!dir.exists()) {
            dir.mkdir();
            dir.mkdirs();
        }
        // The output keeps the source file name. For example, ".../DCIM/a.mp4" becomes
        // "<external>/compress/a.mp4".
        String outputPath = compressDir + vidoesPath.substring(vidoesPath.lastIndexOf("/") + 1, vidoesPath.length());
        VideoCompressor.compressVideo(vidoesPath, outputPath, new VideoCompressor.VideoCompressListener() {
            @Override
            public void onFailure() {
                dialog.dismiss();
                Log.d("onProgress", " onFail ");
                if (position != -1) {
                    markVideoUploadResult(position, null, null, true);
                }
            }

            @Override
            public void onProgress(float percent) {
                dialog.dismiss();
                Log.d("onProgress", percent + "  ");
            }

            @Override
            public void onSuccess() {
                Log.d("onProgress", " onSuccess ");
                dialog.dismiss();
                try {
                    // The frame is taken from the compressed output, and the compressed file is
                    // the one that gets uploaded.
                    String framePath = FileUtil.saveVideoFrame(outputPath, WriteReportActivity.this, "sy");
                    compressAndUpload(framePath, outputPath, position);
                } catch (Exception e) {
                    ToastUtils.showShort("该视频已损坏，请重新上传");
                    if (position != -1) {
                        markVideoUploadResult(position, null, null, true);
                    }
                }
            }

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }


    /**
     * Extends the bridge client so JS handler calls keep working, and adds a step that runs after
     * each page load.
     */
    private class RichTextWebViewClient extends BridgeWebViewClient {

        public RichTextWebViewClient(BridgeWebView bridgeWebView) {
            super(bridgeWebView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Edit mode can fill the form before the editor page has loaded. Sending the detail
            // again here makes sure the editor shows it.
            if (reportDetail != null) {
                if (!StringUtils.isEmpty(reportDetail.getDetail())) {
                    callWebFunction("richTextSetContent", new Gson().toJson(new HtmlBean(reportDetail.getDetail())));
                }
                Log.d("onPageFinished", reportDetail.getDetail() + "  ");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Null for a new report. Set in showReportDetail, and read by showReports and the web client
     * when they merge stored content.
     */
    ReportDetailBean reportDetail;


    /**
     * Stores the loaded report first, because showReports reads it when the template questions
     * arrive. It copies the stored values and id into requestBean so the submit carries them. It
     * then requests the questions and fills the form.
     */
    @Override
    public void showReportDetail(ReportDetailBean reportDetail_data) {
        this.reportDetail = reportDetail_data;

        requestBean.setProductid(reportDetail_data.getProductid());
        requestBean.setSatisfaction(reportDetail_data.getSatisfaction());
        requestBean.setRepurchase(reportDetail_data.getRepurchase());
        requestBean.setRecommend(reportDetail_data.getRecommend());
        requestBean.setTitle(reportDetail_data.getTitle());
        requestBean.setDetail(reportDetail_data.getDetail());
        requestBean.setImage(reportDetail_data.getImage());
        requestBean.setDetail(reportDetail_data.getDetail());
        requestBean.setOrder_sn(reportDetail_data.getOrder_sn());
        requestBean.setVideo_data(reportDetail_data.getVideo_data());
        requestBean.setId(reportDetail_data.getId());
        presenter.loadModelReports(productId, 1, 10, true);
        fillReportDetail();
    }

    /**
     * Builds an intent for this screen, puts each map entry into it as an extra through
     * ImagePreviewHelper, and starts it from the given context.
     */
    public static <T> void start(Context context, Map<String, T> data) {
        Intent starter = new Intent(context, WriteReportActivity.class);
        ImagePreviewHelper.putExtras(starter, data);
        context.startActivity(starter);
    }
}
