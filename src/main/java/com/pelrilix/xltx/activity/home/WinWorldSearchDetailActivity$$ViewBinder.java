/*
 * Binds the search-detail screen's views into the activity's fields and sends clicks on five of
 * them to its single OnClick handler. bind looks up each id in the source, casts it to the field's
 * type and, for the clickable ids, attaches a debouncing listener that passes on the clicked view.
 * unbind later nulls the same nine fields. bind must run before the activity touches any of these
 * fields, which is why the activity calls ButterKnife.bind right after setContentView.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.ClearEditText;

/**
 * T is bounded by the activity so that this code can write its package-private fields and call its
 * package-private OnClick directly.
 */
public class WinWorldSearchDetailActivity$$ViewBinder<T extends WinWorldSearchDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming the quoted field and method if the id is absent
    // from the layout, so a layout change that drops one of these ids stops the screen at bind
    // time.
    view = finder.findRequiredView(source, R.id.tab_sales, "field 'tabSales' and method 'OnClick'");
    target.tabSales = finder.castView(view, R.id.tab_sales, "field 'tabSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tab_price, "field 'tabPrice' and method 'OnClick'");
    target.tabPrice = finder.castView(view, R.id.tab_price, "field 'tabPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_store, "field 'tabStore' and method 'OnClick'");
    target.tabStore = finder.castView(view, R.id.tab_store, "field 'tabStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is declared as a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'typeImage' and method 'OnClick'");
    target.typeImage = finder.castView(view, R.id.iv_type, "field 'typeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.cet_edit, "field 'clearEditText'");
    target.clearEditText = finder.castView(view, R.id.cet_edit, "field 'clearEditText'");
    // The back button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabSales = null;
    target.tvSales = null;
    target.tabPrice = null;
    target.tabStore = null;
    target.viewPager = null;
    target.line = null;
    target.typeImage = null;
    target.tvPrice = null;
    target.clearEditText = null;
  }
}
