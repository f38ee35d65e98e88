/*
 * Shows a centered popup with a save time and two choices. Each choice posts a RepeatLoadBean on
 * the default EventBus and then closes the popup. The tv_lead button posts true and the tv_repeat
 * button posts false, so any subscriber reads the choice from that flag.
 */
package com.calmeno.base.popupview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.R;
import com.calmeno.common.entity.RepeatLoadBean;

import org.greenrobot.eventbus.EventBus;

public class RebuildPopup extends CenterPopupView {

    /**
     * Holds a decimal long as text, or null. A null value shows the label with no time after it.
     */
    String saveTime;

    public RebuildPopup(@NonNull Context context, String s) {
        super(context);
        this.saveTime = s;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_rebuild_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_repeat = findViewById(R.id.tv_repeat);
        TextView tv_lead = findViewById(R.id.tv_lead);
        TextView tv_time = findViewById(R.id.tv_time);
        if (saveTime != null) {
            // Long.parseLong throws NumberFormatException for text that is not a decimal long,
            // such as an empty string. Such text makes the popup fail while it is being built.
            tv_time.setText("保存时间：" + TimeFormatter.formatDateTime(Long.parseLong(saveTime)));
        } else {
            tv_time.setText("保存时间：");
        }
        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RepeatLoadBean(false));
                // Dismissal comes after the post, so the event is sent even if the popup is torn
                // down.
                dismiss();
            }
        });

        tv_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RepeatLoadBean(true));
                dismiss();
            }
        });


    }

    @Override
    protected void onShow() {
        super.onShow();
    }
}
