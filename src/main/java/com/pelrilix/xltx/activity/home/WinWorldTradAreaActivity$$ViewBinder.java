/*
 * Finds the trade area screen's title bar, tab strip and pager in the layout by id and assigns
 * them to the activity's fields, and unbind clears those fields. The activity's onCreate starts
 * the binding through ButterKnife.bind, so the fields can be used only after that call.
 */
package com.pelrilix.xltx.activity.home;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.NoScrollViewPager;

public class WinWorldTradAreaActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTradAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout has no view with this id,
    // so a missing view surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tl_table, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_table, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vnsvp_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vnsvp_viewpager, "field 'viewPager'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
