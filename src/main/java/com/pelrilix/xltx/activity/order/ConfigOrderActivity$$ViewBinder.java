/*
 * Connects ConfigOrderActivity's annotated view fields and click handlers to its inflated layout,
 * using Butter Knife. bind looks up each required view by resource id in the given source and
 * casts it into the matching target field. It also routes two buttons to the target's OnClick.
 * unbind clears the same nine fields afterwards.
 */
package com.pelrilix.xltx.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

/**
 * Butter Knife picks this binder by the target class name, so its fields must be package-visible
 * and carry the same names.
 */
public class ConfigOrderActivity$$ViewBinder<T extends ConfigOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, so a renamed or removed
    // layout id surfaces here at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.order_state, "field 'order_state'");
    target.order_state = finder.castView(view, R.id.order_state, "field 'order_state'");
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.linear_address, "field 'linear_address'");
    target.linear_address = finder.castView(view, R.id.linear_address, "field 'linear_address'");
    view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'checkbox_yue'");
    target.checkbox_yue = finder.castView(view, R.id.checkbox_yue, "field 'checkbox_yue'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
    target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    view = finder.findRequiredView(source, R.id.iv_coin_image, "field 'ivCoinImage'");
    target.ivCoinImage = finder.castView(view, R.id.iv_coin_image, "field 'ivCoinImage'");
    view = finder.findRequiredView(source, R.id.tv_coin_title, "field 'tvCoinTitle'");
    target.tvCoinTitle = finder.castView(view, R.id.tv_coin_title, "field 'tvCoinTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    // Both the post button and the balance row call the single OnClick method, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.btn_post, "method 'OnClick'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap on post sends one create-order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_checkbox, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.order_state = null;
    target.linear_list = null;
    target.linear_address = null;
    target.checkbox_yue = null;
    target.title_bar = null;
    target.tv_pay_money = null;
    target.ivCoinImage = null;
    target.tvCoinTitle = null;
    target.tvBalance = null;
  }
}
