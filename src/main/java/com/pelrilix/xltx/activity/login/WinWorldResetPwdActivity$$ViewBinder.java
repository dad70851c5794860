/*
 * Connects the reset-password layout to its activity. bind stores the title bar and both password
 * inputs, found by id, into the target and throws if any id is absent; unbind clears all three
 * fields.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldResetPwdActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.login.WinWorldResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_again_pwd, "field 'etAgainPwd'");
    target.etAgainPwd = finder.castView(view, R.id.et_again_pwd, "field 'etAgainPwd'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etPwd = null;
    target.etAgainPwd = null;
  }
}
