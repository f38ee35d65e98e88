package com.calmeno.trial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.testing.TestBackend;
import com.calmeno.trial.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** The trial screens, opened as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrialJobsTest {

    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void addressIsAddedWithTheSelectorListedMadeDefaultAndDeleted() {
        JsonObject user = logIn();
        MyAddressActivity list = start(new Intent(app, MyAddressActivity.class));
        list.findViewById(R.id.ll_add_address).performClick();
        addAddress(start(started()), false);

        List<JsonObject> saved = BackendServer.store().where("addresses", "userid", id(user));
        assertEquals(1, saved.size());
        assertEquals("440305", saved.get(0).get("areaid").getAsString());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);

        View row = row(rows, 0);
        row.findViewById(R.id.tv_setting_default).performClick();
        await(() -> "1".equals(saved.get(0).get("is_default").getAsString()));
        row.findViewById(R.id.txt_delete).performClick();
        await(() -> BackendServer.store().where("addresses", "userid", id(user)).isEmpty());
    }

    @Test
    public void applyingWithoutAnAddressAddsOneFirstAndTheTrialIsThenInMyTrials() {
        JsonObject user = logIn();
        Intent intent = new Intent(app, TrialDetailActivity.class).putExtra(IntentKeys.productId, "1");
        TrialDetailActivity detail = start(intent);
        await(() -> "猫粮试用装".contentEquals(detail.tv_title.getText()));
        detail.findViewById(R.id.btn_apply).performClick();
        TrialApplyActivity apply = start(started());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        addAddress(start(started()), true);
        await(() -> "张三".contentEquals(((TextView) apply.findViewById(R.id.tv_username)).getText()));

        ((EditText) apply.findViewById(R.id.et_reason)).setText("家里两只猫，想试试这款猫粮");
        apply.findViewById(R.id.tv_submit).performClick();
        await(apply::isFinishing);
        assertEquals(TrialApplySuccessActivity.class.getName(), started().getComponent().getClassName());
        List<JsonObject> applies = BackendServer.store().where("trial_applies", "userid", id(user));
        assertEquals(1, applies.size());
        assertEquals("家里两只猫，想试试这款猫粮", applies.get(0).get("reason").getAsString());

        MineTrialActivity mine = start(new Intent(app, MineTrialActivity.class));
        RecyclerView applying = page(mine, com.calmeno.trial.fragment.TrialCommFragment.class);
        await(() -> applying.getAdapter() != null && applying.getAdapter().getItemCount() == 1);
        assertEquals("猫粮试用装", ((TextView) row(applying, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void reportsAreListedAndSearchedByTitle() {
        TrialReportActivity reports = start(new Intent(app, TrialReportActivity.class));
        RecyclerView rows = reports.findViewById(R.id.recyclerview);
        int all = BackendServer.store().all("trial_reports").size();
        await(() -> rows.getAdapter().getItemCount() == all);

        EditText search = reports.findViewById(R.id.edit_search);
        search.setText("洁齿棒");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("洁齿棒使用一周的感受", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void collectedGoodsAreListedAndRemoved() {
        JsonObject user = logIn();
        TrialDetailActivity detail = start(new Intent(app, TrialDetailActivity.class).putExtra(IntentKeys.productId, "2"));
        await(() -> "狗狗洁齿棒".contentEquals(detail.tv_title.getText()));
        detail.findViewById(R.id.ll_collect).performClick();
        await(() -> BackendServer.store().where("trial_collections", "userid", id(user)).size() == 1);

        TrialCollectActivity collects = start(new Intent(app, TrialCollectActivity.class));
        RecyclerView goods = page(collects, com.calmeno.trial.fragment.TrialGoodsCollectFragment.class);
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        assertEquals("狗狗洁齿棒", ((TextView) row(goods, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(collects.findViewById(R.id.title_right_text));
        tap(collects.findViewById(R.id.cb_check1));
        tap(collects.findViewById(R.id.ll_delete));
        await(() -> BackendServer.store().where("trial_collections", "userid", id(user)).isEmpty());
    }

    @Test
    public void aForeshownTrialIsRemindedAndListedAsNotBegun() {
        JsonObject user = logIn();
        ForeshowActivity foreshow = start(new Intent(app, ForeshowActivity.class));
        RecyclerView rows = foreshow.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("猫砂试用装", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(row(rows, 0).findViewById(R.id.tv_remind));
        await(() -> BackendServer.store().where("trial_reminds", "userid", id(user)).size() == 1);

        MineTrialActivity mine = start(new Intent(app, MineTrialActivity.class));
        RecyclerView notBegun = page(mine, com.calmeno.trial.fragment.TrialCommUnbegunFragment.class);
        await(() -> notBegun.getAdapter() != null && notBegun.getAdapter().getItemCount() == 1);
        assertEquals("猫砂试用装", ((TextView) row(notBegun, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Fills the add-address screen, picks 广东省深圳市南山区 in the selector and saves. */
    private void addAddress(AddMyAddressActivity add, boolean asDefault) {
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_remark)).setText("科技园1号");
        add.swichAddress.setSwitchIsChecked(asDefault);
        add.findViewById(R.id.tv_area).performClick();
        ListView regions = (ListView) ((ViewGroup) add.addressSelector.getView()).getChildAt(1);
        pick(regions, "广东省");
        pick(regions, "深圳市");
        pick(regions, "南山区");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.ll_request_inquity).performClick();
        await(add::isFinishing);
    }

    private void pick(ListView list, String name) {
        await(() -> index(list, name) >= 0);
        int i = index(list, name);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        ShadowLooper.idleMainLooper();
    }

    private static int index(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** A click, then the main looper runs what it posted (ButterKnife takes the next click only then). */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list of the first page (fragment) of the given class that shows. */
    private static RecyclerView page(androidx.fragment.app.FragmentActivity screen, Class<?> type) {
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private JsonObject logIn() {
        String phone = "137" + String.format("%08d", new Random().nextInt(100_000_000));
        JsonObject user = new JsonObject();
        user.addProperty("username", "用户" + phone.substring(7));
        user.addProperty("phone", phone);
        user.addProperty("password", sha256("pass123"));
        user.addProperty("is_lock", 0);
        user.addProperty("logins", 1);
        user.addProperty("token", "");
        user.addProperty("sex", "3");
        BackendServer.store().add("users", user);
        LoginActivity login = start(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(com.calmeno.sign.R.id.clear_phone)).setText(phone);
        ((EditText) login.findViewById(com.calmeno.sign.R.id.clear_psw)).setText("pass123");
        ((CheckBox) login.findViewById(com.calmeno.sign.R.id.checkbox)).setChecked(true);
        try {
            Thread.sleep(1100); // as the other login helpers: a tap less than a second after the last one can be dropped
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        login.findViewById(com.calmeno.sign.R.id.tv_submit).performClick();
        await(login::isFinishing);
        assertTrue(LoginPrefs.isLogin());
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        return user;
    }

    private static String id(JsonObject record) {
        return record.get("id").getAsString();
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

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent started() {
        ShadowLooper.idleMainLooper();
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        if (last == null) {
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            return started();
        }
        return last;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("not done within 10 s", done.getAsBoolean());
    }
}
