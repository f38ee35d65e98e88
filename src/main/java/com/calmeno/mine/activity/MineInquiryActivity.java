/*
 * Lists the user's inquiries under four tabs (all, waiting for an answer, in progress, over), each
 * a MineInquiryFragment given a status from "0" to "3". A ViewPager shows the fragments and the
 * magic indicator draws the tab strip. Text typed in the search box is debounced and posted as
 * MessageEvent(2, text) on EventBus. The screen has no presenter, and onDestroy cancels the search
 * subscription.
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
import com.calmeno.mine.fragment.MineInquiryFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registers the route path that ARouter callers use to open this screen.
 */
@Route(path = "/mine/MineInquiryActivity")
public class MineInquiryActivity extends BaseActivity {
    @BindView(R2.id.view_pager)
    ViewPager view_pager;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R2.id.et_search)
    EditText mSearchEt;
    List<String> tabTitles;
    /**
     * Held so onDestroy can stop the text-change stream.
     */
    private Subscription mSearchSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mime_inquiry;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle(R.string.mine_inquiry);

        // The order of tabTitles sets both the tab labels and which status string each fragment
        // gets at the same index.
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.all));
        tabTitles.add(getString(R.string.waiting_answered));
        tabTitles.add(getString(R.string.in_progress));
        tabTitles.add(getString(R.string.has_overed));
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MineInquiryFragment.newInstance(tabTitles.get(0), "0"));
        fragments.add(MineInquiryFragment.newInstance(tabTitles.get(1), "1"));
        fragments.add(MineInquiryFragment.newInstance(tabTitles.get(2), "2"));
        fragments.add(MineInquiryFragment.newInstance(tabTitles.get(3), "3"));
        // getItem returns the prebuilt fragment at each position. The count comes from tabTitles,
        // so it must match the four fragments added above.
        view_pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        AppInstallUtils.initMagicIndicator(this, tabTitles, magic_indicator, 40, view_pager);

        // With four pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        view_pager.setOffscreenPageLimit(3);

        // Posts the search text 300 ms after the user stops typing.
        mSearchSubscription = RxTextView.textChangeEvents(mSearchEt)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        // Reads the box's current text, not the event's, and trims it. Example: "
                        // cat " is posted as "cat".
                        String search = mSearchEt.getText().toString().trim();

                        // Blank or whitespace-only text is posted only when text was deleted, so
                        // clearing the box resets the tabs' search but the box's first event does not.
                        if (!StringUtils.isEmpty(search) || textViewTextChangeEvent.before() > 0) {
                            EventBus.getDefault().post(new MessageEvent(2, search));
                        }
                    }
                });

    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so no search events are posted after the screen is
        // destroyed.
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen only hosts the fragments and the search box.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }
}
