/*
 * Shows a paged, pull-to-refresh list of physician levels loaded by a ProfessionalPresenter, and
 * opens InquityRequestActivity for the level the user taps. The paging state lives in page and
 * pageSize. loadPage either resets page to 1 or moves it forward, then asks the presenter. The
 * presenter returns rows through showProfessionals with the same refresh flag, which decides
 * between replacing and appending. The PETINFO string that this screen was started with is
 * forwarded unchanged to the next screen.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.adapter.PhysicianLevelAdapter;
import com.calmeno.inquiry.presenter.ProfessionalPresenter;
import com.calmeno.inquiry.view.ProfessionalView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医师级别
 *
 */
public class PhysicianLevelActivity
        extends BaseActivity<ProfessionalPresenter>
        implements ProfessionalView, BaseActivity.RefreshListener {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    PhysicianLevelAdapter adapter;
    /**
     * The page number last requested. It starts at 1, a refresh resets it to 1 and each load-more
     * raises it by one.
     */
    int page=1;
    int pageSize=12;

    @Override
    protected ProfessionalPresenter createPresenter() {
        return new ProfessionalPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physician_level;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        titleText.setText("医师级别");
        initRefreshAndList();
    }

    /**
     * Example: after the first load, page is 1. A load-more sets it to 2 and requests page 2 with
     * size 12, and a refresh sets it back to 1. page changes before the request goes out, whatever
     * the request's result.
     */
    private void loadPage(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        // The refresh flag travels with the request so that the reply can tell showProfessionals
        // whether to replace the list or append to it.
        presenter.loadProfessionalLevels(page, pageSize, refresh);
    }

    private void initRefreshAndList() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // XPopupUtils converts 0 dp, which yields 0 px.
        recyclerview.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 0)));
        adapter = new PhysicianLevelAdapter(new ArrayList<>());
        recyclerview.setAdapter(adapter);
        setAdapterEmptyView(adapter, this);
        // The first page is requested after the adapter is attached, so the reply has a list to
        // fill, and before the gesture listeners are set.
        loadPage(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 500 ms before loading, then asks the layout to end its refresh animation
                // 1500 ms later. The end is timed and not tied to the presenter's reply.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPage(true);
                        refreshLayout.finishRefresh(1500);
                    }
                }, 500);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same timing as refresh, but it advances the page and appends instead of
                // resetting.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPage(false);
                        refreshLayout.finishLoadMore(1500);
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's own adapter field by position, not from the
                // callback parameter.
                ProfessionalResultBean bean = PhysicianLevelActivity.this.adapter.getData().get(position);
                Map<String, Object> params = new HashMap<>();
                // PETINFO comes from this activity's intent. If the caller did not supply it,
                // getStringExtra returns null and null is forwarded.
                params.put("PETINFO", getIntent().getStringExtra("PETINFO"));
                params.put("LevelBean", bean);
                params.put("level_id", bean.getLevel_id());
                // The map carries the tapped bean and its level_id as separate entries alongside
                // PETINFO.
                InquityRequestActivity.startWithParams(getContext(), params);
            }
        });
    }


    @Override
    public void setPage(int page) {

    }

    @Override
    public void showProfessionals(List<ProfessionalResultBean> data, boolean refresh) {
        // A refresh replaces the rows so the list restarts at page 1. Load-more appends, so an
        // empty page leaves the list unchanged.
        if (refresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(true);
    }

    @Override
    public void onLoadMore() {
        loadPage(false);
    }

    @OnClick({R.id.title_leftIcon})
    public void onViewClick(View view) {
        // Only the title's back icon is routed here, and it closes the screen.
        if (view.getId() == R.id.title_leftIcon) {
            finish();
        }
    }

    public static <T> void start(Context context, Map<String, T> params) {
        // Copies every entry of params into the intent extras through ImagePreviewHelper. Callers
        // should include PETINFO, since item taps read it back.
        Intent intent = new Intent(context, PhysicianLevelActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }
}
