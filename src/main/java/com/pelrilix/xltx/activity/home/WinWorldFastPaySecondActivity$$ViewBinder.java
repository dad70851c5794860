/*
 * Wires the views of WinWorldFastPaySecondActivity to its fields and routes clicks on tv_pay to
 * its OnClick method. bind must run after the layout is set, because each lookup searches the
 * given source for an id. unbind drops the eight field references.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import com.pelrilix.xltx.R;

public class WinWorldFastPaySecondActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldFastPaySecondActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is absent.
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.siv_image, "field 'sivImage'");
    target.sivImage = finder.castView(view, R.id.siv_image, "field 'sivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_market, "field 'tvMarket'");
    target.tvMarket = finder.castView(view, R.id.tv_market, "field 'tvMarket'");
    view = finder.findRequiredView(source, R.id.tv_coin_pay, "field 'tvCoinPay'");
    target.tvCoinPay = finder.castView(view, R.id.tv_coin_pay, "field 'tvCoinPay'");
    view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'checkboYue'");
    target.checkboYue = finder.castView(view, R.id.checkbox_yue, "field 'checkboYue'");
    view = finder.findRequiredView(source, R.id.order_state, "field 'payStateView'");
    target.payStateView = finder.castView(view, R.id.order_state, "field 'payStateView'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    // The debouncing listener drops clicks that follow one it has just handled until it re-enables
    // itself, which limits repeated taps on the pay button.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set on tv_pay stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.sivImage = null;
    target.tvName = null;
    target.tvAmount = null;
    target.tvMarket = null;
    target.tvCoinPay = null;
    target.checkboYue = null;
    target.payStateView = null;
    target.tvBalance = null;
  }
}
