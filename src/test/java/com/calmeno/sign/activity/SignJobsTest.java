package com.calmeno.sign.activity;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.sha256;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.AppConstants.UserPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.sign.R;
import com.calmeno.sign.presenter.LoginPresenter;
import com.calmeno.sign.presenter.ProfilePresenter;
import com.calmeno.testing.AppTesting;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The sign-in jobs, each through its screen and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignJobsTest {

    private final List<MessageEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void passwordLoginStoresTheUserAndClosesTheLoginScreens() {
        String phone = newPhone();
        JsonObject account = addUser(phone, "secret1", 1);
        LoginActivity login = submitLogin(new Intent().putExtra("REPEATLOGIN", "REPEATLOGIN"), phone, "secret1");

        await(login::isFinishing);
        assertTrue(LoginPrefs.isLogin());
        assertEquals(phone, LoginPrefs.getUserInfo().getPhone());
        assertEquals(account.get("token").getAsString(), LoginPrefs.getUserToken());
        assertEquals(account.get("id").getAsInt(), LoginPrefs.getUserId());
        assertEquals(account.get("username").getAsString(), UserPrefs.getUserName());
        assertTrue(PushManager.getInstance().getAliases().contains(phone));
        await(() -> account.get("id").getAsString().equals(V2TIMManager.getInstance().getLoginUser()));
        assertTrue(events.stream().anyMatch(e -> e.getId() == 5));
    }

    @Test
    public void passwordLoginRefusalsShowTheServerMessageOrTheAccountsToChoose() {
        String phone = newPhone();
        addUser(phone, "secret1", 1);
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.clearPhone.setText(phone);
        login.clearPsw.setText("wrong");
        tap(login.tvSubmit);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先阅读并同意"));

        login.mCheckBox.setChecked(true);
        tap(login.tvSubmit);
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginPrefs.isLogin());

        addUser(phone, "secret1", 2);
        login.clearPsw.setText("secret1");
        tap(login.tvSubmit);
        Intent chooser = awaitStarted(login, FindGuanlianActivity.class.getName());
        List<RepeatBean> accounts = new Gson().fromJson(chooser.getStringExtra("acount"), new TypeToken<List<RepeatBean>>() {
        }.getType());
        assertEquals(2, accounts.size());
        assertEquals(phone, accounts.get(0).getPhone());
    }

    @Test
    public void firstPasswordLoginOpensTheProfileScreen() {
        String phone = newPhone();
        addUser(phone, "secret1", 0);
        LoginActivity login = submitLogin(new Intent(), phone, "secret1");
        awaitStarted(login, UpdatePersionDataActivity.class.getName());
    }

    @Test
    public void smsLoginSendsACodeAndLogsANewPhoneInAskingForAPassword() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_login_message));
        LoginVerifyCodeActivity sms = start(LoginVerifyCodeActivity.class, awaitStarted(login, LoginVerifyCodeActivity.class.getName()));
        tap(sms.tv_verify_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        sms.editPhone.setText(phone);
        tap(sms.tv_verify_code);
        sms.edit_verify_code.setText(code(phone, "2"));
        sms.mCheckBox.setChecked(true);
        tap(sms.findViewById(R.id.tv_submit));

        await(sms::isFinishing);
        assertEquals(phone, LoginPrefs.getUserInfo().getPhone());
        assertNotNull(user(phone));
        Intent setPassword = awaitStarted(sms, SettingPasswordActivity.class.getName());
        assertEquals(phone, new Gson().fromJson(setPassword.getStringExtra("userinfo"), JsonObject.class).get("phone").getAsString());
    }

    @Test
    public void setPasswordGivesThePasswordlessAccountOne() {
        String phone = newPhone();
        addUser(phone, null, 1);
        JsonObject info = new JsonObject();
        info.addProperty("phone", phone);
        SettingPasswordActivity screen = start(SettingPasswordActivity.class, new Intent().putExtra("userinfo", info.toString()));
        screen.clear_psw1.setText("newpass");
        screen.clear_psw2.setText("newpass");
        tap(screen.findViewById(R.id.bt_next));

        await(screen::isFinishing);
        assertEquals(sha256("newpass"), user(phone).get("password").getAsString());
    }

    @Test
    public void thirdPartyLoginWithoutTheClientAppAndUnboundAccountGoesToBindPhone() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_weixin));
        await(() -> "未安装！".equals(ShadowToast.getTextOfLatestToast()));

        // what the platform's authorisation hands over (UMAuthListener.onComplete)
        IntentKeys.cachedValueA = "openid-" + newPhone();
        IntentKeys.cachedValueB = "微信昵称";
        IntentKeys.lastKey = "WECHAT";
        IntentKeys.currentValue = "Public/images/avatar1.png";
        new LoginPresenter(login, login).loginByThirdParty("", "oauth_login", null, null);
        awaitStarted(login, BindPhoneActivity.class.getName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void bindPhoneBindsTheThirdPartyIdAndOpensTheProfileOfANewAccount() {
        String openid = "openid-" + newPhone();
        IntentKeys.cachedValueA = openid;
        IntentKeys.cachedValueB = "微信昵称";
        IntentKeys.lastKey = "WECHAT";
        IntentKeys.currentValue = "Public/images/avatar1.png";
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent());
        String phone = newPhone();
        bind.register_phone.setText(phone);
        tap(bind.tv_request_code);
        bind.register_code.setText(code(phone, "1"));
        tap(bind.findViewById(R.id.bind_submit));

        awaitStarted(bind, UpdatePersionDataActivity.class.getName());
        assertEquals(openid, user(phone).get("openid").getAsString());
        assertEquals("微信昵称", LoginPrefs.getUserInfo().getUsername());
        assertEquals(openid, UserPrefs.getOpenid());
    }

    @Test
    public void choosingAnAssociatedAccountLocksTheOthers() {
        String phone = newPhone();
        JsonObject kept = addUser(phone, "secret1", 1);
        JsonObject other = addUser(phone, "secret1", 1);
        RepeatBean[] beans = new Gson().fromJson("[{\"id\":\"" + kept.get("id").getAsString() + "\",\"phone\":\"" + phone + "\"},"
                + "{\"id\":\"" + other.get("id").getAsString() + "\",\"phone\":\"" + phone + "\"}]", RepeatBean[].class);
        FindGuanlianActivity screen = start(FindGuanlianActivity.class, new Intent().putExtra("acount", new Gson().toJson(beans)));
        View row = screen.recycleView.getLayoutManager().findViewByPosition(0);
        tap(row);
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.tv_ok));

        await(() -> "1".equals(other.get("is_lock").getAsString()));
        assertEquals("0", kept.get("is_lock").getAsString());
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.tv_ok));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerCreatesTheAccountThatThenLogsIn() {
        String phone = newPhone();
        LoginActivity entry = start(LoginActivity.class, new Intent());
        tap(entry.findViewById(R.id.tv_register));
        RegisterActivity register = start(RegisterActivity.class, awaitStarted(entry, RegisterActivity.class.getName()));
        register.register_phone.setText(phone);
        tap(register.tv_request_code);
        register.register_code.setText(code(phone, ""));
        register.register_psw.setText("mypass1");
        register.registerAgree.setChecked(true);
        tap(register.loginSubmit);
        await(register::isFinishing);
        assertTrue(LoginPrefs.isLogin());

        LoginActivity login = submitLogin(new Intent(), phone, "mypass1");
        await(login::isFinishing);
        assertEquals(user(phone).get("id").getAsInt(), LoginPrefs.getUserId());
    }

    @Test
    public void findPasswordResetsItWithTheCode() {
        String phone = newPhone();
        addUser(phone, "old-pass", 1);
        FindPasswordActivity screen = start(FindPasswordActivity.class, new Intent());
        screen.register_phone.setText(phone);
        tap(screen.tv_request_code);
        screen.register_code.setText(code(phone, "forgot"));
        screen.clear_psw1.setText("new-pass");
        screen.clear_psw2.setText("new-pass");
        tap(screen.findViewById(R.id.bt_next));

        await(screen::isFinishing);
        assertEquals("密码修改成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(sha256("new-pass"), user(phone).get("password").getAsString());
    }

    @Test
    public void updateProfileUploadsTheAvatarAndSavesNameSexAndRegion() throws IOException {
        JsonObject account = AppTesting.logIn();
        String phone = account.get("phone").getAsString();
        UpdatePersionDataActivity screen = start(UpdatePersionDataActivity.class, new Intent());
        await(() -> screen.tvName.getText().toString().equals(account.get("username").getAsString()));

        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        new ProfilePresenter(screen).uploadAvatar(avatar);
        await(() -> screen.avatarUrl != null && screen.avatarUrl.startsWith("uploads/"));

        screen.tvName.setText("小白");
        screen.tvSex.setText("女");
        tap(screen.feedbackRl);
        pickRegion(screen);
        pickRegion(screen);
        pickRegion(screen);
        await(() -> "广东省深圳市南山区".equals(screen.tvCity.getText().toString()));
        tap(screen.findViewById(R.id.tv_commit));

        await(screen::isFinishing);
        JsonObject saved = user(phone);
        assertEquals("小白", saved.get("username").getAsString());
        assertEquals("2", saved.get("sex").getAsString());
        assertEquals(screen.avatarUrl, saved.get("thumb").getAsString());
        assertEquals(screen.tvCity.getText().toString(),
                saved.get("provincename").getAsString() + saved.get("cityname").getAsString() + saved.get("areaname").getAsString());
        assertEquals("小白", UserPrefs.getUserName());
    }

    @Test
    public void cancelAccountDeletesItAndTheStoredLogin() {
        String phone = AppTesting.logIn().get("phone").getAsString();
        LogoutAccountActivity screen = start(LogoutAccountActivity.class, new Intent());
        tap(screen.tvVerifyPhone);
        screen.clearVerifyPhone.setText(code(phone, "3"));
        tap(screen.btnSubmit);

        await(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user(phone));
        assertFalse(LoginPrefs.isLogin());
        assertFalse(PushManager.getInstance().getAliases().contains(phone));
        assertEquals("", LoginPrefs.getUserToken());
    }

    /** The login screen with the phone and password typed in, the terms agreed and the login tapped. */
    private static LoginActivity submitLogin(Intent intent, String phone, String password) {
        LoginActivity login = start(LoginActivity.class, intent);
        login.clearPhone.setText(phone);
        login.clearPsw.setText(password);
        login.mCheckBox.setChecked(true);
        tap(login.tvSubmit);
        return login;
    }

    /** Picks the first entry of the address picker's current level. */
    private static void pickRegion(UpdatePersionDataActivity screen) {
        ListView list = findList(screen.addressSelector.getView());
        await(() -> list.getCount() > 0);
        Object first = list.getItemAtPosition(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await(() -> !first.equals(list.getItemAtPosition(0)) || screen.tvCity.getText().length() > 0);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The code the backend sent to the phone (there is no SMS here). */
    private static String code(String phone, String type) {
        String[] code = new String[1];
        await(() -> {
            for (JsonObject sent : BackendServer.store().where("sms_codes", "phone", phone)) {
                if (type.equals(sent.get("type").getAsString())) {
                    code[0] = sent.get("code").getAsString();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    private static JsonObject user(String phone) {
        return BackendServer.store().first("users", "phone", phone);
    }

    /** A new account of that phone (null: without a password) that has logged in that many times. */
    private static JsonObject addUser(String phone, String password, int logins) {
        JsonObject user = AppTesting.addUser(password == null ? "" : password);
        user.addProperty("phone", phone);
        user.addProperty("logins", logins);
        if (password == null) {
            user.addProperty("password", "");
        }
        return user;
    }

    private static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100_000_000));
    }
}
