/*
 * Renders each RemindBean as a reminder row showing its type, a countdown to the next reminder,
 * and a schedule line chosen by remind_type. The txt_delete view is registered as a child click,
 * so the host's child-click listener receives the delete taps.
 */
package com.calmeno.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.DateUtils2;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.RemindBean;
import com.calmeno.mine.R;

import java.util.List;

/**
 * Describe: 提醒列表适配器
 */
public class RemindListAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder>{

    public RemindListAdapter(@Nullable List<RemindBean> data) {
        super(R.layout.item_remind_layout, data);//布局layout
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RemindBean item) {
        helper.addOnClickListener(R.id.txt_delete);
        helper.setText(R.id.tv_type,item.getType());

        // Remind_time is in epoch seconds, so it is scaled to milliseconds before subtracting the
        // current time; a non-numeric value throws NumberFormatException. Reminders already due
        // show an empty tv_next_remind.
        long localTime = Long.parseLong(item.getRemind_time())*1000-System.currentTimeMillis();
        if(localTime>0) {
            // The remaining milliseconds are split into whole days, leftover hours and leftover
            // minutes. For example, 5,400,000 ms gives d=0, h=1, m=30.
            long d = (localTime) / (24 * 60 * 60 * 1000);
            long h =( (localTime) % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long m = ((localTime) % (24 * 60 * 60 * 1000) % (60 * 60 * 1000)) / (60 * 1000);
            // Because localTime is positive here, day is never negative, so the two branches cover
            // every case.
            int day = (int) Math.floor(d);
            if (day > 0) {
                // When the reminder is one or more days away, only the day count is shown. For
                // example, 90,061,000 ms gives d=1 and shows "1天后提醒".
                helper.setText(R.id.tv_next_remind, day + "天后提醒");
            } else if (day == 0) {
                // Here d is 0, so the d terms add nothing and the text is hours plus minutes, such
                // as "1小时30分钟后提醒". Under a minute shows "0小时0分钟后提醒".
                helper.setText(R.id.tv_next_remind, d * 24 + h + "小时" + (d * 24 * 60 + m) + "分钟后提醒");
            }
        } else {
            helper.setText(R.id.tv_next_remind, "");
        }

        // An empty remind_type skips the schedule line. A non-numeric value throws
        // NumberFormatException. A number outside 0–4 matches no case, so tv_remind_time is not
        // set in this bind.
        if (!StringUtils.isEmpty(item.getRemind_type())) {
            int type = Integer.parseInt(item.getRemind_type());
            String days = item.getDays();

            switch (type) {
                case 0:
                    // Type 0 shows the raw days value unchanged, followed by the hour.
                    helper.setText(R.id.tv_remind_time, item.getDays() + "  " + item.getHour() + "提醒");
                    break;

                case 1:
                    //每天
                    helper.setText(R.id.tv_remind_time, "每天" + "  " + item.getHour() + "提醒");
                    break;

                case 2:
                    //每周
                    helper.setText(R.id.tv_remind_time, "每周" + DateUtils2.getWeekDay(item.getDays()) + "  " + item.getHour() + "提醒");
                    break;

                case 3:
                    //每月
                    if (!StringUtils.isEmpty(days) && days.length() > 8) {
                        days = item.getDays().substring(days.length() - 2, days.length());
                    } else {
                        days = "";
                    }
                    helper.setText(R.id.tv_remind_time, "每月" + days + "  " + item.getHour() + "提醒");
                    break;

                case 4:
                    //每年
                    if (!StringUtils.isEmpty(days) && days.length() > 5) {
                        // For the yearly type, the first five characters are dropped, so a
                        // ten-character value keeps its last five. Values of five characters or
                        // fewer show nothing.
                        days = item.getDays().substring(5, days.length());
                    } else {
                        days = "";
                    }
                    helper.setText(R.id.tv_remind_time, "每年" + days + "  " + item.getHour() + "提醒");
                    break;
            }

        }
    }
}
