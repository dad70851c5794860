/*
 * Binds the integral-detail activity's list, refresh layout and empty-state layout fields to views
 * found by id in the source, and sets all three to null on unbind. Each field uses
 * findRequiredView, so a layout without one of these ids makes binding fail rather than leaving a
 * null field.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldMyIntegralDetailActivity$$ViewBinder<T extends WinWorldMyIntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.layoutNull = null;
  }
}
