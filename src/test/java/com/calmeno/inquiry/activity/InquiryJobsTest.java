package com.calmeno.inquiry.activity;

import static com.calmeno.findpet.FindPetTesting.await;
import static com.calmeno.findpet.FindPetTesting.id;
import static com.calmeno.findpet.FindPetTesting.logIn;
import static com.calmeno.findpet.FindPetTesting.start;
import static com.calmeno.findpet.FindPetTesting.tap;
import static com.calmeno.findpet.FindPetTesting.where;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.findpet.FindPetTesting;
import com.calmeno.inquiry.adapter.InquityDetailAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The inquiry jobs, each through its screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class InquiryJobsTest {

    @Before
    public void setUp() throws Exception {
        FindPetTesting.setUp();
    }

    @Test
    public void inquiryDetailShowsThePetAndTheDoctorsAnswer() {
        InquityDetailActivity detail = start(InquityDetailActivity.class, new Intent().putExtra(IntentKeys.inquiryId, "2"));
        await(() -> "豆豆".equals(detail.tvPetName.getText().toString()));
        InquityDetailAdapter answers = (InquityDetailAdapter) detail.recyclerView.getAdapter();
        assertEquals(2, answers.getItemCount());
        assertEquals(2, answers.getItemViewType(1));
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
        try { await(() -> "王医生".equals(doctor.tv_doctor_name.getText().toString())); } catch (AssertionError e) {
            StringBuilder b = new StringBuilder();
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) if (l.type >= 5 || l.tag.contains("json")) b.append(l.tag).append(':').append(l.msg).append(l.throwable).append('\n');
            throw new AssertionError("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + b);
        }
        tap(doctor.findViewById(com.calmeno.inquiry.R.id.ll_guanzhu));
        try { await(() -> !where("doctor_follows", "userid", id(me)).isEmpty()); } catch (AssertionError e) {
            throw new AssertionError("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " login=" + com.calmeno.base.constant.AppConstants.LoginPrefs.isLogin() + " token=" + com.calmeno.base.constant.AppConstants.LoginPrefs.getUserToken() + " users=" + com.calmeno.backend.BackendServer.store().all("users"));
        }
        await(() -> !where("doctor_follows", "userid", id(me)).isEmpty());
        assertEquals("1", where("doctor_follows", "userid", id(me)).get(0).get("doctor_id").getAsString());
        await(() -> "已关注".equals(doctor.tv_guangzhu.getText().toString()));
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
