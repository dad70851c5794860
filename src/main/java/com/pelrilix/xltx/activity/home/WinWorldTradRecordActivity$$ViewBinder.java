/*
 * Finds the trade record screen's list, pull-to-refresh layout, empty-state placeholder and title
 * bar by id and assigns them to the activity's fields, and unbind clears them. Binding starts from
 * the activity's ButterKnife.bind call in onCreate, so these fields are usable only afterwards.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class WinWorldTradRecordActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTradRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The id and the field name are both spelled bga_efreshLayout, and the lookup depends on the
    // layout using exactly that id.
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    // The placeholder is the view the activity shows when the list has no rows.
    view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.layoutNull = null;
    target.titleBar = null;
  }
}
