package com.calmeno.base.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calmeno.base.R;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.EncryptUtils;
import com.calmeno.common.entity.UserInfo;
import com.calmeno.common.event.RefreshInfoEvent;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页（底部标签页）的基类：BaseActivity 之上加 IM 登录（TabLoginCallback）与定位提示条
 */
public abstract class BaseTabActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected final String className = getClass().getSimpleName();

    public interface LoginCallback {
        void onLoginResult(boolean isSuccess);
    }

    protected abstract boolean needsImmersionBar();

    @Override
    protected boolean isImmersionBarNeeded() {
        return needsImmersionBar();
    }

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
        View locationView = findViewById(R.id.ll_location);
        if (locationView == null) {
            return;
        }
        setLocationVisible(getLocationPermissionStatus() != PackageManager.PERMISSION_GRANTED);
        locationView.setOnClickListener(v -> openAppSettings());
        View deleteView = findViewById(R.id.iv_delete);
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> setLocationVisible(false));
        }
    }

    /**
     * A pet added from the mine tab (PetAddActivity, request and result 4, as MinePetActivity takes
     * them) refreshes the tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == 4) {
            EventBus.getDefault().post(new RefreshInfoEvent(true));
        }
    }

    public void showToast4(String msg) {
        showToast2(msg);
    }

    /*************IM登录（已登录账号时）*********/
    public void loginIfAuthorized(String userId, boolean isMain, LoginCallback callback) {
        if (AppConstants.LoginPrefs.isLogin()) {
            UserInfo.getInstance().setUserId(userId);
            TUIKit.login(userId, EncryptUtils.getUserSig(userId), new TabLoginCallback(this, callback, isMain, userId));
        }
    }

    public void updateUserInfo(String avatar, String nickname) {
        updateSelfInfo(avatar, nickname);
    }
}
