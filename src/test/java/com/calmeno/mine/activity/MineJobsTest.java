package com.calmeno.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.find;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.where;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.sha256;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.widget.UpdateCustomDialog;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.common.entity.RemindBean;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.mine.R;
import com.calmeno.mine.fragment.MineFragment;
import com.calmeno.mine.presenter.PetPresenter;
import com.calmeno.sign.activity.BindPhoneActivity;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.sign.activity.UpdatePersionDataActivity;
import com.calmeno.testing.AppTesting;
import com.calmeno.trial.activity.MineTrialActivity;
import com.calmeno.trial.activity.MyAddressActivity;
import com.calmeno.web.activity.CommentWebActivity;
import com.calmeno.web.activity.InviteDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The personal tab's jobs, each through its screen and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineJobsTest {

    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        account = logIn();
    }

    @Test
    public void logoutClearsTheLoginUnbindsPushAndImAndOpensTheTabs() {
        String phone = account.get("phone").getAsString();
        assertTrue(PushManager.getInstance().getAliases().contains(phone));
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.btn_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.positiveButton));

        assertFalse(LoginPrefs.isLogin());
        assertFalse(PushManager.getInstance().getAliases().contains(phone));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        awaitStarted(settings, "com.calmeno.main.activity.TabMainActivity");
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndStoresTheNewOne() {
        UpdataPasswordActivity screen = start(UpdataPasswordActivity.class, new Intent().putExtra(IntentKeys.passwordType, 1));
        screen.oldPasswordEt.setText("pass123");
        screen.newPasswordEt.setText("newpass1");
        screen.confirmPasswordEt.setText("newpass1");
        tap(screen.findViewById(R.id.btn_submit));

        await(() -> sha256("newpass1").equals(account.get("password").getAsString()));
    }

    @Test
    public void addingAPetNeedsANicknameAndStoresWhatTheFormHolds() throws Exception {
        PetAddActivity screen = start(PetAddActivity.class, new Intent());
        File avatar = File.createTempFile("pet", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        new PetPresenter(screen).uploadImage(avatar);
        await(() -> screen.findViewById(R.id.iv_dog).getVisibility() == View.VISIBLE);

        tap(screen.findViewById(R.id.btn_submit));
        assertFalse(screen.isFinishing());
        assertTrue(pets().isEmpty());

        screen.etNickname.setText("团子");
        screen.labelsSex.setSelects(0);
        tap(screen.findViewById(R.id.ll_select_variety));
        awaitStarted(screen, "com.calmeno.findpet.activity.SelectVarietyActivity");
        VatietyResultBean.SubsetBean ragdoll = new VatietyResultBean.SubsetBean();
        ragdoll.setId("102");
        ragdoll.setName("布偶猫");
        ragdoll.setParentid("1");
        EventBus.getDefault().post(new SelectBean(1, "布偶猫", ragdoll));
        tap(screen.findViewById(R.id.ll_time));
        pickYear(ShadowDialog.getLatestDialog(), 2022);
        tap(screen.findViewById(R.id.btn_submit));

        await(screen::isFinishing);
        assertEquals(4, shadowOf(screen).getResultCode());
        JsonObject pet = pets().get(0);
        assertEquals("团子", pet.get("nickname").getAsString());
        assertEquals("布偶猫", pet.get("bread_small_name").getAsString());
        assertTrue(pet.get("thumb").getAsString().startsWith("uploads/"));
        assertTrue(Long.parseLong(pet.get("birthday").getAsString()) > 1640000000L);

        MinePetActivity list = start(MinePetActivity.class, new Intent());
        await(() -> list.recycleView.getAdapter().getItemCount() == 1);
        assertEquals("团子", ((TextView) row(list.recycleView, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aPetsDetailShowsItAndItsInquiriesAndDeletingRemovesIt() {
        JsonObject pet = addPet("豆豆");
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("userid", account.get("id").getAsString());
        inquiry.addProperty("pet_id", pet.get("id").getAsString());
        inquiry.addProperty("status", "1");
        inquiry.addProperty("detail", "豆豆咳嗽");
        inquiry.addProperty("inputtime", "1765000000");
        inquiry.addProperty("is_question", "1");
        inquiry.addProperty("answers", "0");
        inquiry.addProperty("username", account.get("username").getAsString());
        inquiry.addProperty("doctor_name", "");
        BackendServer.store().add("inquiries", inquiry);

        MinePetActivity list = start(MinePetActivity.class, new Intent());
        await(() -> list.recycleView.getAdapter().getItemCount() == 1);
        tap(row(list.recycleView, 0).findViewById(R.id.content));
        PetDetailActivity detail = start(PetDetailActivity.class, awaitStarted(list, PetDetailActivity.class.getName()));
        await(() -> "豆豆".contentEquals(detail.tvName.getText()));
        RecyclerView inquiries = detail.viewPager.findViewById(R.id.recyclerView);
        await(() -> inquiries.getAdapter() != null && inquiries.getAdapter().getItemCount() == 1);

        tap(detail.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(detail::isFinishing);
        assertTrue(pets().isEmpty());
    }

    @Test
    public void aReminderIsAddedWithAPresetIntervalAndDeleted() {
        String petId = addPet("豆豆").get("id").getAsString();
        RemindAddActivity add = start(RemindAddActivity.class, new Intent().putExtra(IntentKeys.petIdKey, petId));
        tap(add.findViewById(R.id.et_type));
        View popup = find(add.getWindow().getDecorView(), com.calmeno.base.popupview.FiltInquitySortPopupView.class, null);
        tap(row(popup.findViewById(R.id.recyclerView), 1));
        tap(add.findViewById(R.id.et_date));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        tap(add.findViewById(R.id.et_time));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        tap(add.findViewById(R.id.et_interval));
        Intent asked = awaitStarted(add, TimeIntervalActivity.class.getName());
        TimeIntervalActivity interval = start(TimeIntervalActivity.class, asked);
        tap(row(interval.findViewById(R.id.recyclerView), 1).findViewById(R.id.mRootView));
        assertTrue(interval.isFinishing());
        shadowOf(add).receiveResult(asked, shadowOf(interval).getResultCode(), shadowOf(interval).getResultIntent());
        tap(add.findViewById(R.id.btn_add_remind));

        await(add::isFinishing);
        JsonObject reminder = BackendServer.store().first("reminders", "pet_id", petId);
        assertEquals("洗澡", reminder.get("type").getAsString());
        assertEquals("2", reminder.get("remind_type").getAsString());
        assertEquals("1", reminder.get("remind_day").getAsString());

        RemindBean bean = new com.google.gson.Gson().fromJson(reminder, RemindBean.class);
        RemindAddActivity edit = start(RemindAddActivity.class, new Intent().putExtra(IntentKeys.petIdKey, petId).putExtra(IntentKeys.remindBean, bean));
        tap(edit.findViewById(R.id.title_right_text));
        await(edit::isFinishing);
        assertTrue(BackendServer.store().where("reminders", "pet_id", petId).isEmpty());
    }

    @Test
    public void messagesOfACategoryAreCountedReadPinnedAndDeleted() {
        JsonObject message = addMessage("2", "1", "医生回复了您的问诊");
        JsonObject other = addMessage("2", "1", "问诊已结束");
        MessageActivity centre = start(MessageActivity.class, new Intent());
        await(() -> "2".contentEquals(((TextView) centre.findViewById(R.id.tv_inquiry_count)).getText()));
        tap(centre.findViewById(R.id.rl_msg_inquiry));
        MessageItemActivity items = start(MessageItemActivity.class, awaitStarted(centre, MessageItemActivity.class.getName()));
        await(() -> items.recyclerView.getAdapter().getItemCount() == 2);

        tap(row(items.recyclerView, 0).findViewById(R.id.content));
        await(() -> "1".equals(message.get("isread").getAsString()) || "1".equals(other.get("isread").getAsString()));
        tap(row(items.recyclerView, 1).findViewById(R.id.txt_top));
        await(() -> "1".equals(message.get("is_top").getAsString()) || "1".equals(other.get("is_top").getAsString()));
        tap(row(items.recyclerView, 0).findViewById(R.id.txt_delete));
        await(() -> BackendServer.store().where("messages", "userid", account.get("id").getAsString()).size() == 1);
        tap(items.findViewById(R.id.title_right_text));
        JsonObject left = BackendServer.store().first("messages", "userid", account.get("id").getAsString());
        await(() -> "1".equals(left.get("isread").getAsString()));
    }

    @Test
    public void anotherAccountSignedInElsewhereKeepsItsMessagesApart() {
        addMessage("2", "1", "医生回复了您的问诊");
        JsonObject other = AppTesting.addUser("pass456");
        other.addProperty("token", "signed-in-elsewhere");
        addMessage("2", "1", "别人的问诊").addProperty("userid", id(other));
        MessageActivity centre = start(MessageActivity.class, new Intent());
        tap(centre.findViewById(R.id.rl_msg_inquiry));
        MessageItemActivity items = start(MessageItemActivity.class, awaitStarted(centre, MessageItemActivity.class.getName()));
        await(() -> items.recyclerView.getAdapter().getItemCount() == 1);
        assertNotNull(find(row(items.recyclerView, 0), TextView.class, "医生回复了您的问诊"));
    }

    @Test
    public void feedbackSendsTheCheckedProblemAndText() {
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent());
        await(() -> screen.mRecyclerView.getAdapter() != null && screen.mRecyclerView.getAdapter().getItemCount() > 0);
        tap(row(screen.mRecyclerView, 0).findViewById(R.id.mRootView));
        screen.et_content.setText("消息列表打不开");
        tap(screen.findViewById(R.id.confirm_btn));

        await(screen::isFinishing);
        JsonObject feedback = BackendServer.store().first("feedbacks", "userid", account.get("id").getAsString());
        assertEquals("消息列表打不开", feedback.get("content").getAsString());
        assertTrue(feedback.get("problem").getAsString().contains("功能异常"));
    }

    @Test
    public void pinningAPostOrdersTheChosenRangeAndDurationAndShowsTheOrder() {
        JsonObject post = BackendServer.store().first("lost_pets", "id", "1").deepCopy();
        post.remove("id");
        post.addProperty("userid", account.get("id").getAsString());
        post.addProperty("title", "走失的小白");
        BackendServer.store().add("lost_pets", post);
        String postId = post.get("id").getAsString();

        MineTopActivity top = start(MineTopActivity.class, new Intent().putExtra(IntentKeys.id, postId).putExtra(IntentKeys.lostId, postId));
        await(() -> top.mRangeRecyclerview.getAdapter() != null && top.mRangeRecyclerview.getAdapter().getItemCount() == 3);
        tap(row(top.mRangeRecyclerview, 2).findViewById(R.id.mRootView));
        tap(row(top.mDurationRecyclerview, 1).findViewById(R.id.mRootView));
        tap(top.findViewById(R.id.btn_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        Intent payIntent = awaitStarted(top, MineTopPayActivity.class.getName());

        MineTopPayActivity pay = start(MineTopPayActivity.class, payIntent);
        assertEquals("22.0", pay.tv_payment_amount.getText().toString());
        tap(pay.cb_alipay);
        tap(pay.findViewById(R.id.btn_pay));
        await(() -> !BackendServer.store().where("top_orders", "lostid", postId).isEmpty());
        JsonObject order = BackendServer.store().first("top_orders", "lostid", postId);
        assertEquals("22.00", order.get("price").getAsString());

        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra(IntentKeys.id, order.get("id").getAsString()).putExtra(IntentKeys.lostId, postId));
        await(() -> detail.mTvOrderno.getText().toString().contains(order.get("order_sn").getAsString()));
        assertTrue(detail.mTvRange.getText().toString().contains("全城"));
    }

    @Test
    public void theMineTabShowsTheUserCardTheUnreadCountAndTheServiceAndFollowsALogout() {
        account.addProperty("cityname", "深圳市");
        addMessage("1", "1", "系统通知");
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        await(() -> account.get("username").getAsString().equals(text(tab, R.id.tv_username)));
        assertEquals("深圳市", text(tab, R.id.tv_city));
        await(() -> "1".equals(text(tab, R.id.tv_count)));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_add_pet).getVisibility());

        tap(tab.findViewById(R.id.mime_service_rl));
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(text(service.getWindow().getDecorView(), R.id.tv_title).contains("400-000-0000"));
        tap(service.findViewById(R.id.tv_ok));

        tap(tab.findViewById(R.id.iv_setting));
        SettingActivity settings = start(SettingActivity.class, awaitStarted(tabs, SettingActivity.class.getName()));
        tap(settings.findViewById(R.id.btn_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.positiveButton));
        await(() -> tab.findViewById(R.id.rl_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_userinfo).getVisibility());
        tap(tab.findViewById(R.id.ll_add_pet));
        awaitStarted(tabs, LoginActivity.class.getName());
    }

    @Test
    public void theMineTabsRowsOpenTheirScreens() {
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        int[] rows = {R.id.iv_chat, R.id.mime_findpat_rl, R.id.mime_enquiry_rl, R.id.mime_trial_rl, R.id.mime_address_rl, R.id.mime_friends_rl, R.id.mine_pet_apply};
        Class<?>[] screens = {MessageActivity.class, MutualPetActivity.class, MineInquiryActivity.class, MineTrialActivity.class,
                MyAddressActivity.class, InviteDetailActivity.class, MinePetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(tab.findViewById(rows[i]));
            awaitStarted(tabs, screens[i].getName());
        }
    }

    @Test
    public void theTabsPetCardsOpenMyPetsWhereADeletedPetLeavesTheTab() {
        JsonObject first = addPet("团子");
        addPet("豆豆");
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        ViewPager cards = tab.findViewById(R.id.mViewPager);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2 && laidOut(tab, "团子"));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_add_pet).getVisibility());

        tap(cards.getChildAt(0).findViewById(R.id.iv_edit));
        assertEquals(id(first), awaitStarted(tabs, PetAddActivity.class.getName()).getStringExtra(IntentKeys.id));
        tap(cards.getChildAt(0).findViewById(R.id.ll_pet_info));
        MinePetActivity list = start(MinePetActivity.class, awaitStarted(tabs, MinePetActivity.class.getName()));
        await(() -> list.recycleView.getAdapter().getItemCount() == 2);
        tap(row(list.recycleView, 0).findViewById(R.id.txt_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        await(() -> pets().size() == 1 && list.recycleView.getAdapter().getItemCount() == 1);
        await(() -> cards.getAdapter().getCount() == 1);
    }

    @Test
    public void theUserCardOpensThePersonalDataWhoseSavedNameTheCardShows() {
        account.addProperty("province", "440000");
        account.addProperty("city", "440300");
        account.addProperty("area", "440305");
        account.addProperty("provincename", "广东省");
        account.addProperty("cityname", "深圳市");
        account.addProperty("areaname", "南山区");
        account.addProperty("thumb", "Public/images/avatar1.png");
        account.addProperty("sex", "1");
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        tap(tab.findViewById(R.id.rl_touxiang));
        UpdatePersionDataActivity data = start(UpdatePersionDataActivity.class, awaitStarted(tabs, UpdatePersionDataActivity.class.getName()));
        await(() -> "广东省深圳市南山区".equals(text(data.getWindow().getDecorView(), R.id.tv_city)));
        ((TextView) data.findViewById(R.id.tv_name)).setText("小白");
        tap(data.findViewById(R.id.tv_commit));

        await(data::isFinishing);
        assertEquals("小白", account.get("username").getAsString());
        await(() -> "小白".equals(text(tab, R.id.tv_username)));
    }

    @Test
    public void loggedOutTheSettingsAccountRowsAskForALogin() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.btn_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.positiveButton));
        assertFalse(LoginPrefs.isLogin());

        SettingActivity again = start(SettingActivity.class, new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(again.findViewById(R.id.account_security_rl));
        assertNull(shadowOf(again).getNextStartedActivity());
        tap(again.findViewById(R.id.btn_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), TextView.class, "您尚未登录，是否先进行账号登录？"));
        tap(ask.findViewById(com.calmeno.base.R.id.positiveButton));
        assertEquals("REPEATLOGIN", awaitStarted(again, LoginActivity.class.getName()).getStringExtra(AppConstants.REPEAT_LOGIN_KEY));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheDirectory() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertNotEquals("0k", settings.tv_cache.getText().toString());
        tap(settings.findViewById(R.id.clear_cache_rl));
        assertFalse(cached.exists());
        assertEquals("0k", settings.tv_cache.getText().toString());
    }

    @Test
    public void theVersionRowSaysTheAppIsNewestOrOffersTheNewerVersion() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.version_rl));
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject version = new JsonObject();
        version.addProperty("app_id", "1");
        version.addProperty("version_id", "9.0.0");
        version.addProperty("version_mini", "100000");
        version.addProperty("is_force", "0");
        version.addProperty("upgrade_tips", "修复问题");
        version.addProperty("apk_url", "Public/apk/renrenchong.apk");
        BackendServer.store().add("versions", version);
        try {
            tap(settings.findViewById(R.id.version_rl));
            await(() -> ShadowDialog.getLatestDialog() instanceof UpdateCustomDialog);
            assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "修复问题"));
        } finally {
            BackendServer.store().remove("versions", version);
        }
    }

    @Test
    public void settingsOpenThePrivacyPageAndTheMarketingPushPage() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.rl_yszc));
        Intent privacy = awaitStarted(settings, CommentWebActivity.class.getName());
        assertEquals(AppConstants.PRIVACY_URL, privacy.getStringExtra(IntentKeys.url));

        tap(settings.findViewById(R.id.rl_marketing));
        MarketingPushActivity push = start(MarketingPushActivity.class, awaitStarted(settings, MarketingPushActivity.class.getName()));
        assertEquals("广告营销推送", text(push.getWindow().getDecorView(), R.id.title_text));
        tap(push.findViewById(R.id.title_leftIcon));
        assertTrue(push.isFinishing());
    }

    @Test
    public void accountSecurityShowsTheBoundPlatformAndBindingNeedsThePlatformsApp() {
        account.addProperty("openid", "wx-openid-1");
        account.addProperty("openid_type", "WECHAT");
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.account_security_rl));
        AccountSecurityActivity security = start(AccountSecurityActivity.class, awaitStarted(settings, AccountSecurityActivity.class.getName()));
        View screen = security.getWindow().getDecorView();
        await(() -> "解除绑定".equals(text(screen, R.id.tv_weixin)) && "去绑定".equals(text(screen, R.id.tv_qq))
                && "去绑定".equals(text(screen, R.id.tv_weibo)));
        assertEquals("修改登录密码", text(screen, R.id.tv_updata_name));
        assertEquals(account.get("phone").getAsString(), text(screen, R.id.tv_phone));

        tap(security.findViewById(R.id.rl_qq_unbind));
        await(() -> "未安装！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("WECHAT", account.get("openid_type").getAsString());
    }

    @Test
    public void anAccountWithoutAPasswordSetsOneFromAccountSecurity() {
        account.addProperty("password", "");
        AccountSecurityActivity security = start(AccountSecurityActivity.class, new Intent());
        await(() -> "设置登录密码".equals(text(security.getWindow().getDecorView(), R.id.tv_updata_name)));
        tap(security.findViewById(R.id.update_password_rl));
        UpdataPasswordActivity screen = start(UpdataPasswordActivity.class, awaitStarted(security, UpdataPasswordActivity.class.getName()));
        assertEquals(View.GONE, screen.oldPasswordEt.getVisibility());
        screen.newPasswordEt.setText("newpass1");
        screen.confirmPasswordEt.setText("newpass2");
        tap(screen.findViewById(R.id.btn_submit));
        assertEquals("新密码和确认密码不一样", ShadowToast.getTextOfLatestToast());
        screen.confirmPasswordEt.setText("newpass1");
        tap(screen.findViewById(R.id.btn_submit));

        await(() -> sha256("newpass1").equals(account.get("password").getAsString()));
        await(screen::isFinishing);
    }

    @Test
    public void theWelcomeGuidePagesThroughToTheTabs() {
        WelcomeGuideActivity guide = start(WelcomeGuideActivity.class, new Intent());
        ViewPager pages = guide.findViewById(R.id.id_page);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) ((ViewGroup) pages.getParent()).getChildAt(1)).getChildCount());
        assertFalse(guide.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pages.setCurrentItem(1);
        layOut(guide.getWindow().getDecorView());
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pages.setCurrentItem(2);
        layOut(guide.getWindow().getDecorView());
        awaitStarted(guide, TabMainActivity.class.getName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theServiceHelperPageShowsItsTitleAndCloses() {
        ServiceHelperActivity helper = start(ServiceHelperActivity.class, new Intent());
        assertEquals("客服帮助", text(helper.getWindow().getDecorView(), R.id.title_text));
        tap(helper.findViewById(R.id.title_leftIcon));
        assertTrue(helper.isFinishing());
    }

    @Test
    public void aPetAddedFromTheTabShowsInTheTabsPager() {
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        await(() -> tab.findViewById(R.id.rl_add_pet).getVisibility() == View.VISIBLE);
        tap(tab.findViewById(R.id.ll_add_pet));
        Intent asked = awaitStarted(tabs, PetAddActivity.class.getName());
        addPet("团子");
        shadowOf(tabs).receiveResult(asked, 4, null);

        ViewPager cards = tab.findViewById(R.id.mViewPager);
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.rl_add_pet).getVisibility());
    }

    @Test
    public void readingAMessageUpdatesTheTabsUnreadCount() {
        addMessage("2", "1", "医生回复了您的问诊");
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        await(() -> "1".equals(text(tab, R.id.tv_count)));
        tap(tab.findViewById(R.id.iv_chat));
        MessageActivity centre = start(MessageActivity.class, awaitStarted(tabs, MessageActivity.class.getName()));
        tap(centre.findViewById(R.id.rl_msg_inquiry));
        MessageItemActivity items = start(MessageItemActivity.class, awaitStarted(centre, MessageItemActivity.class.getName()));
        await(() -> items.recyclerView.getAdapter().getItemCount() == 1);
        tap(row(items.recyclerView, 0).findViewById(R.id.content));

        await(() -> tab.findViewById(R.id.tv_count).getVisibility() == View.GONE);
    }

    @Test
    public void aLoginThroughBindPhoneShowsTheUserOnTheTab() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.btn_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.base.R.id.positiveButton));
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = mineTab(tabs);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_login).getVisibility());

        // what the platform's authorisation hands over (UMAuthListener.onComplete)
        IntentKeys.cachedValueA = "openid-" + System.nanoTime();
        IntentKeys.cachedValueB = "微信昵称";
        IntentKeys.lastKey = "WECHAT";
        IntentKeys.currentValue = "Public/images/avatar1.png";
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent());
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000);
        ((TextView) bind.findViewById(R.id.register_phone)).setText(phone);
        tap(bind.findViewById(R.id.tv_request_code));
        await(() -> BackendServer.store().first("sms_codes", "phone", phone) != null);
        ((TextView) bind.findViewById(R.id.register_code)).setText(BackendServer.store().first("sms_codes", "phone", phone).get("code").getAsString());
        tap(bind.findViewById(R.id.bind_submit));

        await(() -> tab.findViewById(R.id.ll_userinfo).getVisibility() == View.VISIBLE && "微信昵称".equals(text(tab, R.id.tv_username)));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_login).getVisibility());
    }

    @Test
    public void theWechatPayAnswerReachesThePayScreenAndOnlyAPaidOneOpensTheOrder() {
        JsonObject post = BackendServer.store().first("lost_pets", "id", "1").deepCopy();
        post.remove("id");
        post.addProperty("userid", id(account));
        String postId = id(BackendServer.store().add("lost_pets", post));
        MineTopPayActivity paid = payByWechat(postId);
        AppTesting.answerWechatPay(BaseResp.ErrCode.ERR_OK);
        assertTrue(paid.isFinishing());
        Intent detail = awaitStarted(paid, OrderDetailActivity.class.getName());
        assertEquals(id(BackendServer.store().first("top_orders", "lostid", postId)), detail.getStringExtra("id"));

        MineTopPayActivity cancelled = payByWechat(postId);
        AppTesting.answerWechatPay(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The personal tab, selected in the tab screen. */
    private static View mineTab(TabMainActivity tabs) {
        await(() -> ((BottomNavigationView) tabs.findViewById(R.id.bnveIconSelector)).getMenu().size() == 4);
        ((BottomNavigationView) tabs.findViewById(R.id.bnveIconSelector)).setSelectedItemId(3);
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** The pay screen of a pin of that post, paid through WeChat up to the request sent to the WeChat app. */
    private static MineTopPayActivity payByWechat(String postId) {
        MineTopPayActivity pay = start(MineTopPayActivity.class, new Intent().putExtra(IntentKeys.id, postId).putExtra(IntentKeys.lostId, postId)
                .putExtra(IntentKeys.durationId, "1").putExtra(IntentKeys.rangeId, "1").putExtra(IntentKeys.totalPrice, "5.0"));
        int orders = BackendServer.store().all("inquiry_pays").size();
        tap(pay.findViewById(R.id.btn_pay));
        await(() -> BackendServer.store().all("inquiry_pays").size() > orders);
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return pay;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static boolean laidOut(View view, String text) {
        layOut(view.getRootView());
        return find(view, TextView.class, text) != null;
    }

    private JsonObject addPet(String name) {
        JsonObject pet = new JsonObject();
        pet.addProperty("userid", account.get("id").getAsString());
        pet.addProperty("nickname", name);
        pet.addProperty("sex", "2");
        pet.addProperty("bread_small_id", "201");
        pet.addProperty("bread_small_name", "比熊");
        pet.addProperty("birthday", "1700000000");
        pet.addProperty("remarks", "");
        pet.addProperty("is_sterilization", "0");
        pet.addProperty("thumb", "Public/images/pet1.png");
        return BackendServer.store().add("pets", pet);
    }

    private JsonObject addMessage(String category, String msgtype, String title) {
        JsonObject message = new JsonObject();
        message.addProperty("userid", account.get("id").getAsString());
        message.addProperty("category", category);
        message.addProperty("msgtype", msgtype);
        message.addProperty("sid", "1");
        message.addProperty("title", title);
        message.addProperty("content", title);
        message.addProperty("inputtime", String.valueOf(1765000000 + BackendServer.store().all("messages").size()));
        message.addProperty("isread", "0");
        message.addProperty("is_top", "0");
        return BackendServer.store().add("messages", message);
    }

    private List<JsonObject> pets() {
        return where("pets", "userid", id(account));
    }

    /** Turns the picker's year wheel and confirms. */
    private static void pickYear(Dialog dialog, int year) {
        NumberPicker years = (NumberPicker) find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        years.setValue(year);
        tap(find(dialog.getWindow().getDecorView(), TextView.class, "确定"));
    }
}
