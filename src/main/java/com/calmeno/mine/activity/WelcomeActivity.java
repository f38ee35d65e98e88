/*
 * Shows the splash screen and decides which screen the app opens next. initData first asks the
 * presenter for splash images, then takes one of three paths. A non-empty "param" extra is parsed
 * as a push payload and routed by its action code. A VIEW intent carrying both id and type query
 * parameters is routed by type. Otherwise a one-second countdown runs beside a delayed message
 * that opens the main tab. showWelcome either loads the first image or, on an empty list, jumps to
 * the main tab and stops the countdown, with isFinishing checks keeping late callbacks from
 * navigating twice.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants.CacheInitializer;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.PushMessageBean;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;
import com.calmeno.base.widget.AutoAdjustHeightImageView;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.WelcomeBean;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.WelcomePresenter;
import com.calmeno.mine.view.WelcomeView;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 */
@Route(path = "/mine/Welcome")
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {
    /**
     * Filled in by WelcomeActivity_ViewBinding; countdownTask writes the remaining seconds here.
     */
    @BindView(R2.id.tv_count)
    TextView tv_count;
    /**
     * Target of the Glide load in showWelcome.
     */
    @BindView(R2.id.mImageView)
    AutoAdjustHeightImageView mImageView;
    /**
     * Milliseconds before the delayed message in initData opens the main tab: 3 * 1000 = 3000 ms,
     * matching three one-second countdown ticks.
     */
    private int splashDelay = 3 * 1000;
    /**
     * Decremented before it is shown, so the label reads 2, 1, 0 on the ticks at 0, 1 and 2
     * seconds, and the tick at 3 seconds takes it to -1 and stops the timer.
     */
    private int countdown = 3;
    /**
     * Set from the deep link's id query parameter; null when the link has no id.
     */
    private String detailId;
    private Bitmap cachedBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    /**
     * Builds an explicit intent for this activity, passes it with params to
     * ImagePreviewHelper.putExtras, then starts it from the given context.
     */
    public static <T> void startWithParams(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    /**
     * Shared by initData, showWelcome, countdownTask and onDestroy; Timer.cancel ignores repeated
     * calls, so cancelling from several places does no harm.
     */
    Timer timer = new Timer();

    /**
     * Starts as "0", but initData overwrites it with the link's type query parameter, which can be
     * null.
     */
    private String linkType = "0";

    /**
     * Parses a push payload, opens the screen its action code names, then finishes the splash
     * screen.
     */
    public void handlePushMessage(String resultData) {


        try {
            Gson gson = new Gson();
            // A payload that is not valid JSON throws JsonSyntaxException, which is caught below;
            // the activity still finishes.
            PushMessageBean mPushMessageBean = gson.fromJson(new String(resultData), PushMessageBean.class);
            Log.d("PushMessageBean", mPushMessageBean.toString());
            // An action code with no matching case opens nothing, and the method goes straight on
            // to finish.
            switch (mPushMessageBean.getTransmission().getAction()) {

                case "1":  //问一问
                    // The question id travels under the key "inquityid".
                    String inquityId = mPushMessageBean.getTransmission().getParams().getQuestion_id();
                    ARouter.getInstance()
                            .build("/inquiry/OnlineInquityPeopleDetail")
                            .withString("inquityid", inquityId)
                            .navigation();
                    break;
                case "2":

                    ARouter.getInstance()
                            .build("/findpet/FindPetDetail")
                            .withString(IntentKeys.petId, mPushMessageBean.getTransmission().getParams().getLost_id())
                            .navigation();

                    break;
                // Actions 3 and 5 both open order detail with top_id as the id and lost_id as the
                // lost id.
                case "3":

                    ARouter.getInstance()
                            .build("/mine/OrderDetailActivity")
                            .withString(IntentKeys.id, mPushMessageBean.getTransmission().getParams().getTop_id())
                            .withString(IntentKeys.lostId, mPushMessageBean.getTransmission().getParams().getLost_id())
                            .navigation();


                    break;
                case "4":

                    ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                            .withString(IntentKeys.petId, mPushMessageBean.getTransmission().getParams().getLost_id())
                            .navigation();


                    break;
                case "5":
                    ARouter.getInstance()
                            .build("/mine/OrderDetailActivity")
                            .withString(IntentKeys.id, "" + mPushMessageBean.getTransmission().getParams().getTop_id())
                            .withString(IntentKeys.lostId, mPushMessageBean.getTransmission().getParams().getLost_id())
                            .navigation();

                    break;


                case "6":
                    ARouter.getInstance().build("/mine/Message")
                            .navigation();
                    break;

                case "7":

                    // lost_type "1" opens the pet detail and "2" opens the owner detail; any other
                    // value opens nothing.
                    String lost_type = mPushMessageBean.getTransmission().getParams().getLost_type();
                    if ("1".equals(lost_type)) {
                        ARouter.getInstance().build("/findpet/FindPetDetail")
                                .withString(IntentKeys.petId, mPushMessageBean.getTransmission().getParams().getLost_id())
                                .navigation();
                    } else if ("2".equals(lost_type)) {

                        ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                .withString(IntentKeys.petId, mPushMessageBean.getTransmission().getParams().getLost_id())
                                .navigation();

                    }

                    break;


                case "10":
                    //宠物文章
                    ARouter.getInstance().build("/web1/ArcticleDetail")
                            .withString("Link", mPushMessageBean.getTransmission().getParams().getLink())
                            .navigation();

                    break;


                case "18":

                    // An empty trial_status skips navigation. A value of 1 opens the trial report
                    // by report_id, and any other number opens the trial order at index "0".
                    if (!StringUtils.isEmpty((mPushMessageBean.getTransmission().getParams().getTrial_status()))) {
                        if (Integer.parseInt(mPushMessageBean.getTransmission().getParams().getTrial_status()) == 1) {
                            ARouter.getInstance().build("/web1/TrialReportDetail")
                                    .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getReport_id())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/trial/TrialOrder").
                                    withString(IntentKeys.orderId, mPushMessageBean.getTransmission().getParams().getOrder_id())
                                    .withString(IntentKeys.index, "0").
                                    navigation();
                        }


                    }


                    break;


                // Actions 16, 19, 20 and 22 all open the trial detail with productid.
                case "19":
                    //跳转试用详情页面

                    ARouter.getInstance().build("/trial/TrialDetail")
                            .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getProductid())
                            .navigation();

                    break;
                case "20":
                    //跳转试用详情页面

                    ARouter.getInstance().build("/trial/TrialDetail")
                            .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getProductid())
                            .navigation();


                    break;

                case "21":

                    //跳转试用订单

                    ARouter.getInstance().build("/trial/TrialOrder").
                            withString(IntentKeys.orderId, mPushMessageBean.getTransmission().getParams().getOrder_id())
                            .withString(IntentKeys.index, "0").
                            navigation();

                    break;

                case "22":

                    //跳转试用详情


                    ARouter.getInstance().build("/trial/TrialDetail")
                            .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getProductid())
                            .navigation();

                    break;

                case "16":

                    ARouter.getInstance().build("/trial/TrialDetail")
                            .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getProductid())
                            .navigation();


                    break;


                case "14":
                    // Opens pet detail for pet_id with currentItem set to 1.
                    ARouter.getInstance()
                            .build("/mine/PetDetailActivity")
                            .withString(IntentKeys.id, mPushMessageBean.getTransmission().getParams().getPet_id())
                            .withInt(IntentKeys.currentItem, 1)
                            .navigation();

                    break;

                // As in action 18's report branch, the report id travels under the productId key.
                case "15":


                    //跳转试用报告

                    ARouter.getInstance().build("/web1/TrialReportDetail")
                            .withString(IntentKeys.productId, mPushMessageBean.getTransmission().getParams().getReport_id())
                            .navigation();


                    break;

                case "17":

                    //跳转物流信息

                    Log.d("ORDER_SN", mPushMessageBean.getTransmission().getParams().toString());
                    // Routes by order_sn after logging the whole params object.
                    ARouter.getInstance().build("/trial/LogisticsInformation")
                            .withString(IntentKeys.orderSn, mPushMessageBean.getTransmission().getParams().getOrder_sn())
                            .navigation();

                    break;

            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.d("JsonSyntaxException", e.toString() + "  ");
        }
        // Runs after every case and after a parse failure, so the splash screen closes once the
        // pushed screen has been opened.
        finish();
    }

    @Override
    protected void initData() {

        // Requested before any branching, so the image request goes out on every path; showWelcome
        // may answer after a push or deep link has already finished the activity.
        presenter.loadWelcomeImages("adv_list", ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());

        Intent intent = getIntent();
        String action = intent.getAction();
        Log.d("Welcome1111", this.getIntent().getStringExtra("param") + "  param  ");
        // A push payload takes priority over any VIEW data, and that path schedules no timer.
        if (!StringUtils.isEmpty(this.getIntent().getStringExtra("param"))) {

            handlePushMessage(this.getIntent().getStringExtra("param"));   //推送
        } else {
            // Deep link path: only a VIEW intent with non-null data is read here.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {

                    detailId = data.getQueryParameter("id");
                    linkType = data.getQueryParameter("type");     // 0 寻宠   2 问一问   3 试用

                    // Stays -1 for any type other than "0" to "3". Such a link matches no case
                    // below but still finishes without opening anything.
                    int resultType = -1;
                    if ("0".equals(linkType)) {//找宠
                        resultType = 0;
                    } else if ("1".equals(linkType)) {
                        resultType = 1;
                    } else if ("2".equals(linkType)) {//问一问
                        resultType = 2;
                    } else if ("3".equals(linkType)) {//试用
                        resultType = 3;
                    }

                    // Both parameters must be present. Otherwise the deep link is skipped and the
                    // splash timer below runs as for a normal launch.
                    if (detailId != null && linkType != null) {

                        switch (resultType) {
                            case 0:
                                ARouter.getInstance()
                                        .build("/findpet/FindPetDetail")
                                        .withString(IntentKeys.petId, detailId)
                                        .navigation();
                                break;
                            case 1:

                                ARouter.getInstance().build("/findpet/FindPetOwnerDetail")
                                        .withString(IntentKeys.petId, detailId)
                                        .navigation();

                                break;

                            case 2:

                                ARouter.getInstance()
                                        .build("/inquiry/InquityDetail")
                                        .withString("inquityid", "" + detailId)
                                        .navigation();

                                break;

                            case 3:
                                ARouter.getInstance()
                                        .build("/trial/TrialDetail")
                                        .withString(IntentKeys.id, detailId)
                                        .withString(IntentKeys.productId, detailId)
                                        .navigation();

                                break;
                        }
                        // Reached whenever both parameters are present, even for unknown types, so
                        // the splash countdown is skipped.
                        finish();
                        return;
                    }
                }
            }
                // The first tick runs at once and then every second. The delayed message below
                // opens the main tab after splashDelay, unless showWelcome's empty-list branch has
                // already finished the activity.
                timer.schedule(countdownTask, 0, 1000);
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (!WelcomeActivity.this.isFinishing()) {
                            ARouter.getInstance()
                                    .build("/base/TabMain")
                                    .navigation();
                            finish();
                        }
                    }
                }.sendEmptyMessageDelayed(0, splashDelay);
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before a content view is set, so these calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        BarUtils.setStatusBarColor(this, 0);
        BarUtils.setStatusBarLightMode(this, true);
        super.onCreate(savedInstanceState);
        CacheInitializer.initBitmapCache(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so countdownTask no longer posts to this activity; this has no
        // effect if the timer was already cancelled.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void showWelcome(List<WelcomeBean> welcomeBeans) {

        // A null or empty list skips the image and goes straight to the main tab.
        if (welcomeBeans != null && welcomeBeans.size() > 0) {
            WelcomeBean welcomeBean = welcomeBeans.get(0);
            // Only the first entry is shown, at IMAGE_BASE_URL plus its image path. The startup
            // icon stands in while loading, when the model is null, and on failure.
            Glide.with(this)
                    .load(ApiConfig.IMAGE_BASE_URL + welcomeBean.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_startup)
                    .fallback(R.drawable.icon_startup)
                    .error(R.drawable.icon_startup)
                    .into(mImageView);
        } else {
            // Guards against a second navigation when a push or deep link has already closed the
            // activity.
            if (!this.isFinishing()) {
                ARouter.getInstance()
                        .build("/base/TabMain")
                        .navigation();
                finish();

                // The delayed message scheduled in initData still arrives, but by then the
                // activity is finishing, so that handler does nothing.
                countdownTask.cancel();
                timer.cancel();


            }
        }
    }

    /**
     * Runs on the Timer's own thread once per second, starting at once when initData schedules it.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {

            // Views may only be touched on the main thread, so each tick is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        countdown--;
                        // The null check skips the label when the view is not bound.
                        if (countdown >= 0 && tv_count != null) {
                            tv_count.setText(countdown + "");
                        }
                        if (countdown < 0) {

                            timer.cancel();

                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    };

}
