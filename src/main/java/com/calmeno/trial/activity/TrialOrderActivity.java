/*
 * Shows the detail screen for one trial order. launch puts a map into the intent extras, and
 * initData reads the order number from them and hands it to the presenter. showOrderInfo stores a
 * non-null bean in orderResult and calls initView, which fills the address, product, price and
 * time views and ends with refreshButtons; refreshButtons picks the status text, explanation and
 * bottom buttons from all_state. The click branches read orderResult to open the logistics, report
 * or product screens, or to confirm receipt through a dialog; onOrderCollected then reloads with
 * the same orderSn and posts a RefreshOrderEvent.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.TrialOrderResultBean;
import com.calmeno.common.event.RefreshOrderEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.contract.TrialOrderContract;
import com.calmeno.trial.presenter.TrialOrderPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter opens this screen by this path, and extras arriving that way are read the same as
 * launch's: orderId in initData and index in onOrderCollected.
 */
@Route(path = "/trial/TrialOrder")
public class TrialOrderActivity extends BaseActivity<TrialOrderPresenter> implements TrialOrderContract.TrialOrderView {


    /**
     * ImagePreviewHelper copies every map entry into the intent extras before the activity starts
     * with the caller's context; the map should carry IntentKeys.orderId and IntentKeys.index.
     */
    public static <T> void launch(Context context, Map<String, T> stringTMap) {
        Intent intent = new Intent(context, TrialOrderActivity.class);
        ImagePreviewHelper.putExtras(intent, stringTMap);
        context.startActivity(intent);
    }

