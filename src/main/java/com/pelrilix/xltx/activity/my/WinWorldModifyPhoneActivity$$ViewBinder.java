/*
 * Wires the phone screen of a WinWorldModifyPhoneActivity. It binds the phone field, the
 * current-number label, the code button and the code field. It routes clicks on the code button
 * and the confirm button to the target's single OnClick, which tells them apart by view id. unbind
 * clears the four fields.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldModifyPhoneActivity$$ViewBinder<T extends WinWorldModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_current_phone, "field 'tvCurrentPhone'");
    target.tvCurrentPhone = finder.castView(view, R.id.tv_current_phone, "field 'tvCurrentPhone'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // tv_ok gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.tvCurrentPhone = null;
    target.tvCode = null;
    target.etCode = null;
  }
}
