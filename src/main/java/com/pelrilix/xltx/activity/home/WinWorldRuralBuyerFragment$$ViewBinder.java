/*
 * Assigns the four view fields of WinWorldRuralBuyerFragment from its inflated layout in bind, and
 * clears the same four in unbind. Each lookup is required, so a layout missing one of these ids
 * fails at bind time with the quoted field description.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public  class WinWorldRuralBuyerFragment$$ViewBinder<T extends WinWorldRuralBuyerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_image, "field 'sivImage'");
    target.sivImage = finder.castView(view, R.id.siv_image, "field 'sivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  /**
   * Clearing stops the fragment from referring to views of a layout that is gone.
   */
  @Override public void unbind(T target) {
    target.sivImage = null;
    target.tvTitle = null;
    target.tvArea = null;
    target.tvAddress = null;
  }
}
