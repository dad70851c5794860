/*
 * Copies four views out of a layout into the matching fields of the list fragment and clears them
 * again. bind finds each view by id in the given source and casts it to the field's type. unbind
 * sets the same four fields to null, so the target must not use them after unbinding.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldExchangeZoneListFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldExchangeZoneListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_tocart, "field 'tvTocart'");
    target.tvTocart = finder.castView(view, R.id.tv_tocart, "field 'tvTocart'");
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
  }

  /**
   * Only the field references are dropped; the views and any listeners set on them are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.tvTocart = null;
    target.layoutNull = null;
  }
}
