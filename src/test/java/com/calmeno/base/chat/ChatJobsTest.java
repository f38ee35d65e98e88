package com.calmeno.base.chat;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.R;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.EncryptUtils;
import com.calmeno.base.utils.MapNavigator;
import com.calmeno.base.utils.SpUtils;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.mine.activity.MessageActivity;
import com.calmeno.testing.TestBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMStore;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/** The chat jobs: IM login, conversations, the chat dialogue and the location screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatJobsTest {

    private final String userA = "a" + new Random().nextInt(1_000_000);
    private final String userB = "b" + new Random().nextInt(1_000_000);

    @Before
    public void setUp() {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        TUIKit.logout(null);
    }

    @Test
    public void theTabScreenLogsASignedInAccountIntoIm() {
        start(TabMainActivity.class, new Intent());
        assertNull(V2TIMManager.getInstance().getLoginUser());

        String id = String.valueOf(100_000 + new Random().nextInt(100_000));
        SpUtils.put("USERINFO", "{\"id\":" + id + ",\"username\":\"" + id + "\",\"phone\":\"13900000003\"}");
        LoginPrefs.setLogin(true);
        start(TabMainActivity.class, new Intent());
        await(() -> id.equals(V2TIMManager.getInstance().getLoginUser()));
        await(() -> id.equals(AppConstants.CURRENT_USER) && AppConstants.imLoggedIn);
    }

    @Test
    public void anAccountWithoutAPictureGetsNoMadeUpAvatarInIm() {
        String id = String.valueOf(100_000 + new Random().nextInt(100_000));
        SpUtils.put("USERINFO", "{\"id\":" + id + ",\"username\":\"" + id + "\",\"phone\":\"13900000003\"}");
        LoginPrefs.setLogin(true);
        start(TabMainActivity.class, new Intent());
        await(() -> id.equals(AppConstants.CURRENT_USER) && AppConstants.imLoggedIn);
        assertTrue(TextUtils.isEmpty(TIMFriendshipManager.getInstance().queryUserProfile(id).getFaceUrl()));
    }

    @Test
    public void aSentTextShowsInThePeersConversationListAndOpensTheChat() {
        ChatDialogueActivity chat = openChat(userA, userB, "0");
        EditText input = (EditText) find(chat.chatLayout, v -> v instanceof EditText);
        input.setText("你好，我捡到了你的猫");
        find(chat.chatLayout, text("发送")).performClick();
        shown(chat, "你好，我捡到了你的猫");

        signIn(userB, "13900000002");
        ConversationActivity list = start(ConversationActivity.class, new Intent());
        ViewGroup rows = list.conversationLayout.getConversationList();
        find(rows, row -> row.getParent() == rows && search(row, text(userA)) != null).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(userA, opened.getStringExtra("touser"));
        assertEquals("0", opened.getStringExtra("sendphone"));
        ChatDialogueActivity peerChat = start(ChatDialogueActivity.class, opened);
        shown(peerChat, "你好，我捡到了你的猫");
    }

    @Test
    public void theMessageCentreCountsAndOpensAConversationTheOtherAccountStarted() {
        ChatDialogueActivity chat = openChat(userB, userA, "0");
        ((EditText) find(chat.chatLayout, v -> v instanceof EditText)).setText("我在公园见过你的猫");
        find(chat.chatLayout, text("发送")).performClick();

        signIn(userA, "13900000001");
        MessageActivity centre = start(MessageActivity.class, new Intent());
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_chat_count)).getText().toString());
        centre.findViewById(R.id.rl_msg_chat).performClick();
        ConversationActivity list = start(ConversationActivity.class, shadowOf(centre).getNextStartedActivity());
        assertNotNull(find(list.conversationLayout.getConversationList(), text(userB)));
    }

    @Test
    public void aPhoneRequestIsAgreedOrRefusedByThePeer() {
        ChatDialogueActivity chat = openChat(userA, userB, "1");
        shown(chat, "我已向对方请求联系方式");

        ChatDialogueActivity peerChat = openChat(userB, userA, "0");
        shown(peerChat, "想获取您的联系方式，是否同意？");
        find(peerChat.chatLayout, text("同意")).performClick();
        shown(peerChat, "我的联系方式：13900000002");
        find(peerChat.chatLayout, text("拒绝")).performClick();
        shown(peerChat, "我已拒绝向对方提供联系方式");

        ChatDialogueActivity back = openChat(userA, userB, "0");
        shown(back, "我的电话是：13900000002");
        shown(back, "对方已拒绝向您提供联系方式");
    }

    @Test
    public void aSentLocationCarriesTheMapShotAndAddressAndShowsAsACard() {
        ChatDialogueActivity chat = openChat(userA, userB, "0");
        find(chat.chatLayout, text(chat.getString(R.string.request_location))).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(1, pick.getIntExtra("Type", -1));
        SendPostion2Activity picker = start(SendPostion2Activity.class, pick);
        TextView label = picker.findViewById(R.id.tv_name);
        await(() -> label.getVisibility() == View.VISIBLE && label.getText().length() > 0);
        String address = label.getText().toString();
        picker.findViewById(R.id.tv_commit).performClick();
        await(picker::isFinishing);

        shown(chat, address);
        View card = find(chat.chatLayout, v -> v.getId() == R.id.ll_location);
        assertEquals(address, ((TextView) card.findViewById(R.id.tv_location_name)).getText().toString());
        List<V2TIMMessage> sent = V2TIMStore.getC2CMessages(userB);
        JsonObject location = JsonParser.parseString(new String(sent.get(sent.size() - 1).getCustomElem().getData())).getAsJsonObject();
        assertEquals(21, location.get("type").getAsInt());
        assertEquals(address, location.get("title").getAsString());
        assertNotNull(BackendServer.store().file(location.get("image").getAsString()));
        card.performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationMAPActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(address, view.getStringExtra("address"));
        assertEquals(location.get("latitude").getAsString(), view.getStringExtra("latitude"));
    }

    @Test
    public void aViewedLocationOffersNavigationAppsAndSaysWhichIsMissing() {
        Intent intent = new Intent().putExtra("address", "北京市东城区景山前街4号").putExtra("title", "故宫博物院")
                .putExtra("latitude", "39.916345").putExtra("longitude", "116.397155");
        LocationMAPActivity screen = start(LocationMAPActivity.class, intent);
        assertEquals("故宫博物院", ((TextView) screen.findViewById(R.id.tv_address_title)).getText().toString());

        String[] missing = {"请先安装腾讯地图客户端", "请先安装百度地图客户端", "请先安装高德地图客户端"};
        int[] choices = {R.id.tengxun_map, R.id.baidu_map, R.id.gaode_map};
        for (int i = 0; i < choices.length; i++) {
            screen.findViewById(R.id.iv_route).performClick();
            ShadowLooper.idleMainLooper();
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(choices[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void navigationAppsGetTheWholePlaceName() {
        String[] packages = {MapNavigator.TENCENT_MAP_PACKAGE, MapNavigator.BAIDU_MAP_PACKAGE, MapNavigator.AMAP_PACKAGE};
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Intent intent = new Intent().putExtra("address", "北京市朝阳区建国路93号").putExtra("title", "万达广场3#楼")
                .putExtra("latitude", "39.908").putExtra("longitude", "116.473");
        LocationMAPActivity screen = start(LocationMAPActivity.class, intent);
        int[] choices = {R.id.tengxun_map, R.id.baidu_map, R.id.gaode_map};
        String[] names = {"to", "destination", "dname"};
        for (int i = 0; i < choices.length; i++) {
            screen.findViewById(R.id.iv_route).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();
            ShadowLooper.idleMainLooper();
            Uri sent = shadowOf(screen).getNextStartedActivity().getData();
            assertTrue(sent.toString(), sent.getQueryParameter(names[i]).endsWith("万达广场3#楼"));
        }
    }

    private ChatDialogueActivity openChat(String self, String peer, String sendPhone) {
        signIn(self, self.equals(userA) ? "13900000001" : "13900000002");
        Map<String, String> map = new HashMap<>();
        map.put("sendphone", sendPhone);
        map.put("touser", peer);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDialogueActivity.start(from, map);
        return start(ChatDialogueActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private static void signIn(String id, String phone) {
        TUIKit.logout(null);
        SpUtils.put("USERINFO", "{\"id\":" + id.hashCode() + ",\"username\":\"" + id + "\",\"phone\":\"" + phone + "\"}");
        LoginPrefs.setLogin(true);
        TUIKit.login(id, EncryptUtils.getUserSig(id), null);
    }

    private static void shown(ChatDialogueActivity chat, String text) {
        await(() -> find(chat.chatLayout, v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) != null);
    }

    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    private static View find(View view, Predicate<View> match) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return search(view, match);
    }

    private static View search(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
