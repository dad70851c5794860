/*
 * Binds the eight view fields of ProductActivityListActivity to views found by id in the given
 * source, and clears them again on unbind. For each field, bind first finds the view, where
 * ButterKnife fails with the quoted field name if the id is missing, and then casts it to the
 * field's declared type. The order of the lookups has no effect because each one stands alone.
 */
package com.pelrilix.xltx.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

/**
 * The fields it writes are package-private in the activity, and this binder can reach them only
 * because both classes share the same package.
 */
public class ProductActivityListActivity$$ViewBinder<T extends ProductActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for each lookup, so each cast must come right after its own find.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.count_down_view, "field 'count_down_view'");
    target.count_down_view = finder.castView(view, R.id.count_down_view, "field 'count_down_view'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.image_layout = finder.castView(view, R.id.image_layout, "field 'image_layout'");
    view = finder.findRequiredView(source, R.id.product_image_cursor, "field 'product_image_cursor'");
    target.product_image_cursor = finder.castView(view, R.id.product_image_cursor, "field 'product_image_cursor'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.empty = null;
    target.count_down_view = null;
    target.title_bar = null;
    target.viewPager = null;
    target.image_layout = null;
    target.product_image_cursor = null;
  }
}
