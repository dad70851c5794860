/*
 * Wires the forgot-password screen onto a ForgetPWDActivity. bind finds the phone, code and
 * password fields, the countdown button and the confirm button by id and stores each one in the
 * target. It hooks both buttons to the target's single onClick through debouncing listeners, and
 * the activity tells them apart by view id. unbind sets all five fields back to null.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CountDownButton;

public class ForgetPWDActivity$$ViewBinder<T extends ForgetPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.get_verify_code, "field 'get_verify_code' and method 'onClick'");
    target.get_verify_code = finder.castView(view, R.id.get_verify_code, "field 'get_verify_code'");
    // This listener goes on the verify-code button because view still holds it at this point;
    // reassigning view below, before the next setOnClickListener, is what puts the second listener
    // on the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'onClick'");
    target.login_btn = finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.phone_number = null;
    target.et_code = null;
    target.get_verify_code = null;
    target.et_pwd = null;
    target.login_btn = null;
  }
}
