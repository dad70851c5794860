/*
 * Connects the travel-date screen's layout views to the activity's fields and its click handler.
 * bind casts the three month tabs, the header text and the calendar into their fields. It gives
 * the three tabs and the confirm button debouncing listeners that all forward to OnClick. unbind
 * nulls the five fields; the confirm button has no field.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.haibin.calendarview.CalendarView;
import com.pelrilix.xltx.R;

public class WinWorldTourismTravelActivity$$ViewBinder<T extends WinWorldTourismTravelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.tv_month1, "field 'tvMonth1' and method 'OnClick'");
    target.tvMonth1 = finder.castView(view, R.id.tv_month1, "field 'tvMonth1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month2, "field 'tvMonth2' and method 'OnClick'");
    target.tvMonth2 = finder.castView(view, R.id.tv_month2, "field 'tvMonth2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month3, "field 'tvMonth3' and method 'OnClick'");
    target.tvMonth3 = finder.castView(view, R.id.tv_month3, "field 'tvMonth3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'");
    target.tvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'tvCurrentTime'");
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    // The confirm button is bound only for its clicks.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMonth1 = null;
    target.tvMonth2 = null;
    target.tvMonth3 = null;
    target.tvCurrentTime = null;
    target.calendarView = null;
  }
}
