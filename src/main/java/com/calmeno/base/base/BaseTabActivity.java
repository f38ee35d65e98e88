package com.calmeno.base.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.base.R;
import com.calmeno.base.base.dialog.DownloadingDialog;
import com.calmeno.base.base.dialog.TextLoadingDialog;
import com.calmeno.base.base.mvp.BaseModel;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.StringHolder;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.EncryptUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.common.entity.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 首页（底部标签页）的基类：MVP、沉浸式、加载框、IM 登录与定位提示条
 */
public abstract class BaseTabActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected P presenter;
    protected final String className = getClass().getSimpleName();
    private Unbinder unbinder;
    private TextLoadingDialog loadingDialog;
    private DownloadingDialog progressDialog;
    private BasePopupView tipPopup;

    public interface LoginCallback {
        void onLoginResult(boolean isSuccess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DefaultCityPickerTheme);
        setContentView(getLayoutId());
        ActivityStackManager.getInstance().push(this);
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setContext(this);
        }
        if (needsImmersionBar()) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.color_background)
                    .fitsSystemWindows(true)
                    .init();
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract boolean needsImmersionBar();

    /**
     * 定位权限状态（PackageManager.PERMISSION_GRANTED 或 PERMISSION_DENIED）
     */
    public int getLocationPermissionStatus() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 没有定位权限时显示定位提示条：点击去设置，点 iv_delete 关闭
     */
    public void setupLocationView() {
        final View locationView = findViewById(R.id.ll_location);
        if (locationView == null) {
            return;
        }
        locationView.setVisibility(getLocationPermissionStatus() == PackageManager.PERMISSION_GRANTED ? View.GONE : View.VISIBLE);
        locationView.setOnClickListener(v -> {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        });
        View deleteView = findViewById(R.id.iv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> locationView.setVisibility(View.GONE));
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showToast4(String msg) {
        ToastUtils.show(msg);
    }

    /*************IM登录（已登录账号时）*********/
    public void loginIfAuthorized(String userId, boolean isMain, LoginCallback callback) {
        if (AppConstants.LoginPrefs.isLogin()) {
            UserInfo.getInstance().setUserId(userId);
            TUIKit.login(userId, EncryptUtils.getUserSig(userId), new TabLoginCallback(this, callback, isMain, userId));
        }
    }

    public void updateUserInfo(String avatar, String nickname) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setFaceUrl(avatar);
        info.setNickname(nickname);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppConstants.userFaceUrl = avatar;
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(avatar);
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserNickname(nickname);
                TUIKitLive.refreshLoginUserInfo(null);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /*****************重新登录*******************/
    public void showRepeatLoginDialog() {
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(holder -> {
                    holder.setText(R.id.tv_title, getString(R.string.repeat_login_msg));
                    holder.setText(R.id.tv_no, getString(R.string.cancel));
                    holder.setText(R.id.tv_ok, getString(R.string.to_login));
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener((holder, view, dialog) -> {
                    if (view.getId() == R.id.tv_ok) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
                        EventBus.getDefault().post(new MessageEvent(16, map));
                    }
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new TextLoadingDialog(this);
        }
        loadingDialog.setMessage("加载中...");
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showTip(String msg) {
        tipPopup = new XPopup.Builder(this).asLoading(msg).show();
    }

    @Override
    public void showMessage(String msg) {
        if (tipPopup != null) {
            tipPopup.dismiss();
        }
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showToast(String msg) {
        showToast4(msg);
    }

    @Override
    public void showEmpty() {
        if (progressDialog != null) {
            progressDialog.getDownloadingView().stop();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFinish2() {
        if (progressDialog == null) {
            progressDialog = new DownloadingDialog(this);
        }
        progressDialog.getDownloadingView().start();
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void onErrorCode(int errorCode, String msg) {
        if (errorCode == 901 || errorCode == 902) {
            showToast4("登录已过期，请重新登录");
            HashMap<String, String> map = new HashMap<>();
            map.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
            EventBus.getDefault().post(new MessageEvent(16, map));
        } else {
            showToast4(msg);
        }
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        String message = ExceptionHandle.handleException(throwable).message;
        if (message.equals("连接失败") || message.equals("连接超时")) {
            EventBus.getDefault().post(new StringHolder("网络不可用"));
        }
        showToast4(message);
    }

    @Override
    public void onServerError(BaseModel baseResponse) {
    }
}
