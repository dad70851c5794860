/*
 * Binds the fragment's single RecyclerView field from the inflated view by id, failing if the id
 * is missing, and clears that field in unbind.
 */
package com.pelrilix.xltx.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ProductTypeDetailFragment$$ViewBinder<T extends ProductTypeDetailFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
