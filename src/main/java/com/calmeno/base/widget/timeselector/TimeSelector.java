package com.calmeno.base.widget.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期（及时间）选择弹窗；确定后以 "yyyy-MM-dd HH:mm" 交给 ResultHandler
 */
public class TimeSelector {

    public enum MODE {
        YMD,
        YMDHM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private final Context context;
    private final ResultHandler handler;
    private final Date startDate;
    private final Date endDate;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private MODE mode = MODE.YMDHM;
    private String title;
    private Date selectedDate = new Date();

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.startDate = parse(startDate, new Date(0));
        this.endDate = parse(endDate, new Date());
    }

    private Date parse(String text, Date fallback) {
        try {
            return format.parse(text);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
            } catch (ParseException e2) {
                return fallback;
            }
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedTime(String time) {
        this.selectedDate = parse(time, new Date());
    }

    /**
     * 滚轮是否循环；系统日期控件没有此项
     */
    public void setLoop(boolean loop) {
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            content.addView(titleView);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(startDate.getTime());
        datePicker.setMaxDate(endDate.getTime());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        if (mode == MODE.YMDHM) {
            content.addView(timePicker);
        }
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Calendar result = Calendar.getInstance();
            result.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    mode == MODE.YMDHM ? timePicker.getHour() : 0, mode == MODE.YMDHM ? timePicker.getMinute() : 0, 0);
            dialog.dismiss();
            handler.handle(format.format(result.getTime()));
        });
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.show();
    }
}
