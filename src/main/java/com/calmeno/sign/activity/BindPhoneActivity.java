/*
 * Screen that binds a phone number to a third-party sign-in. The user requests an SMS code, types
 * it in and submits both through LoginPresenter, which reports back through the
 * RepeatCheckCallback methods. onCodeSent starts a 60-second countdown that disables the request
 * button, and onDestroy disposes that timer. showUserInfo saves the session, notifies other
 * screens through EventBus, routes onward and finishes this activity.
 */
package com.calmeno.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.g.gysdk.GYManager;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.PhoneUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.LoginPresenter;
import com.calmeno.sign.view.RepeatCheckCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends BaseActivity<LoginPresenter> implements RepeatCheckCallback {
    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.register_phone)
    ClearEditText register_phone;
    @BindView(R2.id.register_code)
    ClearEditText register_code;
    @BindView(R2.id.register_psw)
    ClearEditText register_psw;
    @BindView(R2.id.tv_request_code)
    TextView tv_request_code;
    /**
     * Arguments for Observable.intervalRange in startCountdown: emit the values 0 to 59, the first
     * at once and then one per second.
     */
    int start = 0, count = 60, initialDelay = 0, period = 1;
    private Disposable countdownDisposable;


    /**
     * Launches this screen, with each entry of extras placed into the Intent by
     * ImagePreviewHelper.putExtras.
     */
    public static <T> void start(Context context, Map<String, T> extras) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        ImagePreviewHelper.putExtras(starter, extras);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    public void startCountdown() {
        tv_request_code.setClickable(false);
        // Ticks are produced on the io scheduler but delivered on the main thread, because they
        // change a TextView. The Disposable is kept so onDestroy can stop it.
        countdownDisposable = Observable.intervalRange(start, count, initialDelay, period, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(l -> {
            // The label shows count minus the tick: tick 0 shows "60s" and tick 58 shows "2s".
            // Tick 59 gives 60 − 59 = 1, which restores the request label and makes the button
            // clickable instead of showing "1s". The isFinishing checks skip view updates once the
            // activity is closing.
            if ((count - l) == 1) {
                if (!isFinishing()) {
                    tv_request_code.setText("获取验证码");
                    tv_request_code.setClickable(true);
                }
            } else {
                if (!isFinishing()) {
                    tv_request_code.setText((count - l) + "s");
                }
            }
        });
    }

    /**
     * Returns true when the form must not be submitted. An empty code shows a toast; otherwise the
     * result is the negation of PhoneUtils.isPhoneValid on the trimmed phone text.
     */
    public boolean hasInvalidInput() {
        boolean shouldReturn = register_code.getText().toString().isEmpty();
        if (shouldReturn) {
            ToastUtils.show("验证码不能为空");
            return true;
        } else {
            return !PhoneUtils.isPhoneValid(register_phone.getText().toString().trim());
        }
    }

    /**
     * Posts the push client id with act save_cid to the user API. An empty id is not sent, and the
     * response or error is only logged.
     */
    private void uploadClientId(String cid) {
        Log.d("uploadClientId", "uploadClientId" + cid);
        if (StringUtils.isNotEmpty(cid)) {
            HttpClient.builder().url(UrlConstants.USER_API).params("act", "save_cid").params("cid", cid).
                    success(new StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("uploadClientId", response);
                        }
                    }).error(new ErrorCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.d("uploadClientId", errorCode + "  " + errorMessage);
                }
            }).build().post();
        }
    }

    @Override
    public void showUserInfo(UserInfoBeans bean, boolean REPEATLOGIN) {
        Intent intent = getIntent();
        // This extra from the launching Intent decides whether the main tab route opens below.
        // When it is empty, the only navigation is the old-user case.
        String from_Tag = intent.getStringExtra(com.calmeno.base.utils.AppConstants.REPEAT_LOGIN_KEY);
        String isOld = bean.getIsOld();
        Log.d("BindPhoneActivity", from_Tag + "  REPEATLOGIN " + bean.getToken());
        // The token goes into a static field, and SpUtils stores it along with the whole bean as
        // JSON and the user id.
        com.calmeno.base.utils.AppConstants.TOKEN = bean.getToken();
        SpUtils.put("USERINFO", new Gson().toJson(bean));
        SpUtils.put("user_id", bean.getId());
        SpUtils.put("user_token", bean.getToken());
        AppConstants.UserPrefs.setUserName(bean.getUsername());
        AppConstants.UserPrefs.setPhone(bean.getPhone());
        PushManager.getInstance().bindAlias(this, bean.getPhone());
        uploadClientId(IntentKeys.clientId);
        AppConstants.LoginPrefs.setLogin(true);
        EventBus.getDefault().post(new RefreshInfoEvent());
        EventBus.getDefault().post(new ReportRrefreshEvent());
        GYManager.getInstance().finishAuthActivity();
        GYManager.getInstance().cancelELogin();
        // A first login with isOld equal to "1" opens UpdatePersionDataActivity. Otherwise, as for
        // a repeat login, the main tab route opens only when from_Tag is non-empty.
        if (!REPEATLOGIN) {
            if (isOld.equals("1")) {
                startActivityTo(UpdatePersionDataActivity.class);
            } else {
                if (StringUtils.isNotEmpty(from_Tag)) {
                    ARouter.getInstance().build("/base/TabMain").navigation();
                }
            }
        } else {
            if (StringUtils.isNotEmpty(from_Tag)) {
                ARouter.getInstance().build("/base/TabMain").navigation();
            }
        }
        // When LoginPrefs reports a login, loginIfEnabled runs with the stored user id and an
        // empty callback. The activity then finishes on every path.
        if (AppConstants.LoginPrefs.isLogin()) {
            loginIfEnabled("" + AppConstants.LoginPrefs.getUserInfo().getId(), true, success -> {
            }
            );
        }
        finish();
    }

    @Override
    protected void initData() {
        Log.d("BindPhoneActivity", "initData");
        navBack.setOnClickListener(l -> finish());
    }

    @OnClick({R2.id.tv_request_code})
    public void onRequestCodeClick(View view) {
        if (!ClickGuard.isFastClick()) {
            // Only emptiness is checked here; the phone format is checked at submit time by
            // hasInvalidInput.
            if (register_phone.getText().toString().isEmpty()) {
                ToastUtils.show("手机号不能为空");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("device_client", "1");
            params.put("device_number", IntentKeys.bitmapCache);
            // The timestamp is in whole seconds: 12345678 ms becomes "12345".
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("act", "getcode");
            params.put("phone", register_phone.getText().toString());
            params.put("type", "1");
            // The signature is computed over all the other parameters before "sign" itself is
            // added, so the sign key is not part of its own input.
            String sign = SignUtils.getSign(params);
            params.put("sign", sign);
            // The countdown does not start here; it starts only in onCodeSent.
            presenter.requestSmsCode(params);
        }
    }

    @Override
    public void onCodeSent(RegisterResultBean bean) {
        this.startCountdown();
    }

    @OnClick({R2.id.bind_submit})
    public void onSubmitClick(View view) {
        if (!ClickGuard.isFastClick()) {
            boolean shouldReturn = hasInvalidInput();
            if (shouldReturn) {
                return;
            }
            LogUtils.log("BindPhoneActivity", "initData");
            // The value in IntentKeys.bitmapCache is sent as the first argument, along with the
            // action oauth_login, the phone and the code.
            presenter.loginByThirdParty(IntentKeys.bitmapCache, "oauth_login", register_phone.getText().toString(), register_code.getText().toString());
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // Stopping the countdown here keeps ticks from updating views after destruction.
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Repeat-account callbacks do nothing on this screen.
     */
    @Override
    public void showRepeats(List<RepeatBean> repeatBeans) {
    }

    @Override
    public void onRepeatCheckDone() {
    }
}
