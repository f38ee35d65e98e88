package com.calmeno.main.activity;

import static com.calmeno.testing.AppTesting.addVersion;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.constant.AppConstants.UserPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.model.AdvHolder;
import com.calmeno.base.model.LabelHolder;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.widget.UpdateCustomDialog;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.event.LocationViewEvent;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.findpet.activity.FindPetOwnerDetailActivity;
import com.calmeno.findpet.fragment.FindPetFragment;
import com.calmeno.main.R;
import com.calmeno.mine.activity.AgreementActivity;
import com.calmeno.mine.activity.WelcomeActivity;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.testing.AppTesting;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The start's jobs, from the launcher to the tab screen, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private Application app;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (Activity activity : opened) {
            if (activity instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    unregister(fragment);
                }
            }
            unregister(activity);
        }
        unregister(app);
    }

    private static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = start(type, intent);
        opened.add(activity);
        return activity;
    }

    @Test
    public void firstRunAgreementLeadsToSplashAndIsNotAskedAgain() {
        Activity gate = open(AgreementActivity.class, new Intent());
        gate.getWindow().getDecorView().findViewById(R.id.tv_ok).performClick();

        assertEquals(WelcomeActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
        assertFalse(UserPrefs.isFirst());

        Activity again = open(AgreementActivity.class, new Intent());
        assertNull(again.getWindow().getDecorView().findViewById(R.id.tv_ok));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTheAgreementEndsTheApp() {
        Activity gate = open(AgreementActivity.class, new Intent());
        gate.getWindow().getDecorView().findViewById(R.id.tv_no).performClick();

        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertTrue(UserPrefs.isFirst());
    }

    @Test
    public void splashShowsTheAdvertForThreeSecondsAndGoesStraightOnWithout() {
        WelcomeActivity splash = open(WelcomeActivity.class, new Intent());
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(TabMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        List<JsonObject> adverts = BackendServer.store().where("adverts", "type", "1");
        adverts.forEach(advert -> BackendServer.store().remove("adverts", advert));
        try {
            WelcomeActivity plain = open(WelcomeActivity.class, new Intent());
            await(plain::isFinishing);
            assertEquals(TabMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            adverts.forEach(advert -> BackendServer.store().add("adverts", advert));
        }
    }

    @Test
    public void splashRoutesAPushPayloadAndADeepLink() {
        Intent push = new Intent(app, WelcomeActivity.class)
                .putExtra("param", "{\"transmission\":{\"action\":\"2\",\"params\":{\"lost_id\":\"7\"}}}");
        Activity pushed = open(WelcomeActivity.class, push);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FindPetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra(IntentKeys.petId));
        assertTrue(pushed.isFinishing());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renrenchong://open?id=9&type=0")).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo splash = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertTrue(splash.exported);
        opened.add(AppTesting.start(link.setClassName(splash.packageName, splash.name)));
        Intent linked = shadowOf(app).getNextStartedActivity();
        assertEquals(FindPetDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("9", linked.getStringExtra(IntentKeys.petId));
    }

    @Test
    public void aDeepLinkWithoutAnIdShowsTheSplashAndGoesOnToTheTabs() {
        WelcomeActivity splash = open(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("renrenchong://open?type=0")));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(TabMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabScreenHasFourTabsUnlessTheTemplateHidesInquiry() {
        TabMainActivity tabs = openTabs();
        assertEquals(4, tabs.bnveIconSelector.getMenu().size());
        assertEquals("问诊", tabs.bnveIconSelector.getMenu().getItem(0).getTitle().toString());
        assertEquals(4, tabs.viewpager.getAdapter().getCount());

        JsonObject template = new JsonObject();
        template.addProperty("edition", "3.16.1");
        template.addProperty("code", "");
        template.addProperty("template", "InquiryManager");
        BackendServer.store().add("app_templates", template);
        try {
            TabMainActivity three = openTabs();
            assertEquals(3, three.bnveIconSelector.getMenu().size());
            assertEquals("寻宠", three.bnveIconSelector.getMenu().getItem(0).getTitle().toString());
        } finally {
            BackendServer.store().remove("app_templates", template);
        }
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        JsonObject version = addVersion("3.17.0", "127");
        try {
            openTabs();
            await(() -> updateDialog() != null);
            assertTrue(texts(updateDialog().getWindow().getDecorView()).contains("v3.17.0"));
        } finally {
            BackendServer.store().remove("versions", version);
        }
    }

    @Test
    public void aFailedUpdateDownloadClosesItsOneProgressDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject version = addVersion("3.17.0", "127");
        try {
            openTabs();
            await(() -> updateDialog() != null);
            tap(updateDialog().findViewById(R.id.update_btn));
            await(() -> !progressDialogs().isEmpty() && progressDialogs().stream().noneMatch(Dialog::isShowing));
            assertEquals(1, progressDialogs().size());
        } finally {
            BackendServer.store().remove("versions", version);
        }
    }

    @Test
    public void trialBadgeCountsUnreadTrialsAndClearsWhenTheTrialTabOpens() {
        logIn();
        TabMainActivity tabs = openTabs();
        TextView badge = (TextView) tabs.badgeView;
        String unread = String.valueOf(BackendServer.store().all("trials").size());
        await(() -> unread.equals(badge.getText().toString()));

        tabs.bnveIconSelector.setSelectedItemId(2);
        await(() -> "0".equals(badge.getText().toString()));
    }

    @Test
    public void theServiceHintShowsAgainAfterTheScreenTurned() {
        logIn();
        TabMainActivity tabs = openTabs();
        tap(tabs.bnveIconSelector.getBottomNavigationItemView(3));
        await(() -> tabs.findViewById(R.id.mime_service_rl) != null);
        tap(tabs.findViewById(R.id.mime_service_rl));
        await(() -> serviceHints() == 1);

        tabs.recreate();
        TabMainActivity again = openTabs();
        tap(again.bnveIconSelector.getBottomNavigationItemView(3));
        await(() -> again.findViewById(R.id.mime_service_rl) != null);
        tap(again.findViewById(R.id.mime_service_rl));
        await(() -> serviceHints() == 2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
    }

    @Test
    public void pushClientIdIsUploaded() {
        TabMainActivity tabs = openTabs();
        EventBus.getDefault().postSticky(new LabelHolder("cid-42"));
        await(() -> !BackendServer.store().where("cids", "cid", "cid-42").isEmpty());
        assertNotNull(tabs);
    }

    @Test
    public void locationBarShowsWithoutPermissionAndFollowsItsEvents() {
        TabMainActivity tabs = openTabs();
        assertEquals(View.VISIBLE, tabs.llLocation.getVisibility());
        tabs.ivDelete.performClick();
        assertEquals(View.GONE, tabs.llLocation.getVisibility());

        EventBus.getDefault().postSticky(new LocationViewEvent(true));
        assertEquals(View.VISIBLE, tabs.llLocation.getVisibility());
    }

    @Test
    public void advertTapsOpenTheirTargets() {
        TabMainActivity tabs = openTabs();
        shadowOf(app).clearNextStartedActivities();
        EventBus.getDefault().postSticky(new AdvHolder(advert("1", "2", "15")));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FindPetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", detail.getStringExtra(IntentKeys.petId));

        EventBus.getDefault().postSticky(new AdvHolder(advert("3", "9", "")));
        assertEquals(2, tabs.viewpager.getCurrentItem());
    }

    @Test
    public void findPetAdvertOfKindZeroOpensTheFoundPetOfItsRelationId() {
        JsonObject advert = BackendServer.store().first("adverts", "id", "4");
        advert.addProperty("url_type", "1");
        advert.addProperty("two_type", "0");
        advert.addProperty("relation_id", "2");
        try {
            TabMainActivity tabs = openTabs();
            tabs.bnveIconSelector.setSelectedItemId(1);
            FindPetFragment tab = (FindPetFragment) tabs.getSupportFragmentManager().getFragments().stream()
                    .filter(FindPetFragment.class::isInstance).findFirst().get();
            ViewPager banner = (ViewPager) ((ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
            await(() -> banner.getChildCount() == 1);
            tap(banner.getChildAt(0));
            assertEquals("2", awaitStarted(tabs, FindPetOwnerDetailActivity.class.getName()).getStringExtra(IntentKeys.petId));
        } finally {
            advert.addProperty("url_type", "0");
            advert.addProperty("two_type", "");
            advert.addProperty("relation_id", "");
        }
    }

    @Test
    public void mineTabWithoutLoginGoesToLogin() {
        TabMainActivity tabs = openTabs();
        shadowOf(app).clearNextStartedActivities();
        tap(tabs.bnveIconSelector.getBottomNavigationItemView(3));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, tabs.bnveIconSelector.getSelectedItemId());
        assertEquals(0, tabs.viewpager.getCurrentItem());

        HashMap<String, String> extras = new HashMap<>();
        extras.put(AppConstants.REPEAT_LOGIN_KEY, "REPEATLOGIN");
        EventBus.getDefault().post(new MessageEvent(16, extras));
        assertEquals("REPEATLOGIN", shadowOf(app).getNextStartedActivity().getStringExtra(AppConstants.REPEAT_LOGIN_KEY));
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateCustomDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static int serviceHints() {
        int found = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.tv_title);
            if (title != null && title.getText().toString().startsWith("客服热线")) {
                found++;
            }
        }
        return found;
    }

    private static List<Dialog> progressDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.progress_bar) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    private TabMainActivity openTabs() {
        TabMainActivity tabs = open(TabMainActivity.class, new Intent());
        await(() -> tabs.bnveIconSelector.getMenu().size() > 0);
        return tabs;
    }

    private static AdvResultBean advert(String urlType, String twoType, String relationId) {
        return new Gson().fromJson("{\"url_type\":\"" + urlType + "\",\"two_type\":\"" + twoType
                + "\",\"relation_id\":\"" + relationId + "\"}", AdvResultBean.class);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
