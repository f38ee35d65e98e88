/*
 * Bottom sheet where the user writes a report, attaches up to three images, and each image starts
 * uploading as soon as it is picked. Picked files become ImageUploadBean items in a list shared
 * with the grid adapter. Each item gets a unique key, and the presenter reports back by that key
 * through onImageUploaded or markImageError, which store the item's server value or flag it.
 * onCreate must run before any picking or uploading, because it binds the views, builds the
 * adapter and creates the presenter. On send, the text and the comma-joined server values of
 * finished uploads go to the OnReportSubmitListener.
 */
package com.calmeno.web.popupview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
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
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.web.R;
import com.calmeno.web.adapter.PublishImageUploadAdapter;
import com.calmeno.web.presenter.ImageUploadPresenter;
import com.calmeno.web.report.PublishReportView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PublishWriteReportPopupView extends BottomPopupView implements PublishReportView {

    @BindView(4525)
    ImageView imgBack;
    @BindView(5235)
    TextView tvZhuiwen;
    @BindView(5216)
    TextView tvSend;
    @BindView(5100)
    RelativeLayout toolbar;
    @BindView(4586)
    ImageView ivSelect;
    @BindView(4865)
    RecyclerView recycleView;
    @BindView(5149)
    TextView tv_cancel;
    @BindView(4369)
    EditText feedback_ed;
    /**
     * Holds only the latest picker result; it is cleared at the start of each pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The same list object is handed to the adapter as its items. The delete listener points this
     * field back at adapter.items so both names keep naming one list.
     */
    private List<ImageUploadBean> imageBeans = new ArrayList<>();
    /**
     * Source of the per-item upload key. It only increases, so a deleted item's key is never
     * handed out again.
     */
    private int nextImageKey = 0;
    PublishImageUploadAdapter adapter;
    WeakReference<Context> contextRef;
    Activity activity;
    BasePopupView loadingPopup;
    /**
     * Null until onCreate; every upload path calls into it.
     */
    ImageUploadPresenter presenter = null;
    OnReportSubmitListener listener;
    String hint = "";
    String followUpText = null;

    /**
     * Views are not bound yet here, so hint and followUpText are only stored and are applied in
     * onCreate.
     */
    public PublishWriteReportPopupView(@NonNull Activity activity, OnReportSubmitListener listener, String hint, String followUpText) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.hint = hint;
        this.followUpText = followUpText;
    }

    @Override
    protected int getImplLayoutId() {
        // BottomPopupView inflates this layout, and the ButterKnife bindings are resolved against
        // it.
        return R.layout.module_pop_publish_write_report;
    }

    public void setupRecycler() {

        adapter = new PublishImageUploadAdapter(activity, R.layout.module_item_publish_photo, imageBeans);
        // Five columns fit the three-image limit plus any extra tile the adapter shows on one row.
        GridLayoutManager manager = new GridLayoutManager(activity, 5);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PublishImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item whose position is "1" acts as the add tile and opens the picker instead
                // of toggling or uploading.
                if (adapter.items.get(position).getPosition().equals("1")) {
                    selectImages();

                } else {
                    // Tapping a selected item clears its flag. The flag is cleared through
                    // imageBeans at the same index, which works because both names refer to one
                    // list.
                    if (adapter.items.get(position).isselect) {
                        imageBeans.get(position).isselect = false;
                        adapter.items = imageBeans;
                        adapter.notifyItemChanged(position);

                    } else {
                        // An unselected item with no server value has not finished uploading, so a
                        // tap sends that item again, with its existing key.
                        if (adapter.items.get(position).getCurrentsrc() == null) {
                            uploadImage(adapter.items.get(position).src, adapter.items.get(position).currenposition, adapter.items.get(position));
                        }
                    }
                }
            }

            @Override
            public void onBackgroundClick(View view, int position) {
                adapter.items.get(position).isselect = false;
                adapter.notifyItemChanged(position);
            }
        });

        adapter.setOnRecycleViewItemDeleteListener(new PublishImageUploadAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                imageBeans = adapter.items;

            }
        });
    }

    public void selectImages() {
        // Every item in adapter.items counts toward the limit of three. For example, with one item
        // the picker allows two more, and with three it only shows a toast.
        if (adapter.items.size() >= 3) {
            ToastUtils.showShort("最多只能上传3张图片！");
            return;
        }
        int nums = 3 - adapter.items.size();
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setImageEngine(PictureStyleProvider.getInstance()).setMaxSelectNum(nums).setCompressEngine(new UriCompressor())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        selectedMedia.clear();
                        selectedMedia.addAll(result);

                        for (LocalMedia media : selectedMedia) {
                            ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", media.getCompressPath());
                            imageBeans.add(imageUploadBean);
                            // currenposition is a key no other item has; upload results are
                            // matched back to items by this value, not by their current index.
                            imageBeans.get(imageBeans.size() - 1).currenposition = nextImageKey++;
                        }
                        adapter.items = imageBeans;
                        adapter.notifyDataSetChanged();
                       // Uploads every item still lacking a server value, not just the new ones.
                       // An earlier failed item is therefore sent again along with the fresh
                       // picks.
                       uploadPendingImages();

                    }

                    @Override
                    public void onCancel() {

                    }

                });

    }

    private void uploadPendingImages() {
        // Items are looked up by index only to send them; replies are matched by currenposition,
        // so the list may change while uploads are in flight.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).currentsrc == null) {
                ImageUploadBean rbean = adapter.items.get(i);
                presenter.uploadImage(IntentKeys.bitmapCache,"laf", AppConstants.LoginPrefs.getUserToken(), rbean.src,rbean.currenposition);
                LogUtils.log("fileSSSSSSS", "" + FileUtil.getTotalSize(new File(rbean.src)));
            }
        }
    }


    public void uploadImage(String src, int pos, ImageUploadBean rbean) {
        presenter.uploadImageWithHint(IntentKeys.bitmapCache,"upload", AppConstants.LoginPrefs.getUserToken(), src,pos);

    }

    /**
     * Joins server values of items whose position is "0" and that have finished uploading,
     * separated by commas. For example, "a" and "b" give "a,b", and with no finished upload the
     * result is an empty string. Items still uploading or in error are left out.
     */
    public String getImageIds() {
        StringBuilder imageIds = new StringBuilder();
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getPosition().equals("0")) {
                if (adapter.items.get(i).currentsrc != null) {
                    if (imageIds.length() > 0) {
                        imageIds.append(",");
                    }
                    imageIds.append(adapter.items.get(i).currentsrc);
                }
            }
        }
        return imageIds.toString();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come first: setupRecycler and the lines after it use the bound views.
        ButterKnife.bind(this);
        setupRecycler();
        // Created after the adapter so that upload callbacks always find adapter.items in place.
        presenter = new ImageUploadPresenter(this);
        feedback_ed.setHint(hint);
        tvZhuiwen.setText(followUpText);

    }

    @OnClick(R.id.iv_select)
    public void onSelectImage(View view) {

        selectImages();
    }


    @OnClick(R.id.tv_send)
    public void onSendClickListener(View view) {

        // Only empty text is rejected, so whitespace-only text passes. Images still uploading at
        // this point are not in the id string.
        if (feedback_ed.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入内容");
            return;
        } else {
            listener.submit(feedback_ed.getText().toString(), getImageIds());
            dismiss();
        }

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");

    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");

    }

    @Override
    public void onErrorCode(int code, String msg) {
        ToastUtils.showShort(msg);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showTip(String msg) {

        // Each call builds a new loading popup and replaces the stored reference, so hideLoading
        // closes only the latest one.
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showMessage(String message) {
        // Only closes any loading popup; the message text itself is not shown.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void onServerError(BaseModel baseModel) {

    }


    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onUploadCancelled() {

    }

    @Override
    public void onUploadFailed() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onRequestFailed(Throwable t) {
        // ExceptionHandle turns the throwable into a message for the toast.
        ToastUtils.showShort(ExceptionHandle.handleException(t).getMessage());

    }

    @Override
    public void onItemUpdated(int pos, int result) {

    }

    @Override
    public void markImageError(int currenposition) {
        // Marks only the first item with this key that still has no server value. If the item was
        // removed or already uploaded, nothing is flagged, but the list is still redrawn.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).currenposition == currenposition && adapter.items.get(i).getCurrentsrc() == null) {
                adapter.items.get(i).iserror = true;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFileUploaded(String src, int pos, String result) {

    }

    @Override
    public void onImageUploaded(String result, int currenposition) {
        // Fills in only an item that has no server value yet, so a repeated reply for the same key
        // leaves the first result in place. The stored value is what getImageIds later joins.
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).currenposition == currenposition) {
                if (adapter.items.get(i).getCurrentsrc() == null) {
                    adapter.items.get(i).iserror = false;
                    adapter.items.get(i).currentsrc = result;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onUrlResolved(String currentsrc) {

    }

    @Override
    public void onRetry(int pos) {

    }

    /**
     * body is the non-empty text as typed. imageIds is the comma-joined string from getImageIds,
     * possibly empty.
     */
    public interface OnReportSubmitListener {
        void submit(String body, String imageIds);

    }
}
