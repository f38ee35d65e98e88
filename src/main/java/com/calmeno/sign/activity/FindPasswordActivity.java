/*
 * Drives the forgot-password screen: the user asks for an SMS code, types the code, the phone and
 * two passwords, and submits a reset. A code request sends a signed parameter map through the
 * presenter. The presenter then calls onCodeSent, which starts a 60-second lockout countdown on
 * the request button. On submit, the form is checked and the presenter's register call goes out
 * with action "forgot_password"; onRegisterSuccess closes the screen. Both password fields strip
 * spaces as the user types, and onDestroy disposes the countdown subscription.
 */
package com.calmeno.sign.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.DeviceUtils;
import com.calmeno.base.utils.EditTextUtils;
import com.calmeno.base.utils.PhoneUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.RegisterPresenter;
import com.calmeno.sign.view.RegisterResultView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class FindPasswordActivity extends BaseActivity<RegisterPresenter> implements RegisterResultView {
    //返回
    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.register_phone)
    ClearEditText register_phone;
    @BindView(R2.id.register_code)
    ClearEditText register_code;
    @BindView(R2.id.tv_request_code)
    TextView tv_request_code;
    @BindView(R2.id.clear_psw1)
    ClearEditText clear_psw1;
    @BindView(R2.id.clear_psw2)
    ClearEditText clear_psw2;
    /**
     * Arguments to intervalRange in startCountdown. The text-change handlers below have parameters
     * also named start and count, which hide these fields inside those methods.
     */
    int start = 0;//开始
    int count  = 60;//次数
    int initialDelay  = 0;//首次执行延时时间
    int period  = 1;//时间间隔
    /**
     * Held so onDestroy can stop the timer; it is replaced each time startCountdown runs.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * 开始倒数
     */
    public void startCountdown() {
        // Blocks new code requests until the last tick re-enables the button. intervalRange(0, 60,
        // 0, 1 s) emits 0..59. The label shows 60s at tick 0 down to 2s at tick 58, and tick 59
        // (60 - 59 == 1) restores the prompt.
        tv_request_code.setClickable(false);
        countdownDisposable = Observable.intervalRange(start, count, initialDelay, period, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(aLong -> {
                    if ((count - aLong) == 1) {
                        //结束了
                        if(!isFinishing()) {
                            tv_request_code.setText("获取验证码");
                            tv_request_code.setClickable(true);
                        }
                    } else {
                        //数字在跳动
                        if(!isFinishing()) {
                            tv_request_code.setText((count - aLong) + "s");
                        }
                    }
                });
    }
    @Override
    public void onRegisterSuccess(RegisterResultsBean registerResultBean) {//注册成功
        // Success from the presenter just closes the screen; nothing is returned to the caller.
        finish();
    }
    /*
     * 表单验证
     */
    public boolean isFormInvalid() {
        // Returns true to block submission. The empty code is checked before the trimmed phone, so
        // only the first failure is reported.
        if (register_code.getText().toString().isEmpty()) {
            ToastUtils.show("验证码不能为空");
            return true;
        }
        if (!PhoneUtils.isPhoneValid(register_phone.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        navBack.setOnClickListener(v-> finish());
        // Space filtering for the password fields is also done by the two text-change handlers
        // below.
        EditTextUtils.disableSpaces(clear_psw1);//切换禁止空格
        EditTextUtils.disableSpaces(clear_psw2);//切换禁止空格
    }

    /**
     * 新密码
     */
    @OnTextChanged(R2.id.clear_psw2)
    public void onONewPwdTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit. Splitting on " " and joining removes all spaces. The setText inside
        // fires this handler again, but the new text has no space, so it stops there. Example:
        // typing a space after "abc" gives "abc " with start 3, which is reset to "abc" with the
        // cursor at 3.
        if(s.toString().contains(" ")){
            String[] str = s.toString() .split(" ");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<str.length;i++){
                sb.append(str[i]);
            }
            clear_psw2.setText(sb.toString());
            // Here start is the TextWatcher change offset, not the countdown field.
            clear_psw2.setSelection(start);
        }
    }

    /**
     * 原密码
     */
    @OnTextChanged(R2.id.clear_psw1)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        // Same space stripping as the new-password handler, applied to the first password field.
        if(s.toString().contains(" ")){
            String[] str = s.toString() .split(" ");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<str.length;i++){
                sb.append(str[i]);
            }
            clear_psw1.setText(sb.toString());
            clear_psw1.setSelection(start);
        }
    }

    /**
     * 请求验证码
     */
    @OnClick(R2.id.tv_request_code)
    public void onRequestCodeClick(View view) {
        // Rapid repeat taps are dropped before any validation or network call.
        if (ClickGuard.isFastClick()) return;
        if (register_phone.getText().toString().isEmpty()) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", IntentKeys.bitmapCache);
        // The timestamp is in seconds, not milliseconds.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", "forgot_password_code");
        map.put("phone", register_phone.getText().toString());
        // The signature is computed over the map before "sign" is added, so it covers exactly the
        // five fields above.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);
        presenter.requestSmsCode(map);
    }

    /**
     * 确定
     */
    @OnClick(R2.id.bt_next)
    public void onSubmitClick(View view) {
        if (ClickGuard.isFastClick()) return;
        if (isFormInvalid()) return;
        // The device id, phone, both passwords and the code are passed as typed, without trimming.
        presenter.register("forgot_password",
                DeviceUtils.getInstance(this).getDeviceId(),
                register_phone.getText().toString(),
                clear_psw1.getText().toString(),
                clear_psw2.getText().toString(),
                register_code.getText().toString()
        );
    }

    @Override
    public void onCodeSent(RegisterResultBean aDouble) {
        // The countdown starts only once the presenter reports the code as sent, so a failed
        // request leaves the button usable.
        startCountdown();
    }
    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so its subscriber no longer touches views after the activity is gone.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
