/*
 * Attaches the order-list screen's tab strip and pager to their fields by id, failing if either
 * view is missing from the layout, and clears both fields again in unbind.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldMallOrderListActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldMallOrderListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tl_table, "field 'tabLayout'");
		target.tabLayout = finder.castView(view, R.id.tl_table, "field 'tabLayout'");
		view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewPager'");
		target.vpViewPager = finder.castView(view, R.id.vp_viewpager, "field 'vpViewPager'");
	}

	@Override
	public void unbind(T target) {
		target.tabLayout = null;
		target.vpViewPager = null;
	}
}
