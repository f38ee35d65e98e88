package com.calmeno.base.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calmeno.base.R;
import com.calmeno.common.entity.PublishSaveBean;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 询问是否保存草稿；选择经 PublishSaveBean 事件告知页面（true 保存，false 不保存）
 */
public class InquitySavePopup extends CenterPopupView {

    public InquitySavePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_inquity_save_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            EventBus.getDefault().post(new PublishSaveBean(true));
            dismiss();
        });
        findViewById(R.id.tv_no).setOnClickListener(v -> {
            EventBus.getDefault().post(new PublishSaveBean(false));
            dismiss();
        });
    }
}
