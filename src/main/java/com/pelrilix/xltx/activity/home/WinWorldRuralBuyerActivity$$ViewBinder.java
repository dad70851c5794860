/*
 * Finds the buyer screen's title bar, pager and page counter by id, casts them and assigns them to
 * the activity's fields, failing with the field name if an id is missing. unbind sets the same
 * three fields to null.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldRuralBuyerActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldRuralBuyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.viewPager = null;
    target.tvNumber = null;
  }
}
