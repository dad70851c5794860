/*
 * Binds the four view fields of ProductAllListActivity to views found by id in the source, and
 * sets them to null on unbind. Each field is looked up as a required view, so a missing id fails
 * with the quoted field name, and the view is then cast to the field's type.
 */
package com.pelrilix.xltx.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

/**
 * It can assign the activity's package-private fields because the two classes share the same
 * package.
 */
public class ProductAllListActivity$$ViewBinder<T extends ProductAllListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.title_bar = null;
    target.empty = null;
  }
}
