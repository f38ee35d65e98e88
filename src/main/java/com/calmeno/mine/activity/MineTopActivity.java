/*
 * Lets the user choose a pin-to-top scope and a time limit for a pet, shows the combined price,
 * and passes the choice on to MineTopPayActivity. initData reads the pet id and type from the
 * intent, builds two four-column grids and asks the presenter for the options. showTopInfo fills
 * both grids and preselects the first entry of each. Each selection callback stores its own id and
 * price and then recomputes totalPrice as rangePrice plus durationPrice. The pay button asks for
 * confirmation before launching payment, and a sticky PayEvent closes the screen.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.MineTopBean;
import com.calmeno.common.event.PayEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.adapter.TopDurationAdapter;
import com.calmeno.mine.adapter.TopRangeAdapter;
import com.calmeno.mine.presenter.MineTopPresenter;
import com.calmeno.mine.view.MineTopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTopActivity extends BaseActivity<MineTopPresenter> implements TopRangeAdapter.RangeSelectListener, TopDurationAdapter.DurationSelectListener, MineTopView {

    /**
     * Price of the currently selected scope and time limit. Each stays 0.0 until showTopInfo
     * preselects an entry or the user makes a choice.
     */
    double rangePrice = 0.0;
    double durationPrice = 0.0;

    /**
     * Recomputed as rangePrice plus durationPrice after every change. It is shown in the label, in
     * the pay dialog and in the map sent to payment.
     */
    double totalPrice = 0.0;
    /**
     * Read from the lostId extra and sent on to payment under the same key.
     */
    private String topType;
    private String petId;

    @BindView(R2.id.range_recyclerview)
    RecyclerView mRangeRecyclerview;//范围列表
    @BindView(R2.id.duration_recyclerview)
    RecyclerView mDurationRecyclerview;//置顶时限列表
    @BindView(R2.id.tv_total_price)
    TextView tv_total_price;
    TopRangeAdapter rangeAdapter;
    TopDurationAdapter durationAdapter;
    List<MineTopBean.RangeBean> rangeList;
    List<MineTopBean.DurationBean> durationList;

    /**
     * Stay empty strings when the server returns no entries, and are then sent to payment as empty
     * values.
     */
    private String durationId = "";
    private String rangeId = "";

    /**
     * The adapters keep the same list objects that showTopInfo later clears and refills, so new
     * data only shows up because these instances are never replaced. Passing this as the listener
     * routes taps back to onRangeSelected and onDurationSelected.
     */
    private void initAdapters() {
        // 初始化范围适配器
        rangeList = new ArrayList<>();
        mRangeRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        rangeAdapter = new TopRangeAdapter(rangeList, this, this);
        mRangeRecyclerview.setAdapter(rangeAdapter);

        // 初始化置顶时限适配器
        durationList = new ArrayList<>();
        mDurationRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        durationAdapter = new TopDurationAdapter(durationList, this, this);
        mDurationRecyclerview.setAdapter(durationAdapter);
    }

    /**
     * Tapping outside cannot close this dialog. tv_ok, labelled "think again", only dismisses it
     * and keeps the user on this screen; tv_no, labelled "give up", also finishes the activity.
     */
    private void showCancelDialog() {
        new RxDialog.Builder(this.getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popups)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.tv_title, "确定取消购买我要置顶服务？");
                        bindViewHolder.setText(R.id.tv_content, "温馨提示：\n我要置顶服务可以更好地帮到\n您找到爱宠或宠物主人哦~？");
                        bindViewHolder.setText(R.id.tv_ok, "我再想想");
                        bindViewHolder.setText(R.id.tv_no, "残忍放弃");
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .addOnClickListener(new int[]{R.id.tv_no, R.id.tv_ok})
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View v, RxDialog rxDialog) {
                        int id = v.getId();
                        if (id == R.id.tv_ok) {
                            rxDialog.dismiss();
                        } else if (id == R.id.tv_no) {
                            rxDialog.dismiss();
                            finish();
                        }
                    }
                }).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_top;
    }

    @Override
    protected MineTopPresenter createPresenter() {
        return new MineTopPresenter(this);
    }

    @OnClick({R2.id.title_leftIcon})
    public void onLeftIconClick(View v) {
        finish();
    }

    @OnClick({R2.id.btn_pay})
    public void onSummit(View v) {
        // The bold amount comes from totalPrice through Html.fromHtml. For example, a scope at 5.0
        // and a time limit at 10.0 show ￥15.0.
        new RxDialog.Builder(this.getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popups)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        String payHint = "本平台仅提供扩散传播信息的方式尽快\n找到您的爱宠或宠物主人，确定是否\n支付<font><b>￥" + totalPrice + "</b></font>元作为付费传播扩散？";
                        bindViewHolder.setText(R.id.tv_title, "友情提示");
                        bindViewHolder.setText(R.id.tv_content, Html.fromHtml(payHint));
                        bindViewHolder.setText(R.id.tv_ok, "确认支付");
                        bindViewHolder.setText(R.id.tv_no, "我再想想");
                    }
                })
                .setGravity(Gravity.CENTER)
                .setCancelableOutside(false)
                .addOnClickListener(new int[]{R.id.tv_no, R.id.tv_ok})
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View v, RxDialog rxDialog) {
                        int id = v.getId();
                        // The amount is sent as text, so 15.0 becomes "15.0". This screen finishes
                        // after launching payment, so pressing back from payment does not return
                        // here.
                        if (id == R.id.tv_ok) {
                            HashMap<String, String> flowInfo = new HashMap<>();
                            flowInfo.put(IntentKeys.id, petId);
                            flowInfo.put(IntentKeys.lostId, topType);
                            flowInfo.put(IntentKeys.durationId, durationId);
                            flowInfo.put(IntentKeys.rangeId, rangeId);
                            flowInfo.put(IntentKeys.totalPrice, totalPrice + "");
                            Log.d("onSummit", petId + "   " + topType + "   "
                                    + durationId + "   " + rangeId + "   " + totalPrice);
                            MineTopPayActivity.launch(MineTopActivity.this, flowInfo);
                            rxDialog.dismiss();
                            finish();
                        } else if (id == R.id.tv_no) {
                            rxDialog.dismiss();
                            showCancelDialog();
                        }
                    }
                }).create().show();
    }

    /**
     * Double.parseDouble throws NumberFormatException if the price is not numeric. For example, a
     * scope price of "3" with a time limit price of "2.5" gives a totalPrice of 5.5, shown as
     * "5.5". notifyDataSetChanged redraws the grid so the highlight moves to the new choice.
     */
    @Override
    public void onRangeSelected(View view, int position) {
        rangeId = rangeList.get(position).getId();
        rangePrice = Double.parseDouble(rangeList.get(position).getPrice());
        rangeAdapter.setSelectedPosition(position);
        rangeAdapter.notifyDataSetChanged();
        totalPrice = rangePrice + durationPrice;
        tv_total_price.setText(totalPrice + "");
    }

    /**
     * Works like onRangeSelected but for the time-limit grid. Only durationId and durationPrice
     * change, and the total is rebuilt from both prices.
     */
    @Override
    public void onDurationSelected(View view, int position) {
        durationId = durationList.get(position).getId();
        durationPrice = Double.parseDouble(durationList.get(position).getPrice());
        durationAdapter.setSelectedPosition(position);
        durationAdapter.notifyDataSetChanged();
        totalPrice = rangePrice + durationPrice;
        tv_total_price.setText(totalPrice + "");
    }

    /**
     * initAdapters has to run before loadMineTop, because showTopInfo writes into the lists that
     * it creates.
     */
    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_mine_top);

        registerEventBus();
        topType = getIntent().getStringExtra(IntentKeys.lostId);
        petId = getIntent().getStringExtra(IntentKeys.id);
        initAdapters();
        // 发起获取置顶信息的请求
        presenter.loadMineTop("get_top");
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }


    /**
     * Removes the sticky event so it is not delivered again, then closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(PayEvent event) {
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    /**
     * Both lists are replaced in place and the first entry of each is preselected. If either list
     * comes back empty, its price and id keep their previous values, which are 0.0 and "" on the
     * first load. For example, first entries priced 10.0 and 5.0 give a total of 15.0.
     */
    @Override
    public void showTopInfo(MineTopBean entity) {
        // 更新UI显示
        durationList.clear();
        durationList.addAll(entity.getDuration());
        durationAdapter.notifyDataSetChanged();
        if (durationAdapter.getDurations().size() > 0) {
            durationAdapter.setSelectedPosition(0);
            durationPrice = Double.parseDouble(durationList.get(0).getPrice());
            durationId = durationAdapter.getDurations().get(0).getId();
            durationAdapter.notifyDataSetChanged();
        }
        rangeList.clear();
        rangeList.addAll(entity.getRange());
        rangeAdapter.notifyDataSetChanged();
        if (rangeAdapter.getRanges().size() > 0) {
            rangeAdapter.setSelectedPosition(0);
            rangePrice = Double.parseDouble(rangeAdapter.getRanges().get(0).getPrice());
            rangeId = rangeAdapter.getRanges().get(0).getId();
            rangeAdapter.notifyDataSetChanged();
        }
        totalPrice = rangePrice + durationPrice;
        tv_total_price.setText(totalPrice + "");
    }

    /**
     * Copies each extra into the intent through ImagePreviewHelper.putExtras and starts the screen
     * without a request code. initData expects the lostId and id keys to be among the extras.
     */
    public static <T> void start(Context context, Map<String, T> extras) {
        Intent intent = new Intent(context, MineTopActivity.class);
        ImagePreviewHelper.putExtras(intent, extras);
        context.startActivity(intent);
    }

}
