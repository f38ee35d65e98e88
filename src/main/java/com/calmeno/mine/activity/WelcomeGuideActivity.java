/*
 * Shows a three-page intro guide without a presenter. initData hands PageFrameLayout the three
 * page layouts plus the selected and unselected dot drawables, reading contentFrameLayout, so the
 * view binding has to be in place first.
 */
package com.calmeno.mine.activity;

import butterknife.BindView;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.widget.PageFrameLayout;

public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R2.id.contentFrameLayout)
    PageFrameLayout contentFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initData() {
        contentFrameLayout.initPages(new int[]{R.layout.module_guide_page_1, R.layout.module_guide_page_2, R.layout.module_guide_page_3},
                R.drawable.shape_guide_dot_selected, R.drawable.shape_guide_dot_unselected);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }
}
