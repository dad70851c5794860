/*
 * Copies the fragment's list and refresh-layout views into its fields by looking each up by id in
 * the source and casting it to the field's type, and clears both fields again on unbind.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldPriceFragment$$ViewBinder<T extends WinWorldPriceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on views of a torn-down layout.
    target.recyclerview = null;
    target.bga_efreshLayout = null;
  }
}
