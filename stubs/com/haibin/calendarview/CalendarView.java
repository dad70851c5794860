// Stand-in for haibin CalendarView 1.0.x (not served by any registry here): a week bar over a month grid.
// Page 0 is January of the current year; closeSelectLayout(page) shows that month and selects its 1st,
// tapping a day selects it; each selection calls onDateChange with a 1-based month (lunar and scheme
// texts are not computed here: they are empty).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Months are shown in one fixed grid of 42 day cells under a week bar, and showMonth refills it
 * for each change. haibin CalendarView pages between months in a ViewPager. This grid cannot be
 * swiped, so only closeSelectLayout moves it to another month.
 */
public class CalendarView extends FrameLayout implements View.OnClickListener {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView[] mDays = new TextView[42];
    private final Calendar mMonth = Calendar.getInstance();
    private final int mCurrentYear;
    private OnDateChangeListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrentYear = mMonth.get(Calendar.YEAR);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        for (int row = -1; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, pad, 0, pad);
                if (row < 0) {
                    tv.setText(WEEK[col]);
                } else {
                    mDays[row * 7 + col] = tv;
                    tv.setOnClickListener(this);
                }
                line.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            grid.addView(line);
        }
        addView(grid);
        showMonth(mMonth.get(Calendar.MONTH), mMonth.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mListener = listener;
    }

    /** 显示第 position 页的月份（12 * (年 - 今年) + 月，月从 0 开始） */
    public void closeSelectLayout(int position) {
        int oldYear = mMonth.get(Calendar.YEAR);
        int oldMonth = mMonth.get(Calendar.MONTH);
        mMonth.set(mCurrentYear + position / 12, position % 12, 1);
        if (oldYear != mMonth.get(Calendar.YEAR) && mListener != null) {
            mListener.onYearChange(mMonth.get(Calendar.YEAR));
        }
        if (oldYear != mMonth.get(Calendar.YEAR) || oldMonth != mMonth.get(Calendar.MONTH)) {
            showMonth(position % 12, 1);
        }
    }

    @Override
    public void onClick(View v) {
        Object day = v.getTag();
        if (day != null) {
            showMonth(mMonth.get(Calendar.MONTH), (Integer) day);
        }
    }

    private void showMonth(int month, int selectedDay) {
        mMonth.set(Calendar.MONTH, month);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        int first = mMonth.get(Calendar.DAY_OF_WEEK) - 1;
        int count = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mMonth.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == month;
        for (int i = 0; i < mDays.length; i++) {
            int day = i - first + 1;
            boolean inMonth = day >= 1 && day <= count;
            TextView tv = mDays[i];
            tv.setText(inMonth ? String.valueOf(day) : "");
            tv.setTag(inMonth ? day : null);
            tv.setBackgroundColor(inMonth && day == selectedDay ? Color.rgb(255, 213, 79) : Color.TRANSPARENT);
            tv.setTextColor(thisMonth && day == today.get(Calendar.DAY_OF_MONTH) ? Color.RED : Color.DKGRAY);
        }
        if (mListener != null) {
            mListener.onDateChange(mMonth.get(Calendar.YEAR), month + 1, selectedDay, "", "");
        }
    }
}
