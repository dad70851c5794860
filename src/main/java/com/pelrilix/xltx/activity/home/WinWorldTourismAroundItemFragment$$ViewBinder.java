/*
 * Connects a WinWorldTourismAroundItemFragment to its views. bind finds the category bar, the
 * list, the refresh layout and the empty-state view by id, and casts each into the matching field.
 * unbind sets all four fields back to null.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldTourismAroundItemFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTourismAroundItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_titles, "field 'layoutTitles'");
    target.layoutTitles = finder.castView(view, R.id.layout_titles, "field 'layoutTitles'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    // layoutNull is the view the fragment shows when its list is empty or its category request
    // fails.
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
  }

  @Override public void unbind(T target) {
    target.layoutTitles = null;
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.layoutNull = null;
  }
}
