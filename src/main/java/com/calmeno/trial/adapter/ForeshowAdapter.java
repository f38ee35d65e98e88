/*
 * Shows upcoming items, each with a live countdown to its start time and a reminder button whose
 * look depends on the item's remind flag. Each bind cancels the timer held by the recycled holder,
 * starts a new one-second CountDownTimer and records it in the shared timers map, so
 * cancelAllTimers can stop every running countdown at once. The paused flag is read on every tick
 * and at finish; when it is set, the timer cancels itself and leaves the labels as they were.
 */
package com.calmeno.trial.adapter;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.ForeshowBean;
import com.calmeno.trial.R;

import java.util.List;

public class ForeshowAdapter extends BaseQuickAdapter<ForeshowBean, ForeshowAdapter.MyViewHolder> {

    /**
     * Read inside every timer callback, so one change here reaches all running countdowns;
     * clearing it does not restart timers that already cancelled themselves, only a new convert
     * call for the row does.
     */
    boolean paused = false;

    public ForeshowAdapter(@Nullable List<ForeshowBean> data) {
        super(R.layout.item_foreshow_item, data);
    }

    /**
     * Keyed by the day view's hashCode, so rebinding the same row view replaces its earlier entry
     * rather than adding a second one.
     */
    public SparseArray<CountDownTimer> timers = new SparseArray<>();
    /**
     * Pads values below ten to two digits, e.g. 7 gives "07" and 12 stays "12".
     */
    private String formatTwoDigits(long time) {
        if(time < 10) {
            return "0"+time; //补0操作
        }
        else {
            return time+"";
        }
    }
    /**
     * Cancels each stored timer but leaves the entries in the map, so a later call simply cancels
     * them again.
     */
    public void cancelAllTimers() {
        if (timers == null) {
            return;
        }
        int size = timers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = timers.get(timers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, ForeshowBean item) {
        // Routes taps on the reminder button to the adapter's child-click listener instead of
        // handling them here.
        helper.addOnClickListener(R.id.tv_remind);
        helper.loadImage(R.id.iv_image, mContext, item.getImage());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_count,"共"+item.getNumber()+"份");
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_hour = helper.getView(R.id.tv_hour);
        TextView tv_minute = helper.getView(R.id.tv_minute);
        TextView tv_second = helper.getView(R.id.tv_second);
        TextView tv_price = helper.getView(R.id.tv_price);
        // setFlags replaces the paint's whole flag set with strike-through rather than adding to
        // the existing flags.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_remind = helper.getView(R.id.tv_remind);
        tv_price.setText(""+item.getPrice());
        // A remind value of 0 gets the filled orange "set reminder" style; any other value gets
        // the light "cancel reminder" style.
        if(item.getRemind()==0){//未点过
            tv_remind.setText("设置提醒");
            tv_remind.setBackgroundResource(R.drawable.bg_btn_orange);
            tv_remind.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tv_remind.setText("取消提醒");
            tv_remind.setBackgroundResource(R.drawable.bg_btn_light_orange);
            tv_remind.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }
        // A recycled holder still carries the timer from its previous row; without this cancel
        // both timers would keep writing into the same TextViews.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }

        /**
         * CountDownTimer类的参数代表:
         * 1.总时长
         * 2.多少时间间隔计时
         * */
        long now=System.currentTimeMillis();
        // start_time is a count of seconds held in a string, so it is scaled to milliseconds to
        // match currentTimeMillis; a null or non-numeric value makes parseLong throw.
        long end=Long.parseLong(item.getStart_time())*1000L;
        // Zero or negative once the start time has passed, in which case CountDownTimer skips the
        // ticks and goes straight to onFinish.
        long runn=end-now;

        helper.countDownTimer = new CountDownTimer(runn,1000){

            /**
             *
             * @param millisUntilFinished
             * millisUntilFinished 每时间间隔剩余的毫秒数，传入的参数就是上面定义的时间间隔，随着每时间间隔传入参数不断减小，直到完全结束会少于时间间隔。
             */
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("millisUntilFinished",millisUntilFinished+"  ");
                // 将剩余毫秒数转为xx天xx小时xx分钟xx秒的格式显示在控件上
                long time = millisUntilFinished;
                // Splits the remainder by unit, largest first, e.g. 90061000 ms gives 1 day, then
                // 3661000 left gives 1 hour, 61000 gives 1 minute and 1000 gives 1 second, shown
                // as 01 01 01 01.
                long day = time / 86400000L;
                time -= day * 86400000L;
                long hours = time / 3600000L;
                time -= hours * 3600000L;
                long minutes = time / 60000L;
                time -= minutes * 60000L;
                long seconds = time / 1000;
                // Checked after the split but before any view is touched, so a paused adapter
                // never updates the labels.
                if (isPaused()) {
                    this.cancel();
                    return;
                }

                try {
                    tv_day.setText(formatTwoDigits(day));
                    tv_hour.setText(formatTwoDigits(hours));
                    tv_minute.setText(formatTwoDigits(minutes));
                    tv_second.setText(formatTwoDigits(seconds));
                }catch (Exception e){
                }

            }

            @Override
            public void onFinish() {
                if (isPaused()) {
                    this.cancel();
                    return;
                }
                // 计时完成显示0天00小时00分钟00秒
                try {
                    tv_day.setText("0");
                    tv_hour.setText("00");
                    tv_minute.setText("00");
                    tv_second.setText("00");
                }catch (Exception e){

                }

            }
        }.start();
        // Stored after start() so cancelAllTimers can reach this timer even after the holder has
        // moved on to another row.
        timers.put(helper.getView(R.id.tv_day).hashCode(),helper.countDownTimer);
    }
    /**
     * Keeps the timer with the row view so the next bind of that view can cancel it.
     */
    public class MyViewHolder extends BaseQuickViewHolder{
        public CountDownTimer countDownTimer;
        public MyViewHolder(View view){
            super(view);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
