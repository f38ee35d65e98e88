package com.calmeno.findpet.activity;

import static com.calmeno.findpet.FindPetTesting.addComment;
import static com.calmeno.findpet.FindPetTesting.addPet;
import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.find;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.findpet.FindPetTesting.subset;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.toast;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.content.pm.PackageInfoBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.chat.ChatDialogueActivity;
import com.calmeno.base.chat.LocationMAPActivity;
import com.calmeno.base.chat.SendPostion2Activity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.common.entity.ImageUploadBean;
import com.calmeno.findpet.FindPetTesting;
import com.calmeno.testing.AppTesting;
import com.calmeno.findpet.R;
import com.calmeno.mine.activity.MutualPetActivity;
import com.calmeno.mine.fragment.MutualCommFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The find-pet jobs, each through its screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FindPetJobsTest {

    private final List<SelectBean> picked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPicked(SelectBean bean) {
        picked.add(bean);
    }

    @Test
    public void lostPetDetailShowsThePostAndTakesAMessageAndAShare() {
        JsonObject me = logIn();
        JsonObject pet = addPet("1", "1", "1");
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> "小黄走失了".equals(detail.tvTitle.getText().toString()));
        assertEquals("寻宠中", detail.tvState.getText().toString());
        assertEquals("1", pet.get("hits").getAsString());

        tap(detail.llKey);
        EditText text = popupView(detail, R.id.feedback_ed);
        text.setText("在公园见过它");
        tap(popupView(detail, R.id.tv_send));
        await(() -> !where("lost_comments", "lostid", id(pet)).isEmpty());
        JsonObject comment = where("lost_comments", "lostid", id(pet)).get(0);
        assertEquals(id(me), comment.get("userid").getAsString());
        await(() -> detail.commentAdapter != null && detail.commentAdapter.getData().size() == 1);
        assertEquals("在公园见过它", detail.commentAdapter.getData().get(0).getContent());

        tap(detail.llShare);
        tap(popupView(detail, R.id.share_wechat_layout));
        await(() -> !where("lost_shares", "lostid", id(pet)).isEmpty());
        assertEquals("1", where("lost_shares", "lostid", id(pet)).get(0).get("type").getAsString());
    }

    @Test
    public void lostPetWithoutPhotosIsSharedToWeChat() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(PackageInfoBuilder.newBuilder().setPackageName("com.tencent.mm").build());
        logIn();
        JsonObject pet = addPet("1", "1", "1");
        pet.add("images", new JsonArray());
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> "小黄走失了".equals(detail.tvTitle.getText().toString()));
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tap(detail.llShare);
            tap(popupView(detail, R.id.share_wechat_layout));
            await(() -> !where("lost_shares", "lostid", id(pet)).isEmpty());
            long answered = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > answered);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }

    @Test
    public void lostPetDetailRefreshDropsACommentTheServerNoLongerHas() {
        logIn();
        JsonObject pet = addPet("1", "1", "1");
        JsonObject comment = addComment(pet, "0", "2", "是这只吗");
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> detail.commentAdapter != null && detail.commentAdapter.getData().size() == 1);
        BackendServer.store().remove("lost_comments", comment);
        detail.onRefresh();
        await(() -> detail.commentAdapter.getData().isEmpty());
    }

    @Test
    public void ownerDetailOpensTheThreadOfARowAboveTheLoadedMoreComments() {
        logIn();
        JsonObject pet = addPet("2", "2", "1");
        for (int i = 0; i < 12; i++) {
            addComment(pet, "0", "2", "线索" + i);
        }
        FindPetOwnerDetailActivity detail = start(FindPetOwnerDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> detail.commentAdapter != null && detail.commentAdapter.getData().size() == 10);
        detail.onLoadMore();
        await(() -> detail.commentAdapter.getData().size() == 12);
        tap(row(detail.rv_list, 0).findViewById(R.id.tv_more_name));
        await(() -> detail.commentPopup != null && detail.commentPopup.isShow());
        assertEquals("线索11", ((TextView) detail.commentPopup.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void commentThreadPopupShowsTheRepliesAndTakesAReply() {
        logIn();
        JsonObject pet = addPet("1", "1", "1");
        JsonObject comment = addComment(pet, "0", "2", "是这只吗");
        addComment(pet, id(comment), "1", "不是");
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> detail.commentAdapter != null && detail.rv_list.findViewHolderForAdapterPosition(0) != null);
        tap(detail.rv_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more_name));
        await(() -> detail.commentPopup != null && detail.commentPopup.isShow());
        assertEquals("所有回复(1)", ((TextView) detail.commentPopup.findViewById(R.id.tv_title)).getText().toString());

        tap(detail.commentPopup.findViewById(R.id.ll_summit));
        EditText text = popupView(detail, R.id.feedback_ed);
        text.setText("是我家的");
        tap(popupView(detail, R.id.tv_send));
        await(() -> where("lost_comments", "parentid", id(comment)).size() == 2);
        await(() -> "所有回复(2)".equals(((TextView) detail.commentPopup.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void ownerDeletesTheirFoundPetFromItsDetail() {
        JsonObject me = logIn();
        JsonObject pet = addPet(id(me), "2", "1");
        FindPetOwnerDetailActivity detail = start(FindPetOwnerDetailActivity.class,
                new Intent().putExtra(IntentKeys.petId, id(pet)).putExtra(IntentKeys.mine, "mine"));
        await(() -> "寻主中".equals(detail.tvState.getText().toString()));
        assertEquals(View.VISIBLE, detail.llMyButton.getVisibility());

        tap(detail.llDelete);
        tap(popupView(detail, com.calmeno.base.R.id.tv_ok));
        await(detail::isFinishing);
        assertNull(BackendServer.store().first("lost_pets", "id", id(pet)));
    }

    @Test
    public void shareRankingListsTheSharersByCount() {
        logIn();
        JsonObject pet = addPet("2", "1", "1");
        for (String user : new String[]{"2", "1", "2"}) {
            JsonObject share = new JsonObject();
            share.addProperty("lostid", id(pet));
            share.addProperty("userid", user);
            share.addProperty("type", "1");
            share.addProperty("inputtime", "1765000000");
            BackendServer.store().add("lost_shares", share);
        }
        PaiHangActivity ranking = start(PaiHangActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> ranking.rv_rank.getAdapter() != null && ranking.rv_rank.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, ranking.rv_rank.getAdapter().getItemCount());
        TextView first = ranking.rv_rank.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zhuanfa);
        assertEquals("帮忙转发了2次", first.getText().toString());
    }

    @Test
    public void publishLostPetRefusesAMissingVarietyThenStoresThePost() {
        JsonObject me = logIn();
        PublishPetActivity publish = start(PublishPetActivity.class, new Intent());
        tap(publish.findViewById(R.id.ll_commit));
        assertEquals("请选择宠物品种", ShadowToast.getTextOfLatestToast());

        EventBus.getDefault().post(new SelectBean(1, "比熊", subset("201", "比熊")));
        publish.labels_sex.setSelects(1);
        publish.tvAge.setText("1年2月");
        publish.tvTime.setText("2026-12-01 10:30");
        SelectBean place = new SelectBean(5, 22.54, 114.05, "", "福田区市民中心", "", "深圳市");
        EventBus.getDefault().post(place);
        publish.et_phone.setText("13900000000");
        publish.et_title.setText("比熊走丢了");
        publish.et_remark.setText("白色，戴蓝色项圈");
        ImageUploadBean photo = new ImageUploadBean(false, "0", "/tmp/a.png", "uploads/1.png");
        publish.imageAdapter.data.add(0, photo);
        tap(publish.findViewById(R.id.ll_commit));

        await(publish::isFinishing);
        JsonObject stored = where("lost_pets", "title", "比熊走丢了").get(0);
        assertEquals(id(me), stored.get("userid").getAsString());
        assertEquals("1", stored.get("status").getAsString());
        assertEquals("14", stored.get("age").getAsString());
        assertEquals("比熊", stored.get("breedname").getAsString());
        assertEquals("440300", stored.get("cityid").getAsString());
        assertEquals("uploads/1.png", stored.getAsJsonArray("images").get(0).getAsString());

        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(stored)));
        await(() -> "比熊走丢了".equals(detail.tvTitle.getText().toString()));
        assertEquals("深圳市福田区市民中心", detail.tvAddress.getText().toString());
    }

    @Test
    public void publishFoundPetOffersTheDraftAndReloadsIt() {
        JsonObject me = logIn();
        JsonObject draft = addPet(id(me), "2", "2");
        PublishPetOwnerActivity publish = start(PublishPetOwnerActivity.class, new Intent());
        tap(popupView(publish, com.calmeno.base.R.id.tv_lead));
        await(() -> "小黄走失了".equals(publish.et_title.getText().toString()));
        assertEquals("中华田园猫", publish.tvPinzhong.getText().toString());

        tap(publish.findViewById(R.id.ll_reset));
        await(publish::isFinishing);
        assertEquals("2", draft.get("status").getAsString());
        assertEquals(1, where("lost_pets", "title", "小黄走失了").stream().filter(p -> id(p).equals(id(draft))).count());
    }

    @Test
    public void publishFoundPetPublishesTheReloadedDraftOnce() {
        JsonObject me = logIn();
        JsonObject draft = addPet(id(me), "2", "2");
        PublishPetOwnerActivity publish = start(PublishPetOwnerActivity.class, new Intent());
        tap(popupView(publish, com.calmeno.base.R.id.tv_lead));
        await(() -> "小黄走失了".equals(publish.et_title.getText().toString()));

        tap(publish.findViewById(R.id.ll_commit));
        await(publish::isFinishing);
        assertEquals("1", draft.get("status").getAsString());
        assertEquals(1, where("lost_pets", "userid", id(me)).size());
    }

    @Test
    public void selectVarietyPostsTheChosenBreed() {
        SelectVarietyActivity select = start(SelectVarietyActivity.class, new Intent());
        await(() -> select.viewPager.getAdapter() != null && select.viewPager.getAdapter().getCount() == 2);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        EditText search = select.findViewById(R.id.edt_search);
        search.setText("布偶");
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, picked.size());
        assertEquals("102", picked.get(0).getSubsetBean().getId());
        assertTrue(select.isFinishing());
    }

    @Test
    public void lostPetDetailOpensThePlaceOnTheMapAndAChatWithThePoster() {
        JsonObject me = logIn();
        JsonObject pet = addPet("1", "1", "1");
        FindPetDetailActivity detail = start(FindPetDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> "小黄走失了".equals(detail.tvTitle.getText().toString()));
        tap(detail.findViewById(R.id.ll_position));
        LocationMAPActivity map = start(LocationMAPActivity.class, awaitStarted(detail, LocationMAPActivity.class.getName()));
        assertEquals("深圳市南山区", ((TextView) map.findViewById(R.id.tv_address_detail)).getText().toString());

        tap(detail.findViewById(R.id.iv_chat));
        Intent chat = awaitStarted(detail, ChatDialogueActivity.class.getName());
        assertEquals("13800000001", chat.getStringExtra(IntentKeys.phone));
        start(ChatDialogueActivity.class, chat);
        assertEquals("1", AppConstants.toUser);
        assertEquals(id(me), AppConstants.fromUser);
    }

    @Test
    public void foundPetDetailTitlesTheChatWithThePostersName() {
        logIn();
        JsonObject pet = addPet("2", "2", "1");
        FindPetOwnerDetailActivity detail = start(FindPetOwnerDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> "寻主中".equals(detail.tvState.getText().toString()));
        tap(detail.findViewById(R.id.iv_chat));
        ChatDialogueActivity chat = start(ChatDialogueActivity.class, awaitStarted(detail, ChatDialogueActivity.class.getName()));
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertNotNull(find(layout.getTitleBar(), TextView.class, "老账号甲"));
    }

    @Test
    public void foundPetDetailRefusesAChatWithOnesOwnPost() {
        JsonObject me = logIn();
        JsonObject pet = addPet(id(me), "2", "1");
        FindPetOwnerDetailActivity detail = start(FindPetOwnerDetailActivity.class, new Intent().putExtra(IntentKeys.petId, id(pet)));
        await(() -> "寻主中".equals(detail.tvState.getText().toString()));
        tap(detail.findViewById(R.id.tv_chat));
        await(() -> "不能和自己聊天".equals(toast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void ownerEditsAPublishedPostFromTheirPostsAndPicksItsNewPlaceOnTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JsonObject me = logIn();
        JsonObject pet = addPet(id(me), "1", "1");
        MutualPetActivity posts = start(MutualPetActivity.class, new Intent());
        tap(row(list(posts), 0).findViewById(com.calmeno.mine.R.id.tv_edit));
        PublishPetActivity publish = start(PublishPetActivity.class, awaitStarted(posts, PublishPetActivity.class.getName()));
        assertEquals("小黄走失了", publish.et_title.getText().toString());

        tap(publish.findViewById(R.id.ll_location));
        SendPostion2Activity picker = start(SendPostion2Activity.class, awaitStarted(publish, SendPostion2Activity.class.getName()));
        tap(picker.static_ed_layout);
        picker.search_ed.setText("故宫");
        tap(row(picker.recycleView, 0));
        tap(picker.findViewById(R.id.tv_commit));
        await(picker::isFinishing);
        assertEquals("北京市故宫博物院", publish.tv_location.getText().toString());

        publish.et_title.setText("小黄在故宫走失了");
        tap(publish.findViewById(R.id.ll_commit));
        await(() -> "小黄在故宫走失了".equals(pet.get("title").getAsString()));
        assertEquals("39.916345", pet.get("latitude").getAsString());
        assertEquals("北京市", pet.get("tag").getAsString());
        assertEquals(1, where("lost_pets", "userid", id(me)).size());
    }

    @Test
    public void ownerMarksTheirPostFoundAndItsDetailSaysSo() {
        JsonObject me = logIn();
        JsonObject pet = addPet(id(me), "1", "1");
        MutualPetActivity posts = start(MutualPetActivity.class, new Intent());
        tap(row(list(posts), 0).findViewById(com.calmeno.mine.R.id.tv_find));
        tap(ShadowDialog.getLatestDialog().findViewById(com.calmeno.mine.R.id.tv_ok));
        await(() -> "1".equals(pet.get("is_finished").getAsString()));

        FindPetDetailActivity detail = start(FindPetDetailActivity.class,
                new Intent().putExtra(IntentKeys.petId, id(pet)).putExtra(IntentKeys.mine, "mine"));
        await(() -> "已找回".equals(detail.tvState.getText().toString()));
        assertEquals(View.GONE, detail.llMyButton.getVisibility());
    }

    private static RecyclerView list(MutualPetActivity posts) {
        for (Fragment page : posts.getSupportFragmentManager().getFragments()) {
            if (page instanceof MutualCommFragment && "0".equals(page.getArguments().getString("param2"))) {
                return page.getView().findViewById(com.calmeno.mine.R.id.recyclerview);
            }
        }
        throw new AssertionError("no list of my posts");
    }
}
