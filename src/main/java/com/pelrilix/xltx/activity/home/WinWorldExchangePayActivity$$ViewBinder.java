/*
 * Connects the exchange-pay screen's layout to its activity: bind finds each required view by id
 * in the source, casts it into the matching target field, and wires the confirm and cancel buttons
 * to the activity's single OnClick handler through debouncing listeners. unbind clears the six
 * fields afterwards, while the click listeners stay attached to their views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldExchangePayActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldExchangePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_address, "field 'linear_address'");
    target.linear_address = finder.castView(view, R.id.linear_address, "field 'linear_address'");
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_available_amount, "field 'tvAvailableAmount'");
    target.tvAvailableAmount = finder.castView(view, R.id.tv_available_amount, "field 'tvAvailableAmount'");
    view = finder.findRequiredView(source, R.id.layout_balance_dialog, "field 'layoutBalanceDialog'");
    target.layoutBalanceDialog = finder.castView(view, R.id.layout_balance_dialog, "field 'layoutBalanceDialog'");
    // The description string names both the field and the handler because this view is stored and
    // also gets a click listener; a missing id makes findRequiredView fail with this text.
    view = finder.findRequiredView(source, R.id.tv_sure_exchange, "field 'tvSureExchange' and method 'OnClick'");
    target.tvSureExchange = finder.castView(view, R.id.tv_sure_exchange, "field 'tvSureExchange'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The cancel button is only wired to a click handler, so the activity keeps no field for it
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.linear_address = null;
    target.linear_list = null;
    target.tvRealPay = null;
    target.tvAvailableAmount = null;
    target.layoutBalanceDialog = null;
    target.tvSureExchange = null;
  }
}
