/*
 * Connects the order detail activity's thirteen view fields to the views found by id in source
 * when bind runs, and sets every one of them back to null in unbind. Each field gets one lookup,
 * then a cast to its declared type, so bind must run after the layout holding these ids exists.
 */
package com.pelrilix.xltx.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

/**
 * The type parameter lets one binder fill OrderDetailActivity or any subclass of it. The fields
 * are written directly, so they must stay visible to this class and not become private.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each pair first finds a required view; a missing
    // id makes the bind fail, and the quoted field description appears in the error. It then casts
    // the view to the field's type, so a view of the wrong type also fails.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.linear_more, "field 'linear_more'");
    target.linear_more = finder.castView(view, R.id.linear_more, "field 'linear_more'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.linear_button, "field 'linear_button'");
    target.linear_button = finder.castView(view, R.id.linear_button, "field 'linear_button'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'iv_shop'");
    target.iv_shop = finder.castView(view, R.id.iv_shop, "field 'iv_shop'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the target no longer holds its
   * views. Any use of these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.tv_order_state = null;
    target.tv_order_number = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_shop_name = null;
    target.linear_list = null;
    target.tv_more = null;
    target.linear_more = null;
    target.tv_pay = null;
    target.tv_order_time = null;
    target.linear_button = null;
    target.tv_delete = null;
    target.iv_shop = null;
  }
}
