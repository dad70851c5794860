/*
 * Wires the fragment's views: bind looks up the required linear_list and scroll views in the given
 * source, casts them and stores them in the target's matching fields, and unbind clears both
 * fields again.
 */
package com.pelrilix.xltx.activity.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ProductTypeListFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.product.ProductTypeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
  }

  /**
   * Nulls both references so the target stops holding on to the views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.linear_list = null;
    target.scroll = null;
  }
}
