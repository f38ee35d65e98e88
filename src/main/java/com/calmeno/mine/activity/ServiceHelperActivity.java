/*
 * Shows a fixed help screen. It needs no presenter and no immersion bar, sets the title text in
 * initData, and closes when the left title icon is clicked.
 */
package com.calmeno.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.calmeno.base.R2;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.mine.R;

public class ServiceHelperActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_helper;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("\u5ba2\u670d\u5e2e\u52a9");
    }
    /**
     * The id comes from the base module's R2, matching the binding's use of the base R.
     */
    @OnClick({R2.id.title_leftIcon})
    public void onLeftIconClick(View view){
        finish();
    }
}
