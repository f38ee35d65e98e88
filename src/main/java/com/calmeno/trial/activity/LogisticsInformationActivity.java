/*
 * Shows tracking for one shipment: initData reads the order number from the intent, builds an
 * empty trace list, and asks LogisticsPresenter to load the data. The presenter answers through
 * showLogistics, which stores the response and then fills the address, shipping code and trace
 * list from it. Pull-to-refresh sends the same request again, while load-more only ends its
 * indicator. The copy icon puts the shipping code shown on screen onto the system clipboard.
 */
package com.calmeno.trial.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.LogisticsInformationBean;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.LogisticsInformationAdapter;
import com.calmeno.trial.presenter.LogisticsPresenter;
import com.calmeno.trial.view.LogisticsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/trial/LogisticsInformation")
public class LogisticsInformationActivity extends BaseActivity<LogisticsPresenter> implements BaseActivity.RefreshListener,LogisticsView {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_sn)
    TextView tvSn;
    LogisticsInformationAdapter adapter;
    LogisticsInformationBean logisticsInfo;
    /**
     * Order number taken from the launching intent; the first load and every refresh send it
     * unchanged.
     */
    public String logisticsCode;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_information;
    }
    @OnClick({R2.id.title_leftIcon, R2.id.iv_copy})
    public void onViewClick(View view) {
        // Returns early when checkDoubleClick rejects this view's id, so a quick repeat tap
        // neither finishes twice nor copies twice.
        if(!checkDoubleClick(view.getId())){
            return;
        }
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.iv_copy) {
            // Copies whatever tvSn currently shows; before showOrderInfo runs, that is the text
            // the layout set.
            copyToClipboard(tvSn.getText().toString());
        }
    }
    private void copyToClipboard(String text) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个 ClipData 对象，用于存放要复制的文本
        ClipData clip = ClipData.newPlainText(null, text);
        // 设置剪贴板的内容
        clipboard.setPrimaryClip(clip);
        ToastUtils.show("复制成功！");
    }
    private void setupRecyclerView() {
        // Starts empty so the adapter already exists before any response arrives, letting
        // showTraces replace its data.
        List<LogisticsInformationBean.LogisticsBean.TracesBean> tracesBeans=new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new LogisticsInformationAdapter(tracesBeans);
        recyclerView.setAdapter(adapter);
        // Registers this activity as the refresh listener, which routes pull gestures to onRefresh
        // and onLoadMore.
        setupRefresh(this);
    }
    @Override
    public void onRefresh() {
        // The true flag marks a refresh, the same as the first load in initData.
        presenter.loadLogistics(logisticsCode,true);
    }

    @Override
    public void onLoadMore() {
        // Nothing is paged here, so load-more just ends the indicator instead of leaving it
        // spinning.
        refreshLayout.finishLoadMore();
    }

    @Override
    protected LogisticsPresenter createPresenter() {
        return new LogisticsPresenter(this);
    }

    @Override
    public void showLogistics(LogisticsInformationBean logisticsInfo) {
        Log.d("onRequestLogisti",logisticsInfo.toString());
        // Stored before the two show calls because both read this field, not the argument.
        this.logisticsInfo=logisticsInfo;
        showOrderInfo();
        showTraces();
    }
    public void showOrderInfo(){
        // Both values come from the order part of the response; the call throws if getOrder
        // returns null.
        tvAddress.setText(logisticsInfo.getOrder().getAddress());
        tvSn.setText(logisticsInfo.getOrder().getShipping_code());
    }
    public void showTraces(){
        // Replaces the whole list, so a refresh does not stack a second copy of the traces.
        adapter.setNewData(logisticsInfo.getLogistics().getTraces());
    }
    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("查看物流");
        // Null if the launcher set no such extra, and that null is passed on to the presenter as
        // it is.
        logisticsCode=getIntent().getStringExtra(IntentKeys.orderSn);
        // Must run before the request so the adapter exists when showLogistics is called.
        setupRecyclerView();
        presenter.loadLogistics(logisticsCode,true);

    }

    /**
     * 数据交互Map
     *
     * @param context       Context
     * @param map           Map 值
     * @param <T>           类型
     */
    public static <T> void start(Context context,Map<String, T> map) {
        // ImagePreviewHelper.putExtras attaches the map's entries to the intent before launch; for
        // an order number to arrive, the map must contain the key that initData reads.
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }
}
