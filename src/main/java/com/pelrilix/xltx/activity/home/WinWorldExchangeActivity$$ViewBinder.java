/*
 * Connects WinWorldExchangeActivity to its layout: bind assigns the two balance text views and the
 * amount and price inputs, and sends clicks on the confirm view to the activity's OnClick method,
 * passing that view.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldExchangeActivity$$ViewBinder<T extends WinWorldExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_mall_wallet, "field 'tvMallWallet'");
    target.tvMallWallet = finder.castView(view, R.id.tv_mall_wallet, "field 'tvMallWallet'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    // The debouncing listener drops clicks that follow the first one before the main thread has
    // handled it, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are cleared here, and the click listener stays on the confirm
    // view.
    target.tvIntegral = null;
    target.tvMallWallet = null;
    target.etAmount = null;
    target.etPrice = null;
  }
}
