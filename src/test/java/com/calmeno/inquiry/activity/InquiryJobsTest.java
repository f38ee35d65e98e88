package com.calmeno.inquiry.activity;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.toast;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.adapter.PublishImageUploadAdapter;
import com.calmeno.inquiry.fragment.InquiryFragment;
import com.calmeno.main.activity.TabMainActivity;
import com.calmeno.mine.activity.MineInquiryActivity;
import com.calmeno.mine.activity.PetAddActivity;
import com.calmeno.web.activity.ArcticleDetailActivity;
import com.calmeno.web.activity.CommentWebActivity;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.testing.AppTesting;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.backend.BackendServer;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.inquiry.adapter.DiseasesTypeAdapter;
import com.calmeno.inquiry.adapter.InquityDetailAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The inquiry jobs, each through its screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h2000dp")
public class InquiryJobsTest {

    private static final String PET = "{\"id\":\"1\",\"nickname\":\"橘子\",\"sex\":\"1\",\"birthday\":\"1700000000\",\"bread_small_name\":\"中华田园猫\",\"is_sterilization\":\"1\",\"age\":\"2\"}";

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
    }

    @Test
    public void inquiryDetailShowsThePetAndTheDoctorsAnswer() {
        InquityDetailActivity detail = start(InquityDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, "2"));
        await(() -> "豆豆".equals(detail.tvPetName.getText().toString()));
        InquityDetailAdapter answers = (InquityDetailAdapter) detail.recyclerView.getAdapter();
        assertEquals(2, answers.getItemViewType(1));
        assertEquals("先禁食六小时，少量多次喂水，仍呕吐请就医", detail.detail.getAnswers().get(0).getContent());
    }

    @Test
    public void onlineDoctorsListsTheDoctorsAndFiltersByKeyword() {
        OnlineDoctorActivity doctors = start(OnlineDoctorActivity.class, new Intent());
        await(() -> doctors.adapter != null && doctors.adapter.getData().size() == 2);
        doctors.searchEtInput.setText("皮肤");
        doctors.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> doctors.adapter.getData().size() == 1);
        assertEquals("李医生", doctors.adapter.getData().get(0).getTruename());
    }

    @Test
    public void doctorDetailFollowsTheDoctor() {
        JsonObject me = logIn();
        DoctorDetailActivity doctor = start(DoctorDetailActivity.class, new Intent().putExtra(IntentKeys.doctorId, "1"));
        await(() -> "王医生".equals(doctor.tv_doctor_name.getText().toString()));
        int followers = Integer.parseInt(doctor.tv_friends.getText().toString());
        tap(doctor.findViewById(com.calmeno.inquiry.R.id.ll_guanzhu));
        await(() -> !where("doctor_follows", "userid", id(me)).isEmpty());
        assertEquals("1", where("doctor_follows", "userid", id(me)).get(0).get("doctor_id").getAsString());
        await(() -> "已关注".equals(doctor.tv_guangzhu.getText().toString()));
        await(() -> String.valueOf(followers + 1).equals(doctor.tv_friends.getText().toString()));
    }

    @Test
    public void myInquiryTakesAnUrgeAndAFollowUpQuestion() {
        JsonObject me = logIn();
        OnlineInquityPeopleDetailActivity mine = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, "2"));
        await(() -> mine.detail != null);
        tap(mine.findViewById(com.calmeno.inquiry.R.id.ll_cuicui));
        await(() -> !where("inquiry_urges", "question_id", "2").isEmpty());
        assertEquals(id(me), where("inquiry_urges", "question_id", "2").get(0).get("userid").getAsString());

        tap(mine.findViewById(com.calmeno.inquiry.R.id.ll_summit));
        EditText text = popupView(mine, com.calmeno.inquiry.R.id.feedback_ed);
        text.setText("还需要吃药吗");
        tap(popupView(mine, com.calmeno.inquiry.R.id.tv_send));
        await(() -> where("inquiry_answers", "question_id", "2").size() == 2);
        assertEquals("还需要吃药吗", where("inquiry_answers", "question_id", "2").get(1).get("content").getAsString());
    }

    @Test
    public void diseasesEncyclopediaShowsTheSubCategoryTabsAndTheirArticles() {
        DiseasesEncyclopediaActivity wiki = start(DiseasesEncyclopediaActivity.class,
                new Intent().putExtra(IntentKeys.title, "消化").putExtra(IntentKeys.id, "1"));
        await(() -> wiki.view_pager.getAdapter() != null && wiki.view_pager.getAdapter().getCount() == 2);
        await(() -> {
            RecyclerView list = wiki.view_pager.getChildCount() == 0 ? null : wiki.view_pager.getChildAt(0).findViewById(com.calmeno.inquiry.R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        DiseasesTypeAdapter articles = (DiseasesTypeAdapter) ((RecyclerView) wiki.view_pager.getChildAt(0).findViewById(com.calmeno.inquiry.R.id.recyclerview)).getAdapter();
        assertEquals("狗狗呕吐的常见原因", articles.getData().get(0).getTitle());
    }

    @Test
    public void physicianLevelOpensTheAskScreenWithTheChosenLevel() {
        PhysicianLevelActivity levels = start(PhysicianLevelActivity.class, new Intent().putExtra("PETINFO", PET));
        await(() -> levels.adapter.getData().size() == 2);
        levels.recyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(InquityRequestActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("level_id"));
        assertEquals(PET, next.getStringExtra("PETINFO"));
    }

    @Test
    public void askingWithoutADescriptionIsRefusedByTheScreen() {
        logIn();
        InquityRequestActivity ask = start(InquityRequestActivity.class, new Intent().putExtra("PETINFO", PET).putExtra("level_id", "1"));
        ask.labels1.setSelects(0);
        ask.labels2.setSelects(0);
        ask.tv_city.setText("深圳市");
        tap(ask.findViewById(com.calmeno.inquiry.R.id.ll_summit));
        assertEquals("请输入症状详情", ShadowToast.getTextOfLatestToast());
        assertEquals(1, where("inquiries", "userid", "1").size());
    }

    @Test
    public void inquiriesByTypeShowTheCategoryTabsAndTheNewestQuestionFirst() {
        InquityAllActivity all = start(InquityAllActivity.class, new Intent());
        await(() -> all.view_pager.getAdapter() != null && all.view_pager.getAdapter().getCount() == 3);
        await(() -> {
            for (int i = 0; i < all.view_pager.getChildCount(); i++) {
                RecyclerView list = all.view_pager.getChildAt(i).findViewById(com.calmeno.inquiry.R.id.recyclerview);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    return "狗狗呕吐黄水怎么办".equals(((InquiryTypeListItembean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getDetail());
                }
            }
            return false;
        });
    }

    @Test
    public void askingStartsWithAChosenPetThenTheDoctorOrNotChoice() {
        myPet(logIn());
        InquityForAddPetActivity pets = start(InquityForAddPetActivity.class, new Intent());
        await(() -> pets.adapter.getData().size() == 1 && pets.recycleView.findViewHolderForAdapterPosition(0) != null);
        tap(pets.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.calmeno.inquiry.R.id.content));
        tap(pets.findViewById(com.calmeno.inquiry.R.id.ll_next));
        Intent choice = shadowOf(pets).getNextStartedActivity();
        assertEquals(InquitySelectActivity.class.getName(), choice.getComponent().getClassName());
        assertEquals("团子", new Gson().fromJson(choice.getStringExtra("PETINFO"), PetItemBean.class).getNickname());

        InquitySelectActivity select = start(InquitySelectActivity.class, choice);
        tap(select.findViewById(com.calmeno.inquiry.R.id.ll_unselect_doctor));
        Intent levels = shadowOf(select).getNextStartedActivity();
        assertEquals(PhysicianLevelActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals(choice.getStringExtra("PETINFO"), levels.getStringExtra("PETINFO"));
    }

    @Test
    public void searchKeepsTheKeywordAndFindsTheDoctors() {
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra(com.calmeno.base.utils.AppConstants.SEARCH_TYPE, "1"));
        search.searchEtInput.setText("王");
        search.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.doctorAdapter.getData().size() == 1);
        assertEquals("王医生", search.doctorAdapter.getData().get(0).getTruename());
        assertEquals("王", search.searchRecord.getRecord().get(0));
    }

    @Test
    public void payingAnInquiryAsksForTheOrderAndStaysUnpaidWithoutWeChat() {
        logIn();
        InquiryPayActivity pay = start(InquiryPayActivity.class, new Intent().putExtra("order_id", 2));
        tap(pay.findViewById(com.calmeno.inquiry.R.id.btn_pay));
        await(() -> !where("inquiry_pays", "orderid", "2").isEmpty());
        JsonObject order = where("inquiry_pays", "orderid", "2").get(0);
        assertEquals("wxpay", order.get("payment").getAsString());
        assertEquals("question", order.get("ordertype").getAsString());
        assertEquals("0", order.get("paid").getAsString());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void inquiryTabShowsAdvertsHotDoctorsCategoriesAndArticles() {
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = inquiryTab(tabs).getView();
        RecyclerView categories = tab.findViewById(R.id.picture_recycler);
        await(() -> pages(tab, R.id.banner) == 1 && pages(tab, R.id.banner2) == 1 && pages(tab, R.id.banner3) == 2
                && categories.getAdapter().getItemCount() == 2 && categories.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());

        tap(categories.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("皮肤", awaitStarted(tabs, DiseasesEncyclopediaActivity.class.getName()).getStringExtra(IntentKeys.title));
        ViewPager articles = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner3)).getChildAt(0);
        RecyclerView firstPage = articles.getChildAt(0).findViewById(R.id.recycleView);
        tap(firstPage.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("2", awaitStarted(tabs, ArcticleDetailActivity.class.getName()).getStringExtra(IntentKeys.id));

        View top = tab.findViewById(R.id.iv_top);
        top.setVisibility(View.VISIBLE);
        tap(top);
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void aLoggedOutTapOnAHotDoctorsAskTagShowsTheLoginPrompt() {
        TabMainActivity tabs = start(TabMainActivity.class, new Intent());
        View tab = inquiryTab(tabs).getView();
        await(() -> pages(tab, R.id.banner2) == 1);
        RecyclerView hot = ((ViewPager) ((ViewGroup) tab.findViewById(R.id.banner2)).getChildAt(0)).getChildAt(0).findViewById(R.id.recycleView);
        await(() -> hot.findViewHolderForAdapterPosition(0) != null);
        tap(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_diseases));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        assertEquals(tabs.getString(R.string.repeat_login_msg), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void myPaidInquiryTakesAScoreAndARefund() {
        JsonObject me = logIn();
        JsonObject mine = myAnsweredInquiry(me);
        OnlineInquityPeopleDetailActivity detail = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(mine)));
        await(() -> detail.detail != null);
        tap(((ViewGroup) detail.select_rb).getChildAt(3));
        tap(detail.findViewById(R.id.ll_commit));
        await(() -> "4.0".equals(stored(mine, "score")));
        await(() -> detail.ll_commit.getVisibility() == View.GONE);

        tap(detail.tv_refund2);
        ((EditText) dialogView(detail, R.id.et_reason)).setText("问题已自行解决");
        tap(dialogView(detail, R.id.tv_submit));
        await(() -> "问题已自行解决".equals(stored(mine, "refund_reason")));
        await(() -> "申请成功".equals(toast()) && detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        await(() -> "退款审核中".equals(detail.tv_refund_status2.getText().toString()));
    }

    @Test
    public void myInquiryTakesAFollowUpWithAnImageAndChangesItsDoctor() throws Exception {
        JsonObject me = logIn();
        JsonObject mine = myAnsweredInquiry(me);
        mine.addProperty("level_id", "2"); // the change offers the other doctor, of level 2
        OnlineInquityPeopleDetailActivity detail = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(mine)));
        await(() -> detail.detail != null);
        tap(detail.findViewById(R.id.ll_summit));
        RecyclerView media = popupView(detail, R.id.recycleview);
        grantMediaPermissions();
        tap(popupView(detail, R.id.iv_select));
        pick(image());
        ((EditText) popupView(detail, R.id.feedback_ed)).setText("这是今天的照片");
        await(() -> media.getAdapter().getItemCount() == 1 && ((PublishImageUploadAdapter) media.getAdapter()).images.get(0).currentsrc != null);
        tap(popupView(detail, R.id.tv_send));
        await(() -> where("inquiry_answers", "question_id", id(mine)).size() == 1);
        JsonObject followUp = where("inquiry_answers", "question_id", id(mine)).get(0);
        assertEquals("这是今天的照片", followUp.get("content").getAsString());
        assertTrue(followUp.get("images").toString().contains("uploads/"));
        await(() -> "2".equals(detail.detail.getLast_answers()));

        tap(detail.tv_change_doctor);
        Intent doctors = awaitStarted(detail, OnlineDoctorActivity.class.getName());
        OnlineDoctorActivity replace = start(OnlineDoctorActivity.class, doctors);
        await(() -> replace.adapter.getData().size() == 1 && replace.recycleView.findViewHolderForAdapterPosition(0) != null);
        tap(replace.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_wenzhen));
        await(() -> "2".equals(stored(mine, "doctor_id")));
        await(() -> "李医生".equals(detail.tvDoctorName.getText().toString()));
        assertEquals(2, detail.llNav.getChildCount());
    }

    @Test
    public void askingKeepsADraftThatTheNextAskRestoresThenPublishesAndStaysUnpaid() throws Exception {
        JsonObject me = logIn();
        String pet = myPet(me);
        Intent askIntent = new Intent().putExtra("PETINFO", pet).putExtra("level_id", "1")
                .putExtra("LevelBean", new Gson().fromJson(where("professionals", "id", "1").get(0), ProfessionalResultBean.class));
        InquityRequestActivity ask = fillAsk(new Intent(askIntent), "最近总是呕吐", 2);
        assertTrue(ask.iv_select1.isSelected());
        tap(ask.findViewById(R.id.tv_xieyi));
        assertEquals(UrlConstants.XIEYI_URL, awaitStarted(ask, CommentWebActivity.class.getName()).getStringExtra(IntentKeys.url));
        tap(ask.findViewById(R.id.ll_save));
        tap(popupView(ask, R.id.tv_ok));
        await(() -> !where("inquiry_drafts", "userid", id(me)).isEmpty());

        InquityRequestActivity again = start(InquityRequestActivity.class, new Intent(askIntent));
        tap(popupView(again, R.id.tv_lead));
        assertEquals("最近总是呕吐", again.et_input.getText().toString());
        assertEquals("深圳市", again.tv_city.getText().toString());
        assertTrue(again.iv_select1.isSelected());
        assertEquals(3, again.imageAdapter.imageList.size());
        assertEquals(2, again.diseaseAdapter.getData().size());

        tap(again.iv_select2);
        tap(again.findViewById(R.id.ll_summit));
        await(() -> !where("inquiries", "userid", id(me)).isEmpty());
        JsonObject asked = where("inquiries", "userid", id(me)).get(0);
        assertEquals("最近总是呕吐", asked.get("detail").getAsString());
        assertEquals("1", asked.get("is_allow_history").getAsString());
        assertEquals("消化", asked.get("tag").getAsString());
        assertEquals(2, asked.getAsJsonArray("question_image").size());
        assertEquals("0", asked.get("pay_status").getAsString());
        tap(popupView(again, R.id.rl_weixin));
        await(() -> !where("inquiry_pays", "orderid", id(asked)).isEmpty());
        assertEquals("0", where("inquiry_pays", "orderid", id(asked)).get(0).get("paid").getAsString());
        assertFalse(again.isFinishing());
        again.et_input.setText("最近总是呕吐，不吃东西");
        tap(again.findViewById(R.id.ll_summit));
        await(() -> "最近总是呕吐，不吃东西".equals(asked.get("detail").getAsString()));
        assertEquals(1, where("inquiries", "userid", id(me)).size());

        InquityDetailActivity listed = start(InquityDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(asked)));
        await(() -> listed.detail != null);
        assertEquals("最近总是呕吐，不吃东西", listed.detail.getDetail());
    }

    @Test
    public void aQuestionPaidThroughWechatOpensMyInquiries() throws Exception {
        JsonObject me = logIn();
        InquityRequestActivity ask = fillAsk(new Intent().putExtra("PETINFO", myPet(me)).putExtra("level_id", "1")
                .putExtra("LevelBean", new Gson().fromJson(where("professionals", "id", "1").get(0), ProfessionalResultBean.class)), "总是抓耳朵", 1);
        tap(ask.iv_select2);
        tap(ask.findViewById(R.id.ll_summit));
        await(() -> !where("inquiries", "userid", id(me)).isEmpty());
        String asked = id(where("inquiries", "userid", id(me)).get(0));
        tap(popupView(ask, R.id.rl_weixin));
        await(() -> !where("inquiry_pays", "orderid", asked).isEmpty());

        AppTesting.answerWechatPay(com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK);
        awaitStarted(ask, MineInquiryActivity.class.getName());
        assertTrue(ask.isFinishing());
    }

    @Test
    public void aFreeQuestionIsPublishedAtOnceAndASecondOneThatDayIsOfferedForAFee() throws Exception {
        JsonObject me = logIn();
        Intent free = new Intent().putExtra("PETINFO", myPet(me)).putExtra("level_id", "1");
        InquityRequestActivity ask = fillAsk(new Intent(free), "耳朵发红", 1);
        tap(ask.iv_select2);
        tap(ask.findViewById(R.id.ll_summit));
        awaitStarted(ask, MineInquiryActivity.class.getName());
        JsonObject asked = where("inquiries", "userid", id(me)).get(0);
        assertEquals("2", asked.get("is_fee").getAsString());
        assertEquals("1", asked.get("pay_status").getAsString());

        InquityRequestActivity second = fillAsk(new Intent(free), "又发红了", 1);
        tap(second.iv_select2);
        tap(second.findViewById(R.id.ll_summit));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_name) != null);
        assertEquals("支付¥2.00元继续提问", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_name)).getText().toString());
        assertEquals(1, where("inquiries", "userid", id(me)).size());
    }

    @Test
    public void onlineDoctorsFilterByTypeSortDrawerAndCity() {
        OnlineDoctorActivity doctors = start(OnlineDoctorActivity.class, new Intent());
        await(() -> doctors.adapter.getData().size() == 2);
        tap(doctors.findViewById(R.id.ll_sort));
        RecyclerView sorts = popupView(doctors, R.id.recyclerView);
        await(() -> sorts.findViewHolderForAdapterPosition(3) != null);
        tap(sorts.findViewHolderForAdapterPosition(3).itemView);
        await(() -> "李医生".equals(doctors.adapter.getData().get(1).getTruename()));

        tap(doctors.findViewById(R.id.tv_type));
        RecyclerView types = popupView(doctors, R.id.recyclerView);
        await(() -> types.findViewHolderForAdapterPosition(2) != null);
        tap(types.findViewHolderForAdapterPosition(2).itemView);
        await(() -> doctors.adapter.getData().size() == 1 && "李医生".equals(doctors.adapter.getData().get(0).getTruename()));
        tap(types.findViewHolderForAdapterPosition(0).itemView);
        await(() -> doctors.adapter.getData().size() == 2);

        tap(doctors.findViewById(R.id.ll_city));
        RecyclerView cities = ((DialogFragment) doctors.getSupportFragmentManager().findFragmentByTag("CityPicker")).getView().findViewById(R.id.cp_hot_list);
        await(() -> cities.findViewHolderForAdapterPosition(4) != null);
        tap(cities.findViewHolderForAdapterPosition(4).itemView);
        await(() -> doctors.adapter.getData().size() == 1 && "王医生".equals(doctors.adapter.getData().get(0).getTruename()));

        tap(doctors.findViewById(R.id.ll_shaixuan));
        RecyclerView groups = popupView(doctors, R.id.recyclerView);
        await(() -> groups.findViewHolderForAdapterPosition(2) != null);
        tap(((ViewGroup) groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.labels)).getChildAt(1));
        tap(popupView(doctors, R.id.ll_summit));
        await(() -> doctors.adapter.getData().isEmpty());
    }

    @Test
    public void askingWithNoPetOpensAddPetAndListsThePetAdded() {
        JsonObject me = logIn();
        InquityForAddPetActivity pets = start(InquityForAddPetActivity.class, new Intent());
        await(() -> !where("users", "id", id(me)).isEmpty() && pets.adapter.getData().isEmpty());
        tap(pets.findViewById(R.id.ll_add_pet));
        Intent add = awaitStarted(pets, PetAddActivity.class.getName());
        myPet(me);
        shadowOf(pets).receiveResult(add, 4, null);
        await(() -> pets.adapter.getData().size() == 1);
        assertEquals("团子", pets.adapter.getData().get(0).getNickname());
    }

    @Test
    public void searchFindsInquiriesAndLostPetsAndKeepsTheHistory() {
        com.calmeno.base.utils.AppConstants.city = "深圳市";
        com.calmeno.base.utils.AppConstants.latitude = 22.53;
        com.calmeno.base.utils.AppConstants.longitude = 113.93;
        SearchActivity search = start(SearchActivity.class, new Intent().putExtra(com.calmeno.base.utils.AppConstants.SEARCH_TYPE, "1"));
        search.searchEtInput.setText("呕吐");
        search.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.inquityAdapter.getData().size() == 1);
        assertEquals("狗狗呕吐黄水怎么办", search.inquityAdapter.getData().get(0).getDetail());

        SearchActivity lost = start(SearchActivity.class, new Intent().putExtra(com.calmeno.base.utils.AppConstants.SEARCH_TYPE, "0"));
        assertEquals("呕吐", lost.searchRecord.getRecord().get(0));
        lost.searchEtInput.setText("橘猫");
        lost.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> lost.petAdapter.getData().size() == 1);
        assertEquals("南山公园走失橘猫", lost.petAdapter.getData().get(0).getTitle());
        assertEquals("橘猫", lost.searchRecord.getRecord().get(0));
    }

    @Test
    public void aVideoInAnAnswerOpensThePlayer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("question_id", "2");
        answer.addProperty("content", "看看这段视频");
        answer.addProperty("from_username", "王医生");
        answer.addProperty("inputtime", "1765210000");
        answer.add("images", JsonParser.parseString("[{\"type\":\"2\",\"url\":\"uploads/v.jpg\",\"thumb\":\"uploads/v.jpg\",\"video\":\"uploads/v.mp4\"}]"));
        BackendServer.store().add("inquiry_answers", answer);
        try {
            InquityDetailActivity detail = start(InquityDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, "2"));
            await(() -> detail.detail != null);
            int row = detail.detail.getAnswers().size();
            detail.recyclerView.scrollToPosition(row);
            await(() -> detail.recyclerView.findViewHolderForAdapterPosition(row) != null);
            RecyclerView media = detail.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_image);
            await(() -> media.findViewHolderForAdapterPosition(0) != null);
            tap(media.findViewHolderForAdapterPosition(0).itemView);
            VideoDetailActivty video = start(VideoDetailActivty.class, awaitStarted(detail, VideoDetailActivty.class.getName()));
            assertTrue(((TextView) video.player.getChildAt(1)).getText().toString().equals("\u25B6 uploads/v.mp4"));
        } finally {
            BackendServer.store().remove("inquiry_answers", answer);
        }
    }

    @Test
    public void askingTheDoctorOfTheDoctorPageHoldsThatDoctorUpToHisPrice() throws Exception {
        JsonObject me = logIn();
        myPet(me);
        DoctorDetailActivity doctor = start(DoctorDetailActivity.class, new Intent().putExtra(IntentKeys.doctorId, "1"));
        await(() -> "王医生".equals(doctor.tv_doctor_name.getText().toString()));
        tap(doctor.findViewById(R.id.ll_request_inquity));
        InquityForAddPetActivity pets = start(awaitStarted(doctor, InquityForAddPetActivity.class.getName()));
        await(() -> pets.doctor != null && pets.recycleView.findViewHolderForAdapterPosition(0) != null);
        tap(pets.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content));
        tap(pets.findViewById(R.id.ll_next));
        InquityRequestActivity ask = fillAsk(awaitStarted(pets, InquityRequestActivity.class.getName()), "精神不好", 1);
        assertEquals("王医生", ask.tv_doctor_name.getText().toString());
        tap(ask.iv_select2);
        tap(ask.findViewById(R.id.ll_summit));
        assertEquals("9.9", ((TextView) popupView(ask, R.id.tv_price)).getText().toString());
        JsonObject asked = where("inquiries", "userid", id(me)).get(0);
        assertEquals("1", asked.get("doctor_id").getAsString());
        assertEquals("9.90", asked.get("pay_price").getAsString());
    }

    @Test
    public void anUnpaidQuestionToABusyDoctorGoesOnFreeAndShowsItsLevelPrice() throws Exception {
        JsonObject me = logIn();
        JsonObject other = where("doctors", "id", "2").get(0);
        other.addProperty("is_online", "0");
        try {
            InquityRequestActivity ask = fillAsk(new Intent().putExtra("PETINFO", myPet(me)).putExtra("level_id", "1").putExtra(IntentKeys.doctorId, "1")
                    .putExtra(IntentKeys.doctor, new Gson().toJson(where("doctors", "id", "1").get(0))), "一直打喷嚏", 1);
            tap(ask.iv_select2);
            tap(ask.findViewById(R.id.ll_summit));
            tap(popupView(ask, R.id.rl_zhifubao));
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_summit) != null);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_summit));
            awaitStarted(ask, MineInquiryActivity.class.getName());
        } finally {
            other.addProperty("is_online", "1");
        }
        JsonObject asked = where("inquiries", "userid", id(me)).get(0);
        assertEquals("1", asked.get("pay_status").getAsString());
        OnlineInquityPeopleDetailActivity detail = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(asked)));
        await(() -> detail.detail != null);
        assertEquals("9.90", detail.tv_price8.getText().toString());
    }

    @Test
    public void myQuestionIsListedUnderACategoryItWasAskedWith() {
        JsonObject mine = myAnsweredInquiry(logIn());
        InquityAllActivity all = start(InquityAllActivity.class, new Intent());
        await(() -> all.view_pager.getAdapter() != null && all.view_pager.getAdapter().getCount() == 3);
        all.view_pager.setCurrentItem(2);
        await(() -> !listed(all.getSupportFragmentManager(), 2).isEmpty());
        assertEquals(id(mine), listed(all.getSupportFragmentManager(), 2).get(0).getId());
    }

    @Test
    public void theDoctorFilterSendsThePriceChosenUntilReset() {
        JsonObject free = new JsonObject();
        free.addProperty("level_id", "1");
        free.addProperty("professional", "义诊医师");
        free.addProperty("price", "0.00");
        BackendServer.store().add("professionals", free);
        try {
            OnlineDoctorActivity doctors = start(OnlineDoctorActivity.class, new Intent());
            await(() -> doctors.adapter.getData().size() == 2);
            tap(doctors.findViewById(R.id.ll_shaixuan));
            RecyclerView groups = popupView(doctors, R.id.recyclerView);
            await(() -> groups.findViewHolderForAdapterPosition(1) != null);
            tap(((ViewGroup) groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.labels)).getChildAt(2));
            tap(popupView(doctors, R.id.ll_summit));
            await(() -> doctors.adapter.getData().isEmpty());
            tap(doctors.findViewById(R.id.ll_shaixuan));
            tap(popupView(doctors, R.id.ll_reset));
            tap(popupView(doctors, R.id.ll_summit));
            await(() -> doctors.adapter.getData().size() == 2);
        } finally {
            BackendServer.store().remove("professionals", free);
        }
    }

    @Test
    public void theInquiryTabLoadsTheNextPageOfQuestions() {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            JsonObject answered = where("inquiries", "id", "2").get(0).deepCopy();
            answered.remove("id");
            added.add(BackendServer.store().add("inquiries", answered));
        }
        try {
            int answered = (int) BackendServer.store().all("inquiries").stream().filter(q -> !"1".equals(stored(q, "status"))).count();
            InquiryFragment home = inquiryTab(start(TabMainActivity.class, new Intent()));
            await(() -> listed(home.getChildFragmentManager(), 0).size() == 6);
            home.onLoadMore();
            await(() -> listed(home.getChildFragmentManager(), 0).size() == Math.min(12, answered));
        } finally {
            added.forEach(q -> BackendServer.store().remove("inquiries", q));
        }
    }

    @Test
    public void afterALoginTheListByTypeTakesAKeyword() {
        com.calmeno.base.utils.AppConstants.CURRENT_USER = null; // as at a start with no login stored
        logIn();
        InquityAllActivity all = start(InquityAllActivity.class, new Intent());
        await(() -> !listed(all.getSupportFragmentManager(), 0).isEmpty());
        all.searchEtInput.setText("没有这样的问题");
        all.searchEtInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> listed(all.getSupportFragmentManager(), 0).isEmpty());
    }

    @Test
    public void thePayScreenNamesItsTwoWaysToPayAndItsButton() {
        InquiryPayActivity pay = start(InquiryPayActivity.class, new Intent().putExtra("order_id", 2));
        assertEquals("支付宝支付", pay.cb_alipay.getText().toString());
        assertEquals("微信支付", pay.cb_wechat.getText().toString());
        assertEquals("确认支付", ((TextView) pay.findViewById(R.id.btn_pay)).getText().toString());
    }

    /** The questions a list tab (InquiryAllTypeFragment or InquiryTypeFragment) of that index shows; none before it loads. */
    @SuppressWarnings("unchecked")
    private static List<InquiryTypeListItembean> listed(FragmentManager pages, int tab) {
        for (Fragment page : pages.getFragments()) {
            RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
            if (list != null && list.getAdapter() != null && page.getArguments() != null && page.getArguments().getInt("tab") == tab) {
                return (List<InquiryTypeListItembean>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        return new ArrayList<>();
    }

    /** The ask screen with a symptom, 深圳 as the city, the given number of images, both labels and the text filled in. */
    private static InquityRequestActivity fillAsk(Intent intent, String text, int images) throws Exception {
        InquityRequestActivity ask = start(InquityRequestActivity.class, intent);
        await(() -> ask.diseaseList.size() == 2 && ask.rec_disease.findViewHolderForAdapterPosition(0) != null);
        tap(ask.rec_disease.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add));
        tap(popupView(ask, R.id.tv_confirm));
        await(() -> ask.diseaseAdapter.getData().size() == 2);
        tap(ask.findViewById(R.id.rl_city));
        RecyclerView cities = ((DialogFragment) ask.getSupportFragmentManager().findFragmentByTag("CityPicker")).getView().findViewById(R.id.cp_hot_list);
        await(() -> cities.findViewHolderForAdapterPosition(4) != null);
        tap(cities.findViewHolderForAdapterPosition(4).itemView);
        await(() -> ask.cityEvent != null && "440300".equals(ask.cityEvent.getCityid()));
        grantMediaPermissions();
        tap(ask.recycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl));
        String[] picked = new String[images];
        for (int i = 0; i < images; i++) {
            picked[i] = image();
        }
        pick(picked);
        await(() -> ask.imageAdapter.imageList.size() == images + 1 && ask.imageAdapter.imageList.stream().filter(m -> m.currentsrc != null).count() == images);
        ask.labels1.setSelects(0);
        ask.labels2.setSelects(1);
        ask.et_input.setText(text);
        return ask;
    }

    private static String stored(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : "";
    }

    private static <T extends View> T dialogView(FragmentActivity screen, int id) {
        View[] found = new View[1];
        await(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    found[0] = ((DialogFragment) fragment).getDialog().findViewById(id);
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** The 问诊 tab of the tab screen, once its view is made. */
    private static InquiryFragment inquiryTab(TabMainActivity tabs) {
        InquiryFragment[] home = new InquiryFragment[1];
        await(() -> (home[0] = (InquiryFragment) tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InquiryFragment).findFirst().orElse(null)) != null && home[0].getView() != null);
        return home[0];
    }

    private static int pages(View tab, int bannerId) {
        return ((ViewPager) ((ViewGroup) tab.findViewById(bannerId)).getChildAt(0)).getAdapter().getCount();
    }

    /** The caller's pet as user_pet answers it. */
    private static String myPet(JsonObject me) {
        JsonObject pet = new JsonObject();
        pet.addProperty("userid", id(me));
        pet.addProperty("nickname", "团子");
        pet.addProperty("sex", "2");
        pet.addProperty("birthday", "1700000000");
        pet.addProperty("is_sterilization", "0");
        pet.addProperty("breed_big_id", "1");
        pet.addProperty("bread_small_id", "101");
        pet.addProperty("bread_small_name", "中华田园猫");
        return new Gson().toJson(BackendServer.store().add("pets", pet));
    }

    /** A paid question of the caller, asked four hours ago with two symptom categories, that a doctor answered. */
    private static JsonObject myAnsweredInquiry(JsonObject me) {
        JsonObject inquiry = new Gson().fromJson(where("inquiries", "id", "2").get(0), JsonObject.class).deepCopy();
        inquiry.remove("id");
        inquiry.addProperty("userid", id(me));
        inquiry.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000 - 4 * 3600));
        inquiry.addProperty("pay_price", "9.90");
        inquiry.add("cates", JsonParser.parseString("[{\"id\":1,\"name\":\"消化\",\"type\":3,\"child\":[{\"name\":\"呕吐\",\"type\":3,\"child\":[{\"id\":\"101\",\"name\":\"呕吐\"}]}]},"
                + "{\"id\":2,\"name\":\"皮肤\",\"type\":3,\"child\":[{\"name\":\"掉毛\",\"type\":3,\"child\":[{\"id\":\"201\",\"name\":\"掉毛\"}]}]}]"));
        inquiry.addProperty("replace_doctor", 2);
        inquiry.addProperty("replace_num", 0);
        inquiry.addProperty("replace_time", 0);
        return BackendServer.store().add("inquiries", inquiry);
    }

    private static long pickerOpenedAt;

    /** The user allows camera and storage; the picker drops a call within 0.6 s of its last one (its clock stays across tests). */
    private static void grantMediaPermissions() {
        ShadowLooper.idleMainLooper(Math.max(1000, pickerOpenedAt + 700 - SystemClock.elapsedRealtime()), TimeUnit.MILLISECONDS);
        pickerOpenedAt = SystemClock.elapsedRealtime();
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static String image() throws Exception {
        File image = File.createTempFile("symptom", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return image.getPath();
    }

    /** What the gallery hands back when the user picks these images. */
    private static void pick(String... paths) {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            picked.add(LocalMedia.generateLocalMedia(path, "image/png"));
        }
        await(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDoctorWithNoPriceShowsHisPage() {
        JsonObject doctor = where("doctors", "id", "2").get(0);
        doctor.addProperty("price", "");
        try {
            DoctorDetailActivity page = start(DoctorDetailActivity.class, new Intent().putExtra(IntentKeys.doctorId, "2"));
            await(() -> "李医生".equals(page.tv_doctor_name.getText().toString()));
            assertEquals("我要问诊", page.tvWenzhen.getText().toString());
        } finally {
            doctor.addProperty("price", "5.00");
        }
    }

    @Test
    public void anInquiryWithNoScoreYetShowsItsDetail() {
        JsonObject unrated = where("inquiries", "id", "2").get(0);
        unrated.addProperty("score", "");
        try {
            InquityDetailActivity detail = start(InquityDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, "2"));
            await(() -> detail.getSkeletonTargetView().getParent() != null); // the skeleton gives way to the detail
            assertEquals("豆豆", detail.tvPetName.getText().toString());
        } finally {
            unrated.addProperty("score", "0");
        }
    }

    @Test
    public void savingADraftKeepsTheSymptomOptionsOnTheScreen() throws Exception {
        JsonObject me = logIn();
        InquityRequestActivity ask = fillAsk(new Intent().putExtra("PETINFO", myPet(me)).putExtra("level_id", "1"), "最近总是呕吐", 1);
        assertEquals(2, ask.diseaseAdapter.getData().get(0).getInquityDiseaseSonResultsBean().getChild().size());
        tap(ask.findViewById(R.id.ll_save));
        assertEquals(2, ask.diseaseAdapter.getData().get(0).getInquityDiseaseSonResultsBean().getChild().size());
    }

    @Test
    public void myInquiryWithNoScoreYetOpensAndTakesAScore() {
        JsonObject mine = myAnsweredInquiry(logIn());
        mine.addProperty("score", "");
        OnlineInquityPeopleDetailActivity detail = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(mine)));
        await(() -> detail.detail != null);
        tap(((ViewGroup) detail.select_rb).getChildAt(3));
        tap(detail.findViewById(R.id.ll_commit));
        await(() -> "4.0".equals(stored(mine, "score")));
    }

    @Test
    public void aSymptomWithOneLabelTakesAPickedTime() {
        logIn();
        InquityRequestActivity ask = start(InquityRequestActivity.class, new Intent().putExtra("PETINFO", PET).putExtra("level_id", "1"));
        await(() -> ask.diseaseList.size() == 2 && ask.rec_disease.findViewHolderForAdapterPosition(0) != null);
        tap(ask.rec_disease.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_add));
        ((android.widget.NumberPicker) popupView(ask, R.id.wheel_view_wv)).setValue(1); // 皮肤, one label
        tap(popupView(ask, R.id.tv_confirm));
        await(() -> ask.diseaseAdapter.getData().size() == 2);
        TextView time = AppTesting.row(ask.rec_disease, 0).findViewById(R.id.tv_time);
        tap(time);
        tap(AppTesting.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class, "确定"));
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void aFollowUpVideoFoundDamagedCanBeRetriedAfterTheImageBeforeItIsRemoved() throws Exception {
        JsonObject mine = myAnsweredInquiry(logIn());
        OnlineInquityPeopleDetailActivity detail = start(OnlineInquityPeopleDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, id(mine)));
        await(() -> detail.detail != null);
        tap(detail.findViewById(R.id.ll_summit));
        RecyclerView media = popupView(detail, R.id.recycleview);
        grantMediaPermissions();
        tap(popupView(detail, R.id.iv_select));
        File video = File.createTempFile("damaged", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(image(), "image/png"));
        picked.add(LocalMedia.generateLocalMedia(video.getPath(), "video/mp4"));
        await(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        List<com.calmeno.common.entity.ImageUploadBean> items = ((PublishImageUploadAdapter) media.getAdapter()).images;
        await(() -> items.size() == 2 && items.get(0).currentsrc != null && items.get(1).iserror && !items.get(1).isloading);

        tap(AppTesting.row(media, 0).findViewById(R.id.iv_delete));
        assertEquals(1, items.size());
        tap(AppTesting.row(media, 0).findViewById(R.id.fl));
        await(() -> items.get(0).iserror && !items.get(0).isloading);
    }
}
