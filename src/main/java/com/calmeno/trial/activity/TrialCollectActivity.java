/*
 * Shows a two-tab favorites screen whose pager holds a goods fragment and a report fragment. It
 * also has an edit mode with a bottom bar that holds a select-all check and a delete action.
 * initData sets the title bar and then builds the tabs. Clicks reach onViewClick, which toggles
 * edit mode or the selection and posts an EditEvent or a DeleteEvent on the default EventBus,
 * tagged with the current page index. The shared state is the editMode field plus cb_check's
 * selected state; setEditMode only changes views, so each caller sets the field itself.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.event.DeleteEvent;
import com.calmeno.common.event.EditEvent;
import com.calmeno.trial.R;
import com.calmeno.trial.R2;
import com.calmeno.trial.fragment.TrialGoodsCollectFragment;
import com.calmeno.trial.fragment.TrialReportCollectFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class TrialCollectActivity extends BaseActivity {
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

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
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.appbarlayout_main)
    AppBarLayout appbarlayoutMain;
    @BindView(R2.id.cb_check1)
    ImageView cb_check;
    @BindView(R2.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R2.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Edit-mode flag for the visible page; the title's right text flips it, and every page change
     * resets it to false.
     */
    boolean editMode = false;
    /**
     * Tab labels "trial goods" and "trial reports", in the same order as the fragments built
     * below.
     */
    List<String> tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trial_collect;
    }

    public void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add("试用商品");
        tabTitles.add("试用报告");
        // Index 0 is the goods fragment and index 1 the report fragment; the page index sent in
        // EditEvent and DeleteEvent follows this order.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TrialGoodsCollectFragment());
        fragments.add(new TrialReportCollectFragment());
        // 创建ViewPager页面的适配器
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching pages leaves edit mode by resetting both the field and the views. The
                // new page is then told by an EditEvent whose check flag is false, because
                // setEditMode has just cleared cb_check.
                editMode = false;
                setEditMode(false);
                EventBus.getDefault().post(new EditEvent(editMode, viewPager.getCurrentItem(), cb_check.isSelected()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        AppInstallUtils.initMagicIndicator(this, tabTitles, magicIndicator, 40, viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Changes views only and leaves the editMode field alone. Editing shows the bottom bar and
     * sets the right text to "cancel"; otherwise the bar is hidden and the text reads "edit". Both
     * branches clear the select-all check.
     */
    public void setEditMode(boolean editMode) {
        if (editMode) {
            rl_bottom.setVisibility(View.VISIBLE);
            titleRightText.setText("取消");
            cb_check.setSelected(false);
        } else {
            rl_bottom.setVisibility(View.GONE);
            titleRightText.setText("编辑");
            cb_check.setSelected(false);
        }
    }

    /**
     * A report from a page other than the current one is ignored; for example, position 1 while
     * page 0 is shown leaves cb_check unchanged.
     */
    public void setItemChecked(boolean isSelected, int position) {
        if (position == viewPager.getCurrentItem()) {
            cb_check.setSelected(isSelected);
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        // Title "favorites" with "edit" as the right text, matching the starting non-edit state.
        new TitleBuilder(this).setTitle("收藏").setRightText("编辑");
        initTabs();
    }

    @OnClick({R2.id.title_leftIcon, R2.id.title_right_text, R2.id.cb_check1, R2.id.ll_delete})
    public void onViewClick(View view) {
        // When checkDoubleClick returns false for this id, the click is dropped before any branch
        // runs.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_leftIcon) {
            this.finish();
        } else if (view.getId() == R.id.title_right_text) {
            // Flip the field, clear the check, post the event and then update the views; the event
            // carries the new mode and a false check flag.
            editMode = !editMode;
            cb_check.setSelected(false);
            EventBus.getDefault().post(new EditEvent(editMode, viewPager.getCurrentItem(), cb_check.isSelected()));
            setEditMode(editMode);
        } else if (view.getId() == R.id.cb_check1) {
            if (cb_check.isSelected()) {
                cb_check.setSelected(false);
            } else {
                cb_check.setSelected(true);
            }
            // Here the event always carries true for edit mode, whatever the field holds, together
            // with the toggled check state.
            EventBus.getDefault().post(new EditEvent(true, viewPager.getCurrentItem(), cb_check.isSelected()));
        } else if (view.getId() == R.id.ll_delete) {
            EventBus.getDefault().post(new DeleteEvent(viewPager.getCurrentItem()));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

}
