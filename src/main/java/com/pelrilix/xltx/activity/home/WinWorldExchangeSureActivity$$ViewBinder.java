/*
 * Connects the order confirmation layout to its activity: bind stores the three text views into
 * target fields and routes clicks on the view-order and back-home buttons to the single OnClick
 * handler through debouncing listeners. unbind clears only those three fields; the two buttons are
 * never stored on the target.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldExchangeSureActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldExchangeSureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails through findRequiredView if the id is absent from the layout, using the
    // description text in its message, so every listed id must exist.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvPrderNumber'");
    target.tvPrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvPrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_way_trade, "field 'tvWayTrade'");
    target.tvWayTrade = finder.castView(view, R.id.tv_way_trade, "field 'tvWayTrade'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_view_order, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back_home, "method 'OnClick'");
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
    target.tvPrderNumber = null;
    target.tvWayTrade = null;
    target.tvOrderTime = null;
  }
}
