/*
 * Shows one trial product's detail screen and routes the user's taps to a presenter and to other
 * screens. initData reads the product id from the launching intent and sets up the lists, banner
 * and web view. It then asks the presenter for four loads keyed by that id, whose answers return
 * through the TrialDetailView callbacks. The main callback, showShopDetail, fills the views and
 * stores the stage, button flags and banner list that later taps read. Sharing runs in steps: a
 * tap stores the share source and text, showSharePopup stores the URL and opens the popup, the
 * chosen platform arrives as a sticky ShareEvnet, and shareToPlatform builds the link and hands it
 * to ShareUtils with this activity as the share listener.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.base.widget.SpacesItemDecoration;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.CustomViewsInfo;
import com.calmeno.common.entity.TrialAcquireBean;
import com.calmeno.common.entity.TrialAcquireEntity;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperDataBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.common.entity.TrialShopBean;
import com.calmeno.common.entity.TrialShopButtonBean;
import com.calmeno.common.entity.TrialShopDetailBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.TrialDetailReportAdapter;
import com.calmeno.trial.adapter.TrialHelperAdapter;
import com.calmeno.trial.adapter.TrialHomeAcquireAdapter;
import com.calmeno.trial.presenter.TrialDetailPresenter;
import com.calmeno.trial.view.TrialDetailView;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Reached through the router path given here or through launch; either way the caller must supply
 * the product id extra that initData reads.
 */
