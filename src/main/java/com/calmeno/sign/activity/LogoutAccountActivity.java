/*
 * Runs the account-deletion screen: the user asks for an SMS code, enters it and submits. Deletion
 * uses the phone stored in LoginPrefs. Requests go through SmsCodePresenter, and results return
 * through the two FlagView callbacks. onFlagOne(true) clears the stored login, unbinds push,
 * finishes every activity, opens the main tab and logs out of the chat SDK before this screen
 * closes. onFlagTwo(true) restarts a 60-second countdown on the code button's label.
 */
package com.calmeno.sign.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.ActivityStackManager;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.presenter.SmsCodePresenter;
import com.calmeno.sign.view.FlagView;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.Flowable;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/sign/LogoutAccountActivity")
public class LogoutAccountActivity extends BaseActivity<SmsCodePresenter> implements FlagView {

    @BindView(R2.id.tv_explain)
    TextView tvExplain;
    @BindView(R2.id.clear_verify_phone)
    ClearEditText clearVerifyPhone;
    @BindView(R2.id.tv_verify_phone)
    TextView tvVerifyPhone;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    /**
     * Current countdown; replaced on every successful flag-two callback and disposed on destroy.
     */
    Disposable timerDisposable;


    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("注销账号").setLeftIconListening(v -> {
            finish();
        });
        // Shows the phone number from the saved profile, which is the number the deletion request
        // is sent for.
        tvExplain.setText("获取短信后，验证码将推送下发至" + LoginPrefs.getUserInfo().getPhone() + "手机，请输入验证码以验证您的身份，完成注销账号操作。");
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }

    @OnClick(R2.id.tv_verify_phone)
    public void onClickVerifyCode(View view) {
        requestSmsCode();
    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubimt() {
        submitLogout();
    }

    /**
     * @描述 : 提交注销账号请求
     */
    private void submitLogout() {
        // Whitespace-only input is trimmed to empty and rejected before any request.
        String code = clearVerifyPhone.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The request carries act=del_login, the saved phone and the entered code.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "del_login");
        params.put("phone", LoginPrefs.getUserInfo().getPhone());
        params.put("sms_code", code);
        // Null checks on the presenter guard both requests, so a missing presenter silently skips
        // them.
        if (null != presenter) {
            presenter.submitParams(params);
        }
    }

    /**
     * @描述 : 发送短信验证码
     */
    private void requestSmsCode() {
        if (null != presenter) {
            presenter.sendSmsCode();
        }
    }

    @Override
    public void onFlagOne(Boolean b) {

        if (b) {
            // Removes stored id, token and avatar and clears the login flag. The phone is still
            // read from LoginPrefs afterwards, to unbind the push alias.
            SpUtils.remove("user_id");
            SpUtils.remove("user_token");
            SpUtils.remove("head_portrait");
            LoginPrefs.setLogin(false);
            PushManager.getInstance().unBindAlias(this, LoginPrefs.getUserInfo().getPhone(), false);
            // Event id 5 is the signal the login screen handles by finishing. The whole activity
            // stack is then finished before the main tab is opened.
            EventBus.getDefault().post(new MessageEvent(5));
            ActivityStackManager.getInstance().finishAll();
            ARouter.getInstance().build("/base/TabMain")
                    .navigation();

            // Both outcomes of the chat logout end the same way, with analytics sign-off and
            // closing this screen, so a failed logout still leaves the screen.
            TUIKit.logout(new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                    finishAfterLogout();
                }

                @Override
                public void onSuccess(Object data) {
                    finishAfterLogout();
                }

                private void finishAfterLogout() {
                    MobclickAgent.onProfileSignOff();
                    LogoutAccountActivity.this.finish();
                }
            });
            // The toast appears immediately, without waiting for the chat logout callback.
            ToastUtils.show("注销成功");
        }
    }

    @Override
    public void onFlagTwo(Boolean b) {

        if (b) {

            // A previous countdown is stopped first so two timers never write the same label.
            if (null != timerDisposable) {
                timerDisposable.dispose();
            }
            // Emits 0 to 59 at one-second steps, starting at once. The label goes from "60s" at
            // tick 0 to "1s" at tick 59, and onComplete then restores the button text.
            timerDisposable = Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        tvVerifyPhone.setText(60 - aLong + "s");
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            tvVerifyPhone.setText("获取验证码");
                        }
                    }).subscribe();
        }
    }

    @Override
    protected SmsCodePresenter createPresenter() {
        return new SmsCodePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a running countdown from updating the label after the screen is gone.
        super.onDestroy();
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
    }
}
