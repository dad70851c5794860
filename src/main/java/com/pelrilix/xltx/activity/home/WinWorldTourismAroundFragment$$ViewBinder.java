/*
 * Connects a WinWorldTourismAroundFragment to its views. bind looks up the tab bar and the pager
 * by id, casts them into tabLayout and vpViewPager, and sends clicks on the free-tour view to
 * OnClick. unbind clears the two fields.
 */
package com.pelrilix.xltx.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismAroundFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTourismAroundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_table, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_table, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewPager'");
    target.vpViewPager = finder.castView(view, R.id.vp_viewpager, "field 'vpViewPager'");
    // The tv_free view only gets a click listener and is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_free, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vpViewPager = null;
  }
}
