/*
 * Wires the checkout activity's views after its layout is inflated. bind looks up each required
 * view by id in the source, casts it to the type of the target's field and stores it, then
 * attaches a click handler to the pay button that forwards to the activity's OnClick. unbind nulls
 * the same twelve fields so the activity no longer holds view references, while the pay button's
 * listener stays on its view.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.PayStateView;

public class WinWorldCheckstandActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldCheckstandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error quoting the given field description when the
    // id is absent from the layout, so every binding here is mandatory; castView then turns the
    // found view into the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
    target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'payStateView'");
    target.payStateView = finder.castView(view, R.id.order_state, "field 'payStateView'");
    view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.checkbox_yue, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.iv_coin_image, "field 'ivCoinImage'");
    target.ivCoinImage = finder.castView(view, R.id.iv_coin_image, "field 'ivCoinImage'");
    view = finder.findRequiredView(source, R.id.tv_coin_title, "field 'tvCoinTitle'");
    target.tvCoinTitle = finder.castView(view, R.id.tv_coin_title, "field 'tvCoinTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    // The pay button is looked up only to attach its click handler and is never stored in a field;
    // the debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap reaches OnClick once.
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears exactly the twelve fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvPeopleNum = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTotalPrice = null;
    target.tvOrderNumber = null;
    target.payStateView = null;
    target.cbCheck = null;
    target.ivCoinImage = null;
    target.tvCoinTitle = null;
    target.tvBalance = null;
  }
}
