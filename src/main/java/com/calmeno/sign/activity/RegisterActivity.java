/*
 * Drives phone-number sign-up: the user requests an SMS code, fills in the code and a password,
 * accepts the agreements and submits. Network calls go through RegisterPresenter2, which reports
 * back via onCodeSent and onRegisterSuccess. onCodeSent starts a one-second countdown that keeps
 * the code button unclickable until it runs out, and onDestroy disposes that subscription. A
 * successful registration stores the returned user in preferences, binds the push alias, uploads
 * the push client id, broadcasts refresh events, opens the main tab and closes this screen. A text
 * watcher keeps the password field free of spaces.
 */
package com.calmeno.sign.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.AppConstants.UserPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.DeviceUtils;
import com.calmeno.base.utils.EditTextUtils;
import com.calmeno.base.utils.PhoneUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.RegisterPresenter2;
import com.calmeno.sign.view.RegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity<RegisterPresenter2> implements RegisterView {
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
    @BindView(R2.id.nav_title)
    TextView navTitle;
    @BindView(R2.id.register_agree)
    CheckBox registerAgree;
    @BindView(R2.id.tv_denglu_xieyi)
    TextView tvDengluXieyi;
    @BindView(R2.id.tv_yinsi_xieyi)
    TextView tvYinsiXieyi;
    @BindView(R2.id.login_submit)
    Button loginSubmit;
    /**
     * Arguments to Observable.intervalRange in startCountdown: emit countdownTotal values counting
     * up from countdownStart, the first after countdownDelay seconds, then one every
     * countdownPeriod seconds. countdownTotal is also used to turn each emitted index into
     * remaining seconds.
     */
    int countdownStart = 0;
    int countdownTotal = 60;
    int countdownDelay = 0;
    int countdownPeriod = 1;
    /**
     * Held so onDestroy can stop the ticks; each startCountdown call overwrites it with the new
     * subscription.
     */
    private Disposable countdownDisposable;

    /**
     * 上传cid
     */
    private void uploadClientId(String registrationiD) {
        Log.d("uploadClientId", "uploadClientId" + registrationiD);
        if (StringUtils.isNotEmpty(registrationiD)) {
            // Posts act=save_cid with the id. Both the success body and the error are only logged,
            // so a failed upload leaves no other trace and is not retried.
            HttpClient.builder()
                    .url(UrlConstants.API_URL)
                    .params("act", "save_cid")
                    .params("cid", registrationiD)
                    .success(new StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("uploadClientId", response);
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int errorType, String response) {
                            Log.d("uploadClientId", errorType + "  " + response);
                        }
                    })
                    .build()
                    .post();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter2 createPresenter() {
        return new RegisterPresenter2(this);
    }

    /**
     * 获取验证码后的倒计时
     */
    public void startCountdown() {
        tv_request_code.setClickable(false);
        // With the field defaults this emits N = 0 to 59, one per second starting at once. The
        // ticks are produced on the io scheduler and delivered on the main thread so the TextView
        // can be changed.
        countdownDisposable = Observable.intervalRange(countdownStart, countdownTotal, countdownDelay, countdownPeriod, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long N) throws Exception {
                        // Trace: N=0 shows "60s" and N=58 shows "2s". The last value, N=59, gives
                        // 60-59=1, which restores the prompt text and clickability instead of
                        // showing a count.
                        if (countdownTotal - N == 1) {
                            // isFinishing skips view updates while the activity is closing; once
                            // onDestroy has run, the subscription is already disposed.
                            if (!isFinishing()) {
                                tv_request_code.setText("获取验证码");
                                tv_request_code.setClickable(true);
                            }
                        } else {
                            if (!isFinishing()) {
                                tv_request_code.setText((countdownTotal - N) + "s");
                            }
                        }
                    }
                });
    }


    /**
     * 进行注册前的基本检测
     */
    public boolean checkRegisterInput() {
        if (register_code.getText().toString().isEmpty()) {
            ToastUtils.show("验证码不能为空");
            return true;
        }
        if (register_psw.getText().toString().isEmpty()) {
            ToastUtils.show("密码不能为空");
            return true;
        }
        if (!PhoneUtils.isPhoneValid(register_phone.getText().toString().trim())) {
            return true;
        }
        if (!registerAgree.isChecked()) {
            ToastUtils.show("请先阅读和同意勾选《示例登陆协议》和《隐私政策》");
            return true;
        }
        return false;
    }

    /**
     * 获取验证码
     */
    @OnClick(R2.id.tv_request_code)
    public void onRequestCodeClick(View v) {
        // ClickGuard.isFastClick filters rapid repeats, so a second tap right after the first does
        // nothing.
        if (!ClickGuard.isFastClick()) {
            // Only emptiness is checked before sending; the phone format check in
            // checkRegisterInput applies at submission.
            if (register_phone.getText().toString().isEmpty()) {
                ToastUtils.show("手机号不能为空");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("device_client", "1");
                params.put("device_number", DeviceUtils.getInstance(RegisterActivity.this).getDeviceId());
                // Unix time in seconds.
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("act", "getcode");
                params.put("phone", register_phone.getText().toString());
                // The signature is computed over the map before "sign" is added, so it covers the
                // other five entries and not itself; it must stay the last put.
                params.put("sign", SignUtils.sign(params));
                presenter.sendVerifyCode(params);
            }
        }
    }

    /**
     * 注册
     */
    @OnClick(R2.id.login_submit)
    public void onSubmitClick(View v) {
        if (!ClickGuard.isFastClick()) {
            // true from checkRegisterInput means the input is invalid and has already been
            // reported.
            if (checkRegisterInput()) {
                return;
            }
            presenter.register("register", DeviceUtils.getInstance(RegisterActivity.this).getDeviceId(), register_code.getText().toString()
                    , register_phone.getText().toString(), register_psw.getText().toString());

        }
    }

    /**
     * 发送验证码返回结果
     */
    @Override
    public void onCodeSent(RegisterResultBean registerResultBean) {
        // The countdown starts only once the presenter reports the code as sent.
        startCountdown();

    }

    @Override
    public void onRegisterSuccess(RegisterResultsBean registerResultsBean) {
        // The whole user object is saved as JSON under "USERINFO", and the id and token are also
        // stored under their own keys.
        UserInfoBeans userInfoBean = registerResultsBean.getUserInfoBean();
        SpUtils.put("USERINFO", new Gson().toJson(userInfoBean));
        SpUtils.put("user_id", userInfoBean.getId());
        SpUtils.put("user_token", userInfoBean.getToken());
        UserPrefs.setUserName(userInfoBean.getUsername());
        UserPrefs.setPhone(userInfoBean.getPhone());
        // The push alias is the user's phone number.
        PushManager.getInstance().bindAlias(RegisterActivity.this, userInfoBean.getPhone());
        // uploadClientId does nothing when IntentKeys.clientId is empty.
        uploadClientId(IntentKeys.clientId);
        //登录存储数据
        LoginPrefs.setLogin(true);
        // Both events go to the default EventBus so subscribers elsewhere can refresh. The main
        // tab is opened before this screen finishes.
        EventBus.getDefault().post(new RefreshInfoEvent(true));
        EventBus.getDefault().post(new ReportRrefreshEvent());
        ARouter.getInstance().build("/base/TabMain").navigation();
        if (LoginPrefs.isLogin()) {
            // The id is turned into a string by concatenating it with an empty string. The result
            // callback ignores the outcome.
            loginIfEnabled("" + LoginPrefs.getUserInfo().getId(), true, new LoginCallback2() {
                @Override
                public void onLoginResult(boolean result) {

                }
            });
        }
        // Closing last removes the registration form, so going back does not return to it.
        finish();
    }

    @Override
    protected void initData() {
        // The back arrow just finishes; the running countdown is then disposed in onDestroy.
        navBack.setOnClickListener(view -> finish());
        EditTextUtils.disableSpaces(register_psw);
    }


    //密码不能输入空格
    @OnTextChanged(R2.id.register_psw)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            register_psw.setText(sb.toString());
            register_psw.setSelection(start);
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The field is null when no code was ever sent. Disposing stops ticks that would otherwise
        // keep updating a destroyed view.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick({R2.id.tv_denglu_xieyi, R2.id.tv_yinsi_xieyi})
    public void onViewClicked(View view) {
        // A false result from checkDoubleClick means the tap came too soon and is ignored.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        int id = view.getId();
        // Both agreements open the same web route and differ only in the URL passed under
        // IntentKeys.url.
        if (id == R.id.tv_denglu_xieyi) {//用户登陆协议
            ARouter.getInstance()
                    .build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, AppConstants.AGREEMENT_URL)
                    .navigation();
        } else if (id == R.id.tv_yinsi_xieyi) {//用户隐私政策
            ARouter.getInstance()
                    .build("/web1/WebviewXieyi")
                    .withString(IntentKeys.url, AppConstants.PRIVACY_URL)
                    .navigation();
        }
    }


}
