package com.calmeno.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.entity.VatietyResultBean;
import com.calmeno.common.entity.RemindBean;
import com.calmeno.mine.R;
import com.calmeno.mine.presenter.PetPresenter;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.testing.TestBackend;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;

/** The personal tab's jobs, each through its screen and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineJobsTest {

    private static long lastTap;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        initRouter(RuntimeEnvironment.getApplication());
        account = addUser("secret1");
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.clear_phone)).setText(account.get("phone").getAsString());
        ((TextView) login.findViewById(R.id.clear_psw)).setText("secret1");
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.tv_submit));
        await(login::isFinishing);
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
        screen.oldPasswordEt.setText("secret1");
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

    private static List<JsonObject> petsOf(String userId) {
        return BackendServer.store().where("pets", "userid", userId);
    }

    private List<JsonObject> pets() {
        return petsOf(account.get("id").getAsString());
    }

    /** Turns the picker's year wheel and confirms. */
    private static void pickYear(Dialog dialog, int year) {
        NumberPicker years = (NumberPicker) find(dialog.getWindow().getDecorView(), NumberPicker.class, null);
        years.setValue(year);
        tap(find(dialog.getWindow().getDecorView(), TextView.class, "确定"));
    }

    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent awaitStarted(Activity from, String className) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null || (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps as a user does: the screens drop a second tap within a second. */
    private static void tap(View view) {
        assertNotNull(view);
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
    }

    private static JsonObject addUser(String password) {
        String phone = "137" + String.format("%08d", new Random().nextInt(100_000_000));
        JsonObject user = new JsonObject();
        user.addProperty("username", "用户" + phone.substring(7));
        user.addProperty("phone", phone);
        user.addProperty("password", sha256(password));
        user.addProperty("is_lock", 0);
        user.addProperty("logins", 1);
        user.addProperty("token", "");
        user.addProperty("sex", "3");
        return BackendServer.store().add("users", user);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("not done within 20 s", done.getAsBoolean());
    }

    /** ARouter finds no generated routes under Robolectric by itself: register them, then init. */
    private static void initRouter(Application app) throws Exception {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        Enumeration<URL> dirs = MineJobsTest.class.getClassLoader().getResources("com/alibaba/android/arouter/routes");
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            List<String> names = new ArrayList<>();
            if ("jar".equals(dir.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) dir.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    names.add(entries.nextElement().getName().replace('/', '.'));
                }
            } else {
                for (String name : new File(dir.toURI()).list()) {
                    names.add("com.alibaba.android.arouter.routes." + name);
                }
            }
            for (String name : names) {
                if (name.matches(".*\\.ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^.]*\\.class")) {
                    register.invoke(null, name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        ARouter.init(app);
    }
}
