/*
 * Connects CartActivity's view fields to the views of a source by resource id, and clears them
 * again. bind looks up each id through the Finder, which throws if a required view is missing,
 * then casts the view to the field's type and assigns it. The select-all box and the submit button
 * also get click listeners that forward to the activity's onClick. unbind nulls the same nine
 * fields, so the activity must not touch them after unbinding.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.submit_layout, "field 'submit_layout'");
    target.submit_layout = finder.castView(view, R.id.submit_layout, "field 'submit_layout'");
    // The description names both the field and the onClick method because this one view feeds
    // both. It only appears in the error message if the lookup fails.
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onClick'");
    target.select_all = finder.castView(view, R.id.select_all, "field 'select_all'");
    // DebouncingOnClickListener debounces taps, so a rapid double tap reaches onClick once.
    // submit_btn below gets the same kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.tv_tocart, "field 'tvTocart'");
    target.tvTocart = finder.castView(view, R.id.tv_tocart, "field 'tvTocart'");
    view = finder.findRequiredView(source, R.id.layout_cart, "field 'layoutCart'");
    target.layoutCart = finder.castView(view, R.id.layout_cart, "field 'layoutCart'");
  }

  /**
   * Nulls every field set in bind, leaving the listeners on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.submit_layout = null;
    target.select_all = null;
    target.amount = null;
    target.submit_btn = null;
    target.layoutNull = null;
    target.tvTocart = null;
    target.layoutCart = null;
  }
}
