/*
 * Checks the server for a newer app version, offers an update dialog, asks for storage access,
 * downloads the APK behind a progress dialog and opens the system installer. Control flows from
 * detectionNewAppVersion through the dialog's update button to requestPermissions and then to
 * updateApp, which can also be called directly. The single shared instance holds the progress
 * views, the dialog and a Handler. The download's progress callback and the dialog's bound views
 * meet through these fields, and a second download overwrites them.
 */
package com.calmeno.base.net;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.R;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.net.entity.Versions;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.FileUtil;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.UpdateCustomDialog;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 描    述：网络请求帮助类
 * ================================================
 */
public class HttpUtils {

    /**
     * Both storage permissions are requested together, and the download starts only when the
     * combined result is granted.
     */
    private static final String[] permissionsGroup = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static HttpUtils mInstance;

    /**
     * Lazily creates the shared instance, and every later call returns it, so all callers share
     * its dialog, view and handler fields.
     */
    public static HttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }
        return mInstance;
    }

    private Gson mGson = new Gson();

    /**
     * 请求权限
     *
     * @param mContext 上下文
     * @param versions 版本号
     * @param isforce  是否强制更新
     */
    @SuppressLint("CheckResult")
    private void requestPermissions(Activity mContext, FragmentManager supportFragmentManager, Versions versions, boolean[] isforce) {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        // requestEachCombined emits one result for the whole group, granted only if every
        // permission in it is granted. isforce[0] is read at that moment, so it holds the value
        // the version check set.
        rxPermissions.requestEachCombined(permissionsGroup)
                .subscribe(permission -> {
                    if (permission.granted) {
                        updateApp(mContext, supportFragmentManager, versions, isforce[0]);
                    } else {
                        boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }

    /**
     * 检测更新
     *
     * @param mContext 上下文
     */
    public void detectionNewAppVersion(Activity mContext, FragmentManager supportFragmentManager, boolean isShowMsg, boolean isShowDialog) {
        // A one-element array lets the anonymous callbacks change the flag, since they can only
        // capture effectively final locals. It starts true and keeps that value if parsing fails.
        boolean[] isforce = {true};
        // Builds the version query from the local version code and name and posts it; the reply
        // arrives in the callbacks below.
        HttpClient.builder()
                .url(UrlConstants.VERSION_URL)
                .params("act", "version_update")
                .params("app_id", 1)
                .params("version_id", DensityUtils.getVersionCode(mContext))
                .params("version_mini", DensityUtils.getVersionName(mContext))
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is a BaseResponse envelope, and only when isOk is true is its
                        // data field Base64-decoded into the Versions JSON; a not-ok reply is
                        // ignored.
                        BaseResponse response1 = mGson.fromJson(response, BaseResponse.class);
                        if (response1.isOk()) {
                            String data = new String(Codec.BASE64.decode(response1.getData()));
                            LogUtils.log("version", data);
                            Versions versions = mGson.fromJson(data, Versions.class);
                            int version_mini = 0;
                            try {
                                // If version_mini is not an integer, the exception is caught and
                                // the is_force step is skipped. It then stays 0, so no update is
                                // offered.
                                version_mini = Integer.parseInt(versions.getVersion_mini());
                                //强制更新
                                if (StringUtils.isEmpty(versions.getIs_force())) {
                                    isforce[0] = false;
                                } else {
                                    // An empty is_force or "0" makes the update optional; any
                                    // other value, such as "1", makes it forced.
                                    if (versions.getIs_force().equals("0")) {
                                        isforce[0] = false;
                                    } else {
                                        isforce[0] = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Example: a server version_mini of 12 against a local version code of
                            // 10 gives 12 > 10, so the dialog is offered; 10 against 10 falls to
                            // the up-to-date branch.
                            if (version_mini > DensityUtils.getVersionCode(mContext)) {
                                String version_id = versions.getVersion_id();
                                String upgrade_tips = versions.getUpgrade_tips();
                                // With isShowDialog false, a newer version is found but nothing is
                                // shown.
                                if (isShowDialog) {
                                    //实例化Builder
                                    UpdateCustomDialog.builder(mContext, isforce[0])
                                            .setCloseVisable(0)
                                            .setCancelable(false)
                                            .setVersionName(version_id)
                                            .setContent(upgrade_tips)
                                            .setUpdateOnClick(new UpdateCustomDialog.IUpdateButton() {
                                                // The update button does not download directly: it
                                                // first asks for storage permissions, passing the
                                                // shared isforce array.
                                                @Override
                                                public void update() {
                                                    /**
                                                     * 申请sd卡读写权限
                                                     */
                                                    requestPermissions(mContext, supportFragmentManager, versions, isforce);
                                                }
                                            })
                                            .build();
                                }
                            } else {
                                // Only when isShowMsg is true does the user hear that no update is
                                // needed.
                                if (isShowMsg) {
                                    ToastUtils.show("当前已是最新版本");
                                }
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors during the check are only logged; the user sees nothing.
                        Log.d("onErroronError", code + "  " + msg);
                    }
                })
                .build()
                .post();
    }


    //下载进度条
    private ProgressBar progressBar;
    //下载进度显示
    private TextView tvProgress, tvSize;
    /**
     * Shown by updateApp and dismissed by the download's success and error callbacks.
     */
    private RxDialog dialog;
    private static final int MESSAGE = 1;
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * first built this instance. The progress callback posts here instead of touching the views
     * itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE) {
                Long total = msg.getData().getLong("total");
                Long current = msg.getData().getLong("current");

                // Sizes use whole megabytes by integer division. Example: total 25,400,000 and
                // current 12,700,000 bytes give 25 and 12, and the percent is
                // 12,700,000*100/25,400,000 = 50, shown as "50%" and "12M/25M". The bar's max is
                // also in megabytes, so it moves once per full megabyte.
                int total1 = (int) (total / 1000000);
                int current1 = (int) (current / 1000000);
                long l = current * 100 / total;
                LogUtils.log("onLoading", l + "%");
                progressBar.setMax(total1);
                progressBar.setProgress(current1);
                tvProgress.setText(l + "%");
                tvSize.setText(current1 + "M/" + total1 + "M");
            }
        }
    };

    //下载进度框
    public void updateApp(Context context, FragmentManager supportFragmentManager, Versions versions, boolean isforce) {
        String appName = context.getString(R.string.app_name);
        // The download directory is the external storage root, a separator, then the app name
        // joined directly to version_mini, so each version gets its own directory.
        String apkPath = Environment.getExternalStorageDirectory().toString() + File.separator + appName + versions.getVersion_mini();
        // The progress dialog is shown before the download starts, and its views are captured into
        // the shared fields when it binds.
        dialog = new RxDialog.Builder(supportFragmentManager)
                .setLayout(R.layout.dialog_loading_progress)
                .setWidth(context, 0.8f)
                .setCancelable(false)
                //返回键回调监听
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes every key, so back cannot close the dialog
                        // during a forced update; false leaves the key to the dialog's default
                        // handling.
                        return isforce;
                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        progressBar = viewHolder.getView(R.id.progress_bar);
                        tvProgress = viewHolder.getView(R.id.tv_progress);
                        tvSize = viewHolder.getView(R.id.tv_size);
                    }
                })
                .build()
                .show();
        HttpClient.builder()
                .url(versions.getApk_url())
                .dir(apkPath)
                .extension("apk")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        File file = new File(filePath);
                        LogUtils.log("savePath", filePath);
                        // Only a path ending in .apk launches the installer; any other path just
                        // closes the dialog.
                        if (file.getName().endsWith(".apk")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0及以上使用此方法
                                Uri apkUri = FileProvider.getUriForFile(context, FileUtil.FILE_PROVIDER_AUTHORITY, file);
                                // setFlags comes before addFlags because it replaces all flags;
                                // NEW_TASK lets a non-activity context start the installer.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            context.startActivity(intent);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        LogUtils.log("onLoading", "total: " + total + "  current:" + current);
                        // Packs the byte counts into a Message so that mHandler updates the views
                        // on its own thread.
                        Message message = new Message();
                        message.what = MESSAGE;
                        Bundle bundle = new Bundle();
                        bundle.putLong("total", total);
                        bundle.putLong("current", current);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        tvProgress.setText("下载失败");
                        tvSize.setText("");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.show("下载失败");
                    }
                })
                .build()
                .download();
    }
}
