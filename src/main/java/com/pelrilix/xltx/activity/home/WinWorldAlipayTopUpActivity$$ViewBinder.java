/*
 * Connects WinWorldAlipayTopUpActivity to its inflated layout. bind looks up each required view by
 * id, casts it into the matching field, and sends taps on tv_ok to the activity's OnClick. unbind
 * clears those fields so the views can be released. bind must run before the activity touches
 * these fields, because they stay null until then.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldAlipayTopUpActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldAlipayTopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks one of these views stops the binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.checkbox_yue, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvId = null;
    target.etMoney = null;
    target.tvCount = null;
    target.cbCheck = null;
  }
}
