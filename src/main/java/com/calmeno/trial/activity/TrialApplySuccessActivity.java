/*
 * Shows the page after a trial application: the people who have helped so far, the rule text and
 * the option to share for more help. initData reads the trial id, title and image from the intent
 * and asks the presenter for the first helper page and the rules. The share button asks the
 * presenter to add help for a logged-in user, and showEmptyView opens the share popup. A sticky
 * ShareEvnet then picks the platform and shares a link. Leaving the page posts MessageEvent 17 so
 * the apply page closes as well.
 */
package com.calmeno.trial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ShareUtils2;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperDataBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.adapter.SharingPowerAdapter;
import com.calmeno.trial.presenter.TrialHelperPresenter;
import com.calmeno.trial.view.TrialHelperDetailView;
import com.scwang.wave.Util;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrialApplySuccessActivity extends BaseActivity<TrialHelperPresenter> implements TrialHelperDetailView, UMShareListener {

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.ll_user)
    LinearLayout ll_user;
    @BindView(R2.id.ll_no_user)
    LinearLayout ll_no_user;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.tv_detail)
    TextView tv_detail;
    /**
     * Paging state for the helper list: the first load asks for page 1 with 12 items, and
     * showError writes back the page number the presenter passes.
     */
    private int page = 1;
    private int pageSize = 12;
    SharingPowerAdapter adapter;
    private String trialId = "";
    private String shopTitle = "";
    private String shopImage = "";

    /**
     * Starts the adapter with an empty list so showHelper can replace or append data later; it
     * must run before the first presenter load.
     */
    private void initRecycler() {
        ArrayList<TrialHelperDataBean> data = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharingPowerAdapter(data);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The map is handed to ImagePreviewHelper.putExtras; initData expects the product id, title
     * and image under their IntentKeys entries.
     */
    public static <T> void start(Context fromContext, Map<String, T> map) {
        Intent to = new Intent(fromContext, TrialApplySuccessActivity.class);
        ImagePreviewHelper.putExtras(to, map);
        fromContext.startActivity(to);
    }

    @Override
    public void showHelper(TrialHelperBean bean, boolean isRefresh) {
        if (bean == null) {
            toggleUserViews(View.GONE, View.VISIBLE);

        } else {
            if (isRefresh) {
                adapter.setNewData(bean.getData());
            } else {
                adapter.addData(bean.getData());
            }
            if (adapter.getData().size() > 0) {
                toggleUserViews(View.VISIBLE, View.GONE);
            } else {
                toggleUserViews(View.GONE, View.VISIBLE);
            }
            // From four helpers up, the list box wraps its content; below four it has a fixed 260
            // dp height, so three helpers still get a fixed box. Both cases use 15 dp side and 20
            // dp top margins.
            if (adapter.getData().size() >= 4) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 0));
                ll_user.setOrientation(LinearLayout.VERTICAL);
                ll_user.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(260));
                layoutParams.setMargins(DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 0));
                ll_user.setOrientation(LinearLayout.VERTICAL);
                ll_user.setLayoutParams(layoutParams);
            }
            // getMyExceed fills the number of friends still needed in the invitation text.
            tv_count.setText("最少再邀请" + bean.getMyExceed() + "名好友助力即可获得试用资格邀请新用户助力值翻10倍");
        }

    }

    @Override
    public int getBackgroundColor() {
        return R.color.color_transpatation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_apply_success;
    }

    @Override
    protected TrialHelperPresenter createPresenter() {
        return new TrialHelperPresenter(this);
    }

    /**
     * Takes View visibility constants; the helper list and the empty state are always set
     * together, normally to opposite values.
     */
    public void toggleUserViews(int user, int noUser) {
        ll_user.setVisibility(user);
        ll_no_user.setVisibility(noUser);
    }

    SharePopupView sharePopup = null;

    /**
     * Builds a new share popup each time and keeps it so onResult can dismiss it after a share
     * succeeds.
     */
    public void showSharePopup() {

        sharePopup = new SharePopupView(this, null);
        new XPopup.Builder(this).
                setPopupCallback(new SimpleCallback() {

                })
                .asCustom(sharePopup)
                .show();
    }


    @Override
    public void showError(int page) {
        // Only the page number is restored; the list and views stay as they were.
        this.page = page;
    }

    @Override
    public void showEmptyView() {
        // An empty response opens the share popup, which asks the user to invite helpers.
        showSharePopup();
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }


    @Override
    protected void initData() {
        // The title and image are kept for the share message; the helper list is loaded as a
        // refresh so it replaces the empty adapter data.
        trialId = getIntent().getStringExtra(IntentKeys.productId);
        shopTitle = getIntent().getStringExtra(IntentKeys.productTitle);
        shopImage = getIntent().getStringExtra(IntentKeys.productPic);

        initRecycler();
        presenter.loadHelpSuccess(trialId, page, pageSize, true);
        presenter.loadHelpRule();
    }

    @Override
    public void showHelperRule(TrialHelperRuleBean bean) {
        if (bean != null) {
            tv_detail.setText(bean.getRule_explain());
        }
    }

    // Event 17 also closes the apply page below this one.
    @OnClick(5229)
    public void onBackView(View view) {
        EventBus.getDefault().post(new MessageEvent(17));
        finish();
    }

    private int shareMediaCode;
    /**
     * Overwritten by each share event before it is used.
     */
    private String shareType = "https://www.baidu.com/";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShareSelectListener(ShareEvnet ev) {
        EventBus.getDefault().removeStickyEvent(ev);
        shareType = ev.shareType;
        // Maps the chosen platform to the code expected by the share helper; unknown types keep the last code.
        switch (shareType) {
            case "wechat_share":
                shareMediaCode = 1;
                break;
            case "wechat_circle_share":
                shareMediaCode = 2;
                break;
            case "qq_share":
                shareMediaCode = 4;
                break;
            case "sina_share":
                shareMediaCode = 3;
                break;
            case "qzone_share":
                shareMediaCode = 5;

                break;
        }
        // The shared link carries the trial id, device_number and the logged-in user id as query
        // parameters; the title, image and fixed text form the message body.
        ShareUtils2.shareByPlatform(getContext(), shareType, shareMediaCode, this,
                shopTitle,
                UrlConstants.TRIAL_HELP_URL + "?id=" + trialId + "&device_number=" + IntentKeys.bitmapCache + "&userid=" + AppConstants.LoginPrefs.getUserId()
                , shopImage,
                "我正在示例商城申请试用\n" + "帮我助力拿下TA！");

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Only a successful share acts: it shows a toast and closes the popup if one was opened;
        // start, error and cancel do nothing.
        ToastUtils.show(getString(R.string.share_success));
        if (sharePopup != null) {
            sharePopup.dismiss();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

    }


    @OnClick({R2.id.tv_share})
    public void onViewClick(View view) {
        // Repeated clicks are dropped through checkDoubleClick; a guest gets the login dialog and
        // no help request is sent.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_share) {
            if (!AppConstants.LoginPrefs.isLogin()) {
                showRepeatLoginDialog();
                return;
            }
            presenter.addHelp(trialId);

        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;

    }

}
