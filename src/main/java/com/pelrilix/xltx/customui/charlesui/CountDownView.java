/*
 * A TextView that counts down from a given number of milliseconds and redraws itself once a second
 * as days, hours, minutes and seconds. start creates an inner CountDownTimer on first use. Each
 * tick formats the time through setTextMs, records it and tells the optional listener with false,
 * and the finish callback tells it true. setStyle is read on every tick.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.NumberFormat;

public class CountDownView extends TextView {

    private NumberFormat mNumberFormat = NumberFormat.getNumberInstance();
    private MyCounter timer;
    /**
     * Milliseconds left at the latest tick; the finish callback reports this stored value.
     */
    private long reMainTime;
    private OnTimeResponse mOnTimeResponse;
    /**
     * 0 draws each number black on a white background; any other value draws the whole text white.
     */
    private int mStyle;
    /**
     * isFinish is false on each tick and true once at finish, and reMainTime is the last ticked
     * value.
     */
    public interface OnTimeResponse {
        void onTimeFinish(boolean isFinish, long reMainTime);
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mNumberFormat.setMaximumIntegerDigits(2);
    }

    public void setOnTimeResponse(OnTimeResponse onTimeResponse){mOnTimeResponse = onTimeResponse;}

    public void setStyle(int style){
        mStyle = style;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the countdown on one line, cut with an ellipsis if the view is too narrow.
        this.setSingleLine(true);
        this.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks once the view leaves the window, so the timer no longer updates it or calls
        // the listener. The timer stays set, so a later start reuses it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The first call makes a timer for time ms that ticks every 1000 ms. Later calls reuse that
     * timer: time is only passed to onTick, which shows and reports it at once, and start() then
     * runs the timer again.
     */
    public void start(long time) {
        if (timer == null) {
            timer = new MyCounter(time, 1000);
        } else {
            timer.onTick(time);
        }
        timer.start();
    }

    private void setTextMs(Long ms) {
        // Unit sizes in ms are 1000, 60000, 3600000 and 86400000, all within int range; dividing
        // the Long by them keeps long arithmetic.
        Integer ss = 1000; Integer mi = ss * 60; Integer hh = mi * 60; Integer dd = hh * 24;
        // Each unit takes what is left after the larger ones. Example: 90061000 ms is 1 day, which
        // leaves 3661000, so 1 hour, 1 minute and 1 second.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;
        String sp = " : "; String spDay = " 天 ";
        // %02d pads to two digits but does not cut, so 100 days prints three digits. The span
        // offsets come from string lengths, so they still line up.
        String dayStr = " " +String.format("%02d",day)+" ";
        String hourStr = " " +String.format("%02d",hour)+" ";
        String minuteStr = " " + String.format("%02d", minute)+" ";
        String secondStr = " " +String.format("%02d",second)+" ";
        SpannableString spannableString;
        // With the example, " 01 " at offsets 0 to 4 is black on white, " 天 " from 4 to 7 is
        // white, then the numbers and " : " alternate the same way.
        if(mStyle==0){
            spannableString = new SpannableString(dayStr + spDay + hourStr + sp + minuteStr + sp + secondStr);
            spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), 0, (dayStr + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, (dayStr + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + "").length(), (dayStr + spDay).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), (dayStr + spDay).length(), (dayStr + spDay + hourStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), (dayStr + spDay).length(), (dayStr + spDay + hourStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr).length(), (dayStr + spDay + hourStr + sp).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), (dayStr + spDay + hourStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp + minuteStr).length(), (dayStr + spDay + hourStr + sp + minuteStr + sp).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp + minuteStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr + sp + secondStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), (dayStr + spDay + hourStr + sp + minuteStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr + sp + secondStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }else{
            // Every piece is drawn in white, with no background.
            spannableString = new SpannableString(dayStr + spDay + hourStr + sp + minuteStr + sp + secondStr);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, (dayStr + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + "").length(), (dayStr + spDay).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay).length(), (dayStr + spDay + hourStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr).length(), (dayStr + spDay + hourStr + sp).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp + minuteStr).length(), (dayStr + spDay + hourStr + sp + minuteStr + sp).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), (dayStr + spDay + hourStr + sp + minuteStr + sp).length(), (dayStr + spDay + hourStr + sp + minuteStr + sp + secondStr).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        this.setText(spannableString);
    }

    /**
     * Non-static, so the timer callbacks can write reMainTime and reach the text and listener of
     * the view.
     */
    class MyCounter extends CountDownTimer {

        public MyCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setTextMs(millisUntilFinished);
            reMainTime = millisUntilFinished;
            if(mOnTimeResponse!=null){mOnTimeResponse.onTimeFinish(false, reMainTime);}
        }

        @Override
        public void onFinish() {
            // Cancels the finished timer before reporting, with reMainTime still holding the last
            // tick's value.
            timer.cancel();
            if(mOnTimeResponse!=null){mOnTimeResponse.onTimeFinish(true, reMainTime);}
        }
    }
}
