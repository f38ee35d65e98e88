/*
 * Handles the phone-and-password login screen and routes to the other sign-in paths: SMS login,
 * password recovery, registration, and QQ, WeChat or Weibo authorization through the presenter and
 * the UM share SDK. After a successful login the presenter calls showUserInfo. That method saves
 * the token and user data, binds the push alias, uploads the push client id and posts refresh
 * events, then picks the next screen based on the old-account flag. When a login matches several
 * accounts, showRepeats opens the account-linking screen. A finished repeat check instead forwards
 * the launch extra to the bind-phone screen.
 */
package com.calmeno.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.ClickGuard;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.PhoneUtils;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reachable through ARouter at "/sign/Login" as well as through the static start helper.
 */
@Route(path = "/sign/Login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements RepeatCheckCallback {

    //返回
    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.clear_phone)
    ClearEditText clearPhone;
    @BindView(R2.id.clear_psw)
    ClearEditText clearPsw;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The activity is passed twice, as the view and as the RepeatCheckCallback.
        return new LoginPresenter(this, this);
    }
    @Override
    public void onRepeatCheckDone() {
        //跳转至绑定手机号
        final HashMap<String, String> params = new HashMap<>();
        // Passes the same REPEAT_LOGIN_KEY extra this screen was launched with on to
        // BindPhoneActivity, then closes the login screen.
        params.put(AppConstants.REPEAT_LOGIN_KEY, getIntent().getStringExtra(AppConstants.REPEAT_LOGIN_KEY));
        BindPhoneActivity.start(LoginActivity.this, params);
        finish();
    }

    @Override
    public void showUserInfo(UserInfoBeans userInfo, boolean fromRepeatCheck) {//登录成功
        String usinfo = getIntent().getStringExtra(AppConstants.REPEAT_LOGIN_KEY);
        String isOld=userInfo.getIsOld();//是否存在老账号
        //存入储存器toke
        AppConstants.TOKEN = userInfo.getToken();
        SpUtils.put("USERINFO",new Gson().toJson(userInfo));
        SpUtils.put("user_id",userInfo.getId());
        SpUtils.put("user_token",userInfo.getToken());
        AppConstants.UserPrefs.setUserName(userInfo.getUsername());
        AppConstants.UserPrefs.setPhone(userInfo.getPhone());

        // The push alias is the user's phone number. The value uploaded next is the separate push
        // client id held in IntentKeys.
        PushManager.getInstance().bindAlias(this, userInfo.getPhone());
        uploadClientId(IntentKeys.clientId);

        AppConstants.LoginPrefs.setLogin(true);
        EventBus.getDefault().post(new RefreshInfoEvent());
        EventBus.getDefault().post(new ReportRrefreshEvent());

        GYManager.getInstance().finishAuthActivity();
        GYManager.getInstance().cancelELogin();
        // isOld "1" marks an existing old account. Without a repeat check, such a user goes to
        // UpdatePersionDataActivity. Otherwise the main tab is opened only when the launch extra
        // REPEAT_LOGIN_KEY is non-empty; when it is empty, no screen is started and finish()
        // returns to whatever was below.
        if (fromRepeatCheck || !isOld.equals("1")) {//是否存在老账号    0 否 1 是
            if (StringUtils.isNotEmpty(usinfo)) {
                ARouter.getInstance().build("/base/TabMain").navigation();
            }
        } else {
            startActivityTo(UpdatePersionDataActivity.class);
        }
        if (AppConstants.LoginPrefs.isLogin()) {
            // Passes the stored user id as text, with an empty result callback, so the outcome
            // here is ignored.
            loginIfEnabled(AppConstants.LoginPrefs.getUserInfo().getId() + "", true, new BaseActivity.LoginCallback2() {
                @Override
                public void onLoginResult(boolean isSuccess) {
                }
            });
        }
        // Finishes in every branch, so the login screen never stays on the back stack after
        // success.
        EventBus.getDefault().post(new MessageEvent(5));
        finish();
    }

    @Override
    public void showRepeats(List<RepeatBean> repeatBeans) {
        final Map<String, String> params = new HashMap<>();
        // The duplicate accounts are passed to FindGuanlianActivity as one JSON string under the
        // key "acount".
        params.put("acount", new Gson().toJson(repeatBeans));
        FindGuanlianActivity.start(LoginActivity.this, params);
    }

    @Override
    public void onCodeSent(RegisterResultBean aDouble) {
    }

    private void submitLogin() {
        // Rapid repeat taps are dropped before validation or any network request.
        if (ClickGuard.isFastClick()) return;
        if (isLoginInvalid()) return;
        // The first argument is IntentKeys.bitmapCache, the same value FindPasswordActivity sends
        // as "device_number".
        presenter.loginByPassword(
                IntentKeys.bitmapCache,
                "login",
                clearPhone.getText().toString(),
                clearPsw.getText().toString()
        );
    }
    /**
     * 帐号密码登陆
     */
    public static <T> void start(Context context, Map<String, T> extras) {
        final Intent intent = new Intent(context, LoginActivity.class);
        // Extras are copied through ImagePreviewHelper.putExtras, so only value types that helper
        // handles reach the intent.
        ImagePreviewHelper.putExtras(intent, extras);
        context.startActivity(intent);
    }
    /**
     * 更新个推Client id
     */
    private void uploadClientId(String phone) {
        Log.d("uploadClientId", "uploadClientId" + phone);
        // An empty value skips the request. The server response and any error are only logged and
        // do not affect login.
        if (StringUtils.isNotEmpty(phone)) {
            HttpClient.builder()
                    .url(UrlConstants.CID_URL)
                    .params("act", "save_cid")
                    .params("cid", phone)
                    .success(new StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.d("uploadClientId", response);
                        }
                    })
                    .error(new ErrorCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.d("uploadClientId", code + "  " + msg);
                        }
                    })
                    .build()
                    .post();
        }
    }

    /**
     * 发起微信授权
     */
    public void requestWechatAuth() {
        final SendAuth.Req req = new SendAuth.Req();
        // Requests user-info scope from WeChat through the app-wide wxApi; the state value is the
        // fixed string "none".
        req.scope = "snsapi_userinfo";
        req.state = "none";
        BaseApplication.getInstance().wxApi.sendReq(req);
    }

    /**
     * 登陆表单验证
     */
    public boolean isLoginInvalid() {
        // Checks run in order: agreement checkbox, trimmed phone, then password, so the first
        // failure stops the rest.
        if (!mCheckBox.isChecked()) {
            ToastUtils.show("请先阅读并同意《小星登录协议》和《隐私政策》");
            return true;
        }

        if (!PhoneUtils.isPhoneValid(clearPhone.getText().toString().trim())) {
            return true;
        }
        if (clearPsw.getText().toString().isEmpty()) {
            ToastUtils.show("密码不能为空");
            return true;
        }
        return false;

    }

    @Override
    protected void initData() {
        final UMShareConfig config = new UMShareConfig();
        // Requires UM to authorize again when fetching third-party user info, before any QQ,
        // WeChat or Weibo login starts.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        navBack.setOnClickListener(view -> finish());
        // The register link is wired here with findViewById, not through the binding class.
        findViewById(R.id.tv_register).setOnClickListener(view -> startActivityTo(RegisterActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ, WeChat and Weibo authorization results come back through onActivityResult and
        // must be handed to UMShareAPI to complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 原密码
     */
    @OnTextChanged(R2.id.clear_psw)
    public void onOldPwdTextChanged(CharSequence s, int start, int before, int count) {
        // Strips every space from the password as it is typed. The setText inside fires this
        // handler once more with space-free text, which does nothing, and the cursor is put back
        // at the change offset.
        if(s.toString().contains(" ")){
            String[] str = s.toString() .split(" ");
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<str.length;i++){
                sb.append(str[i]);
            }
            clearPsw.setText(sb.toString());
            clearPsw.setSelection(start);
        }
    }

    @OnClick({R2.id.tv_submit, R2.id.tv_forget_password, R2.id.tv_qq, R2.id.tv_weixin, R2.id.tv_weibo, R2.id.tv_denglu_xieyi, R2.id.tv_yinsi_xieyi, R2.id.tv_login_message})
    public void onViewClicked(View view) {
        // A repeated tap on the same view is ignored when checkDoubleClick returns false.
        if (!checkDoubleClick(view.getId()))return;
        final HashMap<String, String> params1 = new HashMap<>();
        // SMS login is handled before the other branches because it is the only one that also
        // closes this screen.
        if (view.getId() == R.id.tv_login_message) {//短信验证码登录
            LoginVerifyCodeActivity.launch(this, params1);
            finish();
            return;
        }
        if (view.getId() == R.id.tv_submit) {//帐号密码登录
            submitLogin();
        } else if (view.getId() == R.id.tv_forget_password) {//找回密码
            startActivityTo(FindPasswordActivity.class);
        }else if (view.getId() == R.id.tv_qq) {//qq
            // Each social button starts authorization for its platform; the result arrives later
            // through the presenter callbacks.
            presenter.authorize(this, SHARE_MEDIA.QQ);
        }else if (view.getId() == R.id.tv_weixin) {//微信
            presenter.authorize(this, SHARE_MEDIA.WEIXIN);
        }else if (view.getId() == R.id.tv_weibo) {//微博
            presenter.authorize(this, SHARE_MEDIA.SINA);
        }else if (view.getId() == R.id.tv_denglu_xieyi) {//登录协议 网页
            params1.put(IntentKeys.url, AppConstants.AGREEMENT_URL);
            // The agreement and privacy links both open the same web route and differ only in the
            // URL passed under IntentKeys.url.
            ARouter.getInstance().build("/web1/WebviewXieyi").withString(IntentKeys.url, AppConstants.AGREEMENT_URL).navigation();
        }else if (view.getId() == R.id.tv_yinsi_xieyi) {//隐私政策 网页
            ARouter.getInstance().build("/web1/WebviewXieyi").withString(IntentKeys.url, AppConstants.PRIVACY_URL).navigation();
        }
    }
}
