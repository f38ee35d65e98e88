/*
 * Lists accounts that share a phone number, passed in as JSON under the "acount" extra, and lets
 * the user verify one of them. Tapping a row asks for confirmation in a hint dialog. Confirming
 * sends that row's phone and id to PetListPresenter with the repeat_phone_lock action. onSuccess
 * then shows a success toast and a dialog whose button closes the screen.
 */
package com.calmeno.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.sign.R;
import com.calmeno.sign.R2;
import com.calmeno.sign.adapter.FindGuanlianAdapter;
import com.calmeno.sign.presenter.PetListPresenter;
import com.calmeno.sign.view.PetListView;

import java.util.List;
import java.util.Map;

@Route(path = "/sign/FindGuanlianActivity")
public class FindGuanlianActivity extends BaseActivity<PetListPresenter> implements PetListView {

    @BindView(R2.id.img_back)
    ImageView imgBack;
    @BindView(R2.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R2.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R2.id.ll_delete)
    LinearLayout llDelete;
    /**
     * Filled in initData from the intent's JSON before setupRecyclerView wraps it in the adapter.
     */
    List<RepeatBean> repeatBeans;

    public static <T> void start(Context context, Map<String, T> extras) {
        Intent starter = new Intent(context, FindGuanlianActivity.class);
        ImagePreviewHelper.putExtras(starter, extras);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhanghao_guanlian;
    }

    @Override
    protected PetListPresenter createPresenter() {
        return new PetListPresenter(this);
    }

    /**
     * Must run after repeatBeans is set, because the adapter is built from that list.
     */
    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        FindGuanlianAdapter repeatAdapter = new FindGuanlianAdapter(repeatBeans);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(repeatAdapter);
        repeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String phone = repeatAdapter.getData().get(position).getPhone();
                DialogUtil.showHintDialog(phone, FindGuanlianActivity.this, null, null, null, "取消验证", getString(R.string.confirm), new HintSavePopup.HintInterface() {
                    @Override
                    public void setOnClick(boolean first, boolean confirm) {
                        if (confirm) {
                            // When the user confirms, the phone and id are read again from the
                            // adapter at the clicked position; cancelling sends nothing.
                            presenter.loadPetList(IntentKeys.bitmapCache, "repeat_phone_lock", repeatAdapter.getData().get(position).getPhone(), repeatAdapter.getData().get(position).getId());
                        }
                    }
                }, true);
            }
        });
    }

    @Override
    protected void initData() {
        // The TypeToken subclass keeps the generic List<RepeatBean> type for Gson, which a plain
        // class literal would lose to erasure. A missing extra yields a null string, for which
        // Gson returns null.
        String repeatlist = getIntent().getStringExtra("acount");
        Gson gson = new Gson();
        repeatBeans = gson.fromJson(repeatlist, new TypeToken<List<RepeatBean>>() {
        }.getType());
        setupRecyclerView();
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String phone) {
        ToastUtils.show(getString(R.string.verification_successful));
        // The callback ignores both flags, so any button in this dialog finishes the activity.
        DialogUtil.showHintDialog(phone, this, null, getString(R.string.verification_successful_lock_other), null, null, getString(R.string.confirm), new HintSavePopup.HintInterface() {
            @Override
            public void setOnClick(boolean first, boolean confirm) {
                finish();
            }
        }, true);
    }

    @OnClick({R2.id.img_back})
    public void onViewClicked(View view) {
        // Clicks that checkDoubleClick rejects for this view id are dropped.
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
