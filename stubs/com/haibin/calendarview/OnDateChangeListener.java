// Stand-in for haibin CalendarView 1.0.x (not served by any registry here): date and year changes of a CalendarView.
package com.haibin.calendarview;

public interface OnDateChangeListener {
    /** month 从 1 开始 */
    void onDateChange(int year, int month, int day, String lunar, String scheme);

    void onYearChange(int year);
}
