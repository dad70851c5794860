/*
 * Wires the search screen's layout to its activity: bind looks up six views by id, casts them and
 * stores them in the activity's fields, and sends clicks on three views to the activity's single
 * OnClick handler, which tells them apart by view id. bind must run after the layout is set, and
 * unbind clears the fields but leaves the listeners in place.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.ClearEditText;
import com.pelrilix.xltx.util.FlowLayout;

public class WinWorldSearchActivity$$ViewBinder<T extends WinWorldSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with an error naming the field given in
    // the text argument.
    view = finder.findRequiredView(source, R.id.fl_layout1, "field 'flowLayout1'");
    target.flowLayout1 = finder.castView(view, R.id.fl_layout1, "field 'flowLayout1'");
    view = finder.findRequiredView(source, R.id.fl_layout2, "field 'flowLayout2'");
    target.flowLayout2 = finder.castView(view, R.id.fl_layout2, "field 'flowLayout2'");
    view = finder.findRequiredView(source, R.id.cet_edit, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.cet_edit, "field 'clearEditText'");
    view = finder.findRequiredView(source, R.id.rv_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_recycle, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'layoutHistory'");
    target.layoutHistory = finder.castView(view, R.id.layout_history, "field 'layoutHistory'");
    // The search button is both a field and a click source, so the same view is first assigned and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener ignores clicks that follow closely on one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clean, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flowLayout1 = null;
    target.flowLayout2 = null;
    target.clearEditText = null;
    target.recyclerView = null;
    target.layoutHistory = null;
    target.tvSearch = null;
  }
}
