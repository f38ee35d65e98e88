package com.calmeno.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down and shows the time left in the text view as "d天 HH:mm:ss".
 */
public class CountDownTextTimer extends CountDownTimer {

    private final TextView textView;

    public CountDownTextTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long days = seconds / 86400;
        textView.setText(String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d",
                days, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        cancel();
        textView.setText(String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d", 0, 0, 0, 0));
    }
}
