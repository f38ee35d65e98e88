/*
 * Settings screen. initData shows the version name and the current cache size, and each row click
 * is dispatched by id. Profile, account security and feedback rows open their screens only when
 * logged in, and otherwise show the repeat-login dialog. The logout button builds a confirm dialog
 * whose positive action clears stored credentials, unbinds the push alias, posts MessageEvent(5),
 * finishes every activity, opens TabMain, logs out of TUIKit and finishes. The dialog is kept in
 * confirmDialog so onDestroy can dismiss it.
 */
package com.calmeno.mine.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.net.HttpUtils;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.CacheUtils;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.widget.CustomDialog;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.sign.activity.UpdatePersionDataActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class SettingActivity extends BaseActivity {


    @BindView(R2.id.rl_yszc)
    RelativeLayout rlYszc;

    @BindView(R2.id.tv_cache)
    TextView tv_cache;

    @BindView(R2.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("\u8bbe\u7f6e");
        tv_version.setText("v" + DensityUtils.getVersionName(this));
        // Any exception from the cache size lookup is printed and the label keeps its layout text.
        try {
            String cacheSize = CacheUtils.getTotalCacheSize(this);
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R2.id.person_data_rl, R2.id.account_security_rl, R2.id.clear_cache_rl, R2.id.feedback_rl, R2.id.version_rl, R2.id.btn_logout, R2.id.rl_yszc, R2.id.rl_marketing})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClick(View v) {
        // Returns early when checkDoubleClick rejects the id, so a rapid repeat tap does nothing.
        if (!checkDoubleClick(v.getId())) return;
        int id = v.getId();
        if (id == R.id.person_data_rl) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
            } else {
                startActivityTo(UpdatePersionDataActivity.class);
            }
        } else if (id == R.id.account_security_rl) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
            } else {
                startActivityTo(AccountSecurityActivity.class);
            }
        } else if (id == R.id.clear_cache_rl) {
            CacheUtils.clearAllCache(this);
            // The label is set to a fixed value rather than measured again after clearing.
            tv_cache.setText("0k");
        } else if (id == R.id.feedback_rl) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
            } else {
                startActivityTo(FeedbackActivity.class);
            }
        } else if (id == R.id.version_rl) {
            // The version row asks HttpUtils to check for a newer app version, passing two true
            // flags.
            HttpUtils.getInstance().detectionNewAppVersion(this, getSupportFragmentManager(), true, true);
        } else if (id == R.id.btn_logout) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                // When not logged in, the logout button offers login instead. Its positive action
                // posts MessageEvent 16 with REPEAT_LOGIN_KEY set in the extras map.
                confirmDialog = CustomDialog.builder(this).setMessage("\u60a8\u5c1a\u672a\u767b\u5f55\uff0c\u662f\u5426\u5148\u8fdb\u884c\u8d26\u53f7\u767b\u5f55\uff1f").setPositiveText("\u53bb\u767b\u5f55").setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View v) {
                        HashMap<String, String> extras111 = new HashMap<>();
                        extras111.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
                        EventBus.getDefault().post(new MessageEvent(16, extras111));
                    }
                }).build();
            } else {
                confirmDialog = CustomDialog.builder(this).setMessage("\u662f\u5426\u9000\u51fa\u5f53\u524d\u8d26\u53f7\uff1f").setPositiveButton(new CustomDialog.PositiveButton() {
                    @Override
                    public void positive(View v) {
                        //需要清除token登录标志
                        //清空userid和token信息
                        SpUtils.remove("user_id");
                        SpUtils.remove("user_token");
                        SpUtils.remove("head_portrait");
                        AppConstants.LoginPrefs.setLogin(false);
                        // The push alias is the phone number from the stored user info.
                        PushManager.getInstance().unBindAlias(SettingActivity.this, AppConstants.LoginPrefs.getUserInfo().getPhone(), false);                        EventBus.getDefault().post(new MessageEvent(5));
                        // All activities are finished before TabMain is opened, so TabMain becomes
                        // the root of the new stack.
                        ActivityStackManager.getInstance().finishAll();
                        ARouter.getInstance().build("/base/TabMain").navigation();
                        //退出腾讯登录
                        TUIKit.logout(new IUIKitCallBack() {
                            private void signOffAndFinish() {
                                MobclickAgent.onProfileSignOff();

                                finish();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                signOffAndFinish();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                signOffAndFinish();
                            }
                        });
                    }
                }).build();
            }

        } else if (id == R.id.rl_yszc) {
            // Opens the web route with the privacy URL passed as the url extra.
            ARouter.getInstance().build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, AppConstants.PRIVACY_URL)
                    .navigation();
        } else if (id == R.id.rl_marketing) {
            startActivityTo(MarketingPushActivity.class);
        }
    }

    /**
     * Holds the last dialog built by the logout button, so onDestroy can dismiss it.
     */
    CustomDialog confirmDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the held dialog so it does not outlive the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R2.id.title_leftIcon})
    public void onLeftIconClick(View view) {
        this.finish();
    }
}
