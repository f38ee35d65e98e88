/*
 * Requests a set of runtime permissions through RxPermissions for a FragmentActivity and reports
 * the combined outcome to a PermissionCallback. On denial it also passes a list of Chinese hint
 * strings for the permissions still denied. Without an explicit array it asks for camera, write
 * storage and read storage. showPermissionDialog can then list those hints and send the user to
 * this app's system settings page, and the RxPermissions instance is created lazily on first
 * request and reused.
 */
package com.calmeno.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calmeno.base.R;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.listener.OnViewClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {


    FragmentActivity activity;
    PermissionCallback callback;

    /**
     * Order matters: getDeniedPermissionHints maps index 0 to the camera hint and indexes 1 and 2
     * to a single storage hint.
     */
    private String[] DEFAULT_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Null when built with the two-argument constructor, which makes requestPermissions fall back
     * to the defaults and selects the default branch of the hint mapping.
     */
    private String[] permissions;

    public PermissionHelper(FragmentActivity activity, PermissionCallback callback, String[] permissions) {
        this.activity = activity;
        this.callback = callback;
        this.permissions = permissions;
    }

    /**
     * True only for a denied result; a granted check returns false.
     */
    private boolean isPermissionDenied(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == -1) { //PackageManager.PERMISSION_DENIED
            return true;
        } else {
            return false;
        }
    }

    public void requestPermissions() {
        final String[] requested;
        if (permissions != null) {
            requested = permissions;
        } else {
            requested = DEFAULT_PERMISSIONS;  //相机、存储
        }

        // With several permissions RxPermissions emits a single Boolean, true only when every one
        // was granted.
        getRxPermissions().request(requested)//允许多个权限
                .subscribe(new Observer<Boolean>() {

                    // The Disposable is not kept, so nothing here cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d("TabActivity", aBoolean + " ");
                        // On grant the hints list is null; on denial it is rebuilt from the
                        // current permission state and may be empty.
                        if (aBoolean) {
                            //已经同意该权限
                            callback.onResult(true, null);
                        } else {
                            //拒绝了该权限
                            callback.onResult(false, getDeniedPermissionHints(requested));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("TabActivity", e.toString());
                        // An error is reported to the callback the same way as a denial.
                        callback.onResult(false, getDeniedPermissionHints(requested));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TabActivity", "onComplete");


                    }
                });
    }

    /**
     * Ensure RxPermissions instance
     */
    protected RxPermissions ensureRxPermissions() {
        // Created on first use and cached in rxPermissions, so repeated requests share one
        // instance bound to the activity.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(activity);
        }

        return rxPermissions;
    }

    private RxPermissions rxPermissions;


    public RxPermissions getRxPermissions() {
        return ensureRxPermissions();
    }

    public List<String> getDeniedPermissionHints(String[] requested) {
        List<String> lists = new ArrayList<>();
        // Branches on the configured array rather than on requested; the two agree because
        // requestPermissions substitutes the defaults only when permissions is null.
        if (this.permissions == null) {
            for (int i = 0; i < requested.length; i++) {
                if (isPermissionDenied(activity, requested[i])) {
                    if (i == 0) {
                        lists.add("相机权限");
                    } else if (i == 1 || i == 2) {
                        // The break after the first storage hit keeps a single storage hint even
                        // when both storage permissions are denied; for example camera granted,
                        // write and read denied gives ["读写手机存储权限"].
                        lists.add("读写手机存储权限");
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < requested.length; i++) {
                if (isPermissionDenied(activity, requested[i])) {
                    // Only READ_CONTACTS has a hint in a custom array; other denied permissions
                    // add nothing, so the list can be empty.
                    if ((requested[i].equals(Manifest.permission.READ_CONTACTS))) {
                        lists.add("读取通讯录权限");
                    }
                }
            }

        }
        return lists;
    }

    public interface PermissionCallback {
        void onResult(boolean isGranted, List<String> deniedHints);
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        // Opens this app's details page in system settings; request code 5000 comes back to the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 5000);
    }

    public void showPermissionDialog(final List<String> messages) {
        RxDialog rxDialog = new RxDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(activity, .8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Numbers the hints, indented, one per line with no trailing newline:
                        // ["相机权限","读写手机存储权限"] becomes "     1、相机权限\n     2、读写手机存储权限".
                        for (int i = 0; i < messages.size(); i++) {
                            if (i == messages.size() - 1) {
                                stringBuilder.append("     " + (i + 1) + "、" + messages.get(i));
                            } else {
                                stringBuilder.append("     " + (i + 1) + "、" + messages.get(i) + "\n");
                            }
                        }
                        holder.setText(R.id.tv_title, activity.getString(R.string.permission_ts) + stringBuilder.toString());
                        holder.setTextRes(R.id.tv_no, R.string.permission_no);
                        holder.setTextRes(R.id.tv_ok, R.string.permission_ok);
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog rxDialog) {
                        int id = v.getId();
                        // OK opens settings first; both buttons dismiss the dialog.
                        if (id == R.id.tv_ok) {
                            openAppSettings();
                            rxDialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            rxDialog.dismiss();
                        }
                    }
                })
                .create();
        rxDialog.show();
    }

    /**
     * Leaves permissions null, so the default camera and storage set is requested and mapped.
     */
    public PermissionHelper(FragmentActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
