package com.calmeno.trial.activity;

import static com.calmeno.testing.AppTesting.addUser;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.picked;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.toast;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.backend.BackendServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.testing.AppTesting;
import com.calmeno.trial.R;
import com.calmeno.trial.fragment.TrialHomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/** The trial screens, opened as the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrialJobsTest {

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
    }

    @Test
    public void addressIsAddedWithTheSelectorListedMadeDefaultAndDeleted() {
        JsonObject user = logIn();
        MyAddressActivity list = start(MyAddressActivity.class, new Intent());
        tap(list.findViewById(R.id.ll_add_address));
        addAddress(start(awaitStarted(list, AddMyAddressActivity.class.getName())), false);

        List<JsonObject> saved = where("addresses", "userid", id(user));
        assertEquals(1, saved.size());
        assertEquals("440305", saved.get(0).get("areaid").getAsString());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);

        View row = row(rows, 0);
        tap(row.findViewById(R.id.tv_setting_default));
        await(() -> "1".equals(saved.get(0).get("is_default").getAsString()));
        tap(row.findViewById(R.id.txt_delete));
        await(() -> where("addresses", "userid", id(user)).isEmpty());
    }

    @Test
    public void applyingWithoutAnAddressAddsOneFirstAndTheTrialIsThenInMyTrials() {
        JsonObject user = logIn();
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "1"));
        await(() -> "猫粮试用装".contentEquals(detail.tv_title.getText()));
        tap(detail.findViewById(R.id.btn_apply));
        TrialApplyActivity apply = start(awaitStarted(detail, TrialApplyActivity.class.getName()));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        addAddress(start(awaitStarted(apply, AddMyAddressActivity.class.getName())), true);
        await(() -> "张三".contentEquals(((TextView) apply.findViewById(R.id.tv_username)).getText()));

        ((EditText) apply.findViewById(R.id.et_reason)).setText("家里两只猫，想试试这款猫粮");
        tap(apply.findViewById(R.id.tv_submit));
        await(apply::isFinishing);
        TrialApplySuccessActivity success = start(awaitStarted(apply, TrialApplySuccessActivity.class.getName()));
        List<JsonObject> applies = where("trial_applies", "userid", id(user));
        assertEquals(1, applies.size());
        assertEquals("家里两只猫，想试试这款猫粮", applies.get(0).get("reason").getAsString());
        await(() -> ((TextView) success.findViewById(R.id.tv_detail)).getText().toString().contains("助力"));
        tap(success.findViewById(R.id.tv_share));
        popupView(success, R.id.share_wechat_layout);
        assertEquals(1, where("trial_helps", "userid", id(user)).size());

        MineTrialActivity mine = start(MineTrialActivity.class, new Intent());
        RecyclerView applying = page(mine, tab("0"));
        await(() -> items(applying) == 1);
        assertEquals("猫粮试用装", ((TextView) row(applying, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aChosenAddressThatAReloadNoLongerShowsIsNotSentWithTheApplication() {
        JsonObject user = logIn();
        MyAddressActivity addresses = start(MyAddressActivity.class, new Intent());
        tap(addresses.findViewById(R.id.ll_add_address));
        addAddress(start(awaitStarted(addresses, AddMyAddressActivity.class.getName())), false);
        TrialApplyActivity apply = start(TrialApplyActivity.class, new Intent().putExtra(IntentKeys.productId, "1"));
        await(() -> "猫粮试用装".contentEquals(((TextView) apply.findViewById(R.id.tv_title)).getText()));
        tap(apply.findViewById(R.id.tv_select_addr));
        Intent toPick = awaitStarted(apply, MyAddressActivity.class.getName());
        MyAddressActivity pick = start(toPick);
        RecyclerView rows = pick.findViewById(R.id.recyclerview);
        await(() -> items(rows) == 1);
        tap(row(rows, 0).findViewById(R.id.content));
        shadowOf(apply).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(View.GONE, apply.findViewById(R.id.tv_select_addr).getVisibility());

        tap(addresses.findViewById(R.id.ll_add_address));
        addAddress(start(awaitStarted(addresses, AddMyAddressActivity.class.getName())), false);
        await(() -> apply.findViewById(R.id.tv_select_addr).getVisibility() == View.VISIBLE);
        tap(apply.findViewById(R.id.tv_submit));
        assertEquals("请选择您的收货地址", toast());
        assertTrue(where("trial_applies", "userid", id(user)).isEmpty());
    }

    @Test
    public void myTrialsTabsSortApplicationsByOutcomeAndAFailedOneIsDeleted() {
        JsonObject user = logIn();
        for (String[] state : new String[][]{{"1", "0"}, {"2", "2"}}) {
            JsonObject apply = new JsonObject();
            apply.addProperty("userid", id(user));
            apply.addProperty("productid", state[0]);
            apply.addProperty("state", state[1]);
            BackendServer.store().add("trial_applies", apply);
        }
        MineTrialActivity mine = start(MineTrialActivity.class, new Intent());
        RecyclerView applying = page(mine, tab("0"));
        RecyclerView failed = page(mine, tab("2"));
        await(() -> items(applying) == 1 && items(failed) == 1);
        assertEquals("猫粮试用装", ((TextView) row(applying, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("狗狗洁齿棒", ((TextView) row(failed, 0).findViewById(R.id.tv_title)).getText().toString());

        row(failed, 0).performLongClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> items(failed) == 0);
        assertEquals(1, where("trial_applies", "userid", id(user)).size());
    }

    @Test
    public void aWonTrialInMyTrialsShowsItsOrderStateAndOpensTheOrder() {
        JsonObject user = logIn();
        JsonObject apply = wonApply(user, "1", "1");
        MineTrialActivity mine = start(MineTrialActivity.class, new Intent());
        RecyclerView won = page(mine, tab("1"));
        await(() -> items(won) == 1);
        View row = row(won, 0);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_status_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_logistics).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_confirm).getVisibility());
        tap(row);
        assertEquals(id(apply), awaitStarted(mine, TrialOrderActivity.class.getName()).getStringExtra(IntentKeys.orderId));
    }

    @Test
    public void aUserWhoLeftAReportUnwrittenMayNotApply() {
        JsonObject user = logIn();
        wonApply(user, "2", "6");
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "1"));
        await(() -> "免费申请".contentEquals(((TextView) detail.findViewById(R.id.btn_apply)).getText()));
        tap(detail.findViewById(R.id.btn_apply));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString().contains("未填写试用报告"));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void reportsAreListedAndSearchedByTitle() {
        TrialReportActivity reports = start(TrialReportActivity.class, new Intent());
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
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "2"));
        await(() -> "狗狗洁齿棒".contentEquals(detail.tv_title.getText()));
        tap(detail.findViewById(R.id.ll_collect));
        await(() -> where("trial_collections", "userid", id(user)).size() == 1);

        TrialCollectActivity collects = start(TrialCollectActivity.class, new Intent());
        RecyclerView goods = page(collects, com.calmeno.trial.fragment.TrialGoodsCollectFragment.class::isInstance);
        await(() -> items(goods) == 1);
        assertEquals("狗狗洁齿棒", ((TextView) row(goods, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(collects.findViewById(R.id.title_right_text));
        tap(collects.findViewById(R.id.cb_check1));
        tap(collects.findViewById(R.id.ll_delete));
        await(() -> where("trial_collections", "userid", id(user)).isEmpty());
    }

    @Test
    public void aForeshownTrialIsRemindedAndListedAsNotBegun() {
        JsonObject user = logIn();
        ForeshowActivity foreshow = start(ForeshowActivity.class, new Intent());
        RecyclerView rows = foreshow.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("猫砂试用装", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
        tap(row(rows, 0).findViewById(R.id.tv_remind));
        await(() -> where("trial_reminds", "userid", id(user)).size() == 1);

        MineTrialActivity mine = start(MineTrialActivity.class, new Intent());
        RecyclerView notBegun = page(mine, tab("3"));
        await(() -> items(notBegun) == 1);
        assertEquals("猫砂试用装", ((TextView) row(notBegun, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void homeTabShowsBannerTrialsAndReportsAndOpensThem() {
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        BottomNavigationView bar = tabs.findViewById(com.calmeno.main.R.id.bnveIconSelector);
        await(() -> bar.getMenu().size() > 0);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            if ("试用".contentEquals(item.getTitle())) {
                bar.setSelectedItemId(item.getItemId());
            }
        }
        View home = tabs.getSupportFragmentManager().getFragments().stream().filter(TrialHomeFragment.class::isInstance).findFirst().get().getView();
        RecyclerView goods = home.findViewById(R.id.rv_recommend);
        await(() -> goods.getAdapter().getItemCount() == BackendServer.store().all("trials").size());
        assertEquals(where("adverts", "type", "4").size(), pages(home.findViewById(R.id.banner_adv)).getAdapter().getCount());
        ViewPager reportPages = pages(home.findViewById(R.id.banner_try));
        await(() -> reportPages.getChildCount() > 0);
        RecyclerView reports = reportPages.getChildAt(0).findViewById(R.id.recycleView);
        assertEquals(Math.min(3, BackendServer.store().all("trial_reports").size()), reports.getAdapter().getItemCount());

        tap(row(goods, 0).findViewById(R.id.ll_item_root));
        assertEquals("1", awaitStarted(tabs, TrialDetailActivity.class.getName()).getStringExtra(IntentKeys.productId));
        tap(row(reports, 1));
        assertEquals("2", awaitStarted(tabs, "com.calmeno.web.activity.TrialReportDetailActivity").getStringExtra(IntentKeys.productId));
        tap(home.findViewById(R.id.iv_trial_all));
        awaitStarted(tabs, TrialAllActivity.class.getName());
        tap(home.findViewById(R.id.iv_goods_foreshow));
        awaitStarted(tabs, ForeshowActivity.class.getName());
        tap(home.findViewById(R.id.ll_report_all));
        awaitStarted(tabs, TrialReportActivity.class.getName());
    }

    @Test
    public void aStoppedTrialIsLabelledStoppedOnTheHomeTab() {
        JsonObject trial = BackendServer.store().first("trials", "id", "2").deepCopy();
        trial.remove("id");
        trial.addProperty("title", "猫抓板试用");
        trial.addProperty("state", "6");
        BackendServer.store().add("trials", trial);
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        BottomNavigationView bar = tabs.findViewById(com.calmeno.main.R.id.bnveIconSelector);
        await(() -> bar.getMenu().size() > 0);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if ("试用".contentEquals(bar.getMenu().getItem(i).getTitle())) {
                bar.setSelectedItemId(bar.getMenu().getItem(i).getItemId());
            }
        }
        View home = tabs.getSupportFragmentManager().getFragments().stream().filter(TrialHomeFragment.class::isInstance).findFirst().get().getView();
        RecyclerView goods = home.findViewById(R.id.rv_recommend);
        await(() -> goods.getAdapter().getItemCount() == BackendServer.store().all("trials").size());
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            if ("猫抓板试用".contentEquals(((TextView) row(goods, i).findViewById(R.id.tv_title)).getText())) {
                assertEquals("已中止", ((TextView) row(goods, i).findViewById(R.id.tv_status_name)).getText().toString());
                return;
            }
        }
        throw new AssertionError("the stopped trial is not listed");
    }

    @Test
    public void allTrialsAreFilteredByStateAndOpenTheirDetail() {
        TrialAllActivity all = start(TrialAllActivity.class, new Intent());
        RecyclerView rows = all.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == BackendServer.store().all("trials").size());

        tap(all.findViewById(R.id.tv_type_select));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(menu.getChildAt(1));
        assertEquals("未开始", ((TextView) all.findViewById(R.id.tv_type_select)).getText().toString());
        List<JsonObject> notBegun = where("trials", "state", "0");
        await(() -> rows.getAdapter().getItemCount() == notBegun.size());
        tap(row(rows, 0));
        assertEquals(id(notBegun.get(0)), awaitStarted(all, TrialDetailActivity.class.getName()).getStringExtra(IntentKeys.productId));
    }

    @Test
    public void detailCollectsAndUncollectsShowsTheRulesAndShares() {
        JsonObject user = logIn();
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "1"));
        TextView collect = detail.findViewById(R.id.tv_collect);
        await(() -> "收藏".contentEquals(collect.getText()));
        tap(detail.findViewById(R.id.ll_collect));
        await(() -> "已收藏".contentEquals(collect.getText()));
        assertTrue(detail.findViewById(R.id.iv_collect).isSelected());
        assertEquals(1, where("trial_collections", "userid", id(user)).size());
        tap(detail.findViewById(R.id.ll_collect));
        await(() -> "收藏".contentEquals(collect.getText()));
        assertTrue(where("trial_collections", "userid", id(user)).isEmpty());

        tap(detail.findViewById(R.id.tv_rule));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("助力"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));

        tap(detail.findViewById(R.id.ll_share));
        tap(popupView(detail, R.id.share_wechat_layout));
        assertEquals(detail.getString(R.string.install_wx_client), toast());
    }

    @Test
    public void theDetailButtonRemindsOfAForeshownTrialAndTakesTheReminderBack() {
        JsonObject user = logIn();
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "3"));
        TextView button = detail.findViewById(R.id.btn_apply);
        await(() -> "提醒我".contentEquals(button.getText()));
        tap(button);
        await(() -> "取消提醒".contentEquals(button.getText()));
        assertEquals("3", where("trial_reminds", "userid", id(user)).get(0).get("productid").getAsString());
        tap(button);
        await(() -> "提醒我".contentEquals(button.getText()));
        assertTrue(where("trial_reminds", "userid", id(user)).isEmpty());
    }

    @Test
    public void afterApplyingTheDetailButtonInvitesHelpInsteadOfApplyingAgain() {
        JsonObject user = logIn();
        JsonObject apply = new JsonObject();
        apply.addProperty("userid", id(user));
        apply.addProperty("productid", "2");
        apply.addProperty("state", "0");
        BackendServer.store().add("trial_applies", apply);
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "2"));
        TextView button = detail.findViewById(R.id.btn_apply);
        await(() -> "邀请好友助力".contentEquals(button.getText()));
        tap(button);
        popupView(detail, R.id.share_wechat_layout);
        assertEquals(1, where("trial_helps", "userid", id(user)).size());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aStoppedTrialSaysSoAndItsButtonDoesNothing() {
        JsonObject user = logIn();
        JsonObject trial = BackendServer.store().first("trials", "id", "1").deepCopy();
        trial.remove("id");
        trial.addProperty("is_die", "1");
        BackendServer.store().add("trials", trial);
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, id(trial)));
        TextView state = detail.findViewById(R.id.tv_state_name);
        await(() -> state.getText().toString().contains("试用无奈中止"));
        assertEquals(View.VISIBLE, state.getVisibility());
        tap(detail.findViewById(R.id.btn_apply));
        tap(detail.findViewById(R.id.ll_collect));
        await(() -> where("trial_collections", "userid", id(user)).size() == 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(where("trial_reminds", "userid", id(user)).isEmpty());
        assertTrue(where("trial_helps", "userid", id(user)).isEmpty());
    }

    @Test
    public void sharingPowerRanksHelpersAndJoiningItShowsMyPlace() {
        JsonObject trial = BackendServer.store().first("trials", "id", "2").deepCopy();
        trial.remove("id");
        BackendServer.store().add("trials", trial);
        JsonObject other = addUser("pass123");
        JsonObject help = new JsonObject();
        help.addProperty("productid", id(trial));
        help.addProperty("userid", id(other));
        help.addProperty("username", other.get("username").getAsString());
        help.addProperty("fraction", "5");
        BackendServer.store().add("trial_helps", help);
        JsonObject user = logIn();
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, id(trial)));
        await(() -> "狗狗洁齿棒".contentEquals(detail.tv_title.getText()));
        tap(detail.findViewById(R.id.ll_sharing_power));
        Intent toPower = awaitStarted(detail, SharingPowerActivity.class.getName());
        SharingPowerActivity power = start(SharingPowerActivity.class, new Intent(toPower));
        RecyclerView rows = power.findViewById(R.id.recyclerview);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(other.get("username").getAsString(), ((TextView) row(rows, 0).findViewById(R.id.tv_username)).getText().toString());
        await(() -> power.findViewById(R.id.title_right_text).getVisibility() == View.GONE);

        tap(power.findViewById(R.id.tv_share));
        popupView(power, R.id.share_wechat_layout);
        assertEquals(1, where("trial_helps", "userid", id(user)).size());
        SharingPowerActivity again = start(SharingPowerActivity.class, new Intent(toPower));
        await(() -> again.findViewById(R.id.title_right_text).getVisibility() == View.VISIBLE);
        tap(again.findViewById(R.id.title_right_text));
        MyPowerActivity mine = start(awaitStarted(again, MyPowerActivity.class.getName()));
        TextView place = mine.findViewById(R.id.progesss_value1);
        await(() -> "第2名".contentEquals(place.getText()));
        assertTrue(((TextView) mine.findViewById(R.id.tv_detail)).getText().toString().startsWith("已超过0.00%的人"));

        tap(mine.findViewById(R.id.title_right_text));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString().contains("助力"));
    }

    @Test
    public void winnersOfATrialAreListedFromItsDetail() {
        JsonObject trial = BackendServer.store().first("trials", "id", "2").deepCopy();
        trial.remove("id");
        trial.addProperty("title", "猫抓板试用");
        trial.addProperty("state", "4");
        BackendServer.store().add("trials", trial);
        JsonObject winner = addUser("pass123");
        JsonObject apply = new JsonObject();
        apply.addProperty("userid", id(winner));
        apply.addProperty("productid", id(trial));
        apply.addProperty("state", "1");
        BackendServer.store().add("trial_applies", apply);

        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, id(trial)));
        await(() -> "共1位用户".contentEquals(((TextView) detail.findViewById(R.id.tv_acquire_count)).getText()));
        await(() -> "猫抓板试用".contentEquals(detail.tv_title.getText()));
        tap(detail.findViewById(R.id.ll_acquire_power));
        TrialAcquireActivity winners = start(awaitStarted(detail, TrialAcquireActivity.class.getName()));
        RecyclerView rows = winners.findViewById(R.id.recyclerview);
        await(() -> {
            TextView name = row(rows, 0).findViewById(R.id.tv_name);
            return name != null && winner.get("username").getAsString().contentEquals(name.getText());
        });
        assertEquals("获得体验名单(1)", ((TextView) winners.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void aWishIsSentOnlyWithAnUploadedPicture() throws Exception {
        WishActivity wish = start(WishActivity.class, new Intent());
        ((EditText) wish.findViewById(R.id.et_name)).setText("猫爬架");
        ((EditText) wish.findViewById(R.id.et_remark)).setText("家里猫多，想试试");
        tap(wish.findViewById(R.id.ll_request_inquity));
        assertEquals("请选择图片上传", toast());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tap(row(wish.findViewById(R.id.recycleview), 0));
        picked(1);
        await(() -> !wish.getImageSrcs().isEmpty());
        tap(wish.findViewById(R.id.ll_request_inquity));
        await(wish::isFinishing);
        List<JsonObject> sent = where("trial_wishes", "shop_name", "猫爬架");
        assertEquals(1, sent.size());
        assertEquals(wish.getImageSrcs(), sent.get(0).get("image").getAsString());
        assertEquals("家里猫多，想试试", sent.get(0).get("reason").getAsString());
    }

    /** Fills the add-address screen, picks 广东省深圳市南山区 in the selector and saves. */
    private void addAddress(AddMyAddressActivity add, boolean asDefault) {
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_remark)).setText("科技园1号");
        add.swichAddress.setSwitchIsChecked(asDefault);
        tap(add.findViewById(R.id.tv_area));
        ListView regions = (ListView) ((ViewGroup) add.addressSelector.getView()).getChildAt(1);
        pick(regions, "广东省");
        pick(regions, "深圳市");
        pick(regions, "南山区");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        tap(add.findViewById(R.id.ll_request_inquity));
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

    /** The list of the first page (fragment) shown that matches. */
    private static RecyclerView page(androidx.fragment.app.FragmentActivity screen, Predicate<androidx.fragment.app.Fragment> which) {
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (which.test(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no such page shown");
    }

    /** The my-trials tab of that status. */
    private static Predicate<androidx.fragment.app.Fragment> tab(String status) {
        return page -> page.getArguments() != null && status.equals(page.getArguments().getString("param2"));
    }

    /** The rows a list holds (an empty one shows its empty view as a row). */
    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static ViewPager pages(XBanner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /** The user's won application for that product, its order in that state. */
    private static JsonObject wonApply(JsonObject user, String productId, String orderState) {
        JsonObject apply = new JsonObject();
        apply.addProperty("userid", id(user));
        apply.addProperty("productid", productId);
        apply.addProperty("state", "1");
        apply.addProperty("order_state", orderState);
        return BackendServer.store().add("trial_applies", apply);
    }
}
