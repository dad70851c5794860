/*
 * Wires the change-password screen's three text fields and its confirm button onto an
 * EditPWDActivity. bind finds each view by id in the source, casts it and stores it in the
 * target's field, and sends confirm-button taps to the target's onClick through a debouncing
 * listener. unbind clears the three fields afterwards.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class EditPWDActivity$$ViewBinder<T extends EditPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'old_pwd'");
    target.old_pwd = finder.castView(view, R.id.old_pwd, "field 'old_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'");
    target.new_pwd = finder.castView(view, R.id.new_pwd, "field 'new_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd2, "field 'new_pwd2'");
    target.new_pwd2 = finder.castView(view, R.id.new_pwd2, "field 'new_pwd2'");
    // The confirm button is looked up only to attach the click listener; no field keeps it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.old_pwd = null;
    target.new_pwd = null;
    target.new_pwd2 = null;
  }
}
