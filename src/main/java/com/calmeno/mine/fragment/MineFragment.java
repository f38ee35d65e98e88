package com.calmeno.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseFragment;
import com.calmeno.base.constant.AppConstants.LoginPrefs;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.common.entity.PetItemBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.common.event.RefreshInfoEvent;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.mine.R;
import com.calmeno.mine.activity.MinePetActivity;
import com.calmeno.mine.activity.SettingActivity;
import com.calmeno.mine.adapter.MyFragmentPagerAdapter;
import com.calmeno.mine.presenter.MineMainPresenter;
import com.calmeno.mine.view.MineHomeView;
import com.calmeno.sign.activity.UpdatePersionDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
@Route(path = "/mine/MineFragment")
public class MineFragment extends BaseFragment<MineMainPresenter> implements MineHomeView {

    ImageView ivSetting;
    ImageView ivChat;
    CircleImageView ivHead;
    RelativeLayout rlTouxiang;
    LinearLayout llUserinfo;
    TextView tvRegister;
    RelativeLayout rlLogin;
    LinearLayout llJifen;
    LinearLayout llAddPet;
    RelativeLayout mimeFindpatRl;
    RelativeLayout mimeEnquiryRl;
    RelativeLayout mimeServiceRl;
    RelativeLayout mimeFriendsRl;
    TextView tvUsername;
    ImageView ivNan;
    ImageView ivNv;
    TextView tvCity;
    TextView tv_count;
    ViewPager mViewPager;
    ImageView arrowLeft;
    ImageView arrowRight;
    RelativeLayout rl_add_pet;
    FrameLayout fl_add_pet;

    MyFragmentPagerAdapter pagerAdapter;

    int page = 1;
    int rollpage = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MineMainPresenter createPresenter() {
        return new MineMainPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        registerEventBus();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        showLoginState();
        if (LoginPrefs.isLogin()) {
            presenter.loadUserInfo(IntentKeys.bitmapCache, "user_info", LoginPrefs.getUserToken());
            presenter.loadPetList(IntentKeys.bitmapCache, "user_pet", LoginPrefs.getUserToken(), page, rollpage, true);
            presenter.loadUnreadCount("get_total");
        }
    }

    private void showLoginState() {
        llUserinfo.setVisibility(LoginPrefs.isLogin() ? View.VISIBLE : View.GONE);
        rlLogin.setVisibility(LoginPrefs.isLogin() ? View.GONE : View.VISIBLE);
    }

    private boolean checkLogin() {
        if (!LoginPrefs.isLogin()) {
            EventBus.getDefault().post(new MessageEvent(16));
            return false;
        }
        return true;
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        tvUsername.setText(userInfo.getUsername());
        tvCity.setText(StringUtils.isEmpty(userInfo.getCityname()) ? "" : userInfo.getCityname());
        ivNan.setVisibility("1".equals(userInfo.getSex()) ? View.VISIBLE : View.GONE);
        ivNv.setVisibility("2".equals(userInfo.getSex()) ? View.VISIBLE : View.GONE);
        String thumb = userInfo.getThumb();
        if (StringUtils.isNotEmpty(thumb)) {
            Glide.with(this).load(thumb.startsWith("http") ? thumb : ApiConfig.IMAGE_BASE_URL + thumb).into(ivHead);
        }
    }

    @Override
    public void showPetList(PetListResultsBean list, boolean isRefresh) {
        boolean empty = list == null || list.getPetItemBeanList() == null || list.getPetItemBeanList().isEmpty();
        rl_add_pet.setVisibility(empty ? View.VISIBLE : View.GONE);
        fl_add_pet.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (pagerAdapter != null) {
            pagerAdapter.clearFragments();
        }
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        if (!empty) {
            for (PetItemBean pet : list.getPetItemBeanList()) {
                pagerAdapter.addFragment(PagerFragment.newInstance(pet.getNickname(), pet));
            }
        }
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showUnreadCount(UnreadCountBean unreadCount) {
        if (unreadCount == null || unreadCount.getTotal() <= 0) {
            tv_count.setVisibility(View.GONE);
            return;
        }
        tv_count.setVisibility(View.VISIBLE);
        tv_count.setText(String.valueOf(unreadCount.getTotal()));
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void showService(ServiceBean service) {
        if (service == null) {
            return;
        }
        showHintDialog("客服热线：" + service.getHotline() + "\n客服微信：" + service.getWechat()
                + "\n服务时间：" + service.getOnline_time(), false);
    }

    @Override
    public void setLoadingVisible(boolean isRefresh) {
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshInfo(RefreshInfoEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getId() == 5) {
            page = 1;
            initData();
        } else if (event.getId() == 6) {
            presenter.loadUnreadCount("get_total");
        }
    }

    public void onSettingClick(View v) {
        gotoActivity(SettingActivity.class);
    }

    public void onMessageViewClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/mine/Message").navigation();
        }
    }

    public void onTouxiangClick(View v) {
        if (checkLogin()) {
            gotoActivity(UpdatePersionDataActivity.class);
        }
    }

    public void onUserInfoClick(View v) {
        if (checkLogin()) {
            gotoActivity(UpdatePersionDataActivity.class);
        }
    }

    public void onLoginClick(View v) {
        ARouter.getInstance().build("/sign/Login").navigation();
    }

    public void onAddPetClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/mine/PetAddActivity").navigation(getActivity(), 4);
        }
    }

    public void onFindpatClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/mine/MutualPet").navigation();
        }
    }

    public void onEnquiryClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/mine/MineInquiryActivity").navigation();
        }
    }

    public void onServiceClick(View v) {
        presenter.loadService("get_service");
    }

    public void onFriendsClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/web1/InviteDetailActivity").navigation();
        }
    }

    public void onTrialViewClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/trial/MineTrial").navigation();
        }
    }

    public void onAddressViewClick(View v) {
        if (checkLogin()) {
            ARouter.getInstance().build("/trial/MyAddress").navigation();
        }
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.arrow_left) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        } else if (id == R.id.arrow_right) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        } else if (id == R.id.mine_pet_apply && checkLogin()) {
            gotoActivity(MinePetActivity.class);
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onProgress(int progress) {
    }
}
