/*
 * Wires the recovery screen's views into its fields and its click handler. bind finds each view by
 * id in the source and casts it into the matching field. It also routes taps on tv_code and
 * tv_reset to OnClick, and unbind clears the fields.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldBackPwdActivity$$ViewBinder<T extends WinWorldBackPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here, with the quoted description in the message, if the layout lacks
    // this id, so the problem shows at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // Both debounced listeners call the same OnClick, which tells tv_code from tv_reset by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_papers, "field 'etPapers'");
    target.etPapers = finder.castView(view, R.id.et_papers, "field 'etPapers'");
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPapers = null;
  }
}
