/*
 * Screen listing the users who have helped a trial application through shares, with paging, a
 * rules dialog and a share flow. HelpListPresenter loads the list, the rule text and the user's
 * progress, and calls back through the TrialHelperView methods, which fill the adapter, build the
 * rule dialog, toggle the "my help" title action and open the share popup. After a platform is
 * chosen in the popup, a sticky ShareEvnet arrives, is mapped to a channel code and starts the
 * share, whose result comes back through the UMShareListener callbacks. Actions that need an
 * account show the login dialog instead when the user is not logged in.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ShareUtils2;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperDataBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.SharingPowerAdapter;
import com.calmeno.trial.presenter.HelpListPresenter;
import com.calmeno.trial.view.TrialHelperView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharingPowerActivity extends BaseActivity<HelpListPresenter> implements BaseActivity.RefreshListener, TrialHelperView, UMShareListener {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_bulletin)
    TextView tv_bulletin;
    @BindView(R2.id.tv_share)
    TextView tv_share;
    @BindView(R2.id.title_right_text)
    TextView title_right_text;
    /**
     * Both refresh and load-more send this page number; showError replaces it with the page the
     * presenter reports.
     */
    private int pageNo = 1;
    private int pageSize = 12;
    SharingPowerAdapter adapter;
    private String trialId = "";
    private String shareImage = "";
    private String shareDesc = "";
    /**
     * Overwritten by the platform type of each share event, which then selects shareChannel.
     */
    private String shareTarget = "https://www.baidu.com/";
    //分享渠道
    private int shareChannel;
    SharePopupView sharePopup = null;
    public String shareLabel = null;
    /**
     * Read from intent extras; they control the share button and are forwarded when opening the
     * user's own help screen.
     */
    private Boolean shareVisible;
    private Boolean rankEnabled;


    /**
     * The adapter starts empty and is filled by showHelper; it must exist before the first list
     * response arrives.
     */
    private void setupRecycler() {
        List<TrialHelperDataBean> list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharingPowerAdapter(list);
        recyclerView.setAdapter(adapter);
        setupRefresh(this);
        setAdapterEmptyView(adapter, this);
    }

    public static <T> void launch(Context context, Map<String, T> dataMap) {
        Intent intent = new Intent(context, SharingPowerActivity.class);
        ImagePreviewHelper.putExtras(intent, dataMap);
        context.startActivity(intent);
    }

    @Override
    public void showProgress(boolean progressVisible) {
        if (progressVisible) {
            title_right_text.setVisibility(View.VISIBLE);
        } else {
            title_right_text.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHelper(TrialHelperBean helperBean, boolean isFistPage) {
        // A null response leaves the list and bulletin as they are.
        if (helperBean == null) return;
        // A bulletin value of 0 hides the notice; any other value shows it.
        if (helperBean.getBulletin() == 0) {
            tv_bulletin.setVisibility(View.GONE);
        } else {
            tv_bulletin.setVisibility(View.VISIBLE);
        }
        List<TrialHelperDataBean> data = helperBean.getData();
        // The first page replaces the adapter data, and later pages are appended.
        if (isFistPage) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharing_power;
    }

    @Override
    public void onRefresh() {
        //加载
        presenter.loadHelpList(trialId, pageNo, pageSize, true);
    }

    @Override
    public void onLoadMore() {
        presenter.loadHelpList(trialId, pageNo, pageSize, false);
    }

    @Override
    protected HelpListPresenter createPresenter() {
        return new HelpListPresenter(this);
    }


    TextView ruleContent;
    RxDialog ruleDialog = null;

    /**
     * Builds the rule dialog without showing it; it is kept in ruleDialog and shown when the
     * bulletin is tapped.
     */
    public void showRuleDialog(String rule) {
        RxDialog mRxDialog = new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.module_activity_rule_popup)
                .setScreenWidthAspect(getContext(), (float) 0.9)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        // The content view is looked up when the dialog binds its layout, so the
                        // rule text is set each time the view is created.
                        ruleContent = (TextView) holder.getView(R.id.tv_content);

                        ruleContent.setText(rule);
                    }
                }).addOnClickListener(R.id.tv_no, R.id.tv_ok)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder holder, View v, RxDialog dialog) {
                        // Both buttons are registered, but only the confirm button dismisses the
                        // dialog here.
                        int id = v.getId();
                        if (id == R.id.tv_ok) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        // Until the rule response arrives this stays null, and bulletin taps do nothing.
        ruleDialog = mRxDialog;
    }

    public void showSharePopup() {
        // The popup is kept in sharePopup so a successful share can dismiss it later.
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(this);
        sharePopup = new SharePopupView(this, null);
        builder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {


        }).asCustom(sharePopup).show();

    }

    @Override
    public void showError(int current) {
        // Restores the page number the presenter reports after a failed load.
        pageNo = current;
    }

    @Override
    protected void initData() {
        TitleBuilder title = new TitleBuilder(this);
        title.setTitle("分享助力榜").
                setRightText("我的助力");
        tv_bulletin.setText(Html.fromHtml("分享助力榜未生效，具体原因请参照<font color='#0091FF'>活动规则</font>"));
        // The trial id keys every presenter call and the share link; the other extras are reused
        // for sharing and forwarded on.
        trialId = getIntent().getStringExtra(IntentKeys.productId);
        shareImage = getIntent().getStringExtra(IntentKeys.productTitle);
        shareDesc = getIntent().getStringExtra(IntentKeys.productPic);
        shareVisible = getIntent().getBooleanExtra(IntentKeys.isProgress, false);
        rankEnabled = getIntent().getBooleanExtra(IntentKeys.isForce, false);
        // The share button is shown only when the caller passed true; after setup, the list, rule
        // and progress requests start, and progress is asked for only with a logged-in user.
        if (shareVisible) tv_share.setVisibility(View.VISIBLE);
        else tv_share.setVisibility(View.GONE);
        //设置列表适配器和更新
        setupRecycler();
        //助力列表接口
        presenter.loadHelpList(trialId, pageNo, pageSize, true);
        //助力规则接口
        presenter.loadHelpRule();
        //领取进度接口
        if (AppConstants.LoginPrefs.isLogin()) presenter.checkHelp(trialId, AppConstants.LoginPrefs.getUserId() + "");
        else title_right_text.setVisibility(View.GONE);


    }


    @OnClick({R2.id.title_leftIcon, R2.id.tv_bulletin, R2.id.tv_share, R2.id.title_right_text})
    public void onViewClick(View v) {

        // Repeated taps rejected by checkDoubleClick are ignored.
        if (!checkDoubleClick(v.getId())) return;
        int id = v.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.title_right_text) {
            // Opening the user's own help screen needs a login; otherwise the login dialog is
            // shown and nothing else happens.
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(IntentKeys.productId, trialId);
            map.put(IntentKeys.productTitle, shareImage);
            map.put(IntentKeys.productPic, shareDesc);
            map.put(IntentKeys.isForce, rankEnabled);
            map.put(IntentKeys.isProgress, shareVisible);
            MyPowerActivity.launch(this, map);
        } else if (id == R.id.tv_bulletin) {
            //规则弹框
            if (ruleDialog != null)
                ruleDialog.show();
        } else if (id == R.id.tv_share) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            // Asks the presenter to add help for this trial; the popup opens later through
            // showEmptyView.
            presenter.addHelp(trialId);
        }
    }


    @Override
    public void showEmptyView() {
        // Reaching this callback opens the share platform popup.
        showSharePopup();
    }




    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A successful share shows a toast and closes the popup if one was opened.
        ToastUtils.show(getString(R.string.share_success));
        if (sharePopup != null) sharePopup.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSelectListener(ShareEvnet shareEvnet) {
        // The sticky event is removed first so it is not delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(shareEvnet);
        shareTarget = shareEvnet.shareType;

        //微信、朋友圈、QQ、微博、空间
        switch (shareTarget) {
            // Platform types map to channel codes: 1 for wechat, 2 for wechat_circle, 4 for qq, 3
            // for sina and 5 for qzone; any other type keeps the previous code, which is 0 if none
            // was set.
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
                //QQ空间
                shareChannel = 5;
                break;
        }
        // The link adds the trial id and the user id as query values, so trialId "42" with user 7
        // ends in "?id=42&device_number=…&userid=7".
        ShareUtils2.shareByPlatform(getContext(), shareTarget, shareChannel, this, shareImage, UrlConstants.SHARE_HELP_URL + "?id=" + trialId + "&device_number=" + IntentKeys.bitmapCache + "&userid=" + AppConstants.LoginPrefs.getUserId(), shareDesc, "我正在星河派申请试用\n帮我助力拿下TA！");

    }


    @Override
    public void showHelperRule(TrialHelperRuleBean helperRuleBean) {
        // A null rule response leaves ruleDialog null, so the bulletin stays inert.
        if (helperRuleBean != null)
            showRuleDialog(helperRuleBean.getRule_explain());
    }


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
