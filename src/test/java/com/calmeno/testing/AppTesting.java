package com.calmeno.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeno.base.BaseModuleInit;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.backend.BackendServer;
import com.calmeno.sign.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend, the router, a logged-in account, screens, taps and waits. */
public final class AppTesting {

    private static long lastTap;

    private AppTesting() {
    }

    public static void setUp() throws Exception {
        TestBackend.start();
        initRouter(RuntimeEnvironment.getApplication());
    }

    public static List<JsonObject> where(String kind, String field, String value) {
        return BackendServer.store().where(kind, field, value);
    }

    public static String id(JsonObject record) {
        return record.get("id").getAsString();
    }

    /** A new account, logged in through the login screen. */
    public static JsonObject logIn() {
        JsonObject user = addUser("pass123");
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(com.calmeno.sign.R.id.clear_phone)).setText(user.get("phone").getAsString());
        ((EditText) login.findViewById(com.calmeno.sign.R.id.clear_psw)).setText("pass123");
        ((CheckBox) login.findViewById(com.calmeno.sign.R.id.checkbox)).setChecked(true);
        tap(login.findViewById(com.calmeno.sign.R.id.tv_submit));
        await(login::isFinishing);
        return user;
    }

    /** A new account in the backend stand-in, not logged in. */
    public static JsonObject addUser(String password) {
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

    /** The intent of the screen of that class started last from the app or the given screen. */
    public static Intent awaitStarted(Activity from, String className) {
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

    /** A view of the popup shown last over the screen. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T popupView(Activity screen, int id) {
        T[] found = (T[]) new View[1];
        await(() -> {
            ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
            for (int i = decor.getChildCount() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = decor.getChildAt(i).findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps as a user does: the screens drop a second tap within a second. */
    public static void tap(View view) {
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

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("not done within 30 s", done.getAsBoolean());
    }

    public static String sha256(String text) {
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

    /** The app's base module registers the generated routes and inits ARouter; debug mode first, as a fresh start. */
    public static void initRouter(Application app) {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        new BaseModuleInit().isInitialized(app);
    }

    /** The first view of that type (and text, if given) in the tree under the view. */
    public static View find(View view, Class<?> type, String text) {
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

    /** The row view at that position of a list, once the list has laid it out (scrolled to it if it lies off the screen). */
    public static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            if (list.findViewHolderForAdapterPosition(position) != null) {
                return true;
            }
            list.scrollToPosition(position);
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture selector that is open hands back that many new PNG files, as a user's pick. */
    public static void picked(int count) throws java.io.IOException {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> media = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png");
            java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.create();
            picked.setPath(file.getPath());
            picked.setCompressPath(file.getPath());
            picked.setMimeType("image/png");
            media.add(picked);
        }
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media);
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast, a plain one or one with its own view (blankj's ToastUtils). */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen an intent names, e.g. one the app asked to start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A newer app version in the backend stand-in (remove it again afterwards). */
    public static JsonObject addVersion(String versionId, String versionMini) {
        JsonObject version = new JsonObject();
        version.addProperty("app_id", "1");
        version.addProperty("version_id", versionId);
        version.addProperty("version_mini", versionMini);
        version.addProperty("is_force", "0");
        version.addProperty("upgrade_tips", "修复问题");
        version.addProperty("apk_url", "Public/apk/renrenchong.apk");
        return BackendServer.store().add("versions", version);
    }

    /** The WeChat app's answer to a pay request, sent to the app's pay entry screen through the SDK's message channel. */
    public static void answerWechatPay(int errCode) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + IntentKeys.wechatAppId;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(args.targetClassName, answer.getComponent().getClassName());
        start(answer);
    }

    /** A content provider that holds and takes nothing: a query answers no cursor, an insert no row (a refusing media store). */
    public static class EmptyProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
