package com.calmeno.web;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.picked;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.content.pm.PackageInfoBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.mine.activity.BaikeActivity;
import com.calmeno.mine.activity.SettingActivity;
import com.calmeno.mine.widget.AgreementPopup;
import com.calmeno.sign.activity.LoginActivity;
import com.calmeno.testing.AppTesting;
import com.calmeno.web.popupview.PublishWriteReportPopupView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/** The web screens, opened as the app opens them, with the page's calls to their handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        app = RuntimeEnvironment.getApplication();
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
    public void articleByIdAnswersEachRequest() {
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

        ContentProvider refusing = Robolectric.setupContentProvider(AppTesting.EmptyProvider.class);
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
        picked(3);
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
        Intent trial = awaitStarted(screen, "com.calmeno.trial.activity.TrialDetailActivity");
        assertEquals("9", trial.getStringExtra(IntentKeys.productId));
    }

    @Test
    public void anArticleOpenedByItsLinkAsksForThatArticle() {
        BaikeActivity wiki = start(new Intent(app, BaikeActivity.class));
        RecyclerView list = wiki.findViewById(com.calmeno.mine.R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() > 0);
        row(list, 0).performClick();
        Activity screen = start(started());

        List<String> detail = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_detail\"}}");
        await(() -> detail.size() == 1);
        assertEquals(BackendServer.store().first("inquiry_articles", "id", "1").get("title").getAsString(), data(detail.get(0)).get("title").getAsString());
    }

    @Test
    public void theWeiboShareAsksForWeiboNotQq() {
        shadowOf(app.getPackageManager()).installPackage(PackageInfoBuilder.newBuilder().setPackageName("com.tencent.mobileqq").build());
        for (String route : new String[]{"/web1/ArcticleDetail", "/web1/InviteDetailActivity", "/web1/TrialReportDetail"}) {
            ARouter.getInstance().build(route).withString("Link", ApiConfig.BASE_URL + "Public/html/index.html?id=3").navigation();
            Activity screen = start(started());
            webview(screen).callFromPage("share", "{\"url\":\"" + ApiConfig.BASE_URL + "\",\"title\":\"人人宠\",\"descr\":\"看看\"}");
            popupView(screen, com.calmeno.base.R.id.share_weibo_layout).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(route, "请先安装微博客户端", toast());
        }
    }

    @Test
    public void anArticlesAskDoctorOpensTheInquiryTheArticleNames() {
        ARouter.getInstance().build("/web1/ArcticleDetail").withString("id", "1").navigation();
        Activity screen = start(started());
        List<String> detail = webview(screen).callFromPage("request", "{\"data\":{\"act\":\"article_detail\"}}");
        await(() -> detail.size() == 1);
        String inquiry = data(detail.get(0)).get("inquiry_id").getAsString();
        assertEquals("3", BackendServer.store().first("inquiries", "id", inquiry).get("status").getAsString());

        webview(screen).callFromPage("navigateTo", "{\"id\":\"inquiry\",\"params\":{\"id\":\"" + inquiry + "\"}}");
        Intent opened = awaitStarted(screen, "com.calmeno.inquiry.activity.InquityDetailActivity");
        assertEquals(inquiry, opened.getStringExtra(IntentKeys.inquiryId));
    }

    @Test
    public void aSaveImageRequestWithoutAnImageIsAnsweredFalse() {
        for (String route : new String[]{"/web1/InviteDetailActivity", "/web1/TrialReportDetail"}) {
            ARouter.getInstance().build(route).navigation();
            Activity screen = start(started());
            assertEquals(route, "[false]", webview(screen).callFromPage("saveImage", "{}").toString());
            assertEquals(route, "保存失败", toast());
        }
    }

    @Test
    public void aPageCallWithAnEmptyOrBrokenPayloadIsDropped() {
        LoginActivity login = start(new Intent(app, LoginActivity.class));
        login.findViewById(com.calmeno.sign.R.id.tv_denglu_xieyi).performClick();
        List<Activity> screens = new java.util.ArrayList<>();
        screens.add(start(started()));
        for (String route : new String[]{"/web1/ArcticleDetail", "/web1/InviteDetailActivity", "/web1/TrialReportDetail"}) {
            ARouter.getInstance().build(route).withString("id", "1").navigation();
            screens.add(start(started()));
        }
        for (Activity screen : screens) {
            assertTrue(webview(screen).callFromPage("showToast", "").isEmpty());
            assertTrue(webview(screen).callFromPage("showToast", "你好").isEmpty());
            assertFalse(screen.isFinishing());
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

    /** The data of a successful reply to the page. */
    private static JsonObject data(String reply) {
        JsonObject bean = JsonParser.parseString(reply).getAsJsonObject();
        assertTrue(reply, bean.get("success").getAsBoolean());
        return JsonParser.parseString(bean.get("data").getAsString()).getAsJsonObject();
    }

    /** The screen the app asked to start last (ARouter starts them from the application); forgets older ones. */
    private Intent started() {
        ShadowLooper.idleMainLooper();
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        assertTrue("no screen started", last != null);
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

    private static byte[] png() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
