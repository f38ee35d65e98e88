/*
 * Screen that shows the user's phone number and whether WeChat, QQ and Weibo accounts are linked,
 * and that starts binding, unbinding, password change and account closing. On start and on each
 * refresh it requests bind info once per platform with unbind false, and each reply only updates
 * that platform's label and the password row text. Tapping a platform row sends the same request
 * with unbind true. That reply starts authorization with the platform, passing true when the
 * account is not linked and false when it is. The MineView callback setRefreshing then either
 * sends oauth_login or shows an unbind confirmation for the stored platform.
 */
package com.calmeno.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.PhoneUtils;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnbindResultBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.ThirdPartyBindPresenter;
import com.calmeno.mine.view.MineView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号安全
 */

public class AccountSecurityActivity extends BaseActivity<ThirdPartyBindPresenter> implements MineView {
    /**
     * ButterKnife fills these fields from the inflated layout, so nothing here may touch them
     * before binding has run.
     */
    @BindView(R2.id.title_leftIcon)
    ImageView titleLeftIcon;
    @BindView(R2.id.title_left_text)
    TextView titleLeftText;
    @BindView(R2.id.title_left_ll)
    LinearLayout titleLeftLl;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.title_rightIcon)
    ImageView titleRightIcon;
    @BindView(R2.id.title_right_text)
    TextView titleRightText;
    @BindView(R2.id.title_right_ll)
    LinearLayout titleRightLl;
    @BindView(R2.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R2.id.icon_sina)
    ImageView iconSina;
    @BindView(R2.id.rl_weibo_unbind)
    RelativeLayout rlWeiboUnbind;
    @BindView(R2.id.icon_wechat)
    ImageView iconWechat;
    @BindView(R2.id.rl_weixin_unbind)
    RelativeLayout rlWeixinUnbind;
    @BindView(R2.id.icon_qq)
    ImageView iconQq;
    @BindView(R2.id.rl_qq_unbind)
    RelativeLayout rlQqUnbind;
    @BindView(R2.id.tv_updata_name)
    TextView tvUpdataName;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R2.id.tv_qq)
    TextView tvQq;
    @BindView(R2.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R2.id.update_password_rl)
    RelativeLayout updatePasswordRl;

    /**
     * Set in initData and used by the service dialog's copy button. It is null before initData
     * runs.
     */
    ClipboardManager clipboardManager;

    String oauthLastOpenId;
    String oauthLastUnionId;
    /**
     * Latest bind-info reply. The password row opens only after this is non-null, and its
     * is_password value is passed on to the password screen.
     */
    UnbindResultBean unbindResult;
    // 1 = WeChat, 2 = QQ, 3 = Weibo
    private int bindingPlatform = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected ThirdPartyBindPresenter createPresenter() {
        return new ThirdPartyBindPresenter(this, this);
    }

    /**
     * 解绑
     */
    public void requestUnbind(String act, String openId, String platForm) {
        // The openId passed here comes from the caller; the three unbind confirmations below all
        // pass IntentKeys.cachedValueA.
        presenter.unbindAccount(act, openId, platForm);
    }

    /**
     * Each request sends IntentKeys.bitmapCache and the stored user token. bindingPlatform uses
     * the 1–3 codes that onUnbindResult switches on. unbind chooses between a label-only update
     * (false) and starting authorization (true).
     */
    public void requestBindInfo(String act, int bindingPlatform, boolean unbind){
        presenter.requestUnbindInfo(act, IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), bindingPlatform, unbind);
    }

    @Override
    protected void initData() {
        // The clipboard is fetched first so the copy button can use it, and registerEventBus comes
        // before any refresh event is expected.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        new TitleBuilder(this).setTitle(getResources().getString(R.string.title_acount_security));
        registerEventBus();
        // Asks that authorization also fetch user info. The config is installed on UMShareAPI
        // here, before any row tap can start an authorization.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        // The phone number comes from local prefs, not from any bind-info reply.
        tv_phone.setText(AppConstants.UserPrefs.getPhone());
        // Three separate requests, one per platform. Because unbind is false, each reply only sets
        // its own label and leaves bindingPlatform unchanged.
        requestBindInfo("oauth_bind_info", 1, false);
        requestBindInfo("oauth_bind_info", 2, false);
        requestBindInfo("oauth_bind_info", 3, false);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    public void showUserInfo(UserInfoBeans userInfo) {

    }

    /**
     * Builds the service dialog from serviceBean. Taps outside do not close it, so the btn_kown
     * button is its own way out.
     */
    @Override
    public void showService(ServiceBean serviceBean) {
        new RxDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_service_layout2)
                .setScreenWidthAspect(this, 0.9f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        TextView wxChatText = (TextView) holder.getView(R.id.tv_service_wxchat_text);
                        TextView hotlineText = (TextView) holder.getView(R.id.tv_service_hotline_text);
                        TextView time = (TextView) holder.getView(R.id.tv_service_online);
                        TextView remind = (TextView) holder.getView(R.id.tv_remind);
                        wxChatText.setText(serviceBean.getWechat());
                        hotlineText.setText(serviceBean.getHotline());
                        // The online time is appended after a fixed label string.
                        time.setText(getString(R.string.service_online_time) + serviceBean.getOnline_time());
                        remind.setText(serviceBean.getReminder());
                    }
                })
                .addOnClickListener(R.id.btn_wxchat_copy,R.id.btn_hotline_copy,R.id.btn_kown)
                .setOnViewClickListener(new DialogClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder bindViewHolder, View o, RxDialog dialog) {
                        int id =o.getId();
                        if (id==R.id.btn_wxchat_copy){
                            TextView wxChatText = (TextView) bindViewHolder.getView(R.id.tv_service_wxchat_text);
                            // The WeChat text is trimmed before copying, and the copy relies on
                            // clipboardManager having been set in initData.
                            ClipData data = ClipData.newPlainText("Label",wxChatText.getText().toString().trim());
                            clipboardManager.setPrimaryClip(data);
                            showToast2(getString(R.string.copy_success));
                        }else if (id==R.id.btn_hotline_copy){
                            TextView hotlineText = (TextView) bindViewHolder.getView(R.id.tv_service_hotline_text);
                            String  phone=hotlineText.getText().toString().trim();
                            // The hotline button passes the trimmed number to PhoneUtils.callPhone
                            // instead of copying it.
                            PhoneUtils.callPhone(AccountSecurityActivity.this, phone);
                        }else if (id==R.id.btn_kown){
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * 接口返回
     */
    @Override
    public void onUnbindResult(UnbindResultBean unbindResultBean, int bindingPlatform, boolean unbind) {
        // The reply is stored before the switches, so the password row can open even when the
        // platform code matches no case.
        this.unbindResult = unbindResultBean;

        // 0 shows setting_login_password, 1 shows update_login_password, and any other value
        // leaves the label as it was.
        switch (unbindResultBean.getIs_password()) {
            case 0:
                tvUpdataName.setText(R.string.setting_login_password);
                break;
            case 1:
                tvUpdataName.setText(R.string.update_login_password);
                break;
        }

        // This remembers the platform of the tapped row, which setRefreshing uses to choose the
        // unbind prompt; the label-only replies from startup or a refresh leave it alone.
        if (unbind) {
            this.bindingPlatform = bindingPlatform;
        }
        // Each case follows the same pattern with that platform's flag. A flag of 1 shows the
        // unbundling text, and any other value shows the binding text. When unbind is true, a flag
        // other than 1 shows a toast and authorizes with true, while a flag of 1 authorizes with
        // false and shows no toast. A platform code outside 1–3 changes no label.
        switch (bindingPlatform) {
            case 1:
                /**
                 * 微信授权
                 */

                if (unbindResultBean.getWechat() != 1) {
                    tvWeixin.setText(R.string.binding);
                } else {
                    tvWeixin.setText(R.string.unbundling);
                }

                if (unbindResultBean.getWechat() != 1) {
                    if (unbind){
                        ToastUtils.showShort(getString(R.string.account_unbundling_wechat));
                        tvWeixin.setText(R.string.binding);
                        presenter.authorizePlatform(this, SHARE_MEDIA.WEIXIN, true);
                    }else {
                        tvWeixin.setText(R.string.binding);
                    }
                } else {
                    if (unbind){
                        presenter.authorizePlatform(this, SHARE_MEDIA.WEIXIN, false);
                    }
                }

                break;
            case 2:
                /**
                 * QQ授权
                 */
                if (unbindResultBean.getQq() != 1) {
                    tvQq.setText(R.string.binding);
                } else {
                    tvQq.setText(R.string.unbundling);
                }

                if (unbindResultBean.getQq() != 1) {
                    if (unbind){
                        ToastUtils.showShort(getString(R.string.account_unbundling_qq));
                        tvQq.setText(R.string.binding);
                        presenter.authorizePlatform(this, SHARE_MEDIA.QQ, true);
                    }else {
                        tvQq.setText(R.string.binding);
                    }
                } else {
                    if (unbind){
                        presenter.authorizePlatform(this, SHARE_MEDIA.QQ, false);
                    }
                }
                break;
            case 3:

                /**
                 * 微博授权
                 */
                if (unbindResultBean.getSina() != 1) {
                    tvWeibo.setText(R.string.binding);
                } else {
                    tvWeibo.setText(R.string.unbundling);
                }

                if (unbindResultBean.getSina() != 1) {
                    if (unbind){
                        ToastUtils.showShort(getString(R.string.account_unbundling_weibo));
                        tvWeibo.setText(R.string.binding);
                        presenter.authorizePlatform(this, SHARE_MEDIA.SINA, true);
                    }else {
                        tvWeibo.setText(R.string.binding);
                    }
                } else {
                    if (unbind){
                        presenter.authorizePlatform(this, SHARE_MEDIA.SINA, false);
                    }
                }

                break;
        }

    }

    @Override
    public void setRefreshing(boolean unbind) {
        // With true, no prompt appears and oauth_login is sent at once with IntentKeys.bitmapCache
        // and the token. With false, the dialog depends on bindingPlatform, and while it is still
        // -1 nothing is shown.
        if (unbind) {
            presenter.bindAccount("oauth_login", IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken());
        } else {
            switch (bindingPlatform) {
                case 1:
                    final XPopup.Builder builderW = new XPopup.Builder(AccountSecurityActivity.this);
                    // The unbind is sent only when okStr is true. Tapping outside also closes the
                    // popup.
                    builderW.dismissOnTouchOutside(Boolean.TRUE).asCustom(new HintSavePopup(AccountSecurityActivity.this, getString(R.string.unbundling_wechat), null, null, getString(R.string.cancel), getString(R.string.confirm), new HintSavePopup.HintInterface() {
                        @Override
                        public void setOnClick(boolean cancel, boolean okStr) {
                            if (okStr) {
                                // The platform string sent with the unbind is WECHAT here, and QQ
                                // and SINA in the cases below.
                                requestUnbind("oauth_unbind", IntentKeys.cachedValueA, "WECHAT");
                            }
                        }
                    })).show();
                    break;
                case 2:
                    final XPopup.Builder builderQ = new XPopup.Builder(AccountSecurityActivity.this);
                    builderQ.dismissOnTouchOutside(Boolean.TRUE).asCustom(new HintSavePopup(AccountSecurityActivity.this, getString(R.string.unbundling_qq), null, null, getString(R.string.cancel), getString(R.string.confirm), new HintSavePopup.HintInterface() {
                        @Override
                        public void setOnClick(boolean cancel, boolean okStr) {
                            if (okStr) {
                                requestUnbind("oauth_unbind", IntentKeys.cachedValueA, "QQ");
                            }
                        }
                    })).show();
                    break;
                case 3:
                    final XPopup.Builder builderS = new XPopup.Builder(AccountSecurityActivity.this);
                    builderS.dismissOnTouchOutside(Boolean.TRUE).asCustom(new HintSavePopup(AccountSecurityActivity.this, getString(R.string.unbundling_weibo), null, null, getString(R.string.cancel), getString(R.string.confirm), new HintSavePopup.HintInterface() {
                        @Override
                        public void setOnClick(boolean cancel, boolean okStr) {
                            if (okStr) {
                                requestUnbind("oauth_unbind", IntentKeys.cachedValueA, "SINA");
                            }
                        }
                    })).show();
                    break;
            }

        }

    }

    @Override
    public void showEmpty5() {
        // Resets all three labels to the binding text, the same text an unlinked reply shows.
        tvWeibo.setText(R.string.binding);
        tvWeixin.setText(R.string.binding);
        tvQq.setText(R.string.binding);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI must receive the activity result to complete a third-party authorization that
        // returns through this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRefreshEventListener(RefreshInfoEvent mEvent) {
        // Removing the sticky event first stops it from being delivered again on a later
        // registration, so one event causes one reload.
        EventBus.getDefault().removeStickyEvent(mEvent);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Same three label-only requests as initData, so the stored bindingPlatform is left as it
        // was.
        requestBindInfo("oauth_bind_info", 1, false);
        requestBindInfo("oauth_bind_info", 2, false);
        requestBindInfo("oauth_bind_info", 3, false);
    }

    @OnClick({R2.id.update_password_rl, R2.id.title_leftIcon, R2.id.rl_weibo_unbind, R2.id.rl_weixin_unbind, R2.id.rl_qq_unbind, R2.id.rl_zhuxiao})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClick(View view) {
        // Each platform row requests bind info with unbind true, so its reply in onUnbindResult
        // records the platform and starts authorization.
        int i = view.getId();
        if (i == R.id.update_password_rl) {
            // Taps before the first bind-info reply do nothing, because the password type is not
            // known yet.
            if (unbindResult != null) {
                HashMap map=new HashMap();
                map.put(IntentKeys.passwordType,unbindResult.getIs_password());
                UpdataPasswordActivity.launch(getContext(),map);
            }
        } else if (i == R.id.title_leftIcon) {
            finish();
        }  else if (i == R.id.rl_weibo_unbind) {
            requestBindInfo("oauth_bind_info", 3, true);
        } else if (i == R.id.rl_weixin_unbind) {
            requestBindInfo("oauth_bind_info", 1, true);
        } else if (i == R.id.rl_qq_unbind) {
            requestBindInfo("oauth_bind_info", 2, true);
        }else if (i == R.id.rl_zhuxiao) {
            // A false result from checkDoubleClick drops a repeated tap on the close-account row.
            if (!checkDoubleClick(view.getId())) {
                return;
            }
            // A logged-out user gets a toast, a MessageEvent with code 16 carrying a REPEATLOGIN
            // entry, and onReapeatLoginListener(true). No dialog is shown.
            if (!AppConstants.LoginPrefs.isLogin()) {
                ToastUtils.showShort(getString(R.string.login_first));
                HashMap msgMap=new HashMap<>();
                msgMap.put("REPEATLOGIN","REPEATLOGIN");
                EventBus.getDefault().post(new MessageEvent(16,msgMap));
                onReapeatLoginListener(true);
                return;
            }
            new RxDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(com.calmeno.base.R.layout.module_hint_popup)
                    .setScreenWidthAspect(this, 0.8f)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder holder) {
                            holder.setText(R.id.tv_title,getString(R.string.logout_title));
                            holder.setText(R.id.tv_no,getString(R.string.cancel));
                            holder.setText(R.id.tv_ok,getString(R.string.logout_continue));
                        }
                    })
                    .addOnClickListener(R.id.tv_no, R.id.tv_ok)
                    .setOnViewClickListener(new DialogClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder bindViewHolder, View o, RxDialog dialog) {
                            int id =o.getId();
                            if(id==R.id.tv_ok){
                                // Confirming routes to the /sign/LogoutAccountActivity path
                                // through ARouter and then closes the dialog. This screen does not
                                // close the account itself.
                                ARouter.getInstance().build("/sign/LogoutAccountActivity").navigation();
                                dialog.dismiss();
                            }else if (id==R.id.tv_no){
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

}
