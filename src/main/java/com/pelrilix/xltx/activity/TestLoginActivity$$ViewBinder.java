/*
 * Binds TestLoginActivity's register and login buttons. bind finds each view by id, fails if it is
 * missing, and casts it into the target field. unbind nulls both fields so the activity stops
 * holding the views.
 */
package com.pelrilix.xltx.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class TestLoginActivity$$ViewBinder<T extends TestLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the view is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnaRegist'");
    target.btnaRegist = finder.castView(view, R.id.btn_regist, "field 'btnaRegist'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
  }

  @Override public void unbind(T target) {
    target.btnaRegist = null;
    target.btnLogin = null;
  }
}
