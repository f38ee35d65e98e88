/*
 * Shows a static page titled 广告营销推送 whose only action is the back icon closing it; no presenter is
 * created and the immersion bar is turned off.
 */
package com.calmeno.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;

public class MarketingPushActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_push;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this).setTitle("广告营销推送");
    }

    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null because this page makes no data calls.
        return null;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }
}
