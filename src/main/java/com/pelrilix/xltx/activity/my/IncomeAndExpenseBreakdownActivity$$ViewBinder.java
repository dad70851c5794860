/*
 * Binds the breakdown screen's views into the activity's fields and sends clicks on its back and
 * calendar buttons to the activity's onClick. bind looks up each view by id in the source, casts
 * it to the field's type and stores it. The two clickable views also get a debouncing click
 * listener. unbind nulls the same five fields so the activity no longer holds the views.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class IncomeAndExpenseBreakdownActivity$$ViewBinder<T extends IncomeAndExpenseBreakdownActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // each of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.calendar_btn, "field 'calendarBtn' and method 'onClick'");
    target.calendarBtn = finder.castView(view, R.id.calendar_btn, "field 'calendarBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.tabLayout = null;
    target.calendarBtn = null;
    target.titleBar = null;
    target.viewPager = null;
  }
}
