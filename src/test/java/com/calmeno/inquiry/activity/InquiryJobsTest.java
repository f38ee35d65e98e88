package com.calmeno.inquiry.activity;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.popupView;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
@Config(application = BaseApplication.class)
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
        tap(doctor.findViewById(com.calmeno.inquiry.R.id.ll_guanzhu));
        await(() -> !where("doctor_follows", "userid", id(me)).isEmpty());
        assertEquals("1", where("doctor_follows", "userid", id(me)).get(0).get("doctor_id").getAsString());
        await(() -> "已关注".equals(doctor.tv_guangzhu.getText().toString()));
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
        JsonObject me = logIn();
        JsonObject pet = new JsonObject();
        pet.addProperty("userid", id(me));
        pet.addProperty("nickname", "团子");
        pet.addProperty("sex", "2");
        pet.addProperty("birthday", "1700000000");
        pet.addProperty("is_sterilization", "0");
        BackendServer.store().add("pets", pet);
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
}
