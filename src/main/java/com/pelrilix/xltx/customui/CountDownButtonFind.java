/*
 * Countdown text button with the same start, tick and stop behavior as CountDownButton, but it
 * leaves the text color as the layout sets it. The label is saved after inflation and on each
 * start, and it is restored when the countdown ends or stop is called.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountDownButtonFind extends TextView {

    private MyCounter timer;
    private long seconds = 0;
    private String text;

    public CountDownButtonFind(Context context,
                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CountDownButtonFind(Context context) {
        this(context, null);
    }

    public CountDownButtonFind(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() { // 拿到布局文件就调用
        super.onFinishInflate();
        setSingleLine(); // 单行显示
        setEllipsize(TextUtils.TruncateAt.END); // 末尾显示省略号
        this.text = getText().toString();
    }

    public void start(long millisInFuture) {
        this.seconds = millisInFuture;
        // The label is read again here so that the text shown before start is what gets restored.
        this.text = getText().toString();
        setEnabled(false);
        if (timer == null) {
            // A one-second interval gives one onTick per second. An existing timer is not
            // replaced; it only gets an immediate label update before it restarts.
            timer = new MyCounter(seconds, 1000);
        } else {
            timer.onTick(seconds);
        }
        timer.start();
    }

    public void stop() {
        setEnabled(true);
        setText(text);
        if (timer != null) {
            timer.cancel();
            // Nulling the timer means the next start creates a timer with that call's duration.
            timer = null;
        }
    }

    class MyCounter extends CountDownTimer {

        public MyCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds are floored, e.g. 4,999 ms remaining shows "重新获取(4)".
            CountDownButtonFind.this.setText("重新获取(" + millisUntilFinished
                    / 1000 + ")");
        }

        @Override
        public void onFinish() {
            CountDownButtonFind.this.setText(text);
            CountDownButtonFind.this.setEnabled(true);
            timer.cancel();
        }

    }

}
