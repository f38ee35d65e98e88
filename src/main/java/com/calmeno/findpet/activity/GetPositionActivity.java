/*
 * Opens a screen that shows the activity_get_position layout and has no presenter, data loading or
 * result handling of its own.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;

import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.findpet.R;

import java.util.Map;

public class GetPositionActivity extends BaseActivity {

    /**
     * Copies each map entry into the launch intent as an extra through ImagePreviewHelper, then
     * starts the activity from the given context.
     */
    public static <T> void start(Context context, Map<String, T> intent) {
        Intent startIntent = new Intent(context, GetPositionActivity.class);
        ImagePreviewHelper.putExtras(startIntent, intent);
        context.startActivity(startIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_position;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public void handleResult(boolean flag, String text) {

    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }
}
