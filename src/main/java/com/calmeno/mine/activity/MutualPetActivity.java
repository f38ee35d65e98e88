/*
 * Shows three tab pages, two MutualCommFragment instances around a MineTopOrderFragment, in a
 * ViewPager with a MagicIndicator. Typing in the search box becomes EventBus MessageEvents with
 * code 3 that carry the trimmed text. There is no presenter, since createPresenter returns null.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.entity.MessageEvent;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.fragment.MineTopOrderFragment;
import com.calmeno.mine.fragment.MutualCommFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Opened by path through ARouter.
 */
@Route(path = "/mine/MutualPet")
public class MutualPetActivity extends BaseActivity {
    @BindView(R2.id.view_pager)
    ViewPager view_pager;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R2.id.et_search)
    EditText mSearchEt;
    /**
     * Its size sets the page count, so it must keep the same length and order as the fragments
     * list built in initData.
     */
    List<String> tabTitles;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mutual_pet;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle(R.string.title_mutual_pet);
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.my_publish));
        tabTitles.add(getString(R.string.my_top_order));
        tabTitles.add(getString(R.string.my_join));
        List<Fragment> fragments = new ArrayList<>();
        // Tabs 0 and 2 share MutualCommFragment and differ only in their title and the "0" or "1"
        // argument; the middle tab is MineTopOrderFragment.
        fragments.add(MutualCommFragment.newInstance(tabTitles.get(0), "0"));
        fragments.add(new MineTopOrderFragment());
        fragments.add(MutualCommFragment.newInstance(tabTitles.get(2), "1"));
        // getItem returns the instances built above rather than new ones, so each position maps
        // directly onto the fragments list.
        view_pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        AppInstallUtils.initMagicIndicator(this,tabTitles,magic_indicator,75,view_pager);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so no page is
        // torn down while swiping.
        view_pager.setOffscreenPageLimit(3);
        // Text is posted only after typing pauses for 300 ms. debounce emits on a background
        // scheduler, so observeOn moves onNext back to the main thread, where the EditText is
        // read.
        RxTextView.textChangeEvents(mSearchEt)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textChangeEvent) {
                        // Reads the box itself rather than the event, so the latest trimmed
                        // contents are sent.
                        String s = mSearchEt.getText().toString().trim();
                        // Empty or blank text is sent only when text was deleted, so clearing the
                        // box drops the last search but the box's first event does not.
                        if (!StringUtils.isEmpty(s) || textChangeEvent.before() > 0) {
                            EventBus.getDefault().post(new MessageEvent(3, s));
                        }
                    }
                });
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View v) {
        finish();
    }

}
