package com.calmeno.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.mine.activity.SettingActivity;
import com.calmeno.mine.widget.AgreementPopup;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.testing.TestBackend;
import com.calmeno.web.popupview.PublishWriteReportPopupView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.jar.JarEntry;

/** The web screens, opened as the app opens them, with the page's calls to their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebJobsTest {

    private static long lastLogin;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        initRouter(app);
    }

    @Test
    public void agreementAndPrivacyPagesOpenFromSignMineAndSettings() {
        LoginActivity login = start(new Intent(app, LoginActivity.class));
        login.findViewById(com.calmeno.sign.R.id.tv_denglu_xieyi).performClick();
        assertEquals(AppConstants.AGREEMENT_URL, loadedUrl(start(started())));

        AgreementPopup popup = new AgreementPopup(login, (agree, disagree) -> {
        });
        new XPopup.Builder(login).asCustom(popup).show();
        popup.findViewById(com.calmeno.mine.R.id.tv_ysxy).performClick();
        assertEquals(AppConstants.PRIVACY_URL, loadedUrl(start(started())));

        SettingActivity settings = start(new Intent(app, SettingActivity.class));
        settings.findViewById(com.calmeno.mine.R.id.rl_yszc).performClick();
        assertEquals(AppConstants.PRIVACY_URL, loadedUrl(start(started())));
    }

    @Test
    public void articleByIdAnswersEachRequestAndOpensAnInquiry() {
        JsonObject user = logIn();
        JsonObject article = addArticle();
        ARouter.getInstance().build("/web1/ArcticleDetail").withString("id", id(article)).navigation();
        Activity screen = start(started());
        assertEquals(ApiConfig.BASE_URL + "Public/html/index.html?id=" + id(article) + "&token=" + user.get("token").getAsString()
                + "&device_number=" + IntentKeys.bitmapCache, loadedUrl(screen));

        List<String> detail = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_detail\"}}");
        List<String> like = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_like\"}}");
        List<String> forward = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_forward\"}}");
        await(() -> detail.size() == 1 && like.size() == 1 && forward.size() == 1);
        assertEquals("猫咪呕吐怎么办", data(detail.get(0)).get("title").getAsString());
        assertEquals(1, data(like.get(0)).get("likes").getAsInt());
        assertEquals(1, data(forward.get(0)).get("forwards").getAsInt());
        assertEquals("点赞成功", toast());
        assertEquals(1, BackendServer.store().where("article_likes", "userid", id(user)).size());

        List<String> again = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_like\"}}");
        await(() -> again.size() == 1);
        JsonObject refused = JsonParser.parseString(again.get(0)).getAsJsonObject();
        assertFalse(refused.get("success").getAsBoolean());
        assertEquals("已经点过赞了", refused.get("msg").getAsString());

        webview(screen).callFromPage("navigateTo", "{\"params\":{\"id\":\"7\"}}");
        ShadowLooper.idleMainLooper();
        Intent inquiry = started();
        assertEquals("com.calmeno.inquiry.activity.InquityDetailActivity", inquiry.getComponent().getClassName());
        assertEquals("7", inquiry.getStringExtra(IntentKeys.inquiryId));
    }

    @Test
    public void articleByLinkAsksForLoginAndSharesThePage() {
        String link = ApiConfig.BASE_URL + "Public/html/index.html?id=3";
        ARouter.getInstance().build("/web1/ArcticleDetail").withString("Link", link).navigation();
        FragmentActivity screen = start(started());
        assertEquals(link + "&token=&device_number=" + IntentKeys.bitmapCache, loadedUrl(screen));

        webview(screen).callFromPage("toLogin", "{}");
        ShadowLooper.idleMainLooper();
        assertFalse(screen.getSupportFragmentManager().getFragments().isEmpty());

        webview(screen).callFromPage("share", "{\"url\":\"" + link + "\",\"title\":\"猫咪呕吐怎么办\",\"descr\":\"看看\"}");
        View wechat = popupView(screen, com.calmeno.base.R.id.share_wechat_layout);
        wechat.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信客户端", toast());
    }

    @Test
    public void inviteSavesThePageImageToTheGallery() throws IOException {
        JsonObject user = logIn();
        ARouter.getInstance().build("/web1/InviteDetailActivity").navigation();
        Activity screen = start(started());
        assertEquals(ApiConfig.BASE_URL + "Public/html/index.html#/pages/invate/invate?userid=" + id(user) + "&token="
                + user.get("token").getAsString() + "&device_number=" + IntentKeys.bitmapCache, loadedUrl(screen));

        String image = "{\"data\":\"" + Base64.encodeToString(png(), Base64.NO_WRAP) + "\"}";
        assertEquals("[true]", webview(screen).callFromPage("saveImage", image).toString());
        assertEquals("图片已保存到相册", toast());

        ContentProvider refusing = Robolectric.setupContentProvider(RefusingProvider.class);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, refusing);
        assertEquals("[false]", webview(screen).callFromPage("saveImage", image).toString());
        assertEquals("保存失败", toast());
    }

    @Test
    public void trialReportWritesACommentWithUploadedImagesAndOpensTheTrial() throws Exception {
        JsonObject user = logIn();
        ARouter.getInstance().build("/web1/TrialReportDetail").withString(IntentKeys.productId, "5").navigation();
        Activity screen = start(started());
        assertEquals(UrlConstants.TRIAL_REPORT_URL + "?id=5&token=" + user.get("token").getAsString() + "&device_number="
                + IntentKeys.bitmapCache + "&userid=" + id(user), loadedUrl(screen));

        List<String> reply = webview(screen).callFromPage("showInput", "{\"title\":\"写评论\",\"allowImage\":true}");
        PublishWriteReportPopupView popup = findPopup(screen);
        popup.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容", toast());
        assertTrue(reply.isEmpty());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        popup.findViewById(R.id.iv_select).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File file = File.createTempFile("report", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png());
            }
            LocalMedia media = LocalMedia.create();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        await(() -> popup.getImageIds().split(",").length == 3 && !popup.getImageIds().endsWith(","));
        popup.findViewById(R.id.iv_select).performClick();
        assertEquals("最多只能上传3张图片！", toast());

        ((EditText) popup.findViewById(R.id.feedback_ed)).setText("很好用");
        String images = popup.getImageIds();
        popup.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        JsonObject sent = JsonParser.parseString(reply.get(0)).getAsJsonObject();
        assertEquals("很好用", sent.get("content").getAsString());
        assertEquals(images, sent.get("images").getAsString());
        assertTrue(images.startsWith("uploads/"));
        assertEquals(user.get("token").getAsString(), sent.get("token").getAsString());
        assertFalse(sent.get("cancel").getAsBoolean());

        webview(screen).callFromPage("navigateTo", "{\"params\":{\"id\":\"9\"}}");
        ShadowLooper.idleMainLooper();
        Intent trial = started();
        assertEquals("com.calmeno.trial.activity.TrialDetailActivity", trial.getComponent().getClassName());
        assertEquals("9", trial.getStringExtra(IntentKeys.productId));
    }

    /** A media store that refuses every new picture. */
    public static class RefusingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static JsonObject addArticle() {
        JsonObject article = new JsonObject();
        article.addProperty("cate_id", "1");
        article.addProperty("sub_cate_id", "1");
        article.addProperty("title", "猫咪呕吐怎么办");
        article.addProperty("content", "先禁食观察");
        return BackendServer.store().add("inquiry_articles", article);
    }

    /** The text of the last toast, a plain one or one with its own view. */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The data of a successful reply to the page. */
    private static JsonObject data(String reply) {
        JsonObject bean = JsonParser.parseString(reply).getAsJsonObject();
        assertTrue(reply, bean.get("success").getAsBoolean());
        return JsonParser.parseString(bean.get("data").getAsString()).getAsJsonObject();
    }

    /** A new account, logged in through the login screen (which drops a second tap within a second). */
    private JsonObject logIn() {
        String phone = "136" + String.format("%08d", new Random().nextInt(100_000_000));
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
            Thread.sleep(Math.max(0, lastLogin + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        login.findViewById(com.calmeno.sign.R.id.tv_submit).performClick();
        lastLogin = System.currentTimeMillis();
        await(login::isFinishing);
        assertTrue(LoginPrefs.isLogin());
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        T activity = Robolectric.buildActivity((Class<T>) classOf(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the app asked to start last (ARouter starts them from the application); forgets older ones. */
    private Intent started() {
        ShadowLooper.idleMainLooper();
        Intent last = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen started", last != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        return last;
    }

    private static BridgeWebView webview(Activity screen) {
        return screen.findViewById(R.id.webview);
    }

    private static String loadedUrl(Activity screen) {
        return shadowOf(webview(screen)).getLastLoadedUrl();
    }

    private static PublishWriteReportPopupView findPopup(Activity screen) {
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof PublishWriteReportPopupView) {
                return (PublishWriteReportPopupView) decor.getChildAt(i);
            }
        }
        throw new AssertionError("no write-report popup");
    }

    /** A view of the popup shown last over the screen. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T popupView(Activity screen, int id) {
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View found = decor.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no popup view " + id);
    }

    private static byte[] png() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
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

    /** ARouter finds no generated routes under Robolectric by itself: register them, then init. */
    private static void initRouter(Application app) throws Exception {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        Enumeration<URL> dirs = WebJobsTest.class.getClassLoader().getResources("com/alibaba/android/arouter/routes");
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
