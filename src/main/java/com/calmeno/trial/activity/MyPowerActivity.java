/*
 * Shows the user's assist ranking for one trial product, with the paged list of assists behind it,
 * and lets the user share an invite link. initData reads the product id, title, image key and two
 * flags from the launch Intent, sets up the list, and asks MyHelpPresenter for page one. The
 * presenter answers through showPowerResult, which stores the result, redraws the rank bar and
 * replaces or appends list rows. The share row checks login, then calls presenter.addHelp. A
 * sticky ShareEvnet delivered on the main thread picks a platform code and shares a URL built from
 * the trial id and login prefs.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ShareUtils2;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.base.widget.TextProgressBar;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.entity.MyPowerResultBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.MyPowerAdapter;
import com.calmeno.trial.presenter.MyHelpPresenter;
import com.calmeno.trial.view.MyPowerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is the MyPowerView the presenter reports to, the refresh listener for the list,
 * and the UMShareListener passed to ShareUtils2.shareByPlatform.
 */
public class MyPowerActivity extends BaseActivity<MyHelpPresenter>
        implements BaseActivity.RefreshListener, MyPowerView, UMShareListener {
    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;

    /**
     * Label that floats above the progesss bar; adjustProgressValuePosition moves it horizontally
     * by changing its leftMargin.
     */
    @BindView(R2.id.progesss_value1)
    TextView progesssValue;
    @BindView(R2.id.tv_last)
    TextView tv_last;
    @BindView(R2.id.progesss1)
    ProgressBar progesss;
    @BindView(R2.id.full)
    LinearLayout full;
    @BindView(R2.id.tv_detail)
    TextView tv_detail;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * initData sets the max to 10000, so showRank passes the percentage scaled by 100.
     */
    @BindView(R2.id.progressbar1)
    TextProgressBar textProgressBar;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.dividing_line)
    View dividingLine;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.tv_share)
    TextView tv_share;
    @BindView(R2.id.ll_share)
    LinearLayout ll_share;

    /**
     * Latest presenter result, replaced on every showPowerResult; it is null until the first
     * response, and bindPowerRank reads it without a check.
     */
    MyPowerResultBean powerResult;
    MyPowerAdapter adapter;

    /**
     * Both values go unchanged into every loadHelpList call; page changes only in showError, which
     * takes the value the presenter supplies.
     */
    private int page = 1;
    private int pageSize = 12;
    /**
     * The default is replaced in initData by getStringExtra, which returns null when the extra is
     * missing.
     */
    private String trialId = "";
    private String shareTitle = "";
    private String shareTag = "";
    /**
     * onShareSelectListener overwrites this with the incoming share-type string before it is used.
     */
    private String shareLink = "https://www.baidu.com/";
    /**
     * Auto-unboxed in initData to pick the visibility of ll_share.
     */
    private Boolean shareEnabled;
    private Boolean fromHome;
    /**
     * Platform code handed to ShareUtils2; it stays 0 until a recognised share type arrives.
     */
    private int sharePlatform;

    /**
     * Kept so onResult can dismiss the popup after a successful share.
     */
    SharePopupView sharePopup = null;
    public String shareContent = null;
    /**
     * Starts the adapter on an empty list, so rows appear only once showPowerResult supplies data.
     */
    private void initRecyclerView() {
        ArrayList<MyPowerResultBean.DataBean> list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyPowerAdapter(list);
        recyclerView.setAdapter(adapter);
        setAdapterEmptyView(adapter, this);
        // Passes this activity, as a BaseActivity.RefreshListener, to the base class's refresh
        // setup, which is where onRefresh and onLoadMore come from.
        setupRefresh(this);
    }

    /**
     * Needs powerResult to be set; it is called only from showPowerResult, right after the
     * assignment.
     */
    private void bindPowerRank() {
        int sort = powerResult.getMySort();
        String myPercent = powerResult.getMyPercent();
        int myExceed = powerResult.getMyExceed();
        showRank(sort, myPercent, myExceed);
    }

    /**
     * Positioning is posted to the label's message queue so it runs after the current call
     * returns, rather than with the width the label had before its text changed.
     */
    private void postAdjustProgressValue() {
        progesssValue.post(new Runnable() {
            @Override
            public void run() {
                adjustProgressValuePosition();
            }
        });
    }

    /**
     * Every map entry is copied into the Intent extras; initData reads them back under the
     * IntentKeys names.
     */
    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, MyPowerActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_power;
    }

    @Override
    public void onRefresh() {
        // onRefresh and onLoadMore differ only in the last flag. The presenter hands it back to
        // showPowerResult to choose between replacing and appending.
        presenter.loadHelpList(trialId, page, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadHelpList(trialId, page, pageSize, false);
    }

    @Override
    protected MyHelpPresenter createPresenter() {
        return new MyHelpPresenter(this);
    }

    TextView ruleContentView;
    RxDialog ruleDialog = null;

    /**
     * Builds the dialog at 90% of the screen width and fills tv_content with the rule text. Clicks
     * on tv_no and tv_ok are both registered, and the handler dismisses only on tv_ok.
     */
    public void showRuleDialog(final String ruleExplain) {
        ruleDialog = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_activity_rule_popup)
                .setScreenWidthAspect(getContext(), 0.9f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {

                        ruleContentView = holder.getView(R.id.tv_content);
                        ruleContentView.setText(ruleExplain);
                    }
                })
                .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog rxDialog) {
                        if (v.getId() == R.id.tv_ok) {
                            rxDialog.dismiss();
                        }
                    }
                }).create();

        ruleDialog.show();

    }

    /**
     * Keeps the label over the bar's progress point without running off either screen edge.
     * Example with w=1000 and label width 100: progress 95 gives 950 + 30 = 980, which is not over
     * 1000, so the margin is 950 - 70 = 880. Progress 98 gives 1010 > 1000, so the margin is 1000
     * - 110 = 890. Progress 5 gives 50 < 70, so the margin is 0.
     */
    public void adjustProgressValuePosition() {

        WindowManager wm = this.getWindowManager();
        int w = wm.getDefaultDisplay().getWidth();
        Log.e("w=====", "" + w);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) progesssValue.getLayoutParams();
        int progress = progesss.getProgress();
        int width = progesssValue.getWidth();
        // Right edge: the point plus 30% of the label would pass w, so the label is pinned at 1.1
        // label-widths from the edge. The product progress * w is divided as integers.
        if ((progress * w) / 100 + width * 0.3 > w) {
            layoutParams.leftMargin = (int) (w - 1.1 * width);
        } else {
            // Left edge: the point is closer to 0 than 70% of the label, so the label starts at
            // the very left.
            if ((progress * w) / 100 < width * 0.7) {
                layoutParams.leftMargin = 0;
            } else {
                // Otherwise 70% of the label sits left of the point.
                layoutParams.leftMargin = (int) (((progress * w) / 100) - width * 0.7);
            }
        }
        progesssValue.setLayoutParams(layoutParams);
    }

    @Override
    public void showError(int page) {
        this.page = page;
    }

    /**
     * A new popup is created on each call and stored in sharePopup, so onResult dismisses the
     * latest one. The XPopup callback overrides nothing.
     */
    public void showSharePopup() {
        sharePopup = new SharePopupView(this, null);
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(sharePopup)
                .show();
    }

    /**
     * sort 1 hides tv_last and shows the top-rank message, while sort 0 is shown as last place.
     * per must contain '%'; otherwise lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public void showRank(int sort, String per, int diff) {
        if (sort == 1) {
            tv_last.setVisibility(View.INVISIBLE);
            tv_detail.setText("已超过100%的人，保持排名，试用资格即将到手！");
        } else {
            tv_last.setVisibility(View.VISIBLE);
            tv_detail.setText("已超过" + per + "的人，最少再邀请" + diff + "人就能获得试用资格");

        }
        if (sort == 0)
            textProgressBar.setValue("最后1名");
        else
            textProgressBar.setValue("第" + sort + "名");
        // Example: per "45.5%" gives ss "45.5", p 45.5 and progress 4550 out of the max of 10000.
        String ss = per.substring(0, (per.lastIndexOf("%")));
        double p = Double.parseDouble(ss);
        int progress = (int) (p * 100);
        textProgressBar.setProgress(progress);
        Log.d("progesss", progress + "  ");

        if (sort == 0)
            progesssValue.setText("最后1名");
        else
            progesssValue.setText("第" + sort + "名");

        // The label text just changed, so its width is measured again before it is moved.
        postAdjustProgressValue();

        // setClickableSpans receives per as its only target string.
        setClickableSpans(tv_detail, tv_detail.getText().toString(), new String[]{per});
    }

    @Override
    public void showPowerResult(MyPowerResultBean powerResultBean, boolean isRefresh) {
        powerResult = powerResultBean;
        bindPowerRank();
        // The isRefresh flag from the request decides whether the list restarts or grows.
        if (isRefresh) {
            adapter.setNewData(powerResultBean.getData());
        } else {

            adapter.addData(powerResultBean.getData());
        }
    }

    @Override
    protected void initData() {
        // The right-hand title text is the view whose click calls presenter.loadHelpRule.
        new TitleBuilder(this).setTitle("我的助力").setRightText("活动规则");
        trialId = getIntent().getStringExtra(IntentKeys.productId);
        shareTitle = getIntent().getStringExtra(IntentKeys.productTitle);
        shareTag = getIntent().getStringExtra(IntentKeys.productPic);
        // The isProgress extra decides whether the share row is shown.
        shareEnabled = getIntent().getBooleanExtra(IntentKeys.isProgress, false);
        fromHome = getIntent().getBooleanExtra(IntentKeys.isForce, false);
        if (shareEnabled)
            ll_share.setVisibility(View.VISIBLE);
        else
            ll_share.setVisibility(View.GONE);
        initRecyclerView();
        setupRefresh(this);
        // Set before the first load, so the first showRank already uses the 0–10000 scale.
        textProgressBar.setMax(10000);
        // First page, requested as a refresh so the adapter is replaced rather than appended.
        presenter.loadHelpList(trialId, page, pageSize, true);

    }

    @Override
    public void showHelperRule(TrialHelperRuleBean trialHelperRuleBean) {
        // A null rule bean leaves the screen unchanged.
        if (trialHelperRuleBean != null) {
            showRuleDialog(trialHelperRuleBean.getRule_explain());
        }
    }

    /**
     * Being sticky, an event posted before this subscriber registers is still delivered. Removing
     * it first stops it from being delivered again on a later registration.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSelectListener(ShareEvnet event) {
        EventBus.getDefault().removeStickyEvent(event);
        String shareType = event.shareType;
        int type = -1;
        shareLink = shareType;
        // A switch on a null String throws NullPointerException, so shareType must be set.
        switch (shareLink) {
            case "wechat_share":
                type = 0;
                break;
            case "wechat_circle_share":
                type = 1;
                break;
            case "qq_share":
                type = 2;
                break;
            case "sina_share":
                type = 3;
                break;
            case "qzone_share":
                type = 4;
                break;
        }
        // an unknown share type keeps the previously selected platform
        switch (type) {
            // Type to platform code: 0→1, 1→2, 2→4, 3→3, 4→5. qq_share and sina_share swap order
            // here.
            case 0:
                sharePlatform = 1;
                break;
            case 1:
                sharePlatform = 2;
                break;
            case 2:
                sharePlatform = 4;
                break;
            case 3:
                sharePlatform = 3;
                break;
            case 4:
                sharePlatform = 5;
                break;
        }
        // The second argument is shareLink, which now holds the share-type string. The link
        // carries the trial id, the user token, IntentKeys.bitmapCache as device_number, and the
        // user id.
        ShareUtils2.shareByPlatform(getContext(), shareLink, sharePlatform, this,
                shareTitle,// 内容
                UrlConstants.POWER_SHARE_URL + "?id=" + trialId + "&token=" + AppConstants.LoginPrefs.getUserToken()
                        + "&device_number=" + IntentKeys.bitmapCache
                        + "&userid=" + AppConstants.LoginPrefs.getUserId(),
                shareTag,// 分享的图片
                "我正在爪爪屋申请试用\n帮我助力拿下TA！");// 标题
    }


    @OnClick({R2.id.title_leftIcon, R2.id.title_right_text, R2.id.ll_share})
    public void onViewClick(View view) {
        // Stops here when checkDoubleClick rejects this id. This comes on top of the debouncing
        // listener that delivers the click.
        if (!checkDoubleClick(view.getId())) return;
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.title_right_text) {
            presenter.loadHelpRule();
        } else if (id == R.id.ll_share) {
            // Sharing needs a login: logged-out users get the re-login dialog, and logged-in users
            // trigger presenter.addHelp for this trial.
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
            } else {
                presenter.addHelp(trialId);
            }
        }
    }


    /**
     * Focus arrives after the first layout, when the label and bar have real widths to position
     * with.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            adjustProgressValuePosition();
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showEmptyView() {
        showSharePopup();
    }

    /**
     * Start, error and cancel do nothing, so the popup stays open after an error or a cancel.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success shows a toast and closes the popup if one was opened.
        ToastUtils.showShort(getString(R.string.share_success));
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
}
