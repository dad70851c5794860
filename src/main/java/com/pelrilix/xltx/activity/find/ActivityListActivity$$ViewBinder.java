/*
 * Looks up the three views ActivityListActivity binds and stores them in its package-visible
 * fields by ID. unbind nulls the same three fields.
 */
package com.pelrilix.xltx.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when this ID is not in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.empty = null;
    target.recyclerview = null;
    target.titleBar = null;
  }
}
