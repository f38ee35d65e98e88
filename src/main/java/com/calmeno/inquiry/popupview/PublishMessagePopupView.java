/*
 * Presents a bottom popup where the user types a message and attaches up to three picked media
 * items, each treated as a video when its MIME type is video/mp4 and as a picture otherwise. Each
 * attachment starts uploading as soon as it is picked, and on send the text plus a JSON list of
 * the finished uploads goes to a FeedbackSubmitListener. Pictures go straight to
 * ImageUploadPresenter, whose callbacks showOrderStatus and showState record success or failure.
 * Videos take a longer chain: compressVideo shrinks the file, compressImage shrinks and uploads a
 * cover frame, then showSubmitResult sends the video through the Qiniu UploadManager in
 * uploadVideo, and markUploadResult records the outcome. Upload callbacks find their item by its
 * currenposition key, not by list index, and onCreate must run first because it binds the views,
 * builds the adapter and presenter, and requests the token that showTitle stores.
 */
package com.calmeno.inquiry.popupview;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.CropEngine;
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.FormatUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PermissionHelper;
import com.calmeno.base.utils.PictureStyleProvider;
import com.calmeno.base.utils.UriCompressor;
import com.calmeno.base.utils.videocompressor.VideoCompressor;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.common.entity.WzUploadBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.activity.VideoDetailActivty;
import com.calmeno.inquiry.adapter.PublishImageUploadAdapter;
import com.calmeno.inquiry.presenter.ImageUploadPresenter;
import com.calmeno.inquiry.view.InquiryOperationView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Serves as the InquiryOperationView of its own ImageUploadPresenter, so presenter results land in
 * the override methods below, and all per-attachment upload state lives in the ImageUploadBean
 * items of adapter.images.
 */
public class PublishMessagePopupView extends BottomPopupView implements InquiryOperationView {

    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    @BindView(R2.id.feedback_ed)
    EditText feedback_ed;
    @BindView(R2.id.tv_zhuiwen)
    TextView tvZhuiwen;
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Stays null until onCreate, so nothing that calls the presenter may run before the popup has
     * been created.
     */
    ImageUploadPresenter presenter = null;
    PublishImageUploadAdapter adapter;
    /**
     * hint and zhuiwenText are only stored by the constructor and are applied to the EditText and
     * tvZhuiwen in onCreate, after the views are bound.
     */
    String hint = "";
    String zhuiwenText = null;
    @BindView(R2.id.recycleview)
    RecyclerView recycleView;
    /**
     * Qiniu upload token stored by showTitle; while it is null, showSubmitResult cannot send a
     * video and marks the item failed instead.
     */
    private String uploadToken;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    WeakReference<Context> contextRef;
    /**
     * 选中的媒体列表
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * 图片资源
     */
    private List<ImageUploadBean> imageList = new ArrayList<>();
    /**
     * Source of the currenposition keys: each picked item takes the current value and then bumps
     * it, so keys are never reused after a removal, e.g. picking two items and later one more
     * gives keys 0, 1 and 2 even if item 0 was deleted in between.
     */
    private int nextImageKey = 0;
    AppCompatActivity activity;

    /**
     * Receives the typed text and the JSON string built by getImageIds when the user sends.
     */
    public interface FeedbackSubmitListener {
        void onSubmit(String content,String ids);
    }
    FeedbackSubmitListener listener;
    /**
     * Holds only the most recent dialog from showLoading or showTip; hideLoading and showMessage
     * dismiss that one, so a second show before a hide leaves the first dialog without a
     * reference.
     */
    BasePopupView loadingPopup;

