/*
 * Connects LoginActivity's view fields and click handlers to the inflated layout. It runs when the
 * activity calls ButterKnife.bind(this) after setContentView. bind looks up each id through the
 * finder, casts the view to the field's type, and gives each clickable view a debouncing listener
 * that forwards to the activity. login_btn, forget_pwd, register and get_verify_code forward to
 * onClick, while linear1 and linear2 forward to click. unbind clears the same nine fields.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is handed the tapped view as p0, so
    // reusing the local does not affect them.
    View view;
    // findRequiredView fails with the quoted description when an id is missing from the layout, so
    // all nine ids must exist in activity_login.
    view = finder.findRequiredView(source, R.id.line_divider, "field 'line_divider'");
    target.line_divider = view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    // The tapped view is passed on as p0, so onClick can tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forget_pwd' and method 'onClick'");
    target.forget_pwd = finder.castView(view, R.id.forget_pwd, "field 'forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'get_verify_code' and method 'onClick'");
    target.get_verify_code = finder.castView(view, R.id.get_verify_code, "field 'get_verify_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear1 and linear2 go to click rather than onClick; LoginActivity.init triggers them
    // through performClick to set the login mode.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'click'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'click'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so the activity's handlers, which read these
    // fields, must not run after unbind.
    target.line_divider = null;
    target.phone_number = null;
    target.password = null;
    target.login_btn = null;
    target.forget_pwd = null;
    target.register = null;
    target.get_verify_code = null;
    target.linear1 = null;
    target.linear2 = null;
  }
}
