/*
 * Shows an income and expense breakdown as two swipeable tabs and lets the user pick a date range
 * that the tab pages can read. A pager adapter builds one IEBFragment per tab from typeArray. The
 * calendar dialog edits a pending pair of calendars. Its confirm button copies that pair into the
 * committed range, which the getters expose, and tells every attached IEBFragment to refresh. init
 * must run after the views are bound, because it uses the pager and tab layout fields.
 */
package com.pelrilix.xltx.activity.my;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

public class IncomeAndExpenseBreakdownActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.calendar_btn)
    ImageView calendarBtn;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Tab titles, income first and then expense; the array length sets the page count, and each
     * index is the position passed to IEBFragment.newInstance.
     */
    private String[] typeArray = new String[]{"收入", "支出"};

    /**
     * 收入
     */
    public static final int ACTION_TYPE_INCOME = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_income_and_expense_breakdown);
        super.onCreate(savedInstanceState);
        // Binding has to come before init, which reads the bound pager and tab layout.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.back_btn, R.id.calendar_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.calendar_btn:
                showCalendar();
                break;
        }
    }

    /**
     * Committed start of the range, set to day 1 of the current month when the dialog is built.
     */
    private Calendar mFromCalendar;

    private Calendar mToCalendar;

    /**
     * Pending start edited in the dialog; it is copied into mFromCalendar only when confirm is
     * pressed, and it is reset from mFromCalendar each time the dialog opens.
     */
    private Calendar mFromCalendarTemp;

    private Calendar mToCalendarTemp;

    /**
     * Returns the committed calendar object itself, so callers see whatever the next confirm
     * assigns only if they call again.
     */
    public Calendar getFromCalendar() {
        return mFromCalendar;
    }

    public Calendar getToCalendar() {
        return mToCalendar;
    }

    private BlurringDialog mCalendarDialog;

    private TextView from_date;

    private TextView to_date;

    public void init() {
        initTabLayout();
        initCalendarDialog();
    }

    private void initTabLayout() {
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager links tab taps with page swipes; the next call builds the tabs from
        // the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(mPagerAdapter);
    }

    private void initCalendarDialog() {
        mFromCalendar = Calendar.getInstance();
        // The end is cloned before the start is moved to day 1, so the first range runs from the
        // first of the current month to the current moment.
        mToCalendar = (Calendar) mFromCalendar.clone();
        mFromCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // The pending copies are separate objects, so edits in the dialog leave the committed
        // range untouched until confirm.
        mFromCalendarTemp = (Calendar) mFromCalendar.clone();
        mToCalendarTemp = (Calendar) mToCalendar.clone();
        mCalendarDialog = new BlurringDialog(this, R.layout.dialog_item_calendar);
        from_date = (TextView) mCalendarDialog.getContentView().findViewById(R.id.from_date);
        to_date = (TextView) mCalendarDialog.getContentView().findViewById(R.id.to_date);
        Button confirm = (Button) mCalendarDialog.getContentView().findViewById(R.id.confirm_btn);
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the pending start. Its date-set listener is null, so the
                // positive button below reads the picker directly instead.
                final DatePickerDialog dialog = new DatePickerDialog(IncomeAndExpenseBreakdownActivity.this, null, mFromCalendarTemp.get(Calendar.YEAR), mFromCalendarTemp.get(Calendar.MONTH), mFromCalendarTemp.get(Calendar.DAY_OF_MONTH));
                dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        Calendar c_from = Calendar.getInstance();
                        c_from.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // Dates are compared as whole local calendar days (year, month and day),
                        // so two times on the same local day pass as the same day whatever the
                        // time of day. A start after the end is rejected with a toast, and the
                        // pending start is left as it was.
                        if (localDay(c_from) > localDay(mToCalendarTemp)) {
                            ToastUtil.showToast("日期超出正常范围");
                        } else {
                            mFromCalendarTemp = (Calendar) c_from.clone();
                            setDate();
                        }
                    }
                });
                dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing drops the picked date; the pending start keeps its previous
                        // value.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickerDialog dialog = new DatePickerDialog(IncomeAndExpenseBreakdownActivity.this, null, mToCalendarTemp.get(Calendar.YEAR), mToCalendarTemp.get(Calendar.MONTH), mToCalendarTemp.get(Calendar.DAY_OF_MONTH));
                dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        Calendar c_to = Calendar.getInstance();
                        c_to.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        // Same check as for the start: an end day earlier than the pending start
                        // is refused with the same toast, and the pending end stays unchanged.
                        if (localDay(mFromCalendarTemp) > localDay(c_to)) {
                            ToastUtil.showToast("日期超出正常范围");
                        } else {
                            mToCalendarTemp = (Calendar) c_to.clone();
                            setDate();
                        }
                    }
                });
                dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits clones, so later edits to the pending calendars cannot change
                // the committed range that the fragments read.
                mCalendarDialog.dismiss();
                mFromCalendar = (Calendar) mFromCalendarTemp.clone();
                mToCalendar = (Calendar) mToCalendarTemp.clone();
                refresh();
            }
        });
    }

    /**
     * Packs a local date into one sortable int as year*10000 + month*100 + day. Month runs 0 to 11
     * and day is at most 31, so together they add at most 1131, which is less than one year step.
     * A month step of 100 also outweighs any gap in days. For example, month index 2 with day 15
     * adds 215, and month index 3 with day 1 adds 301, which compares as later.
     */
    private static int localDay(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void showCalendar() {
        // Reloading the pending pair from the committed one throws away edits left from a dialog
        // that was closed without confirming.
        mFromCalendarTemp = (Calendar) mFromCalendar.clone();
        mToCalendarTemp = (Calendar) mToCalendar.clone();
        setDate();
        mCalendarDialog.show();
    }

    private void setDate() {
        // Calendar.MONTH is zero-based, so 1 is added before formatting; the day needs no shift.
        from_date.setText(StringUtil.formatCalendarSpannable(mFromCalendarTemp.get(Calendar.YEAR), mFromCalendarTemp.get(Calendar.MONTH) + 1, mFromCalendarTemp.get(Calendar.DAY_OF_MONTH)));
        to_date.setText(StringUtil.formatCalendarSpannable(mToCalendarTemp.get(Calendar.YEAR), mToCalendarTemp.get(Calendar.MONTH) + 1, mToCalendarTemp.get(Calendar.DAY_OF_MONTH)));
    }

    private void refresh() {
        // The fragment list is checked for null before looping, and only IEBFragment instances are
        // told to refresh.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null) {
            for (Fragment fragment : list) {
                if (fragment instanceof IEBFragment) {
                    ((IEBFragment) fragment).onRefresh();
                }
            }
        }
    }

    /**
     * Inner, not static, so it can read the activity's typeArray for titles and count.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeArray[position];
        }

        @Override
        public int getCount() {
            return typeArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the income page and position 1 the expense page, matching typeArray.
            return IEBFragment.newInstance(position);
        }
    }
}