    /**
     * Only stores the arguments and builds a PermissionHelper; the views are not bound yet, so
     * nothing here may touch them.
     */
    public PublishMessagePopupView( @NonNull AppCompatActivity appCompatActivity, FeedbackSubmitListener listener, String hint, String zhuiwenText) {
        super(appCompatActivity);
        this.activity = appCompatActivity;
        this.listener = listener;
        this.hint = hint;
        this.zhuiwenText = zhuiwenText;
        permissionHelper = new PermissionHelper(appCompatActivity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedList) {
                // Granted permissions open the picker directly; a denial shows the helper's dialog
                // for the denied permissions instead.
                if (allGranted) {
                    // 所有权限都已授予
                    openImagePicker();
                } else {
                    // 有权限被拒绝
                    permissionHelper.showPermissionDialog(deniedList);
                }
            }
        });
    }
    /**
     * Asks the system to index filePath so recent files show up in the picker's gallery: from
     * KitKat on it scans the path and rebroadcasts the resulting Uri, on older versions it
     * broadcasts a media-mounted intent for the parent directory.
     */
    public static void scanMediaFile(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(filePath).getParentFile()));
            context.sendBroadcast(mediaScanIntent);
        }
    }
    /**
     * Must run after ButterKnife.bind because it uses recycleView; sets up a five-column grid and
     * the tap, child-tap and delete handlers, each of which reads adapter.images by the adapter
     * position it is given.
     */
    public void initRecyclerView() {
        // 初始化适配器
        adapter = new PublishImageUploadAdapter(activity, R.layout.module_item_publish_photo2, imageList);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);

        // 设置item点击监听
        adapter.setOnItemClickListener(new PublishImageUploadAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {
                // An item whose position field is "1" acts as the add tile, and tapping it goes
                // through the permission request to openImagePicker; picked items carry "0".
                if (adapter.images.get(position).getPosition().equals("1")) {
                    permissionHelper.requestPermissions();
                } else {
                    // A non-null currentsrc means the upload finished, so the tap previews; a null
                    // one means the item is still uploading or has failed.
                    if (adapter.images.get(position).getCurrentsrc() != null) {
                        Log.d("imageRecycleAdapter", position + "  ");
                        // Type 2 is a video: one with a LocalMedia goes to previewLocalMedia,
                        // otherwise its src is passed as the URL to VideoDetailActivty.
                        if (adapter.images.get(position).type == 2) {
                            if(adapter.images.get(position).getLocalMedia()!=null){
                                previewLocalMedia(adapter.images.get(position).getLocalMedia());
                            }else {
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                Log.d("sss",adapter.images.get(position).getSrc()+"   ");
                                map.put("URL", adapter.images.get(position).getSrc());
                                VideoDetailActivty.start(activity, map);
                                Log.d("imageRecycleAdapter", adapter.images.get(position).getSrc());
                            }
                        } else {
                            Log.d("imageRecycleAdapter", position + " position " + adapter.images.get(position).getCurrentsrc());
                            List<String> list = new ArrayList<>();
                            // currentsrc holds the name the server returned, so the preview URL is
                            // imageBaseUrl followed by that name.
                            list.add(ApiConfig.imageBaseUrl + adapter.images.get(position).getCurrentsrc());
                            ImagePreviewHelper.showImagePreview(
                                    activity,
                                    ImagePreview.LoadStrategy.NetworkAuto,
                                    0,
                                    false
                            ).setImageList(list).start();
                        }
                    } else {
                        // Tapping a failed item retries it: pictures (type 0) re-upload the
                        // original src under the same currenposition key, any other type re-runs
                        // the video chain through uploadImage; an item still loading refuses the
                        // tap.
                        if (adapter.images.get(position).isloading == false) {
                            if( adapter.images.get(position).type==0){
                                uploadFile(adapter.images.get(position).src,adapter.images.get(position).currenposition);
                            }else {
                                uploadImage(adapter.images.get(position));
                            }
                        } else {
                            ToastUtils.showShort("正在上传中，不能进行操作！");
                        }
                    }
                }
            }

            @Override
            public void onItemChildClick(View holder, int position) {
                // Clears the item's select flag unless it is uploading, then redraws only that
                // row.
                if (adapter.images.get(position).isloading == false) {
                    adapter.images.get(position).isselect = false;
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort("正在上传中，不能进行删除操作！");
                }

            }
        });

        // 设置删除监听
        adapter.setOnRecycleViewItemDeleteListener(new PublishImageUploadAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // 如果有服务器记录，调用接口删除
                if (adapter.images.get(position).getQuestionImageBean() != null) {
                    presenter.deleteImage(
                            IntentKeys.bitmapCache,
                            AppConstants.LoginPrefs.getUserToken(),
                            adapter.images.get(position).getQuestionImageBean().getId(),
                            position,
                            "del_image"
                    );
                } else {
                    // 没有服务器记录，直接从列表移除
                    adapter.images.remove(position);
                    imageList = adapter.images;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
   /**
    * Sends the compressed video at path to Qiniu and records the result under the currenposition
    * key position; src is the cover frame's stored name, which markUploadResult saves as
    * currentsrc and frame on success. The loading dialog is dismissed in the completion handler on
    * success and failure alike.
    */
   private void uploadVideo(String mToken, String path, int position, String src) {
       BasePopupView dialog = new XPopup.Builder(activity).asLoading("上传视频中").show();
       long start = System.currentTimeMillis();
       Configuration config = new Configuration.Builder().zone(ApiConfig.QINIU_ZONE).connectTimeout(60).responseTimeout(120).build();
       UploadManager uploadManager = new UploadManager(config);
       // The progress handler writes percent times 100 into the matching item, e.g. 0.375 becomes
       // 37 after the int cast, and redraws the whole list on each report.
       UploadOptions opt = new UploadOptions(null, null, true, new UpProgressHandler() {
           @Override
           public void progress(String key, double percent) {
               Log.d("complete111", "percent:" + percent);
               for(ImageUploadBean bean: adapter.images){
                   if(bean.currenposition==position){
                       bean.progress = (int) (percent*100);
                       adapter.notifyDataSetChanged();
                       break;
                   }
               }
           }
       }, null);
       File selectedFile = new File(path);
       // The size is read before the upload and only used in the success log.
       final long fileSize = selectedFile.length();
       long timeStamp = new Date().getTime();
       // The object key takes the form wz_video_<userId>_<millis>.mp4 when the empty check on null
       // passes; the millisecond stamp keeps one user's uploads apart.
       String imageKey = StringUtils.isEmpty(null) ? "wz_video_" + AppConstants.LoginPrefs.getUserId() + "_" + timeStamp + ".mp4" : null;
       uploadManager.put(selectedFile, imageKey, mToken,
               new UpCompletionHandler() {
                   @Override
                   public void complete(String key, ResponseInfo info, JSONObject res) {
                       long end = System.currentTimeMillis();
                       if (info.isOK()) {
                           try {
                               Log.d("complete111", res.toString() + info.toString());
                               Log.d("complete111", "--------------------------------UPTime/ms: " + (end - start));
                               // A successful reply must carry both key and hash; if either is
                               // missing the JSONException branch marks the item failed even
                               // though Qiniu reported OK.
                               String fileKey = res.getString("key");
                               String fileHash = res.getString("hash");
                               Log.d("complete111", "File Size: " + FormatUtils.formatFileSize(fileSize));
                               Log.d("complete111", "File Key: " + fileKey);
                               Log.d("complete111", "File Hash: " + fileHash);
                               Log.d("complete111", "X-Reqid: " + info.reqId);
                               Log.d("complete111", "X-Via: " + info.xvia);
                               Log.d("complete111", "--------------------------------\n上传成功");
                               // fileKey becomes the item's videoname and src its cover name.
                               markUploadResult(position,fileKey,src,false);
                           } catch (JSONException e) {
                               if (res != null) {
                                   Log.d("complete111", res.toString());
                               }
                               markUploadResult(position,null,src,true);
                               Log.d("complete111", "--------------------------------\n上传失败");
                               Log.d("complete111", e.toString() + "--------------------------------\n上传失败");
                           }
                       } else {
                           // Any response that is not OK marks the item failed, leaving it for a
                           // tap or the next pick to retry.
                           Log.d("complete111", info.toString());
                           if (res != null) {
                               Log.d("complete111", res.toString());
                           }
                           markUploadResult(position,null,src,true);
                           Log.d("complete111", "--------------------------------\n上传失败");
                       }

                       dialog.dismiss();
                   }
               }, opt);

   }
    /**
     * Marks the first item at this currenposition that has no currentsrc yet. On success,
     * currentsrc and frame both hold the uploaded cover name and videoname holds the video key; on
     * failure only iserror is set. isloading is cleared in both cases.
     */
    public void markUploadResult(int position,String videoname,  String src,boolean isFailed){
        // Searching by key rather than index keeps the result on the right item when others were
        // added or removed while the upload ran.
        for(int i=0;i<adapter.images.size();i++){
          // The null currentsrc check skips an item that already succeeded, so a late duplicate
          // result cannot overwrite it.
          if(adapter.images.get(i).currenposition==position&&adapter.images.get(i).getCurrentsrc()==null){
             adapter.images.get(i).iserror = isFailed;
             adapter.images.get(i).isloading = false;
             if(!isFailed) {
                 adapter.images.get(i).currentsrc = src;
                 adapter.images.get(i).videoname= videoname;
                 adapter.images.get(i).frame= src;
             }
                adapter.notifyDataSetChanged();
             break;
          }
        }
    }
    /**
     * Retry path for a picture; position is the item's currenposition key, the value
     * showOrderStatus and showState look items up by.
     */
    public void uploadFile(String path ,int position) {
        presenter.uploadPhotoWithToast(
                IntentKeys.bitmapCache,
                "upload",
                AppConstants.LoginPrefs.getUserToken(),
                path,
                position
        );
    }
    /**
     * Starts an upload for every item that has no currentsrc and is not already loading, setting
     * isloading first so a second call or a tap cannot start it twice. Pictures go through
     * uploadPhotoQuietly; every other type enters the video chain, using the media's real path
     * when it has one and its picker path otherwise.
     */
    private void uploadPendingImages( ) {
        for (int i = 0; i < adapter.images.size(); i++) {
            if (adapter.images.get(i).currentsrc == null) {
                if(adapter.images.get(i).isloading==false) {
                    ImageUploadBean imageUploadBean = adapter.images.get(i);
                    imageUploadBean.isloading = true;
                    if (adapter.images.get(i).type == 0) {
                        presenter.uploadPhotoQuietly(
                                IntentKeys.bitmapCache,
                                "laf",
                                AppConstants.LoginPrefs.getUserToken(),
                                imageUploadBean.src,
                                imageUploadBean.currenposition
                        );
                    } else {
                        if (adapter.images.get(i).getLocalMedia().getRealPath() != null) {
                            compressVideo(adapter.images.get(i).getLocalMedia().getRealPath(), adapter.images.get(i).currenposition);
                        } else {
                            if (adapter.images.get(i).getLocalMedia().getRealPath() != null) {
                                compressVideo(adapter.images.get(i).getLocalMedia().getRealPath(), adapter.images.get(i).currenposition);
                            } else {
                                compressVideo(adapter.images.get(i).getLocalMedia().getPath(), adapter.images.get(i).currenposition);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 确保视频上传（包括压缩）
     */

    public void uploadImage(ImageUploadBean item) {
        // Restarts the video chain for item: compress the file, save and upload a cover, then send
        // the video. The isloading check makes repeated taps a no-op while the chain runs, and
        // iserror is cleared so the item stops showing as failed.
        if(!item.isloading) {
            item.isloading = true;
            item.iserror = false;
            adapter.notifyDataSetChanged();
            if (item.getLocalMedia().getRealPath() != null) {
                compressVideo(item.getLocalMedia().getRealPath(), item.currenposition);
            } else {
                if (item.getLocalMedia().getRealPath() != null) {
                    compressVideo(item.getLocalMedia().getRealPath(), item.currenposition);
                } else {
                    compressVideo(item.getLocalMedia().getPath(), item.currenposition);
                }
            }
        }
    }

    @Override
    public void onErrorCode(int i, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * The token is not returned here; it arrives later through showTitle, so showSubmitResult can
     * still find uploadToken null if a cover finishes first.
     */
    public void requestUploadToken() {
        presenter.fetchQiniuToken(
                IntentKeys.bitmapCache,
                AppConstants.LoginPrefs.getUserToken()
        );
    }

    public void previewLocalMedia(LocalMedia media) {
        String mimeType = media.getMimeType();
        Bundle bundle = new Bundle();
    }

    @Override
    public void showMessage(String message) {
        // Dismisses whatever loading dialog was shown last; the message itself is not displayed.
        if (loadingPopup != null) loadingPopup.dismiss();
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the reference held in loadingPopup.
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();
    }


    /**
     * Failure callback: pos is matched against currenposition. Clearing isloading lets a tap on the
     * item retry it.
     */
    @Override
    public void showState(int pos) {
        markUploadResult(pos, null, null, true);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // ExceptionHandle turns the throwable into a readable message for the toast.
        ToastUtils.showShort(ExceptionHandle.handleException(throwable).getMessage());
    }


    @Override
    public void showOrderStatus(String string, int position) {

        for (int i=0;i<adapter.images.size();i++) {
            if(adapter.images.get(i).currenposition==position&& adapter.images.get(i).getCurrentsrc() == null){
                adapter.images.get(i).iserror = false;
                adapter.images.get(i).currentsrc = string;
                adapter.images.get(i).isloading = false;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Second stage of the video chain: shrinks the cover frame at path with Luban into the app's
     * compress directory, leaving files under 1024 KB as they are, then uploads it with
     * presenter.uploadPhoto. src, the compressed video path, travels along so showSubmitResult can
     * hand it to uploadVideo.
     */
    public void compressImage(String path, int position, String src) {
        Luban.with(activity).load(path).ignoreBy(1024).setTargetDir(AppInstallUtils.getCompressDir()).setCompressListener(
                new OnNewCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {

                        presenter.uploadPhoto(
                                IntentKeys.bitmapCache,
                                AppConstants.LoginPrefs.getUserToken(),
                                compressFile.getPath(),
                                position,
                                src
                        );
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        // A failed cover compression fails the whole item, and the video is not
                        // sent.
                        markUploadResult(position, null, src, true);
                    }
                }).launch();
    }

    /**
     * Builds the attachment list sent with the message, in list order, from picked items (position
     * "0") that finished without error. Pictures contribute type 0 with their stored name; any
     * other type contributes type 2 with the cover frame name and the video key. With nothing
     * finished, the result is the JSON of an empty list, "[]".
     */
    public String getImageIds() {
        List<WzUploadBean> imgsId = new ArrayList<>();
        if (adapter.images.size() > 0) {
            for (int i = 0; i < adapter.images.size(); i++) {
                if (adapter.images.get(i).getPosition().equals("0")) {

                    if (adapter.images.get(i).getType() == 0) {
                        if (!adapter.images.get(i).iserror && !StringUtils.isEmpty(adapter.images.get(i).currentsrc))
                            imgsId.add(new WzUploadBean(0, adapter.images.get(i).currentsrc, null));
                    } else {
                        if(!adapter.images.get(i).iserror && !StringUtils.isEmpty(adapter.images.get(i).frame)){
                            imgsId.add(new WzUploadBean(2, adapter.images.get(i).frame, adapter.images.get(i).videoname));

                        }
                    }

                }
            }
        }
        return new Gson().toJson(imgsId);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pop_publish_message2;
    }

    /**
     * 取消
     */
    @OnClick(R2.id.tv_cancel)
    public void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public void hideLoading() {
        if (loadingPopup != null) loadingPopup.dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initRecyclerView and the text setup, which use the bound views.
        ButterKnife.bind(this);
        initRecyclerView();
        // Built after the adapter, whose handlers only reach presenter when tapped, and before
        // requestUploadToken, which calls it.
        presenter = new ImageUploadPresenter(this);
        feedback_ed.setHint(hint);
        tvZhuiwen.setText(zhuiwenText);
        // Requesting the token as the popup opens gives it time to arrive before the first video
        // cover finishes uploading.
        requestUploadToken();
        // Replaces the helper made in the constructor with one built the same way for the same
        // activity.
        permissionHelper = new PermissionHelper(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> deniedList) {
                if (allGranted) {
                    // 所有权限都已授予
                    openImagePicker();
                } else {
                    // 有权限被拒绝
                    permissionHelper.showPermissionDialog(deniedList);
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    PermissionHelper permissionHelper;
    @OnClick(R2.id.iv_select)
    public void onSelectImage(View view) {
        // Same entry as the add tile: the picker opens only once permissions are granted.
        permissionHelper.requestPermissions();
    }

    @OnClick(R2.id.tv_send)
    public void onSendClickListener(View view) {
        // Only an empty string is refused, so whitespace-only text passes; uploads are not
        // awaited, and getImageIds leaves out anything still uploading or failed.
        if (feedback_ed.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        listener.onSubmit(feedback_ed.getText().toString(), getImageIds());
        // The popup closes right after handing off to the listener.
        dismiss();
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    public void showTip(String state) {
        // Shows the same loading dialog as showLoading; state is not used.
        loadingPopup = new XPopup.Builder(getContext()).asLoading("上传图片中").show();
    }


    public void openImagePicker() {
        // Every item in adapter.images counts against the cap of three, whatever its upload state.
        if(adapter.images.size()>= 3) {
            ToastUtils.showShort("最多只能上传3张图片！");
            return;
        }
        else {
           // Remaining slots, e.g. one attached item leaves 3 - 1 = 2 selectable.
           int imageMaxSelectNum = 3 - adapter.images.size();

            // Rescans the camera folder first so recent shots appear in the gallery.
            scanMediaFile( activity,Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/");

            PictureSelector.create(activity)
                    .openGallery(com.luck.picture.lib.config.SelectMimeType.ofAll())
                    .setImageEngine(PictureStyleProvider.getInstance())
                    .setCompressEngine(new UriCompressor())
                    .setCropEngine(new CropEngine(false))
                    .setMaxSelectNum(imageMaxSelectNum)
                    .setMinSelectNum(1)
                    .isDisplayCamera(false)
                    .setSelectionMode(2)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // selectedMedia keeps only the latest pick, since earlier picks
                            // already sit in the adapter list.
                            selectedMedia.clear();
                            selectedMedia.addAll(result);
                            // New items are appended to the adapter's own list. currenposition is
                            // a key no other item has and stays fixed, even if earlier items are
                            // later removed.
                            imageList = adapter.images;
                            for (LocalMedia media : selectedMedia) {
                                // Only video/mp4 counts as a video (type 2, picker path); every
                                // other MIME type, other video formats included, becomes a picture
                                // (type 0, available path).
                                if(!media.getMimeType().equals("video/mp4")) {
                                    ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", media.getAvailablePath());
                                    imageUploadBean.setLocalMedia(media);
                                    imageUploadBean.setType(0);
                                    imageList.add(imageUploadBean);
                                    // The key is set right after the add and before any upload
                                    // starts, since uploads begin only in uploadPendingImages.
                                    imageUploadBean.currenposition = nextImageKey++;
                                }else{
                                    ImageUploadBean imageUploadBean = new ImageUploadBean(false, "0", media.getPath());
                                    imageUploadBean.setLocalMedia(media);
                                    imageUploadBean.setType(2);
                                    imageList.add(imageUploadBean);
                                    imageUploadBean.currenposition = nextImageKey++;
                                }
                            }
                            adapter.images = imageList;
                            adapter.notifyDataSetChanged();
                            // Starts uploads for the new items; finished and still-loading items
                            // are skipped, but earlier failed items, which have no currentsrc and
                            // are not loading, are started again too.
                            uploadPendingImages();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    /**
     * 压缩视频
     *
     * @param path
     */
    public void compressVideo(String path, int position) {
        // First stage of the video chain, run under a loading dialog. A file already inside the
        // external /compress/ directory skips compression; otherwise the video is compressed into
        // that directory under its own file name. Either way a cover frame is saved with
        // FileUtil.saveVideoFrame and passed to compressImage along with the video path.
        BasePopupView pv = new XPopup.Builder(activity).asLoading("压缩视频中").show();

        String brand = Build.BRAND;//手机品牌
        final String dir = Environment.getExternalStorageDirectory().getPath() + "/compress/";

        // Already compressed, so the code goes straight to the cover frame; a missing file returns
        // without calling markUploadResult, and the item keeps isloading set.
        if (path.startsWith(dir)) {
            File targetFile = new File(path);
            pv.dismiss();
            if (!targetFile.exists()) {
                return;
            }
            try {
                // A throw from saveVideoFrame is taken as a damaged video and marks the item
                // failed; a null frame path stops the chain without marking it.
                String mCurrentPhotoPath = FileUtil.saveVideoFrame(path, activity, "xc");
                if (mCurrentPhotoPath != null) {
                    compressImage(mCurrentPhotoPath, position, path);
                }
            } catch (Exception e) {
                ToastUtils.showShort("该视频已损坏，请重新上传");
                markUploadResult(position, null, null, true);
            }
            return;
        }
        File desMediumFile = new File(dir);
        if (!desMediumFile.exists()) {
            desMediumFile.mkdir();
            desMediumFile.mkdirs();
        }
        // The output keeps the source file name, e.g. .../DCIM/Camera/a.mp4 becomes
        // <external>/compress/a.mp4, so two sources with the same name share one output path.
        final String compressVideoMedium = dir + path.substring(path.lastIndexOf("/") + 1, path.length());
        Log.d("compressVideoMedium", compressVideoMedium + " ");
        VideoCompressor.compressVideoMode2(path, compressVideoMedium, new VideoCompressor.VideoCompressListener() {
            @Override
            public void onStart() {
                Log.d("onProgress", " onSuccess ");
            }

            @Override
            public void onSuccess() {
                Log.d("onProgress", " onSuccess ");
                pv.dismiss();
                try {
                    // The cover comes from the compressed copy, which is also the file uploadVideo
                    // will send.
                    String mCurrentPhotoPath = FileUtil.saveVideoFrame(compressVideoMedium,
                            activity, "xc");
                    if (mCurrentPhotoPath != null) {
                        compressImage(mCurrentPhotoPath, position, compressVideoMedium);
                    }

                } catch (Exception e) {

                    ToastUtils.showShort("该视频已损坏，请重新上传");
                    markUploadResult(position, null, null, true);

                }
            }

            @Override
            public void onFailure() {
                pv.dismiss();
                // A compression failure fails the item so it can be retried.
                markUploadResult(position, null, null, true);
                Log.d("onProgress", " onFail ");
            }

            @Override
            public void onProgress(float percent) {
                // The compress dialog closes at the first progress report, not at completion.
                pv.dismiss();
                Log.d("onProgress", percent + "  ");
            }

        });
    }

    /**
     * Called after the cover frame is uploaded; the first argument is the frame's stored name, not
     * a token. The video upload needs the token from showTitle; if that request has not returned
     * yet, the item is marked failed and the token is requested again so a retry can send it.
     */
    @Override
    public void showSubmitResult(String mToken, int pos, String path) {
        if (uploadToken != null) {
            uploadVideo(uploadToken, path, pos,mToken);

        } else {
            requestUploadToken();
            // The failure mark clears isloading, so a later tap can restart the chain once the
            // token has arrived.
            markUploadResult(pos, null, null, true);
        }
    }

    @Override
    public void showTitle(String name) {
        // The only place uploadToken is set; the value is kept and reused for every later video.
        uploadToken = name;
    }

    @Override
    public void showCount(int className) {
        // Removes by list index, not by currenposition key, and keeps imageList on the same list.
        adapter.images.remove(className);
        imageList = adapter.images;
        adapter.notifyDataSetChanged();
    }

    /**
     * This and the remaining interface callbacks have no work to do in this popup and are left
     * empty.
     */
    @Override
    public void showLoading4() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void updateCount(int current, int total) {

    }

    @Override
    public void onProgress(int id) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void showEmpty4() {

    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onServerError(BaseModel model) {

    }

    @Override
    public void showRetry() {

    }
}
