/*
 * Connects the sign-up screen's views to the activity's fields and sends clicks on the code button
 * to the activity. bind finds each view by id in the source, casts it to the field's type and
 * assigns it. unbind clears the same seven fields. bind has to run before the activity reads any
 * of these fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldRregisteredActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldRregisteredActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout and names the field in its message,
    // so a renamed or removed layout id shows up at bind time.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    // The debouncing listener drops repeat taps that come in before it re-enables, so a quick
    // double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_recommend, "field 'etRecommend'");
    target.etRecommend = finder.castView(view, R.id.et_recommend, "field 'etRecommend'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.et_trad_pwd, "field 'etTradPwd'");
    target.etTradPwd = finder.castView(view, R.id.et_trad_pwd, "field 'etTradPwd'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etRecommend = null;
    target.etLoginPwd = null;
    target.etTradPwd = null;
  }
}
