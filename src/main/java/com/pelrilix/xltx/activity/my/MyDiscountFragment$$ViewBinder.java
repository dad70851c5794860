/*
 * Looks up the discount list's RecyclerView, refresh layout and empty-state view by id in the
 * source, and casts each into the fragment's matching field. unbind nulls those three fields
 * again. Every id is required, so binding fails if the layout lacks one.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class MyDiscountFragment$$ViewBinder<T extends MyDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.empty = null;
  }
}
