/*
 * Binds the account-setting screen. The account and real-name views are looked up as required
 * views and cast into the activity's fields. Clicks on the submit button reach onViewClick through
 * a debouncing listener. unbind clears the two fields but leaves the listener on the button.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WithdrawSettingActivity$$ViewBinder<T extends WithdrawSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ali_account, "field 'ali_account'");
    // castView casts to the field's declared type, which is EditText in this activity.
    target.ali_account = finder.castView(view, R.id.ali_account, "field 'ali_account'");
    view = finder.findRequiredView(source, R.id.ali_real_name, "field 'ali_real_name'");
    target.ali_real_name = finder.castView(view, R.id.ali_real_name, "field 'ali_real_name'");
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
    target.ali_account = null;
    target.ali_real_name = null;
  }
}
