/*
 * Binds the title bar and the problem text field of WinWorldFeedbackActivity. bind fails if either
 * id is missing from the layout, and unbind clears both fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import com.pelrilix.xltx.R;

public class WinWorldFeedbackActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldFeedbackActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_problem, "field 'etProblem'");
    target.etProblem = finder.castView(view, R.id.et_problem, "field 'etProblem'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etProblem = null;
  }
}
