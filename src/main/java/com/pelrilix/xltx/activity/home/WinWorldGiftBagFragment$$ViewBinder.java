/*
 * Looks up the required view with id lv_list in the source, casts it and stores it in the target's
 * listView field; unbind clears that field back to null.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldGiftBagFragment$$ViewBinder<T extends WinWorldGiftBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_list, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
