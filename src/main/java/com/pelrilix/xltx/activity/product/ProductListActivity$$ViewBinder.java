/*
 * Connects the views of ProductListActivity's layout to that activity's fields and click handling.
 * bind looks up each view by id and casts it into the matching field. For the two sort views, the
 * layout toggle and the back button, it installs a debouncing listener that forwards to the
 * activity's one onClick, which then switches on the view id. unbind reverses only the field
 * assignments.
 */
package com.pelrilix.xltx.activity.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.SortView;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id looked up here must exist there. That description string is used only in
    // the error message.
    view = finder.findRequiredView(source, R.id.order_by_sales, "field 'orderBySales' and method 'onClick'");
    target.orderBySales = finder.castView(view, R.id.order_by_sales, "field 'orderBySales'");
    // The debouncing listener drops rapid repeat taps, so a double tap on a sort view does not
    // flip the direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.order_by_price, "field 'orderByPrice' and method 'onClick'");
    target.orderByPrice = finder.castView(view, R.id.order_by_price, "field 'orderByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // back_btn gets a click listener but no field, so the activity reacts to it without holding a
    // reference to it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared. The views keep their listeners, which still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.orderBySales = null;
    target.submit_btn = null;
    target.search_edit = null;
    target.orderByPrice = null;
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.empty = null;
  }
}
