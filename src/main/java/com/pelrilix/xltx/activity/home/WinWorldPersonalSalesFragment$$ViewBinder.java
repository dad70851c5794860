/*
 * Binds the sales fragment's two fields to views in its inflated layout. bind looks up each
 * required id, casts the view to the field's type and stores it. unbind sets both fields back to
 * null, so the fragment no longer references those views.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldPersonalSalesFragment$$ViewBinder<T extends WinWorldPersonalSalesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
  }
}
