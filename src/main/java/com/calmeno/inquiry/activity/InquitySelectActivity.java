/*
 * Screen offering a choice between picking a doctor and skipping that step. Each choice passes the
 * pet information it received on to the next screen. start packs the caller's map into the intent.
 * onViewClicked reads the "PETINFO" extra back and forwards it.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;

import java.util.HashMap;
import java.util.Map;

public class InquitySelectActivity extends BaseActivity {
    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.ll_select_doctor)
    LinearLayout llSelectDoctor;
    @BindView(R2.id.ll_unselect_doctor)
    LinearLayout llUnselectDoctor;
    @BindView(R2.id.ll_commit)
    LinearLayout llCommit;
    PetItemBean petItem = null;
    /**
     * Extras are filled by ImagePreviewHelper.putExtras from the given map. The "PETINFO" key is
     * read back in onViewClicked.
     */
    public static <T>void start(Context context, Map<String , T> params) {
        Intent intent=new Intent(context,InquitySelectActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen uses no presenter.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquity_select;
    }

    @Override
    protected void initData() {

    }

    /**
     * Annotations take R2 ids, while the body compares against R ids, so the dispatch uses an
     * if/else chain.
     */
    @OnClick({R2.id.ll_select_doctor, R2.id.ll_unselect_doctor, R2.id.ll_commit, R2.id.img_back})
    public void onViewClicked(View view) {
        Map<String, Object> params = new HashMap<>();
        // Forwards the incoming pet info string, which may be null if the caller omitted it, to
        // whichever screen is opened next.
        params.put("PETINFO", getIntent().getStringExtra("PETINFO"));
        int i = view.getId();
        if (i == R.id.ll_select_doctor) {
            // This screen stays open, so returning from the doctor list comes back here.
            OnlineDoctorActivity.launch(this,params);
        } else if (i == R.id.ll_unselect_doctor) {
            // Skipping doctor selection replaces this screen instead.
            PhysicianLevelActivity.start(this,params);
            finish();
        } else if (i == R.id.ll_commit) {
            finish();
        } else if (i == R.id.img_back) {
            finish();
        }
    }
}
