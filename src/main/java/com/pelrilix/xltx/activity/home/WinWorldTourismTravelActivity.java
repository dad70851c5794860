/*
 * Lets the user pick a travel date in the current month or one of the next two, then hands it back
 * to the caller. initView labels three month tabs from today's date and selects the first. Each
 * tab click recolors the tabs, moves the calendar and rewrites the year-month header. The calendar
 * reports each picked date through onDateChange, which stores it as zero-padded month-day text.
 * The confirm button returns that text as the "timeDate" extra with RESULT_OK.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.OnDateChangeListener;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 赢天下景区门票日期日历类
 */

public class WinWorldTourismTravelActivity extends BaseActivity implements OnDateChangeListener {
    @Bind(R.id.tv_month1)
    TextView tvMonth1;
    @Bind(R.id.tv_month2)
    TextView tvMonth2;
    @Bind(R.id.tv_month3)
    TextView tvMonth3;
    @Bind(R.id.tv_current_time)
    TextView tvCurrentTime;
    @Bind(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Read once in initView. year and month keep today's values for the rest of the screen's life,
     * and month is 0-based, with January as 0.
     */
    Calendar calendar;
    private int year;
    private int month;
    private String checkedTime;
    /**
     * Holds the three tabs in display order, so an index from 0 to 2 in setBackColor maps to one
     * tab.
     */
    private List<TextView> months = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_travel);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        months.add(tvMonth1);
        months.add(tvMonth2);
        months.add(tvMonth3);
        calendar = Calendar.getInstance();
        year = calendar.get(calendar.YEAR);
        month = calendar.get(calendar.MONTH);
        // For June (month 5), the labels read 6月, 7月 and 8月; for November, 11月, 12月 and 1月.
        for (int i = 0; i < months.size(); i++) {
            months.get(i).setText((month + i) % 12 + 1 + "月");
        }
        tvCurrentTime.setText(year + "年" + (month + 1) + "月");
        setBackColor(0);
        // Takes the 0-based month. The tab handlers below pass month + 1 and month + 2 without
        // wrapping, so values up to 13 reach it.
        calendarView.closeSelectLayout(month);
        calendarView.setOnDateChangeListener(this);
    }

    /**
     * TextView 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_month1, R.id.tv_month2, R.id.tv_month3, R.id.tv_ok})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month1:
                setBackColor(0);
                calendarView.closeSelectLayout(month);
                tvCurrentTime.setText(year + "年" + (month + 1) + "月");
                break;
            case R.id.tv_month2:
                setBackColor(1);
                // Each tab passes the same 0-based month plus its index, and shows that month as
                // 1-based in the header, in the next year once it passes December.
                calendarView.closeSelectLayout(month + 1);
                tvCurrentTime.setText(year + (month + 1) / 12 + "年" + ((month + 1) % 12 + 1) + "月");
                break;
            case R.id.tv_month3:
                setBackColor(2);
                calendarView.closeSelectLayout(month + 2);
                // For a November start (month 10), the third tab adds (10 + 2) / 12 = 1 to the
                // year and shows (12 % 12) + 1 = 1, so the header reads the next year and 1月.
                tvCurrentTime.setText(year + (month + 2) / 12 + "年" + ((month + 2) % 12 + 1) + "月");
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // checkedTime is null until the calendar reports a date, so confirming without a
                // pick returns a null extra.
                intent.putExtra("timeDate", checkedTime);
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }

    /**
     * 设置TextView颜色
     *
     * @param i
     */
    public void setBackColor(int i) {
        // The tab at index i is shown with the colors swapped: x_back_color behind main_default
        // text. The others get white behind x_back_color text. An index outside 0–2 leaves every
        // tab unselected.
        for (int j = 0; j < months.size(); j++) {
            if (j == i) {
                months.get(j).setBackgroundColor(getResources().getColor(R.color.x_back_color));
                months.get(j).setTextColor(getResources().getColor(R.color.main_default));
            } else {
                months.get(j).setBackgroundColor(Color.WHITE);
                months.get(j).setTextColor(getResources().getColor(R.color.x_back_color));
            }
        }
    }

    @Override
    public void onDateChange(int year, int month, int dayOfMonth, String ChinaDate, String scheme) {
        String monthStr;
        String dayOfMonthStr;
        // Only month and day are kept. For example, month 3 and day 7 give "03-07", and month 12
        // and day 25 give "12-25"; the year, the Chinese date text and the scheme are not stored.
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }

        if (dayOfMonth < 10) {
            dayOfMonthStr = "0" + dayOfMonth;
        } else {
            dayOfMonthStr = dayOfMonth + "";
        }

        checkedTime = monthStr + '-' + dayOfMonthStr;
    }

    @Override
    public void onYearChange(int year) {

    }
}