    @BindView(R2.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_tishi)
    TextView tvTishi;
    @BindView(R2.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_provider_name)
    TextView tvProviderName;
    @BindView(R2.id.tv_src_price)
    TextView tvSrcPrice;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.tv_reason)
    TextView tvReason;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.iv_good)
    ImageView ivGood;
    @BindView(R2.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R2.id.tv_explain)
    TextView tvExplain;
    @BindView(R2.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.tv_name_list)
    TextView tvNameList;
    @BindView(R2.id.tv_wirte_report)
    TextView tvWirteReport;
    @BindView(R2.id.tv_cancel_remind)
    TextView tvCancelRemind;

    private String orderSn;
    /**
     * Holds the latest non-null bean from showOrderInfo and stays null until the first one
     * arrives; every click branch that reads it returns first while it is null.
     */
    TrialOrderResultBean orderResult;

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.color_transpatation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_order;
    }

    @Override
    protected TrialOrderPresenter createPresenter() {
        return new TrialOrderPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Maps "0" to "3" to their labels and any other value to an empty string; status must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    public String statusText(String status) {


        switch (status) {
            case "0":
                return "待发货";
            case "1":
                return "已发货";
            case "2":
                return "已完成";
            case "3":
                return "已结束";


        }
        return "";
    }

    /**
     * Defaults are applied first (bottom bar visible, state "已确认", countdown tip hidden), then one
     * branch per all_state overrides some of them. Values outside 0 to 7 keep the defaults, and
     * statuses 3 and 5 keep the default state text. Views a branch leaves alone keep whatever an
     * earlier call set.
     */
    public void refreshButtons() {
        if (orderResult != null) {


            String trialState = orderResult.getAll_state();
            Log.d("initButton", orderResult.getAll_state() + "   ");
            int status = 0;
            // An empty state counts as 0; any other text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            if (StringUtils.isEmpty(trialState)) {
                status = 0;
            } else {
                status = Integer.valueOf(orderResult.getAll_state());
            }
            Log.d("initButton", status + "   ");
            llBottom.setVisibility(View.VISIBLE);
            tvState.setText("已确认");
            tvTishi.setVisibility(View.GONE);

            if (status == 0) {
                tvExplain.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                tvState.setText("待发货");
            } else if (status == 1) {
                tvExplain.setVisibility(View.GONE);
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.GONE);
                tvNameList.setVisibility(View.GONE);
                tvCancelRemind.setVisibility(View.GONE);
                tvWirteReport.setVisibility(View.GONE);
                tvState.setText("已发货");
                // Status 1 is the only branch that shows tvTishi again; its countdown text was set
                // by initView just before this method ran.
                tvTishi.setVisibility(View.VISIBLE);

            } else if (status == 2) {
                tvExplain.setVisibility(View.VISIBLE);
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
                tvNameList.setVisibility(View.GONE);
                tvCancelRemind.setVisibility(View.GONE);
                tvWirteReport.setVisibility(View.VISIBLE);
                // experience_time must be an integer string, or Long.parseLong throws before the
                // text is set.
                tvExplain.setText("请在" + TimeFormatter.formatTime(Long.parseLong(orderResult.getExperience_time())) + "前完成报告填写，否则将被拉入黑名单无法申请试用");
            } else if (status == 3) {
                tvExplain.setVisibility(View.GONE);
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
                tvNameList.setVisibility(View.GONE);
                tvCancelRemind.setVisibility(View.GONE);
                tvWirteReport.setVisibility(View.GONE);
            } else if (status == 4) {
                tvExplain.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvExplain.setText("由于您的报告包含违禁内容，审核未通过，点击去修改");
                // The phrase given to setClickableSpans is the end of the text just set. The
                // listener below is on the whole TextView, so a tap anywhere on it opens the
                // report editor.
                setClickableSpans(tvExplain, tvExplain.getText().toString(), new String[]{"点击去修改"});
                tvExplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> stringMap = new HashMap<>();
                        stringMap.put(IntentKeys.productId, orderResult.getProductid());
                        stringMap.put(IntentKeys.trialSn, orderResult.getOrder_sn());
                        stringMap.put(IntentKeys.trialId, orderResult.getReportid());
                        stringMap.put(IntentKeys.reportDetail, "1");

                        // Unlike the write-report button in onViewClick, this sends getReportid()
                        // as trialId and adds reportDetail "1".
                        ARouter.getInstance().build("/trial/WriteReportActivity")
                                .withString(IntentKeys.productId, orderResult.getProductid())
                                .withString(IntentKeys.trialSn, orderResult.getOrder_sn())
                                .withString(IntentKeys.trialId, orderResult.getReportid())
                                .withString(IntentKeys.reportDetail, "1")
                                .navigation();
                    }
                });
            } else if (status == 5) {
                tvExplain.setVisibility(View.GONE);
                tvLogistics.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.VISIBLE);
                tvNameList.setVisibility(View.GONE);
                tvCancelRemind.setVisibility(View.GONE);
                tvWirteReport.setVisibility(View.GONE);
            } else if (status == 6) {
                tvExplain.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                tvExplain.setText("由于您试用后未填写试用报告，您已无法参与任何试用");
            } else if (status == 7) {
                tvExplain.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                // getProduct() must be non-null here.
                tvExplain.setText("试用中止理由：" + orderResult.getProduct().getReason());
            }
        }
    }


    // 把剩余毫秒数拆成天、小时显示
    public void showCountdown(String end) {

        // Worked example: end "90000000" gives days = 90,000,000 / 86,400,000 = 1. The int
        // constants are at most 86,400,000, so they fit in an int, and multiplying by the long
        // days promotes the result to long.
        long days = Long.parseLong(end) / (60 * 60 * 24 * 1000);

        // Continuing the example: (90,000,000 − 86,400,000) / 3,600,000 = 1, so the tip reads
        // "1天1小时自动确认". A negative remainder truncates toward zero: "-5000000" gives 0 days and -1
        // hours.
        long hours = (Long.parseLong(end) - days * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);

        long minutes = (Long.parseLong(end) - (days * (24 * 60 * 60 * 1000)) - (hours * (60 * 60 * 1000))) / (60 * 1000);

        long seconds = (Long.parseLong(end) - (days * (24 * 60 * 60 * 1000)) - (hours * (60 * 60 * 1000)) - (minutes * 60 * 1000)) / 1000;

        // Only days and hours reach the tip; setAutoConfirmTip appends the auto-confirm suffix.
        setAutoConfirmTip(days + "天" + hours + "小时");

    }

    public void setAutoConfirmTip(String tip) {
        tvTishi.setText(tip + "自动确认");
    }

    @Override
    protected void initData() {
        // orderSn comes only from the launch extras, and the same value is reused later for
        // the receipt confirmation and for every reload.
        orderSn = getIntent().getStringExtra(IntentKeys.orderId);
        // Paint.setFlags replaces the whole flag set instead of adding to it; initView applies the
        // same flag again after it sets the price text.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A missing orderId extra passes null here. The views stay empty until a bean reaches
        // showOrderInfo.
        presenter.showError(orderSn);
    }


    public void initView() {
        // automatic_time is treated as seconds: times 1000, minus the current time in ms, gives
        // the remaining ms. For example, a deadline two hours ahead yields 7,200,000, which shows
        // as "0天2小时".
        showCountdown("" + (Long.parseLong(orderResult.getAutomatic_time()) * 1000L - System.currentTimeMillis()));
        tvName.setText(orderResult.getA_username());
        tvPhone.setText(orderResult.getA_phone());
        tvAddress.setText(orderResult.getAddress());
        // The image URL is ApiConfig.IMAGE_URL with the product's image path appended;
        // getProduct() must be non-null for this line and the ones after it.
        Glide.with(this).load(ApiConfig.IMAGE_URL + orderResult.getProduct().getImage()).into(ivGood);
        tvGoodsName.setText(orderResult.getProduct().getTitle());
        tvProviderName.setText("本次试用由" + orderResult.getProduct().getProvider() + "提供");
        tv_origin_price.setText("￥" + orderResult.getProduct().getPrice());
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvReason.setText(StringUtils.isNotEmpty(orderResult.getApply_reason()) ? orderResult.getApply_reason() : "");
        tvOrderno.setText(orderResult.getOrder_sn());
        // inputtime must be an integer string for Long.parseLong.
        tvTime.setText(TimeFormatter.formatTime(Long.parseLong(orderResult.getInputtime())));
        // Runs last, so its visibility choices apply after the countdown text and the other fields
        // are filled.
        refreshButtons();
    }

    @Override
    public void showOrderInfo(TrialOrderResultBean trialOrderResultBean) {
        // A null bean is ignored, so orderResult and the views keep their previous values.
        if (trialOrderResultBean == null) {
            return;
        }
        orderResult = trialOrderResultBean;
        initView();
    }

    @OnClick({R2.id.title_leftIcon, R2.id.tv_confirm, R2.id.ll_logistics, R2.id.tv_wirte_report, R2.id.tv_logistics, R2.id.tv_report,
            R2.id.tv_name_list, R2.id.tv_cancel_remind, R2.id.ll_goods})
    public void onViewClick(View view) {
        // When checkDoubleClick returns false for this id, the click is dropped before any branch
        // runs.
        if (!checkDoubleClick(view.getId())) {
            return;
        }

        HashMap<String, String> stringMap = new HashMap<>();
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.tv_confirm) {
            if (orderResult == null) {
                return;
            }
            // Only tv_ok and tv_no are registered as clickable below, so the dialog listener sees
            // just those two ids. The dialog is 0.9 of the screen width.
            new RxDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.module_inquity_save_popup).setScreenWidthAspect(this, 0.9f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            TextView OK = (TextView) holder.getView(R.id.tv_ok);
                            TextView NO = (TextView) holder.getView(R.id.tv_no);
                            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                            tvContent.setText("确认是否收货？");
                            OK.setText("确认");
                            NO.setText("取消");
                        }

                    })
                    .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                    .setOnViewClickListener(new DialogClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                            int clickedId = v.getId();
                            if (clickedId == R.id.tv_ok) {
                                //确认收货
                                presenter.showMessage(orderSn);
                                dialog.dismiss();
                            } else if (clickedId == R.id.tv_no) {
                                //关闭
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
        } else if (id == R.id.tv_logistics) {
            if (orderResult == null) {
                return;
            }
            // The logistics screen gets the order number from the loaded bean, not the orderSn
            // taken from the extras.
            stringMap.put(IntentKeys.orderSn, orderResult.getOrder_sn());
            LogisticsInformationActivity.start(this, stringMap);
        } else if (id == R.id.tv_report) {
            if (orderResult == null) {
                return;
            }
            // The report detail route receives getReportid() under the productId key.
            ARouter.getInstance().build("/web1/TrialReportDetail")
                    .withString(IntentKeys.productId, orderResult.getReportid())
                    .navigation();
        } else if (id == R.id.tv_wirte_report) {
            if (orderResult == null) {
                return;
            }
            stringMap.put(IntentKeys.productId, orderResult.getProductid());
            stringMap.put(IntentKeys.trialSn, orderResult.getOrder_sn());
            // This branch sends getId() as trialId, while the status 4 link in refreshButtons
            // sends getReportid().
            stringMap.put(IntentKeys.trialId, orderResult.getId());

            ARouter.getInstance().build("/trial/WriteReportActivity")
                    .withString(IntentKeys.productId, orderResult.getProductid())
                    .withString(IntentKeys.trialSn, orderResult.getOrder_sn())
                    .withString(IntentKeys.trialId, orderResult.getId())
                    .navigation();

        } else if (id == R.id.ll_goods) {
            if (orderResult == null) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put(IntentKeys.productId, orderResult.getProductid());
            TrialDetailActivity.launch(getContext(), map);
        }
    }

    @Override
    public void onOrderCollected() {
        ToastUtils.show("收货成功");
        // Reloading the same order lets refreshButtons show the state after receipt.
        presenter.showError(orderSn);
        // The index extra must be present and an integer string; otherwise Integer.parseInt throws
        // NumberFormatException, including for null.
        EventBus.getDefault().post(new RefreshOrderEvent(Integer.parseInt(getIntent().getStringExtra(IntentKeys.index))));
    }
}
