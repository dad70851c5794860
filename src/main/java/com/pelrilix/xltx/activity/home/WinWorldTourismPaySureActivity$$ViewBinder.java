/*
 * Wires the payment-result screen. bind looks up the success and failure layouts and the three
 * order text views by id into the activity's fields. It also gives each of the four buttons a
 * debouncing listener that forwards the click to the activity's OnClick, which branches on the
 * view id. unbind clears only the five fields, and the listeners stay on the views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismPaySureActivity$$ViewBinder<T extends WinWorldTourismPaySureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be in the inflated layout, or findRequiredView fails with a message naming the
   * quoted field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_success, "field 'layoutSuccess'");
    target.layoutSuccess = finder.castView(view, R.id.layout_success, "field 'layoutSuccess'");
    view = finder.findRequiredView(source, R.id.layout_failure, "field 'layoutFailure'");
    target.layoutFailure = finder.castView(view, R.id.layout_failure, "field 'layoutFailure'");
    // The field name tvPrderNumber must match the activity's declaration exactly as spelled.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvPrderNumber'");
    target.tvPrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvPrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_way_trade, "field 'tvWayTrade'");
    target.tvWayTrade = finder.castView(view, R.id.tv_way_trade, "field 'tvWayTrade'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    // The four buttons keep no field and are reached only through their listener, which ignores a
    // repeat click until the previous one has been handled.
    view = finder.findRequiredView(source, R.id.tv_view_order, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_home, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_continue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consider, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Only the five stored fields are cleared. The buttons' listeners still point at the target
   * activity.
   */
  @Override public void unbind(T target) {
    target.layoutSuccess = null;
    target.layoutFailure = null;
    target.tvPrderNumber = null;
    target.tvWayTrade = null;
    target.tvOrderTime = null;
  }
}
