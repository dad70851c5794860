/*
 * Wires RechargeFindActivity to its inflated layout: bind looks up the five annotated views by id,
 * casts them into the activity's fields and attaches click handlers, and unbind clears those
 * fields again. Every lookup is required, so a missing id makes bind fail with the quoted
 * description.
 */
package com.pelrilix.xltx.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class RechargeFindActivity$$ViewBinder<T extends RechargeFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_state, "field 'order_state'");
    target.order_state = finder.castView(view, R.id.order_state, "field 'order_state'");
    view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'checkbox_yue'");
    target.checkbox_yue = finder.castView(view, R.id.checkbox_yue, "field 'checkbox_yue'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // The pay button is both stored as loginBtn and routed to OnClick; the debouncing listener
    // drops rapid repeat taps before they reach it.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'OnClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The balance row has no field, only a click handler into the same OnClick method.
    view = finder.findRequiredView(source, R.id.relative_checkbox, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.order_state = null;
    target.checkbox_yue = null;
    target.tv_money = null;
    target.loginBtn = null;
    target.tvName = null;
  }
}
