/*
 * Wires the withdraw screen's views to its activity. bind looks up each required view in the
 * source and casts it into the matching field. Clicks on the account-setting link and on the
 * submit button both go to the single onViewClick handler, which tells them apart by view id.
 * unbind clears only the three fields and leaves the click listeners on their views.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout lacks the id, so binding fails at
    // once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.ali_account, "field 'ali_account'");
    target.ali_account = finder.castView(view, R.id.ali_account, "field 'ali_account'");
    view = finder.findRequiredView(source, R.id.ali_real_name, "field 'ali_real_name'");
    target.ali_real_name = finder.castView(view, R.id.ali_real_name, "field 'ali_real_name'");
    view = finder.findRequiredView(source, R.id.tv_seting_account, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_money = null;
    target.ali_account = null;
    target.ali_real_name = null;
  }
}
