package com.calmeno.main;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeno.testing.TestBackend;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs the app from its launcher with the backend stand-in, as a user
 * who agrees to the privacy terms and looks at each tab, and leaves in target/start/ the visible
 * texts (.txt) and a picture of the window (.png) of each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File out = new File(System.getProperty("start.out", "target/start"));
    private int screens;

    @Test
    public void startFromTheLauncher() throws IOException {
        TestBackend.start();
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        Activity gate = start(launch);
        settle(500);
        save(gate, "agreement");
        View agree = gate.getWindow().getDecorView().findViewById(R.id.tv_ok);
        if (agree != null) {
            agree.performClick();
        }

        Activity splash = start(shadowOf(app).getNextStartedActivity());
        settle(1500);
        save(splash, "welcome");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Activity tabs = start(shadowOf(app).getNextStartedActivity());
        BottomNavigationView bar = tabs.findViewById(R.id.bnveIconSelector);
        for (int waited = 0; bar.getMenu().size() == 0 && waited < 10000; waited += 100) {
            settle(100);
        }
        for (int i = 0; i < bar.getMenu().size(); i++) {
            bar.setSelectedItemId(bar.getMenu().getItem(i).getItemId());
            settle(2000);
            save(tabs, "tab-" + bar.getMenu().getItem(i).getTitle());
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null) {
                    Activity opened = start(next);
                    settle(1000);
                    save(opened, opened.getClass().getSimpleName());
                }
            }
        }
        System.out.println("start: " + screens + " screens written to " + out.getAbsolutePath());
    }

    /** Lets the app's requests reach the backend stand-in and their answers reach the screen. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    private void save(Activity activity, String name) throws IOException {
        String base = String.format("%02d-%s", ++screens, name);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        collectTexts(root, texts);
        Files.write(new File(out, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
