package com.calmeno.renrenchong.service;

import static com.calmeno.testing.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.testing.TestBackend;
import com.calmeno.web.activity.CommentWebActivity;
import com.calmeno.web.activity.TrialReportDetailActivity;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A push reaching the app: client id upload, and each kind of message becoming a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverIntentServiceTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void clientIdIsKeptAndUploadedWithSaveCid() {
        assertTrue(PushManager.receiveClientId("cid-push-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cid-push-1", IntentKeys.clientId);
        await(() -> BackendServer.store().first("cids", "cid", "cid-push-1") != null);
    }

    @Test
    public void eachKindOfMessageOpensItsScreenWhenTapped() throws Exception {
        Intent detail = tap("2", "\"lost_id\":\"7\"");
        assertEquals(FindPetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra(IntentKeys.petId));

        Intent web = tap("23", "\"aurl_type\":\"0\",\"linkid\":\"5\"");
        assertEquals(CommentWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(IntentKeys.url).startsWith(UrlConstants.pushWebUrl + "?id=5"));

        Intent tab = tap("23", "\"aurl_type\":\"3\",\"atwo_type\":\"4\"");
        assertEquals(TabMainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("1", tab.getStringExtra("index"));

        Intent report = tap("18", "\"trial_status\":\"1\",\"report_id\":\"9\"");
        assertEquals(TrialReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("9", report.getStringExtra(IntentKeys.productId));
    }

    @Test
    public void twoPetMessagesEachOpenTheirOwnPetWhenTappedInTurn() throws Exception {
        notifications.cancelAll();
        for (String pet : new String[] {"1", "2"}) {
            String payload = "{\"title\":\"pet" + pet + "\",\"content\":\"c\",\"transmission\":{\"action\":\"2\",\"params\":{\"lost_id\":\"" + pet + "\"}}}";
            assertTrue(PushManager.receiveMessage(payload.getBytes(StandardCharsets.UTF_8)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        for (String pet : new String[] {"1", "2"}) {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if (("pet" + pet).equals(shadowOf(notification).getContentTitle().toString())) {
                    notification.contentIntent.send();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pet, shadowOf(app).getNextStartedActivity().getStringExtra(IntentKeys.petId));
        }
    }

    /** Delivers a message, checks its notification, taps it and answers the screen it starts. */
    private Intent tap(String action, String params) throws PendingIntent.CanceledException {
        notifications.cancelAll();
        String payload = "{\"title\":\"t" + action + "\",\"content\":\"c\",\"transmission\":{\"action\":\"" + action
                + "\",\"params\":{" + params + "}}}";
        assertTrue(PushManager.receiveMessage(payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("t" + action, shadowOf(notification).getContentTitle().toString());
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
