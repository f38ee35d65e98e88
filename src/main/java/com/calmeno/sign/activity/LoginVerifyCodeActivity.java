/*
 * Runs a phone-plus-SMS-code login screen. It also starts QQ, WeChat and Weibo authorization
 * through the presenter and opens agreement pages. Requesting a code sends a signed parameter map
 * to LoginPresenter2, and the presenter calls back into the RepeatCheckView methods. onCodeSent
 * starts a 60-tick countdown that locks the code button until it ends. showUserInfo stores the
 * token and profile, binds push and posts refresh events before it routes onward and finishes. The
 * other two callbacks, showRepeats and onRepeatCheckDone, send the user to account-linking or
 * phone-binding screens.
 */
package com.calmeno.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.g.gysdk.GYManager;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.AppConstants.UserPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.DeviceUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PhoneUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.LoginPresenter2;
import com.calmeno.sign.view.RepeatCheckView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by ARouter path as well as by launch(); the presenter built in createPresenter
 * receives this activity as its view.
 */
@Route(path = "/sign/LoginVerifyCodeActivity")
public class LoginVerifyCodeActivity extends BaseActivity<LoginPresenter2> implements RepeatCheckView {

    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.edit_phone)
    ClearEditText editPhone;
    @BindView(R2.id.edit_verify_code)
    ClearEditText edit_verify_code;
    @BindView(R2.id.tv_verify_code)
    TextView tv_verify_code;
    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;
    /**
     * Arguments to Observable.intervalRange in startCountdown. countdownTotal is both the number
     * of ticks and the first number shown, so raising it lengthens the lock and the displayed
     * seconds together.
     */
    int countdownStart = 0;
    int countdownTotal = 60;
    int countdownInitialDelay = 0;
    int countdownPeriod = 1;
    private Disposable countdownDisposable;

    @OnClick({R2.id.tv_submit,
            R2.id.tv_qq,
            R2.id.tv_weixin,
            R2.id.tv_weibo,
            R2.id.tv_denglu_xieyi,
            R2.id.tv_yinsi_xieyi, R2.id.tv_verify_code, R2.id.tv_login_password})
    public void onViewClicked(View view) {

        // The base-class double-click check runs before any branch, so a rejected click does
        // nothing at all.
        if (!checkDoubleClick(view.getId())) return;
        Map<String, String> params = new HashMap<>();
        int i = view.getId();
        if (i == R.id.tv_submit) {
            // 登录
            submitLogin();

        } else if (i == R.id.tv_qq) {
            presenter.authorizeThirdParty(this, SHARE_MEDIA.QQ);

        } else if (i == R.id.tv_weixin) {
            presenter.authorizeThirdParty(this, SHARE_MEDIA.WEIXIN);

        } else if (i == R.id.tv_weibo) {
            presenter.authorizeThirdParty(this, SHARE_MEDIA.SINA);

        } else if (i == R.id.tv_denglu_xieyi) {
            ARouter.getInstance().build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, AppConstants.AGREEMENT_URL)
                    .navigation();

        } else if (i == R.id.tv_yinsi_xieyi) {

            ARouter.getInstance().build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, AppConstants.PRIVACY_URL)
                    .navigation();

        } else if (i == R.id.tv_verify_code) {
            if (!ClickGuard.isFastClick()) {
                if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                // Parameters for the login-code request; the timestamp is in whole seconds, not
                // milliseconds.
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("device_client", "1");
                params1.put("device_number", DeviceUtils.getInstance(this).getDeviceId());
                params1.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params1.put("act", "getcode");
                params1.put("phone", editPhone.getText().toString());
                params1.put("type", "2");
                // The signature is computed over the map before the "sign" key is added, so it
                // covers only the other six entries; any key added after this line would not be
                // signed.
                params1.put("sign", SignUtils.sign(params1));
                presenter.sendLoginSmsCode(params1);
            }
        } else if (i == R.id.tv_login_password) {
            // Passes an empty map, so the password login screen starts with no extras from here.
            LoginActivity.start(this, params);

        }
    }

    /**
     * **提交登录信息**
     */
    private void submitLogin() {
        if (!ClickGuard.isFastClick()) {
            // checkLoginInput returns true when input is rejected, so true means stop here.
            if (checkLoginInput()) return;

            // Only reached when the agreement box is checked, the phone passes PhoneUtils and the
            // code field is non-empty.
            presenter.loginBySmsCode(IntentKeys.bitmapCache, "sms_login", editPhone.getText()
                    .toString(), edit_verify_code.getText().toString());
        }
    }

    /**
     * Copies every entry of params into the intent's extras through ImagePreviewHelper before
     * starting this screen from any Context.
     */
    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, LoginVerifyCodeActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        // The share SDK is configured to authorize before fetching user info; this must be set
        // before authorizeThirdParty runs on a click.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);


        navBack.setOnClickListener(v -> finish());
    }

    /**
     * 验证码倒计时，结束前按钮不可点击
     */
    public void startCountdown() {
        // The code button is locked here and unlocked only by the final tick below.
        tv_verify_code.setClickable(false);
        // Emits 0 through 59, the first immediately and then one per second, computed on the io
        // scheduler and handled on the main thread.
        countdownDisposable = Observable.intervalRange(countdownStart, countdownTotal, countdownInitialDelay,
                countdownPeriod, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Tick 0 shows "60s" and tick 58 shows "2s". Tick 59 gives 60 - 59 == 1, so
                    // the label and the clickable state are restored instead of "1s" being shown.
                    if (countdownTotal - aLong == 1) {
                        // The timer is disposed only at destroy, so ticks can still arrive while
                        // the activity is finishing; they are ignored then.
                        if (!isFinishing()) {
                            tv_verify_code.setText("获取验证码");
                            tv_verify_code.setClickable(true);
                        }
                    } else {
                        if (!isFinishing())
                            tv_verify_code.setText(countdownTotal - aLong + "s");
                    }
                });
    }

    /**
     * Checks run in order, agreement, then phone, then code, and stop at the first failure. An
     * invalid phone returns true without a toast from this method.
     */
    public boolean checkLoginInput() {
        if (!mCheckBox.isChecked()) {
            ToastUtils.show("请先阅读并同意《青禾登录协议》和《隐私政策》");
            return true;
        }
        if (!PhoneUtils.isPhoneValid(editPhone.getText().toString().trim())) {
            return true;
        }
        if (edit_verify_code.getText().toString().isEmpty()) {
            ToastUtils.show("验证码不能为空");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK so the third-party authorizations started from
        // this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCodeSent(RegisterResultBean resultData) {
        // The button is locked and the countdown started only once the presenter reports the code
        // as sent.
        startCountdown();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        // The sticky event is removed first, so it is not delivered again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(event);
        // Only events with id 5 close this screen; other ids are consumed and ignored.
        if (event.getId() == 5) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoBeans infoBeans, boolean isFirstLogin) {
        // A non-blank value under REPEAT_LOGIN_KEY in the launching intent suppresses the jump to
        // the main tab below.
        String openId = getIntent().getStringExtra(AppConstants.REPEAT_LOGIN_KEY);
        String isOld = infoBeans.getIsOld();
        // The token is kept in memory and also in preferences, both as part of the serialized
        // profile and on its own.
        AppConstants.TOKEN = infoBeans.getToken();
        SpUtils.put("USERINFO", new Gson().toJson(infoBeans));
        SpUtils.put("user_id", infoBeans.getId());
        SpUtils.put("user_token", infoBeans.getToken());
        UserPrefs.setUserName(infoBeans.getUsername());
        UserPrefs.setPhone(infoBeans.getPhone());
        // Push alias and client-id upload are started without waiting for results. The upload only
        // logs its outcome, so it never affects the login flow.
        PushManager.getInstance().bindAlias(this, infoBeans.getPhone());
        uploadClientId(IntentKeys.clientId);
        LoginPrefs.setLogin(true);//登录成功
        EventBus.getDefault().post(new RefreshInfoEvent());
        //发送刷新事件
        EventBus.getDefault().post(new ReportRrefreshEvent());
        // Closes the GY one-tap login screen and cancels its pending login, so that path cannot
        // finish a second login after this one.
        GYManager.getInstance().finishAuthActivity();
        GYManager.getInstance().cancelELogin();
        // A repeat login with isOld "1" goes to profile update. Otherwise the main tab opens, but
        // only when no openId extra is present.
        if (!isFirstLogin && isOld.equals("1")) {
            startActivityTo(UpdatePersionDataActivity.class);
        } else {

            if (StringUtils.isBlank(openId))
                ARouter.getInstance().build("/base/TabMain")
                        .navigation();
        }

        // The flag was set to true above, so this block runs on every pass; the result callback
        // ignores the outcome.
        if (LoginPrefs.isLogin()) {
            loginIfEnabled(LoginPrefs.getUserInfo().getId() + "", true, new BaseActivity.LoginCallback2() {
                @Override
                public void onLoginResult(boolean succeed) {

                }
            });

        }

        // An empty password on the returned profile also opens password setup, passing the whole
        // profile as JSON under "userinfo".
        if (StringUtils.isEmpty(infoBeans.getPassword())) {
            Map<String, String> params = new HashMap<>();
            params.put("userinfo", new Gson().toJson(infoBeans));
            SettingPasswordActivity.start(this, params);
        }
        // Id 5 is the same signal onEvent acts on. finish() follows directly, so this screen
        // closes whether or not it receives the event.
        EventBus.getDefault().post(new MessageEvent(5));
        finish();
    }

    @Override
    public void showRepeats(List<RepeatBean> repeatBeans) {
        // The whole list is sent as one JSON string under the key "acount", spelled exactly so for
        // the receiving screen.
        Map<String, String> params = new HashMap<>();
        params.put("acount", new Gson().toJson(repeatBeans));
        FindGuanlianActivity.start(this, params);

    }

    @Override
    public void onRepeatCheckDone() {
        Map<String, String> params = new HashMap<>();
        // Forwards the same REPEAT_LOGIN_KEY extra this screen was started with, then closes this
        // screen.
        params.put(AppConstants.REPEAT_LOGIN_KEY, getIntent().getStringExtra(AppConstants.REPEAT_LOGIN_KEY));
        BindPhoneActivity.start(this, params);
        finish();
    }

    /**
     * 向微信发起登录+授权请求
     */
    public void requestWxAuth() {
        // Builds a WeChat auth request with the user-info scope and a fixed state of "none" and
        // sends it through the application-wide API object.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        BaseApplication.getInstance().wxApi.sendReq(req);
    }

    private void uploadClientId(String mobile) {
        // Posts act=save_cid with the given value as cid. Success and error are only logged.
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "save_cid") // 接口参数
                .params("cid", mobile)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Log.d("uploadClientId", data);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // 失败返回
                        Log.d("uploadClientId", code + "  " + msg);
                    }
                })
                .build()
                .post();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify_code;
    }

    @Override
    protected void onDestroy() {
        // The countdown may never have started, hence the null check. Disposing it stops ticks
        // from touching the views after destroy.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnTextChanged(R2.id.edit_verify_code)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        // Strips every space from the code field. For example, "12 34" splits into "12" and "34"
        // and is rewritten as "1234".
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            // setText fires this listener again. The new text has no spaces, so the second pass
            // changes nothing and the loop ends.
            edit_verify_code.setText(sb.toString());

            // The cursor goes to the offset where the edit began rather than to the end of the
            // text.
            edit_verify_code.setSelection(start);
        }
    }

    @Override
    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter2(this, this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
