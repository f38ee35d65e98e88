/*
 * Hosts the user's trial lists as four swipeable tabs. setupTabs fixes the tab titles, creates one
 * fragment per tab up front, and serves them from a list through a state pager adapter; a
 * MagicIndicator is linked to the pager. The back icon in the title bar closes the screen, and the
 * right title text opens TrialCollectActivity. The screen uses no presenter.
 */
package com.calmeno.trial.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.fragment.TrialCommFragment;
import com.calmeno.trial.fragment.TrialCommUnbegunFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

@Route(path = "/trial/MineTrial")
public class MineTrialActivity extends BaseActivity {


    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels, kept in the same order as the fragments so index i labels page i.
     */
    List<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_trial;
    }

    public void setupTabs() {
        titles=new ArrayList<>();
        titles.add("申请中");
        titles.add("申请成功");
        titles.add("申请失败");
        titles.add("未开始");
        List<Fragment> fragments=new ArrayList<>();
        // Each fragment receives its tab label and its index as a string, "0" to "3".
        fragments.add(TrialCommFragment.newInstance(titles.get(0), "0"));
        fragments.add(TrialCommFragment.newInstance(titles.get(1), "1"));
        fragments.add(TrialCommFragment.newInstance(titles.get(2), "2"));
        // Only the last tab uses the unbegun variant of the fragment.
        fragments.add(TrialCommUnbegunFragment.newInstance(titles.get(3), "3"));
        // getItem returns the instance already built for that position instead of creating a new
        // one.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });
        AppInstallUtils.initMagicIndicator(this, titles, magicIndicator, 40,viewPager);
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // tear down and rebuild the lists.
        viewPager.setOffscreenPageLimit(4);
    }

    @OnClick({R2.id.title_leftIcon, R2.id.title_right_text})
    public void onViewClick(View view) {
        // A rejected repeat tap on the same id ends the handler here.
        if(!checkDoubleClick(view.getId())){
            return;
        }
        int id = view.getId();
        if (id == R.id.title_leftIcon) {
            finish();
        } else if (id == R.id.title_right_text) {
            startActivityTo(TrialCollectActivity.class);
        }
    }
    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter, and nothing in this class calls one.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        // The right text set here is the view that onViewClick routes to the collection screen.
        new TitleBuilder(this).setTitle("我的试用").setRightText("收藏");
       setupTabs();
    }
}