@Route(path = "/trial/TrialDetail")
public class TrialDetailActivity extends BaseActivity<TrialDetailPresenter> implements TrialDetailView, UMShareListener {

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.tv_price)
    TextView tv_price;

    @BindView(R2.id.iv_collect)
    ImageView iv_collect;

    @BindView(R2.id.tv_collect)
    TextView tv_collect;

    @BindView(R2.id.coordinatorlayout)
    NestedScrollView coordinatorlayout;

    @BindView(R2.id.tv_number)
    TextView tv_number;

    @BindView(R2.id.btn_apply)
    TextView btn_apply;

    @BindView(R2.id.tv_provider)
    TextView tv_provider;

    @BindView(R2.id.banner_adv)
    XBanner bannerAdv;

    @BindView(R2.id.webView)
    WebView mWebView;

    /**
     * Holds the horizontal list of helper users that initRecyclerViews sets up.
     */
    @BindView(4748)
    RecyclerView mHelperRecyclerview;

    @BindView(4746)
    RecyclerView mAcquireRecyclerview;

    @BindView(4750)
    RecyclerView mReportRecyclerview;

    @BindView(R2.id.tv_score)
    TextView tv_score;

    @BindView(R2.id.tv_state_name)
    TextView tv_state_name;

    @BindView(R2.id.tv_apply_count)
    TextView tv_apply_count;

    @BindView(R2.id.tv_begin_end)
    TextView tv_begin_end;

    @BindView(R2.id.tv_acquire_count)
    TextView tv_acquire_count;

    @BindView(R2.id.tv_count)
    TextView tv_count;

    @BindView(R2.id.tv_day)
    TextView tv_day;

    @BindView(R2.id.tv_hour)
    TextView tv_hour;

    @BindView(R2.id.tv_minute)
    TextView tv_minute;

    @BindView(R2.id.tv_second)
    TextView tv_second;

    @BindView(R2.id.ll_score)
    LinearLayout ll_score;

    @BindView(R2.id.ll_sharing_power)
    LinearLayout ll_sharing_power;

    @BindView(R2.id.ll_time_count_down)
    LinearLayout ll_time_count_down;

    @BindView(R2.id.ll_acquire_power)
    LinearLayout ll_acquire_power;

    @BindView(R2.id.ll_report_shop)
    LinearLayout ll_report_shop;

    /**
     * Replaced by the intent extra in initData, which gives null if the extra is absent; every
     * presenter call and share link uses this value.
     */
    String productId = "";

    /**
     * Stage parsed from the shop's state in showShopDetail. handleApplyClick acts only on 0 and 1,
     * and a dead product sets -2, so apply taps then do nothing.
     */
    int state = 0;

    TrialHelperAdapter helperAdapter;

    TrialHomeAcquireAdapter acquireAdapter;

    TrialDetailReportAdapter reportAdapter;

    /**
     * Only one timer runs at a time: startCountDown cancels the previous one and onDestroy cancels
     * the last.
     */
    CountDownTimer countDownTimer;

    @BindView(R2.id.like_share)
    SmallBangView like_share;

    @BindView(R2.id.like_heart)
    SmallBangView like_heart;

    /**
     * Copied from the detail button: 0 makes the collect tap add the product, and any other value
     * removes it by collectionId.
     */
    int isCollection;

    /**
     * Replaced by showShopDetail with one entry per product image; the helper, acquire and share
     * paths take the first entry's image as the product picture.
     */
    ArrayList<CustomViewsInfo> bannerInfos;

    @Override
    public int getSkeletonShimmerAngle() {
        // Layout for the skeleton placeholder, which initData shows and showShopDetail hides.
        return R.layout.activity_trial_detail_skeleton;
    }

    @Override
    public View getSkeletonTargetView() {
        // The scroll view that the skeleton covers while the detail loads.
        return coordinatorlayout;
    }

    /**
     * 判断分享渠道
     **/
    private String shareType = "https://www.baidu.com/";

    /**
     * 判断分享主体
     **/
    private int shareSource = 0;//0：普通分享；1：助力分享（链接带登录信息）

    private int shareChannel;//微信：1；朋友圈：2；新浪微博：3；QQ：4；QQ空间：5

    /**
     * Rebuilt on every banner tap, with each image path prefixed by the picture server URL, for
     * the full-screen preview.
     */
    List<String> imageUrls = null;

    /**
     * Set from the detail button; handleApplyClick turns it into the attention mode sent to the
     * presenter.
     */
    int remindState = 0;// 是否提醒 0：提醒我，1：已提醒

    @Override
    protected TrialDetailPresenter createPresenter() {
        return new TrialDetailPresenter(this);
    }

    /**
     * Last share popup opened; onResult dismisses it after a successful share.
     */
    SharePopupView sharePopup = null;

    /**
     * Last detail from the presenter, or null before the first answer; the tap and share paths
     * read the shop title from it.
     */
    TrialShopDetailBean shopDetail = null;

    /**
     * Becomes true only when the shop stage is 1, and is passed on as the progress flag to the
     * helper and acquire screens.
     */
    Boolean isSharing = false;

    /**
     * Starts true and is cleared for a dead product and for every stage other than 0 and 1; it is
     * passed on as the force flag.
     */
    Boolean canApply = true;

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_detail;
    }

    @OnClick({R2.id.tv_rule, R2.id.tv_count, R2.id.ll_sharing_power, R2.id.ll_acquire_power, R2.id.btn_apply, R2.id.title_leftIcon,
            R2.id.tv_scan_more, R2.id.tv_acquire_count, R2.id.ll_collect, R2.id.ll_share})
    public void onViewClick(View view) {
        // Returns at once when checkDoubleClick rejects the tap, so a quick second tap on the same
        // view starts nothing.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.tv_scan_more) {
            Map<String, Object> params = new HashMap<>();
            params.put(IntentKeys.productId, productId);
            // Opens the full report list for this product.
            ShopReportActivity.start(this, params);
        } else if (id == R.id.ll_sharing_power) {
            // Plays the share icon's burst animation before deciding whether to open the helper
            // screen.
            like_share.likeAnimation();
            // This row and the helper count open the same helper screen, and only after a detail
            // has loaded; the picture is the first banner image joined to the picture server URL.
            if (shopDetail != null && bannerInfos != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(IntentKeys.productId, productId);
                params.put(IntentKeys.productTitle, shopDetail.getShop().getTitle());
                params.put(IntentKeys.productPic, ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                params.put(IntentKeys.isProgress, isSharing);
                params.put(IntentKeys.isForce, canApply);
                SharingPowerActivity.launch(this, params);
            }
        } else if (id == R.id.tv_count) {
            if (shopDetail != null && bannerInfos != null) {
                Map<String, Object> params = new HashMap<>();
                params.put(IntentKeys.productId, productId);
                params.put(IntentKeys.productTitle, shopDetail.getShop().getTitle());
                params.put(IntentKeys.productPic, ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                params.put(IntentKeys.isProgress, isSharing);
                params.put(IntentKeys.isForce, canApply);
                SharingPowerActivity.launch(this, params);
            }
        } else if (id == R.id.ll_acquire_power) {
            // Opens the acquire screen with the same extras as the helper screen, adding the title
            // only when the detail has a shop.
            Map<String, Object> params = new HashMap<>();
            params.put(IntentKeys.productId, productId);
            if (shopDetail.getShop() != null){
                params.put(IntentKeys.productTitle, shopDetail.getShop().getTitle());
            }
            params.put(IntentKeys.productPic, ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
            params.put(IntentKeys.isProgress, isSharing);
            params.put(IntentKeys.isForce, canApply);
            TrialAcquireActivity.start(this, params);

        } else if (id == R.id.tv_acquire_count) {
            Map<String, Object> params = new HashMap<>();
            params.put(IntentKeys.productId, productId);
            params.put(IntentKeys.productTitle, shopDetail.getShop().getTitle());
            params.put(IntentKeys.productPic, ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
            params.put(IntentKeys.isProgress, isSharing);
            params.put(IntentKeys.isForce, canApply);
            TrialAcquireActivity.start(this, params);

        } else if (id == R.id.btn_apply) {
            // Apply, collect, share and rule taps all need a login and show the re-login dialog
            // otherwise.
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            handleApplyClick();
        } else if (id == R.id.ll_collect) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            // Adding sends the product id with a "0" collection id and mode 0; removing sends the
            // stored collectionId with a "0" product id and mode 1.
            if (isCollection == 0){
                presenter.operateCollection("0",productId,0,0);
            }else {
                presenter.operateCollection(String.valueOf(collectionId),"0",1,0);
            }
        } else if (id == R.id.ll_share) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }

            // Source 0 makes shareToPlatform build a link that carries only the product id.
            shareSource = 0;
            shareContent = "我在毛球屋发现了一个\n超赞的试用商品！";
            showSharePopup(UrlConstants.TRIAL_SHARE_URL);

        } else if (id == R.id.tv_rule) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            // The rule text comes back through showHelperRule, which opens the rule dialog.
            presenter.loadHelpRule();
        }

    }

    /**
     * Maps an apply tap onto the stored stage. Stage 0 toggles the start reminder, and stage 1
     * either starts an application or asks for help. Every other stage, including -2 for a dead
     * product, falls to default and does nothing.
     */
    private void handleApplyClick() {
        switch (state) {
            case 0:
                // remindState 0 sends mode 1 and any other value sends mode 2, so the same button
                // both sets and clears the reminder.
                if (remindState == 0) {
                    presenter.editAttention(productId, 1);
                } else {
                    presenter.editAttention(productId, 2);
                }
                break;
            case 1:
                // applyState comes from the detail button: 0 sends the tap to
                // presenter.checkBlack, and any other value sends a help request through
                // addMyHelp.
                if (applyState == 0) {
                    presenter.checkBlack();
                } else {
                    if (!AppConstants.LoginPrefs.isLogin()) {
                        showRepeatLoginDialog();
                        return;
                    }
                    // Set before addMyHelp so that a later help share carries this text instead of
                    // the plain share text.
                    shareContent = "我正在毛球屋申请试用\n帮我助力拿下TA！";
                    presenter.addMyHelp(productId);
                }
                break;
            default:
        }
    }

    /**
     * Parses the HTML with Jsoup and sets width 100% and height auto on every img, so pictures fit
     * the web view's width. It returns the serialized document, which Jsoup wraps in html, head
     * and body. Any exception returns the input unchanged.
     */
    public static String adaptHtmlImages(String textContents) {
        try {
            Document doc = Jsoup.parse(textContents);
            Elements imgList = doc.select("img");
            for (int i = 0; i < imgList.size(); i++) {
                Element img = imgList.get(i);
                img.attr("width", "100%").attr("height", "auto");
            }
            textContents = doc.toString();
        } catch (Exception e) {
        }
        return textContents;
    }

    /**
     * Gives each of the three lists an empty adapter so that presenter results can swap in data
     * with setNewData. Helpers and acquire users scroll horizontally; reports use a 3-column grid
     * with 5 dp spacing.
     */
    private void initRecyclerViews() {
        //助力用户
        ArrayList<TrialHelperDataBean> mHelperList = new ArrayList<>();
        mHelperRecyclerview.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        helperAdapter = new TrialHelperAdapter(mHelperList);
        mHelperRecyclerview.setAdapter(helperAdapter);

        //领取用户
        ArrayList<TrialAcquireBean> mAcquireList = new ArrayList<>();
        mAcquireRecyclerview.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        acquireAdapter = new TrialHomeAcquireAdapter(mAcquireList);
        mAcquireRecyclerview.setAdapter(acquireAdapter);

        //晒单用户
        ArrayList<TrialReportBean> mReportList = new ArrayList<>();
        mReportRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        reportAdapter = new TrialDetailReportAdapter(mReportList, R.layout.module_rec_shiyong_item2, this);

        mReportRecyclerview.addItemDecoration(new SpacesItemDecoration(XPopupUtils.dp2px(this, 5)));
        mReportRecyclerview.setAdapter(reportAdapter);
        // A tapped report opens its detail page through the router, passing the report's id under
        // the product id key.
        reportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance()
                        .build("/web1/TrialReportDetail")
                        .withString(IntentKeys.productId, reportAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    /**
     * Generic entry point: the map goes to ImagePreviewHelper.putExtras to fill the intent, so
     * callers must include IntentKeys.productId for initData.
     */
    public static <T> void launch(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, TrialDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    /**
     * Shows the server message in the hint dialog after the base handling.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        super.onErrorCode(code, msg);
        showHintDialog(msg);
    }


    /**
     * Needs API 23 for getColor on the activity. It hides the skeleton, keeps the detail, fills
     * the texts and HTML body, builds the banner, picks the panels by the dead flag and stage, and
     * finally copies the button flags that later taps read. A null detail only hides the skeleton;
     * a null shop skips the view filling but still reads the button.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showShopDetail(TrialShopDetailBean shopDetail) {
        hideViewSkeleton();
        this.shopDetail = shopDetail;
        if (shopDetail != null) {
            shop = shopDetail.getShop();

            if (shop != null) {
                // The stage arrives as a string and is parsed with Integer.valueOf; a non-numeric
                // value throws NumberFormatException.
                state = Integer.valueOf(shop.getState());

                tv_price.setText(shop.getPrice() + "");
                tv_title.setText(shop.getTitle());
                tv_provider.setText("本次试用由" + shop.getProvider() + "提供");
                tv_number.setText(shop.getNumber() + "");
                tv_apply_count.setText("已有" + shop.getCount() + "人申请");
                detailHtml = shop.getDetail();
                // An empty or null detail leaves the web view as it was.
                if (!TextUtils.isEmpty(detailHtml)) {
                    String detailHtml1 = adaptHtmlImages(detailHtml);
                    // Loaded as UTF-8 HTML data with no base URL.
                    mWebView.loadDataWithBaseURL(null,detailHtml1, "text/html", "utf-8", null);
                    mWebView.getSettings().setDisplayZoomControls(false);
                }

                //轮播图
                bannerInfos = new ArrayList<>();
                // Each image path fills both the bean's image and the item url, stored without the
                // picture server prefix.
                for (String image : shop.getImage_list()) {
                    CustomViewsInfo customViewsInfo = new CustomViewsInfo();
                    AdvResultBean advResultBean = new AdvResultBean();
                    advResultBean.setImage(image);
                    customViewsInfo.setAdvResultBean(advResultBean);
                    customViewsInfo.setUrl(image);
                    bannerInfos.add(customViewsInfo);
                }
                bannerAdv.setBannerData(R.layout.module_banner_head_item2, bannerInfos);
                // Starts from the active button look; the dead branch and the closed stages below
                // switch it to the cancel look.
                btn_apply.setBackground(getDrawable(R.drawable.bg_btn_orange));
                btn_apply.setTextColor(getColor(R.color.white));

                // A dead product overrides the stage: only the message shows, and state becomes
                // -2.
                if("1".equals(shop.getIs_die())){  //商品死亡
                    tv_state_name.setText("外星喵把商品劫走了\n试用无奈中止");
                    ll_score.setVisibility(View.GONE);
                    ll_time_count_down.setVisibility(View.GONE);
                    tv_state_name.setVisibility(View.VISIBLE);
                    ll_report_shop.setVisibility(View.GONE);
                    canApply = false;
                    state = -2;
                    btn_apply.setBackground(getDrawable(R.drawable.bg_cancel));
                    btn_apply.setTextColor(getColor(R.color.color_important));
                }else {
                    int shopState = Integer.valueOf(shop.getState());
                    // Hides the score and countdown first so that each branch only turns on what
                    // it needs.
                    ll_score.setVisibility(View.GONE);
                    ll_time_count_down.setVisibility(View.GONE);
                    if (shopState == 0) {//等待开始
                        ll_time_count_down.setVisibility(View.VISIBLE);
                        ll_score.setVisibility(View.GONE);
                        tv_state_name.setVisibility(View.GONE);
                        ll_sharing_power.setVisibility(View.GONE);
                        ll_acquire_power.setVisibility(View.GONE);
                        ll_report_shop.setVisibility(View.GONE);
                        tv_begin_end.setText("距开始");
                        // The start time is in seconds and is scaled to milliseconds before the
                        // countdown, so a value of 100 becomes 100000.
                        startCountDown(Long.parseLong(shop.getStart_time()) * 1000);
                    } else if (shopState == 1) {//进行中

                        // Only this stage sets isSharing, which the helper and acquire screens
                        // receive as their progress flag.
                        isSharing = true;
                        ll_time_count_down.setVisibility(View.VISIBLE);
                        ll_score.setVisibility(View.GONE);
                        tv_state_name.setVisibility(View.GONE);
                        ll_sharing_power.setVisibility(View.VISIBLE);
                        ll_acquire_power.setVisibility(View.GONE);
                        ll_report_shop.setVisibility(View.GONE);
                        tv_begin_end.setText("距结束");
                        Log.d("getEnd_time", Long.parseLong(shop.getEnd_time()) + " getEnd_time1 ");
                        startCountDown(Long.parseLong(shop.getEnd_time()) * 1000);

                    } else if (shopState == 2) {// 等待公布中奖名单
                        canApply = false;
                        ll_sharing_power.setVisibility(View.VISIBLE);
                        ll_acquire_power.setVisibility(View.GONE);
                        ll_report_shop.setVisibility(View.GONE);
                        // The button label is shown as the time before which the winner list will
                        // be published.
                        tv_state_name.setText("中奖名单\n将在" + shopDetail.getButton().getLabel() + "前公布");
                        tv_state_name.setVisibility(View.VISIBLE);
                        ll_time_count_down.setVisibility(View.GONE);
                        btn_apply.setBackground(getDrawable(R.drawable.bg_cancel));
                        btn_apply.setTextColor(getColor(R.color.color_important));
                    } else if (shopState == 3) {
                        canApply = false;
                        ll_sharing_power.setVisibility(View.GONE);
                        ll_acquire_power.setVisibility(View.VISIBLE);
                        ll_report_shop.setVisibility(View.GONE);
                        tv_state_name.setText(shopDetail.getButton().getLabel());
                        tv_state_name.setVisibility(View.VISIBLE);
                        ll_time_count_down.setVisibility(View.GONE);
                        btn_apply.setBackground(getDrawable(R.drawable.bg_cancel));
                        btn_apply.setTextColor(getColor(R.color.color_important));
                    } else if (shopState == 4) {
                        canApply = false;
                        ll_sharing_power.setVisibility(View.GONE);
                        ll_acquire_power.setVisibility(View.VISIBLE);
                        ll_report_shop.setVisibility(View.VISIBLE);
                        tv_state_name.setText(shopDetail.getButton().getLabel());
                        tv_state_name.setVisibility(View.VISIBLE);
                        ll_time_count_down.setVisibility(View.GONE);
                        btn_apply.setBackground(getDrawable(R.drawable.bg_cancel));
                        btn_apply.setTextColor(getColor(R.color.color_important));
                    } else if (shopState == 5) {
                        canApply = false;
                        // Stage 5 is the only one that shows the score panel.
                        tv_score.setText(shop.getScore() + "");
                        ll_score.setVisibility(View.VISIBLE);
                        tv_state_name.setVisibility(View.GONE);
                        ll_sharing_power.setVisibility(View.GONE);
                        ll_acquire_power.setVisibility(View.VISIBLE);
                        ll_report_shop.setVisibility(View.VISIBLE);
                        ll_time_count_down.setVisibility(View.GONE);
                        btn_apply.setBackground(getDrawable(R.drawable.bg_cancel));
                        btn_apply.setTextColor(getColor(R.color.color_important));
                    } else {
                        canApply = false;
                        tv_state_name.setText(shopDetail.getButton().getLabel());
                        tv_state_name.setVisibility(View.VISIBLE);
                        ll_time_count_down.setVisibility(View.GONE);
                    }
                }
            }
            // Read even when the shop is null; these flags drive the collect, reminder and apply
            // taps.
            TrialShopButtonBean button = shopDetail.getButton();
            if (button != null) {
                remindState = button.getRemind();
                isCollection = button.getIs_collection();
                collectionId = button.getCollectionId();
                applyState = button.getIs_aply();
                btn_apply.setText(button.getButton());
                tv_collect.setText(button.getCollection_button());

                // Both branches play the heart animation; only the selected state of the icon
                // differs.
                if(isCollection==0){
                    iv_collect.setSelected(false);
                    like_heart.likeAnimation();
                }else {
                    iv_collect.setSelected(true);
                    like_heart.likeAnimation();

                }

            }
        }

    }

    /**
     * Takes an absolute time in milliseconds and counts down from now to it, ticking once a
     * second. For example, 90061000 ms left gives 1 day, 1 hour, 1 minute and 1 second, shown as
     * 01 01 01 01. A target that is already past leaves zero or less, and CountDownTimer then
     * calls onFinish at once.
     */
    private void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long milliseconds = millis - System.currentTimeMillis();
        countDownTimer = new CountDownTimer(milliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // 计算天数
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                //计算小时数
                long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                //计算分钟数
                long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                //计算秒数
                long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;

                // Skips view updates once the activity is finishing; the values are computed but
                // not shown.
                if (isFinishing()) {
                    return;
                }
                tv_day.setText(formatTwoDigits(days));
                tv_hour.setText(formatTwoDigits(hours));
                tv_minute.setText(formatTwoDigits(minutes));
                tv_second.setText(formatTwoDigits(second));
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                // Shows a zeroed clock when the target time is reached.
                tv_day.setText("0");
                tv_hour.setText("00");
                tv_minute.setText("00");
                tv_second.setText("00");
            }
        }.start();
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives 07 and 12 stays 12.
     */
    private String formatTwoDigits(long number) {
        String value = "";
        if (number < 10) {
            value = "0" + number;
        } else {
            value = number + "";
        }
        return value;
    }

    @Override
    public void showAcquire(TrialAcquireEntity body) {
        // Shows the total from the response and replaces the acquire list.
        tv_acquire_count.setText("共" + body.getCount() + "位用户");
        acquireAdapter.setNewData(body.getData());
    }

    /**
     * Id of the user's collection entry, taken from the detail button and sent when removing the
     * collection.
     */
    private int collectionId = 0;

    /**
     * Taken from the detail button: 0 sends an apply tap to checkBlack, and other values send it
     * to addMyHelp.
     */
    private int applyState = 0;

    @Override
    public void showHelper(TrialHelperBean helper) {
        // A null helper response leaves the count and list as they were.
        if (helper != null) {
            tv_count.setText("共" + helper.getHelp_count() + "位用户");
            helperAdapter.setNewData(helper.getData());
        }
    }

    /**
     * Set each time the rule dialog binds its view.
     */
    TextView ruleContentView;
    /**
     * Null until the first rule dialog; each showRuleDialog call replaces it.
     */
    RxDialog ruleDialog = null;

    @Override
    public void showHelperRule(TrialHelperRuleBean rule) {
        if (rule != null) {
            showRuleDialog(rule.getRule_explain());
        }
    }


    /**
     * Builds a new dialog at 90% of screen width on each call; only the tv_ok button closes it.
     */
    public void showRuleDialog(String ruleText) {
        ruleDialog = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_activity_rule_popup)
                .setScreenWidthAspect(getContext(), 0.9f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        ruleContentView = (TextView) holder.getView(R.id.tv_content);
                        ruleContentView.setText(ruleText);
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
                        if (view.getId() == R.id.tv_ok) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        ruleDialog.show();
    }

    /**
     * Hint dialog at 80% of screen width; either button just dismisses it.
     */
    public void showHintDialog(String hint) {
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_hint_popup)
                .setScreenWidthAspect(this, 0.8f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        holder.setText(R.id.tv_title, hint);
                        holder.setText(R.id.tv_no, "返回");
                        holder.setText(R.id.tv_ok, "确定");
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    //分享
    public String shareUrl = null;
    /**
     * Chosen by the tap that starts a share: the plain text for the share row, the help text
     * before addMyHelp.
     */
    public String shareContent = null;

    /**
     * Builds the link from the stored shareUrl. Source 0 appends only the product id, for example
     * ?id=12, while source 1 also appends the login token, a device number and the user id. The
     * platform string maps to a mode from 0 to 4; an unknown string keeps -1 and matches no case,
     * so nothing is shared. Each mode checks its client app first and otherwise shows a toast.
     */
    public void shareToPlatform(String platformType, int source, int channel) {
        String url;
        if (source == 0) {
            url = shareUrl + "?id=" + productId;
        } else {
            url = shareUrl + "?id=" + productId + "&token=" + AppConstants.LoginPrefs.getUserToken() +
                    "&device_number=" + IntentKeys.bitmapCache + "&userid=" + AppConstants.LoginPrefs.getUserId();
        }

        int shareMode = -1;
        switch (platformType) {
            case "wechat_share":
                shareMode = 0;
                break;
            case "wechat_circle_share":
                shareMode = 1;
                break;
            case "qq_share":
                shareMode = 2;
                break;
            case "sina_share":
                shareMode = 3;
                break;
            case "qzone_share":
                shareMode = 4;
                break;
        }
        switch (shareMode) {
            case 0:
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    Log.d("isWeixinAvilible", ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                    ShareUtils.shareWeb(TrialDetailActivity.this, TrialDetailActivity.this, channel, url, shareContent, shopDetail.getShop().getTitle(), ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                } else {
                    ToastUtils.show(getString(R.string.install_wx_client));
                }
                break;
            case 1:
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    ShareUtils.shareWeb(TrialDetailActivity.this, TrialDetailActivity.this, channel, url, shareContent, shopDetail.getShop().getTitle(), ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                } else {
                    ToastUtils.show(getString(R.string.install_wx_client));
                }
                break;
            case 2:
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(TrialDetailActivity.this, TrialDetailActivity.this, channel, url, shareContent, shopDetail.getShop().getTitle(), ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                } else {
                    ToastUtils.show(getString(R.string.install_qq_client));
                }
                break;
            case 3:
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(TrialDetailActivity.this, TrialDetailActivity.this, channel, url, shareContent, shopDetail.getShop().getTitle(), ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());

                } else {
                    ToastUtils.show(getString(R.string.install_wb_client));
                }
                break;
            case 4:
                if (AppInstallUtils.isQQInstalled(this)) {
                    // In this mode the product title goes in the content position and an empty
                    // string follows it, unlike the other modes.
                    ShareUtils.shareWeb(TrialDetailActivity.this, TrialDetailActivity.this, channel, url, shopDetail.getShop().getTitle(), "", ApiConfig.PIC_SERVICE_URL + bannerInfos.get(0).getAdvResultBean().getImage());
                } else {
                    ToastUtils.show(getString(R.string.install_qq_client));
                }
                break;

        }
    }

    /**
     * Shop part of the last detail, set by showShopDetail.
     */
    TrialShopBean shop = null;

    /**
     * The order matters. The skeleton is shown, and the adapters and banner loader are created,
     * before the presenter is asked to load. That way its callbacks find views and adapters to
     * fill.
     */
    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.title_trial_detail);
        showViewSkeleton();
        registerEventBus();
        initRecyclerViews();
        initBanner();
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        mWebView.getSettings().setUseWideViewPort(true);//关键点
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Scales text to 250% on top of the wide-viewport, overview layout.
        mWebView.getSettings().setTextZoom(250);

        productId = getIntent().getStringExtra(IntentKeys.productId);
        LogUtils.log("productId", "productId2:" + productId);

        // Four loads keyed by the product id; their results arrive through the view callbacks.
        presenter.loadHelpList(productId);
        presenter.loadShopDetail(productId);
        presenter.loadWinList(productId);
        presenter.loadShopReport(productId);  //获取商品晒单记录信息
    }

    @Override
    public void showReports(List<TrialReportBean> reports) {
        // Replaces the report grid data.
        reportAdapter.setNewData(reports);
    }

    /**
     * Logs and reloads the detail so the button and collect text refresh.
     */
    @Override
    public void showReportEmpty() {
        LogUtils.log("collect", "收藏》》》》》》》成功");
        presenter.loadShopDetail(productId);
    }

    /**
     * Resets bannerInfos to an empty list and installs the banner loader and tap handler once;
     * showShopDetail supplies the data later. The loader passes the stored image path as it is for
     * both the foreground and the background image.
     */
    public void initBanner() {
        bannerInfos = new ArrayList<>();
        bannerAdv.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageLoader.getInstance().loadImage(getContext(), ((CustomViewsInfo) model).getAdvResultBean().getImage(), ((ImageView) view.findViewById(R.id.iv_banner)));
                ImageLoader.getInstance().loadImage(getContext(), ((CustomViewsInfo) model).getAdvResultBean().getImage(), ((ImageView) view.findViewById(R.id.iv_bg)));
            }
        });
        bannerAdv.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                //打开查看大图
                imageUrls = new ArrayList<String>();
                for (CustomViewsInfo bannerInfo : bannerInfos) {
                    imageUrls.add(ApiConfig.PIC_SERVICE_URL + bannerInfo.getAdvResultBean().getImage());

                }
                ImagePreviewHelper.showImagePreview(getContext(),ImagePreview.LoadStrategy.NetworkAuto,
                        position,false)
                        .setImageList(imageUrls)
                        .start();
            }
        });
    }

    /**
     * Raw HTML body of the last detail, before the image sizes are adapted.
     */
    String detailHtml = null;

    /**
     * Marks the share as a help share, so the link carries the login fields, and opens the popup
     * with the help share URL.
     */
    @Override
    public void showEmptyView() {//邀请助力
        //分享
        shareSource = 1;
        showSharePopup(UrlConstants.TRIAL_HELP_SHARE_URL);
    }

    /**
     * Reloads the detail so the button and flags match the new apply state.
     */
    @Override
    public void showLoadMore() {//表示已申请
        presenter.loadShopDetail(productId);

    }

    /**
     * Opens the apply screen with just the product id.
     */
    @Override
    public void showEmptyHelper() {
        Map<String, Object> params = new HashMap<>();
        params.put(IntentKeys.productId, productId);
        TrialApplyActivity.start(this, params);
    }

    /**
     * Stores the URL for shareToPlatform and opens a new share popup; the chosen platform comes
     * back later as a ShareEvnet.
     */
    public void showSharePopup(String shareUrl) {
        this.shareUrl = shareUrl;
        sharePopup = new SharePopupView(this, null);
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(sharePopup)
                .show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.show(getString(R.string.share_success));
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    /**
     * Removes the sticky event first so it is not delivered again, maps the platform to its
     * channel number, then shares with the current source and channel. An unknown platform keeps
     * the previous channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSelectListener(ShareEvnet event) {
        EventBus.getDefault().removeStickyEvent(event);
        shareType = event.shareType;
        switch (shareType) {
            case "wechat_share":
                shareChannel = 1;
                break;
            case "wechat_circle_share":
                shareChannel = 2;
                break;
            case "qq_share":
                shareChannel = 4;
                break;
            case "sina_share":
                shareChannel = 3;
                break;

            case "qzone_share":
                shareChannel = 5;
                break;
        }

        shareToPlatform(shareType, shareSource, shareChannel);
    }

    /**
     * Stops the timer so that no tick reaches the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Every MessageEvent is first removed as a sticky event so it is not delivered again. Only id
     * 17 on a live activity reloads the help list, the detail and the win list; reports are not
     * reloaded.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getId() == 17 && !isFinishing()) {
            presenter.loadHelpList(productId);
            presenter.loadShopDetail(productId);
            presenter.loadWinList(productId);
        }
    }


}
