/*
 * Bottom popup for writing a text post with up to three images. The select icon, or an item whose
 * tag is "1", requests permissions; once they are granted, the gallery opens. Each picked image
 * becomes an ImageUploadBean tagged "0" with an id taken from nextUploadId, and every bean without
 * a result is sent to ImageUploadPresenter. The presenter calls back through PetPublishView:
 * showText stores the returned value on the bean with the matching id, and showPage marks a
 * failure. Send requires non-empty text and hands the text plus the comma-joined results to
 * PublishListener.
 */
package com.calmeno.findpet.popupview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.findpet.R;
import com.calmeno.findpet.R2;
import com.calmeno.findpet.adapter.PublishImageUploadAdapter;
import com.calmeno.findpet.presenter.ImageUploadPresenter;
import com.calmeno.findpet.view.PetPublishView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishMessagePopupView extends BottomPopupView implements PetPublishView {

    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_zhuiwen)
    TextView tvZhuiwen;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    @BindView(R2.id.recycleview)
    RecyclerView recycleView;
    @BindView(R2.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R2.id.feedback_ed)
    EditText feedback_ed;
    AppCompatActivity activity;
    PublishImageUploadAdapter imageAdapter;
    ImageUploadPresenter presenter = null;
    /**
     * Applied as the EditText hint in onCreate.
     */
    String hint="";
    /**
     * Shown in the title text view in onCreate.
     */
    String tip=null;
    WeakReference<Context> contextRef;
    /**
     * Holds only the latest gallery result; it is cleared on each pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Backing list of image beans. After a pick it is also assigned to the adapter's imageList, so
     * both share one list.
     */
    private List<ImageUploadBean> imageUploadBeans = new ArrayList<>();
    /**
     * Only increases during the popup's life, so ids stay distinct even after images are deleted.
     */
    private int nextUploadId = 0;
    PermissionHelper pictureHelper;
    public interface PublishListener {
        // 声明回调的方法签名
        void onPublish(String text, String ids);
    }

    PublishListener publishListener;

    public PublishMessagePopupView(@NonNull AppCompatActivity context, PublishListener publishListener,String hint,String tip) {

        super(context);
        this.activity = context;
        this.publishListener = publishListener;
        this.hint=hint;
        this.tip=tip;
        // On grant this opens the gallery; on refusal it shows a dialog listing the denied
        // permissions.
        pictureHelper = new PermissionHelper(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedPermissions) {
                if (allGranted) {
                    openAlbum();
                } else {
                    pictureHelper.showPermissionDialog(deniedPermissions);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {

        return R.layout.module_pop_publish_message;
    }

    @OnClick(R2.id.iv_select)
    public void onSelectImage(View view) {
        pictureHelper.requestPermissions();
    }

    public void initRecycleView() {
        // The adapter starts out on imageUploadBeans, so beans appended later show up after a
        // notify.
        imageAdapter = new PublishImageUploadAdapter(activity, R.layout.module_item_publish_photo, imageUploadBeans);
        //网格布局显示图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,
                5);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new PublishImageUploadAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // An item tagged "1" acts like the select icon and goes through the permission
                // request.
                if (imageAdapter.imageList.get(position).getPosition().equals("1")) {
                    pictureHelper.requestPermissions();
                } else {
                    if (imageAdapter.imageList.get(position).isselect) {
                        imageUploadBeans.get(position).isselect = false;
                        imageAdapter.imageList = imageUploadBeans;
                        imageAdapter.notifyItemChanged(position);
                    } else {
                        //判断是否上传图片成功
                        if (imageAdapter.imageList.get(position).getCurrentsrc() == null) {
                            uploadImage(imageAdapter.imageList.get(position).src, imageAdapter.imageList.get(position).currenposition, imageAdapter.imageList.get(position));
                        }
                    }

                }

            }

            @Override
            public void onItemInnerClick(View view, int position) {
                // An inner tap only clears the selection mark on that item.
                imageAdapter.imageList.get(position).isselect = false;
                imageAdapter.notifyItemChanged(position);
            }
        });


        imageAdapter.setOnRecycleViewItemDeleteListener(new PublishImageUploadAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(View v, int position) {
                // Adopts the adapter's list after a delete, so later picks append to the same list
                // the adapter shows.
                imageUploadBeans = imageAdapter.imageList;
            }
        });
    }

    /**
     * Joins the currentsrc of every "0" bean with commas, skipping any that are still null.
     * Example: with results A and B, this gives "A,B". If the last bean has no result, this gives
     * "A".
     */
    public String getImageIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < imageAdapter.imageList.size(); i++) {
            if (imageAdapter.imageList.get(i).getPosition().equals("0")) {
                if (imageAdapter.imageList.get(i).currentsrc != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(imageAdapter.imageList.get(i).currentsrc);
                }
            }
        }
        return ids.toString();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding comes first because initRecycleView and the hint and tip calls use bound views.
        ButterKnife.bind(this);
        initRecycleView();
        presenter = new ImageUploadPresenter(this);
        feedback_ed.setHint(hint);
        tvZhuiwen.setText(tip);
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    @Override
    public void onErrorCode(int code, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(String msg) {
        // Only closes the loading popup; msg is not displayed.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    public void showMessage5(String msg) {

    }

    @Override
    public void showCode(int code) {

    }

    @Override
    public void showLoading() {
        // Keeps the new popup in loadingPopup so hideLoading and showMessage can close the most
        // recent one.
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();
    }

    @Override
    public void hideLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showTip(String msg) {
        // Shows the same loading popup as showLoading and replaces loadingPopup with it.
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onServerError(BaseModel result) {

    }

    @Override
    public void onProgress(int percent) {

    }

    /**
     * Marks the image whose currenposition equals this value as failed. Nothing is marked if no
     * bean has it.
     */
    @Override
    public void showPage(int position) {
        for (ImageUploadBean bean : imageAdapter.imageList) {
            if (bean.currenposition == position) {
                bean.iserror = true;
                break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        ToastUtils.show(ExceptionHandle.handleException(throwable).getMessage());
    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showText(String json, int cid) {
        for (int i = 0; i < imageAdapter.imageList.size(); i++) {
            // Matches on the upload id and only fills beans still without a result, so a second
            // response for the same id is ignored. For example, with ids 0, 1 and 2, cid 1 stores
            // json on the second bean and clears its error flag.
            if (imageAdapter.imageList.get(i).currenposition == cid && imageAdapter.imageList.get(i).getCurrentsrc() == null) {
                imageAdapter.imageList.get(i).iserror = false;
                imageAdapter.imageList.get(i).currentsrc = json;
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showRange(int start, int count) {
    }

    @Override
    public void showTriple(String time, int index, String ss) {

    }
    /**
     * Null until a loading popup is first shown; afterwards it holds the most recent one.
     */
    BasePopupView loadingPopup;

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onFinish2() {

    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        // The limit counts every entry in imageList. For example, with one image, photosize is 2.
        if (imageAdapter.imageList.size() >= 3) {
            ToastUtils.show("最多只能上传3张图片！");
        } else {
            int photosize = 3 - imageAdapter.imageList.size();
            PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureStyleProvider.getInstance())
                    .setCompressEngine(new UriCompressor())
                    .setCropEngine(new CropEngine(false))
                    .setMaxSelectNum(photosize)
                    .setMinSelectNum(1)
                    .isDisplayCamera(false)
                    .setSelectionMode(2)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {

                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Each bean's currenposition is a value no other bean has been given.
                            // That same value goes with its upload and is matched in showText.
                            selectedMedia.clear();
                            selectedMedia.addAll(result);

                            // Each bean's src is the compressed path returned by the picker.
                            for (LocalMedia media : selectedMedia) {
                                ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", media.getCompressPath());
                                imageUploadBeans.add(imageUploadBean);
                                // For example, after earlier picks took ids 0 and 1, a pick of two
                                // images gives ids 2 and 3.
                                imageUploadBean.currenposition = nextUploadId++;
                            }
                            imageAdapter.imageList = imageUploadBeans;
                            imageAdapter.notifyDataSetChanged();
                            // Scans the whole list, so any bean still lacking a result is sent,
                            // not only the newly added ones.
                            uploadPendingImages();

                        }

                        @Override
                        public void onCancel() {
                        }

                    });
        }
    }

    /**
     * 发布图片上传
     */
    private void uploadPendingImages() {

        for (int i = 0; i < imageAdapter.imageList.size(); i++) {
            if (imageAdapter.imageList.get(i).currentsrc == null) {
                ImageUploadBean imageUploadBean = imageAdapter.imageList.get(i);
                // The id goes along with the request so that showText or showPage can find the
                // matching bean.
                presenter.uploadImage(IntentKeys.bitmapCache, "laf", AppConstants.LoginPrefs.getUserToken(), imageUploadBean.src, imageUploadBean.currenposition);
                File file = new File(imageUploadBean.src);
                LogUtils.log("fileSSSSSSS", FileUtil.getTotalSize(file) + "");
            }
        }
    }

    public void uploadImage(String filePath, int position, ImageUploadBean imageUploadBean) {
        // Single-image path used by the item click. The position argument is the bean's id, so
        // showText can match the response.
        presenter.uploadPhoto(IntentKeys.bitmapCache, "upload", AppConstants.LoginPrefs.getUserToken(), filePath, position);
    }

    @OnClick(R2.id.tv_send)
    public void onSendClickListener(View view) {
        // Images alone cannot be sent. Images still without a result are left out of the ids,
        // because getImageIds skips null values.
        if (feedback_ed.getText().toString().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }
        publishListener.onPublish(feedback_ed.getText().toString(), getImageIds());
        dismiss();
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }
}
