/*
 * Wires the transfer screen's layout views into the activity's fields and sends taps on the
 * confirm button to its click handler, following ButterKnife's ViewBinder contract. bind looks up
 * each id as a required view, so a missing id fails at bind time, and casts it to the field's
 * declared type. unbind nulls the same four fields so the activity stops holding those views after
 * teardown.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldIntoMallActivity$$ViewBinder<T extends WinWorldIntoMallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_win_wallet, "field 'tvWinWallet'");
    target.tvWinWallet = finder.castView(view, R.id.tv_win_wallet, "field 'tvWinWallet'");
    view = finder.findRequiredView(source, R.id.tv_mall_wallet, "field 'tvMallWallet'");
    target.tvMallWallet = finder.castView(view, R.id.tv_mall_wallet, "field 'tvMallWallet'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tv_most_money, "field 'tvMostMoney'");
    target.tvMostMoney = finder.castView(view, R.id.tv_most_money, "field 'tvMostMoney'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    // The debouncing listener only forwards the tap to the activity's OnClick, which then picks
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWinWallet = null;
    target.tvMallWallet = null;
    target.etAmount = null;
    target.tvMostMoney = null;
  }
}
