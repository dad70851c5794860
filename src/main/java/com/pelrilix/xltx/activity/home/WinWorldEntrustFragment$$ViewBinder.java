/*
 * Connects WinWorldEntrustFragment to its layout: bind finds the list, refresh layout and
 * empty-state views by id and stores them in the fragment's fields, and unbind clears the same
 * three fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldEntrustFragment$$ViewBinder<T extends WinWorldEntrustFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent, so
   * binding stops at the first view the layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
