/*
 * Connects the history screen's empty-state view, list and title bar to their fields on bind, each
 * as a required view found by id and cast to the field type. unbind clears those three fields so
 * the activity no longer holds them.
 */
package com.pelrilix.xltx.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class MessageHistoryListActivity$$ViewBinder<T extends MessageHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.empty = null;
    target.recyclerview = null;
    target.titleBar = null;
  }
}
