/*
 * Binds ChatActivity's five views by ID into its package-visible fields and sends clicks on the
 * send view to its onViewClick handler. unbind clears all five fields.
 */
package com.pelrilix.xltx.activity.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an exception naming the field if the ID is not in the layout.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on send reaches onViewClick once and posts the message once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.empty = null;
    target.recyclerview = null;
    target.titleBar = null;
    target.etContent = null;
    target.send = null;
  }
}
