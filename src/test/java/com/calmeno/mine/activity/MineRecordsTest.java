package com.calmeno.mine.activity;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.find;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.popupview.FiltInquitySortPopupView;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.findpet.activity.FindPetDetailActivity;
import com.calmeno.findpet.activity.FindPetOwnerDetailActivity;
import com.calmeno.findpet.activity.PublishPetActivity;
import com.calmeno.findpet.activity.SelectVarietyActivity;
import com.calmeno.inquiry.activity.OnlineInquityPeopleDetailActivity;
import com.calmeno.mine.R;
import com.calmeno.mine.fragment.MineInquiryFragment;
import com.calmeno.mine.fragment.MineTopOrderFragment;
import com.calmeno.mine.fragment.MutualCommFragment;
import com.calmeno.mine.fragment.RemindFragment;
import com.calmeno.res.widget.PickerView;
import com.calmeno.testing.AppTesting;
import com.calmeno.trial.activity.LogisticsInformationActivity;
import com.calmeno.trial.activity.TrialDetailActivity;
import com.calmeno.trial.activity.TrialOrderActivity;
import com.calmeno.web.activity.ArcticleDetailActivity;
import com.calmeno.web.activity.CommentWebActivity;
import com.calmeno.web.activity.TrialReportDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/** The personal tab's records: pets and reminders edited, inquiries, messages, feedback, the wiki, posts and pin orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineRecordsTest {

    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        account = AppTesting.logIn();
    }

    @Test
    public void editingAPetChangesItsAvatarBreedAndBirthdayAndTheDetailShowsThem() throws Exception {
        JsonObject pet = addPet();
        PetDetailActivity detail = start(PetDetailActivity.class, new Intent().putExtra(IntentKeys.id, id(pet)));
        await(() -> "豆豆".contentEquals(detail.tvName.getText()));
        tap(detail.findViewById(R.id.iv_edit));
        Intent asked = awaitStarted(detail, PetAddActivity.class.getName());
        PetAddActivity edit = start(PetAddActivity.class, asked);
        await(() -> "比熊".contentEquals(edit.tvPinzhong.getText()));
        assertEquals("豆豆", edit.etNickname.getText().toString());

        openPicker(edit.findViewById(R.id.ll_select_image));
        picked(media(1));
        await(() -> edit.petBo.getThumb().startsWith("uploads/"));
        tap(edit.findViewById(R.id.ll_select_variety));
        SelectVarietyActivity varieties = start(SelectVarietyActivity.class, awaitStarted(edit, SelectVarietyActivity.class.getName()));
        ((EditText) varieties.findViewById(R.id.edt_search)).setText("布偶");
        await(() -> {
            RecyclerView list = varieties.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        tap(row(varieties.findViewById(R.id.recyclerView), 0));
        assertEquals("布偶猫", edit.tvPinzhong.getText().toString());
        tap(edit.findViewById(R.id.ll_time));
        int year = Calendar.getInstance().get(Calendar.YEAR) - 5;
        ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null)).setValue(year);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        tap(edit.findViewById(R.id.btn_submit));

        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("布偶猫", pet.get("bread_small_name").getAsString());
        assertEquals(edit.petBo.getThumb(), pet.get("thumb").getAsString());
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, null);
        await(() -> "5岁".contentEquals(detail.tvOld.getText()));
    }

    @Test
    public void aBirthdaySurvivesEditingAndSaving() {
        Calendar born = Calendar.getInstance();
        born.clear();
        born.set(2024, Calendar.MARCH, 15);
        String birthday = String.valueOf(born.getTimeInMillis() / 1000);
        JsonObject pet = addPet();
        pet.addProperty("birthday", birthday);
        PetAddActivity edit = start(PetAddActivity.class, new Intent().putExtra(IntentKeys.id, id(pet)));
        await(() -> "2024-03-15".contentEquals(edit.tvTime.getText()));
        tap(edit.findViewById(R.id.btn_submit));

        await(edit::isFinishing);
        assertEquals(birthday, pet.get("birthday").getAsString());
    }

    @Test
    public void aReminderOpenedFromThePetIsEditedToACustomTypeAndInterval() {
        JsonObject pet = addPet();
        JsonObject reminder = addReminder(pet);
        reminder.addProperty("remind_type", "1");
        reminder.addProperty("remind_day", "1");

        PetDetailActivity detail = start(PetDetailActivity.class, new Intent().putExtra(IntentKeys.id, id(pet)).putExtra(IntentKeys.currentItem, 1));
        RecyclerView reminders = fragment(detail, RemindFragment.class, null).getView().findViewById(R.id.recyclerView);
        await(() -> size(reminders) == 1);
        tap(row(reminders, 0));
        RemindAddActivity edit = start(RemindAddActivity.class, awaitStarted(detail, RemindAddActivity.class.getName()));
        assertEquals("每天", edit.et_interval.getText().toString());
        tap(edit.findViewById(R.id.et_type));
        View types = find(edit.getWindow().getDecorView(), FiltInquitySortPopupView.class, null);
        tap(row(types.findViewById(R.id.recyclerView), 7));
        edit.et_custom.setText("喂药");
        tap(edit.findViewById(R.id.et_interval));
        Intent asked = awaitStarted(edit, TimeIntervalActivity.class.getName());
        TimeIntervalActivity interval = start(TimeIntervalActivity.class, asked);
        tap(row(interval.findViewById(R.id.recyclerView), 5).findViewById(R.id.mRootView));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        drag(picker.findViewById(R.id.pv_count), 4);
        drag(picker.findViewById(R.id.pv_cycle), 1);
        tap(picker.findViewById(R.id.tv_ok));
        assertTrue(interval.isFinishing());
        shadowOf(edit).receiveResult(asked, shadowOf(interval).getResultCode(), shadowOf(interval).getResultIntent());
        assertEquals("2周", edit.et_interval.getText().toString());
        tap(edit.findViewById(R.id.btn_add_remind));

        await(edit::isFinishing);
        assertEquals("喂药", reminder.get("type").getAsString());
        assertEquals("2", reminder.get("remind_type").getAsString());
        assertEquals("2", reminder.get("remind_day").getAsString());
        assertEquals(1, where("reminders", "pet_id", id(pet)).size());
        await(() -> ((TextView) row(reminders, 0).findViewById(R.id.tv_next_remind)).getText().toString().endsWith("天后提醒"));
    }

    @Test
    public void aHeightThatIsNoNumberIsAskedForAgain() {
        PetAddActivity edit = start(PetAddActivity.class, new Intent().putExtra(IntentKeys.id, id(addPet())));
        await(() -> "豆豆".contentEquals(edit.etNickname.getText()));
        edit.etShengao.setText(".");
        tap(edit.findViewById(R.id.btn_submit));
        assertEquals("请填写正确的身高和体重", AppTesting.toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aReminderWithoutARepeatTypeOpensForEditing() {
        JsonObject pet = addPet();
        addReminder(pet);
        PetDetailActivity detail = start(PetDetailActivity.class, new Intent().putExtra(IntentKeys.id, id(pet)).putExtra(IntentKeys.currentItem, 1));
        RecyclerView reminders = fragment(detail, RemindFragment.class, null).getView().findViewById(R.id.recyclerView);
        await(() -> size(reminders) == 1);
        tap(row(reminders, 0));
        RemindAddActivity edit = start(RemindAddActivity.class, awaitStarted(detail, RemindAddActivity.class.getName()));
        assertEquals("洗澡", edit.et_type.getText().toString());
    }

    @Test
    public void aCustomReminderTypeLeftEmptyIsAskedFor() {
        String petId = id(addPet());
        RemindAddActivity add = start(RemindAddActivity.class, new Intent().putExtra(IntentKeys.petIdKey, petId));
        tap(add.findViewById(R.id.et_type));
        tap(row(find(add.getWindow().getDecorView(), FiltInquitySortPopupView.class, null).findViewById(R.id.recyclerView), 7));
        tap(add.findViewById(R.id.et_date));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        tap(add.findViewById(R.id.et_time));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        tap(add.findViewById(R.id.btn_add_remind));
        assertEquals("请选择提醒类型", AppTesting.toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void myInquiriesAreSplitByStatusSearchedOpenedAndDeleted() {
        addInquiry("1", "豆豆咳嗽");
        addInquiry("2", "豆豆不吃饭");
        JsonObject over = addInquiry("3", "咪咪掉毛");
        MineInquiryActivity screen = start(MineInquiryActivity.class, new Intent());
        RecyclerView all = inquiries(screen, "0");
        await(() -> size(all) == 3 && size(inquiries(screen, "1")) == 1 && size(inquiries(screen, "2")) == 1 && size(inquiries(screen, "3")) == 1);
        assertEquals("咪咪掉毛", ((TextView) row(inquiries(screen, "3"), 0).findViewById(R.id.tv_detail)).getText().toString());

        screen.mSearchEt.setText("豆豆");
        await(() -> size(all) == 2 && size(inquiries(screen, "3")) == 0);
        tap(row(all, 0));
        Intent opened = awaitStarted(screen, OnlineInquityPeopleDetailActivity.class.getName());
        String first = opened.getStringExtra("inquityid");
        row(all, 0).performLongClick();
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> size(all) == 1);
        assertTrue(where("inquiries", "id", first).isEmpty());
        assertFalse(where("inquiries", "id", id(over)).isEmpty());

        screen.mSearchEt.setText("");
        await(() -> size(all) == 2 && size(inquiries(screen, "3")) == 1);
    }

    @Test
    public void eachMessageTypeOpensItsScreen() {
        String[][] cases = {
                {"1", "{}", OnlineInquityPeopleDetailActivity.class.getName(), "inquityid", "31"},
                {"2", "{}", FindPetDetailActivity.class.getName(), IntentKeys.petId, "31"},
                {"3", "{\"params\":{\"top_id\":\"7\",\"lost_id\":\"33\"}}", OrderDetailActivity.class.getName(), IntentKeys.lostId, "33"},
                {"4", "{}", FindPetOwnerDetailActivity.class.getName(), IntentKeys.petId, "31"},
                {"10", "{\"params\":{\"link\":\"" + ApiConfig.BASE_URL + "Public/html/index.html?id=1\"}}", ArcticleDetailActivity.class.getName(),
                        "Link", ApiConfig.BASE_URL + "Public/html/index.html?id=1"},
                {"14", "{\"params\":{\"pet_id\":\"35\"}}", PetDetailActivity.class.getName(), IntentKeys.id, "35"},
                {"15", "{\"params\":{\"report_id\":\"36\"}}", TrialReportDetailActivity.class.getName(), IntentKeys.productId, "36"},
                {"16", "{\"params\":{\"productid\":\"37\"}}", TrialDetailActivity.class.getName(), IntentKeys.productId, "37"},
                {"17", "{\"params\":{\"order_sn\":\"SN38\"}}", LogisticsInformationActivity.class.getName(), IntentKeys.orderSn, "SN38"},
                {"18", "{\"params\":{\"trial_status\":\"2\",\"order_id\":\"39\"}}", TrialOrderActivity.class.getName(), IntentKeys.orderId, "39"},
                {"23", "{\"params\":{\"aurl_type\":\"1\",\"atwo_type\":\"8\",\"arelation_id\":\"40\"}}", TrialDetailActivity.class.getName(), IntentKeys.productId, "40"},
                {"23", "{\"params\":{\"aurl_type\":\"0\",\"linkid\":\"41\"}}", CommentWebActivity.class.getName(), IntentKeys.url,
                        UrlConstants.XIEYI_URL + "?id=41&userid=" + id(account) + "&token=" + LoginPrefs.getUserToken() + "&device_number=" + IntentKeys.bitmapCache},
        };
        for (int i = 0; i < cases.length; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("userid", id(account));
            message.addProperty("category", "1");
            message.addProperty("msgtype", cases[i][0]);
            message.addProperty("sid", "31");
            message.addProperty("note", cases[i][1]);
            message.addProperty("title", "消息" + i);
            message.addProperty("inputtime", String.valueOf(1765000000 - i));
            message.addProperty("isread", "0");
            message.addProperty("is_top", "0");
            BackendServer.store().add("messages", message);
        }
        MessageItemActivity items = start(MessageItemActivity.class, new Intent().putExtra(IntentKeys.messageType, 1).putExtra(IntentKeys.title, "系统通知"));
        await(() -> size(items.recyclerView) == cases.length);
        for (int i = 0; i < cases.length; i++) {
            tap(row(items.recyclerView, i).findViewById(R.id.content));
            Intent opened = awaitStarted(items, cases[i][2]);
            assertEquals(cases[i][0], cases[i][4], opened.getStringExtra(cases[i][3]));
        }
        await(() -> where("messages", "isread", "0").stream().noneMatch(m -> id(account).equals(m.get("userid").getAsString())));
    }

    @Test
    public void feedbackUploadsUpToSixImagesAndSendsThem() throws Exception {
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent());
        await(() -> screen.mRecyclerView.getAdapter() != null && screen.mRecyclerView.getAdapter().getItemCount() > 0);
        tap(row(screen.mRecyclerView, 1).findViewById(R.id.mRootView));
        RecyclerView images = screen.findViewById(R.id.recycleview);
        openPicker(row(images, 0));
        assertEquals(SelectModeConfig.MULTIPLE, config().selectionMode);
        assertEquals(6, config().maxSelectNum);
        picked(media(4));
        assertEquals("4/6张", ((TextView) screen.findViewById(R.id.tv_current_count)).getText().toString());
        openPicker(row(images, 4));
        assertEquals(2, config().maxSelectNum);
        picked(media(2));
        await(() -> JsonParser.parseString(screen.getImageUrlsJson()).getAsJsonArray().size() == 6);
        assertEquals(View.GONE, row(images, 6).findViewById(R.id.fl).getVisibility());
        screen.et_content.setText("图片上传后看不清");
        tap(screen.findViewById(R.id.confirm_btn));

        await(screen::isFinishing);
        JsonObject feedback = BackendServer.store().first("feedbacks", "userid", id(account));
        JsonArray sent = JsonParser.parseString(feedback.get("images").getAsString()).getAsJsonArray();
        assertEquals(6, sent.size());
        assertTrue(sent.get(5).getAsString().startsWith("uploads/"));
        assertTrue(feedback.get("problem").getAsString().contains("体验问题"));
    }

    @Test
    public void feedbackAsksForAProblemTypeThenForText() {
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent());
        await(() -> screen.mRecyclerView.getAdapter() != null && screen.mRecyclerView.getAdapter().getItemCount() > 0);
        screen.et_content.setText("闪退");
        tap(screen.findViewById(R.id.confirm_btn));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        tap(row(screen.mRecyclerView, 0).findViewById(R.id.mRootView));
        screen.et_content.setText(" ");
        tap(screen.findViewById(R.id.confirm_btn));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(where("feedbacks", "userid", id(account)).isEmpty());
    }

    @Test
    public void theWikiRowOfTheMessageCentreListsArticlesThatOpenTheirPage() {
        MessageActivity centre = start(MessageActivity.class, new Intent());
        tap(centre.findViewById(R.id.rl_msg_baike));
        BaikeActivity wiki = start(BaikeActivity.class, awaitStarted(centre, BaikeActivity.class.getName()));
        await(() -> size(wiki.mRecyclerView) > 0);
        tap(row(wiki.mRecyclerView, 0));
        Intent opened = awaitStarted(wiki, ArcticleDetailActivity.class.getName());
        String link = opened.getStringExtra("Link");
        assertEquals(ApiConfig.BASE_URL + "Public/html/index.html?id=1", link);

        ArcticleDetailActivity article = start(ArcticleDetailActivity.class, opened);
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(link + "&token="));
    }

    @Test
    public void myPostsAreListedSearchedEditedPinnedAndMarkedFound() {
        JsonObject lost = addPost("1", "走失的小白");
        addPost("2", "捡到一只橘猫");
        MutualPetActivity screen = start(MutualPetActivity.class, new Intent());
        RecyclerView posts = fragment(screen, MutualCommFragment.class, "0").getView().findViewById(R.id.recyclerview);
        await(() -> size(posts) == 2);

        screen.mSearchEt.setText("小白");
        await(() -> size(posts) == 1);
        tap(row(posts, 0).findViewById(R.id.tv_edit));
        Intent edit = awaitStarted(screen, PublishPetActivity.class.getName());
        assertEquals("petedit", edit.getStringExtra(IntentKeys.typeKey));
        assertEquals(id(lost), edit.getStringExtra(IntentKeys.petId));
        tap(row(posts, 0).findViewById(R.id.tv_top));
        Intent top = awaitStarted(screen, MineTopActivity.class.getName());
        assertEquals(id(lost), top.getStringExtra(IntentKeys.lostId));

        tap(row(posts, 0).findViewById(R.id.tv_find));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> "1".equals(lost.get("is_finished").getAsString()));
        await(() -> row(posts, 0).findViewById(R.id.iv_finish).getVisibility() == View.VISIBLE);

        screen.mSearchEt.setText("");
        await(() -> size(posts) == 2);
    }

    @Test
    public void aPostIJoinedOpensTheOrderDetailOfThatPost() {
        JsonObject joined = addPost("2", "捡到一只橘猫");
        joined.addProperty("userid", "2");
        JsonObject comment = new JsonObject();
        comment.addProperty("lostid", id(joined));
        comment.addProperty("parentid", "0");
        comment.addProperty("content", "我见过它");
        comment.addProperty("userid", id(account));
        BackendServer.store().add("lost_comments", comment);
        MutualPetActivity screen = start(MutualPetActivity.class, new Intent());
        RecyclerView posts = fragment(screen, MutualCommFragment.class, "1").getView().findViewById(R.id.recyclerview);
        await(() -> size(posts) == 1);

        tap(row(posts, 0));
        assertEquals(id(joined), awaitStarted(screen, OrderDetailActivity.class.getName()).getStringExtra(IntentKeys.lostId));
    }

    @Test
    public void pinOrdersAreListedSearchedAndOpenTheirDetailOrAnotherPin() {
        JsonObject lost = addPost("1", "走失的小白");
        JsonObject other = addPost("2", "捡到一只橘猫");
        JsonObject order = addOrder(lost, "1", 0);
        addOrder(other, "3", 0);
        MutualPetActivity screen = start(MutualPetActivity.class, new Intent());
        RecyclerView orders = fragment(screen, MineTopOrderFragment.class, null).getView().findViewById(R.id.recyclerview);
        await(() -> size(orders) == 2);

        screen.mSearchEt.setText("小白");
        await(() -> size(orders) == 1);
        assertEquals("未开始", ((TextView) row(orders, 0).findViewById(R.id.tv_type)).getText().toString());
        tap(row(orders, 0).findViewById(R.id.tv_continue_time));
        assertEquals(id(lost), awaitStarted(screen, MineTopActivity.class.getName()).getStringExtra(IntentKeys.lostId));
        tap(row(orders, 0));
        Intent detail = awaitStarted(screen, OrderDetailActivity.class.getName());
        assertEquals(id(order), detail.getStringExtra(IntentKeys.id));
        assertEquals(id(lost), detail.getStringExtra(IntentKeys.lostId));
    }

    @Test
    public void anOpenPostsPinOrderOffersMoreTimeInTheRowAFinishedPostsOrderHeld() {
        JsonObject lost = addPost("1", "走失的小白");
        JsonObject found = addPost("2", "捡到一只橘猫");
        found.addProperty("is_finished", "1");
        addOrder(lost, "1", 0);
        addOrder(found, "3", 0);
        MutualPetActivity screen = start(MutualPetActivity.class, new Intent());
        RecyclerView orders = fragment(screen, MineTopOrderFragment.class, null).getView().findViewById(R.id.recyclerview);
        await(() -> size(orders) == 2);
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.tv_continue_time).getVisibility());

        screen.mSearchEt.setText("小白");
        await(() -> size(orders) == 1);
        assertEquals(View.VISIBLE, row(orders, 0).findViewById(R.id.tv_continue_time).getVisibility());
    }

    @Test
    public void aPinOrderIsLeftUnpaidHereAndAPaidOneCountsDownAndCopiesItsNumber() {
        JsonObject lost = addPost("1", "走失的小白");
        MineTopPayActivity pay = start(MineTopPayActivity.class, new Intent().putExtra(IntentKeys.id, id(lost)).putExtra(IntentKeys.lostId, id(lost))
                .putExtra(IntentKeys.durationId, "2").putExtra(IntentKeys.rangeId, "3").putExtra(IntentKeys.totalPrice, "22.0"));
        tap(pay.cb_alipay);
        tap(pay.findViewById(R.id.btn_pay));
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = BackendServer.store().first("top_orders", "lostid", id(lost));
        assertEquals("1", order.get("order_state").getAsString());
        assertEquals("lost", BackendServer.store().first("inquiry_pays", "orderid", id(order)).get("ordertype").getAsString());

        order.addProperty("order_state", "2");
        order.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 3 * 86400));
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra(IntentKeys.id, id(order)).putExtra(IntentKeys.lostId, id(lost)));
        await(() -> "置顶中".contentEquals(detail.tv_state_name.getText()));
        String left = detail.mTvFinishTime.getText().toString();
        assertTrue(left, left.startsWith("2天 23:59:"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(left.equals(detail.mTvFinishTime.getText().toString()));
        tap(detail.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.get("order_sn").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anEndedPinOffersPinningAgainOnlyWhileThePostIsOpen() {
        JsonObject lost = addPost("1", "走失的小白");
        JsonObject order = addOrder(lost, "3", 1765000000);
        Intent opening = new Intent().putExtra(IntentKeys.id, id(order)).putExtra(IntentKeys.lostId, id(lost));
        OrderDetailActivity detail = start(OrderDetailActivity.class, opening);
        await(() -> "已结束".contentEquals(detail.tv_state_name.getText()));
        assertEquals("置顶已结束", detail.mTvFinishTime.getText().toString());
        assertTrue(detail.findViewById(R.id.btn_make_top).isShown());
        tap(detail.findViewById(R.id.btn_make_top));
        assertEquals(id(lost), awaitStarted(detail, MineTopActivity.class.getName()).getStringExtra(IntentKeys.lostId));

        lost.addProperty("is_finished", "1");
        OrderDetailActivity found = start(OrderDetailActivity.class, opening);
        await(() -> "已结束".contentEquals(found.tv_state_name.getText()));
        assertFalse(found.findViewById(R.id.btn_make_top).isShown());
    }

    private JsonObject addPet() {
        JsonObject pet = new JsonObject();
        pet.addProperty("userid", id(account));
        pet.addProperty("nickname", "豆豆");
        pet.addProperty("sex", "2");
        pet.addProperty("breed_big_id", "2");
        pet.addProperty("bread_small_id", "201");
        pet.addProperty("bread_small_name", "比熊");
        pet.addProperty("birthday", "1700000000");
        pet.addProperty("remarks", "");
        pet.addProperty("is_sterilization", "0");
        pet.addProperty("thumb", "Public/images/pet1.png");
        return BackendServer.store().add("pets", pet);
    }

    /** A 洗澡 reminder of the pet on 2030-01-01 09:00, stored with no repeat type. */
    private JsonObject addReminder(JsonObject pet) {
        JsonObject reminder = new JsonObject();
        reminder.addProperty("pet_id", id(pet));
        reminder.addProperty("type", "洗澡");
        reminder.addProperty("days", "2030-01-01");
        reminder.addProperty("hour", "09:00");
        reminder.addProperty("remind_time", "1893459600");
        return BackendServer.store().add("reminders", reminder);
    }

    private JsonObject addInquiry(String status, String detail) {
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("userid", id(account));
        inquiry.addProperty("status", status);
        inquiry.addProperty("is_question", status);
        inquiry.addProperty("detail", detail);
        inquiry.addProperty("inputtime", String.valueOf(1765000000 + Integer.parseInt(status)));
        inquiry.addProperty("username", account.get("username").getAsString());
        inquiry.addProperty("answers", "0");
        return BackendServer.store().add("inquiries", inquiry);
    }

    private JsonObject addPost(String type, String title) {
        JsonObject post = BackendServer.store().first("lost_pets", "id", "1").deepCopy();
        post.remove("id");
        post.addProperty("userid", id(account));
        post.addProperty("type", type);
        post.addProperty("title", title);
        post.addProperty("status", "1");
        post.addProperty("is_push", "1");
        post.addProperty("is_finished", "0");
        return BackendServer.store().add("lost_pets", post);
    }

    private JsonObject addOrder(JsonObject post, String state, long endTime) {
        JsonObject order = new JsonObject();
        order.addProperty("userid", id(account));
        order.addProperty("lostid", id(post));
        order.addProperty("range", "全城");
        order.addProperty("duration", "3天");
        order.addProperty("price", "22.00");
        order.addProperty("order_sn", "TOP" + id(post));
        order.addProperty("inputtime", String.valueOf(1765000000 + Integer.parseInt(id(post))));
        order.addProperty("end_time", String.valueOf(endTime));
        order.addProperty("order_state", state);
        return BackendServer.store().add("top_orders", order);
    }

    private static ArrayList<LocalMedia> media(int count) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("picked", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            LocalMedia media = LocalMedia.create();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        return picked;
    }

    private static SelectorConfig config() {
        return SelectorProviders.getInstance().getSelectorConfig();
    }

    /** Taps what opens the picker; the picker drops an opening within 0.6 s of the last on the device clock, which runs from 0 in each test. */
    private static void openPicker(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        tap(view);
    }

    /** The picker hands back what the user chose. */
    private static void picked(ArrayList<LocalMedia> media) {
        config().onResultCallListener.onResult(media);
        ShadowLooper.idleMainLooper();
    }

    /** Drags a picker wheel down by that many rows and lets go. */
    private static void drag(PickerView wheel, int rows) {
        float row = 20 * 1.6f * wheel.getResources().getDisplayMetrics().scaledDensity;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + rows * row, 0));
    }

    private static RecyclerView inquiries(FragmentActivity screen, String status) {
        return fragment(screen, MineInquiryFragment.class, status).getView().findViewById(R.id.recyclerview);
    }

    /** The screen's fragment of that class (and that second argument, if given). */
    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type, String param2) {
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null
                        && (param2 == null || param2.equals(fragment.getArguments().getString("param2")))) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Records shown (a list's empty view is not one). */
    private static int size(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
