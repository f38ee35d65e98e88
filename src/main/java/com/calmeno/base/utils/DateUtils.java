/*
 * Static helpers that parse and format dates with SimpleDateFormat patterns, mostly yyyy-MM-dd and
 * yyyy-MM-dd HH:mm, in the device's default time zone. The long values passed to the format
 * methods are seconds, which are scaled to milliseconds. showCountdown splits a second count into
 * days, hours, minutes and seconds in shared static fields, which resetCountdownState clears
 * first. The two picker methods seed a TimeSelector from a TextView's text. On a pick they write
 * the value back through normalizeDate or normalizeDateTime and then run the callbacks.
 */
package com.calmeno.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.calmeno.base.widget.timeselector.TimeSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    private static boolean hasDays, hasHours, hasMinutes, hasSeconds;
    /**
     * These hold the split from the last showCountdown call. They are static, so all callers share
     * one copy and each call overwrites it.
     */
    private static long daysLeft, hoursLeft, minutesLeft, secondsLeft;

    /**
     * The listener is one static slot behind getListener and setListener, so every instance reads
     * and writes the same value.
     */
    private static VoidCallback listener;

    /**
     * Returns null for null or empty input, and also (after printing the stack trace) for text
     * that does not start with a yyyy-MM-dd date. parse stops where the pattern ends, so text with
     * a trailing time still gives that day at local midnight.
     */
    public static Date parseDate(String datetime) {
        if (TextUtils.isEmpty(datetime))
            return null;

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Follows the same rules as parseDate but needs hour and minute too. Date-only text fails and
     * gives null, and showTimeSelector relies on that to fall back to parseDate.
     */
    public static Date parseDateTime(String datetime) {
        if (TextUtils.isEmpty(datetime))
            return null;

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives the epoch seconds of the day's local midnight as a string, dropping milliseconds by
     * integer division. Any failure, null input included, is caught and yields an empty string.
     */
    public static String toTimestamp(String date) {
        String temptime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置时间格式
            Date d = sdf.parse(date);
            long l = d.getTime();
            String str = String.valueOf(l / 1000);
            temptime = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temptime;
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }


    @SuppressLint("SimpleDateFormat")
    public static String getMonthFirstDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        return format.format(c.getTime());
    }

    public static String getMonthLastDay() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Moving one month ahead and then setting day 0 rolls back to the last day of the current
        // month. In a 31-day month, next month's day 0 is day 31 of this one.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        return format.format(calendar.getTime());
    }

    public static String getDateAfterDays(int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Field 5 is Calendar.DATE, so this adds days and carries into month and year. A negative
        // count goes back in time.
        gc.add(5, days);
        return format.format(gc.getTime());
    }

    public static void showCountdown(long totalSec, TextView countdownDay, TextView countdownHour,
                                     TextView countdownMinute, TextView countdownSecond) {
        // Clears the previous split so that units this call leaves unset read as zero.
        resetCountdownState();

        if (totalSec > 0) {
            hasSeconds = true;
            secondsLeft = totalSec;

            // Each level runs only when the larger unit is at least one, and then keeps just the
            // remainder of the smaller unit. For 90061 seconds this gives 1501 minutes and 1
            // second, then 25 hours and 1 minute, then 1 day and 1 hour.
            long totalMin = totalSec / 60;
            if (totalMin >= 1) {
                hasMinutes = true; minutesLeft = totalMin;
                secondsLeft = totalSec % 60;

                long totalHour = totalMin / 60;
                if (totalHour >= 1) {
                    hasHours = true; hoursLeft = totalHour;
                    minutesLeft = totalMin % 60;

                    long totalDay = totalHour / 24;
                    if (totalDay >= 1) {
                        hasDays = true; daysLeft = totalDay;
                        hoursLeft = totalHour % 24;
                    }
                }
            }
        }

        String s = daysLeft + "天" + hoursLeft + "小时" + minutesLeft + "分钟" + secondsLeft + "秒";

        // A zero or negative total skips every branch, so all four views show 0.
        countdownDay.setText("" + daysLeft);
        countdownHour.setText("" + hoursLeft);
        countdownMinute.setText("" + minutesLeft);
        countdownSecond.setText("" + secondsLeft);

    }

    /**
     * A timestamp of 0 returns the placeholder text instead of the epoch. Date and time are joined
     * by a newline, so showing both needs a view that allows two lines.
     */
    public static String formatDateTime(long timestamp) {
        String _date = "";
        if (timestamp == 0) {
            _date = "无";
            return _date;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        _date = dateFormat.format(date) + "\n" + timeFormat.format(date);

        return _date;
    }

    /**
     * Takes the same seconds input and zero placeholder as formatDateTime but gives the date part
     * only.
     */
    public static String formatDate(long timestamp) {
        String _date = "";
        if (timestamp == 0) {
            _date = "无";
            return _date;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        _date = dateFormat.format(date);

        return _date;
    }

    /**
     * Works like formatDateTime but adds seconds and puts a space between date and time, so the
     * result is one line.
     */
    public static String formatDateTimeWithSeconds(long timestamp) {
        String _date = "";
        if (timestamp == 0) {
            _date = "无";
            return _date;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000L);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        _date = dateFormat.format(date) + " " + timeFormat.format(date);

        return _date;
    }

    /**
     * Gives the Monday of the current week. With Monday set as the first day, setting DAY_OF_WEEK
     * resolves inside the Monday-to-Sunday week, so on a Sunday it goes back six days instead of
     * forward one.
     */
    public static String getWeekStartDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = new GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);// 设置周一为第一天
        cal.setTime(new Date());

        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        String imptimeBegin = sdf.format(cal.getTime());

        return imptimeBegin;
    }

    /**
     * Rewrites parsed text in canonical yyyy-MM-dd form; for example, a single-digit month
     * accepted by the lenient parser gains a leading zero. Text that parseDate rejects becomes
     * null, and format then throws.
     */
    public static String normalizeDate(String date) {
        Date d = parseDate(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /**
     * Gives the canonical yyyy-MM-dd HH:mm form of what parseDateTime returns, and throws the same
     * way on text it cannot parse.
     */
    public static String normalizeDateTime(String date) {
        Date d = parseDateTime(date);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(d);
    }

    private static void resetCountdownState() {
        daysLeft = 0;
        hoursLeft = 0;
        minutesLeft = 0;
        secondsLeft = 0;
        hasDays = false;
        hasHours = false;
        hasMinutes = false;
        hasSeconds = false;
    }

    /**
     * Opens a picker limited to the constructor's range, in minute or day mode depending on
     * showHour, and returns it once shown. On a non-empty pick the handler writes the normalized
     * text into the same TextView, then calls done if it is not null. An empty result changes
     * nothing.
     */
    public static TimeSelector showTimeSelector(Context context, final TextView textview, String title, boolean showHour, final VoidCallback done) {
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    if (showHour)
                        textview.setText(normalizeDateTime(time));
                    else
                        textview.setText(normalizeDate(time));

                    if (done != null)
                        done.onDone();
                }
            }
        }, "1970-01-01 00:00", "2030-12-1 00:00");

        // Seeding from the view's own text means reopening the picker lands on the last value
        // chosen.
        String currTime = textview.getText().toString();
        Log.e("print", "showNewTime: " + currTime);

        String initTime = "";
        SimpleDateFormat sdf;
        // The seed pattern is picked together with the mode, so the initial string has the same
        // fields the mode shows.
        if (showHour) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeSelector.setMode(TimeSelector.MODE.YMDHM);
        }
        else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            timeSelector.setMode(TimeSelector.MODE.YMD);
        }

        if (!TextUtils.isEmpty(currTime)) {
            Log.e("print", "showTime2:" + "不为空 ");
            try {
                // In hour mode the time part is kept when present, otherwise only the day is
                // read. Parse failure gives null, and format then throws into the catch, which
                // falls back to now.
                Date parsed = showHour ? parseDateTime(currTime) : null;
                initTime = sdf.format(parsed != null ? parsed : parseDate(currTime));
            }
            catch (Exception e) {
                initTime = sdf.format(new Date());
                e.printStackTrace();
            }
        } else {
            Log.e("print", "showTime:" + "为空 ");
            initTime = sdf.format(new Date());
        }

        timeSelector.setTitle(title);
        timeSelector.setSelectedTime(initTime);
        timeSelector.setLoop(true);
        timeSelector.show();

        return timeSelector;
    }

    /**
     * Runs the same flow as showTimeSelector, and callback then gets the view's text after it is
     * updated and after done has run. callback is called without a null check, so it must be
     * supplied.
     */
    public static TimeSelector showTimeSelectorWithCallback(Context context, final TextView textview, String title, boolean showHour, final VoidCallback done, final StringCallback callback) {
        TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    if (showHour)
                        textview.setText(normalizeDateTime(time));
                    else
                        textview.setText(normalizeDate(time));

                    if (done != null)
                        done.onDone();

                    // The view is read back instead of passing time, so the callback receives the
                    // normalized form.
                    callback.onResult(textview.getText().toString());
                }
            }
        }, "1970-01-01 00:00", "2030-12-1 00:00");

        String currTime = textview.getText().toString();
        Log.e("print", "showNewTime: " + currTime);

        String initTime = "";
        SimpleDateFormat sdf;
        if (showHour) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeSelector.setMode(TimeSelector.MODE.YMDHM);
        }
        else {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            timeSelector.setMode(TimeSelector.MODE.YMD);
        }

        // Seeding matches showTimeSelector: hour mode tries date-time first, then the date alone,
        // and empty text uses the current time.
        if (!TextUtils.isEmpty(currTime)) {
            Log.e("print", "showTime2:" + "不为空 ");
            try {
                Date parsed = showHour ? parseDateTime(currTime) : null;
                initTime = sdf.format(parsed != null ? parsed : parseDate(currTime));
            }
            catch (Exception e) {
                initTime = sdf.format(new Date());
                e.printStackTrace();
            }
        } else {
            Log.e("print", "showTime:" + "为空 ");
            initTime = sdf.format(new Date());
        }

        timeSelector.setTitle(title);
        timeSelector.setSelectedTime(initTime);
        timeSelector.setLoop(true);
        timeSelector.show();

        return timeSelector;
    }

    /**
     * Serves as the done hook of both pickers and as the type of the static listener.
     */
    public interface VoidCallback {
        void onDone();
    }

    public interface StringCallback {
        void onResult(String data);
    }

    public VoidCallback getListener() {
        return listener;
    }

    public void setListener(VoidCallback listener) {
        this.listener = listener;
    }

}
