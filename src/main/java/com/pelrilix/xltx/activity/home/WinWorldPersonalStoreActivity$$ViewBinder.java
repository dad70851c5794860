/*
 * Connects the store activity's fields to views in its layout and routes taps on the sales tab,
 * price tab and back button into the activity's OnClick. bind fetches each required view by id,
 * casts it to the field type and assigns it. The back button gets only a listener and no field.
 * unbind nulls the twelve fields but leaves the click listeners on the views.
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

public class WinWorldPersonalStoreActivity$$ViewBinder<T extends WinWorldPersonalStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method and is used only in the error raised when this id
    // is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // No cast is needed because the field is declared as a plain View.
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_shopimage, "field 'shopImage'");
    target.shopImage = finder.castView(view, R.id.iv_shopimage, "field 'shopImage'");
    view = finder.findRequiredView(source, R.id.iv_shoplogo, "field 'shopLogo'");
    target.shopLogo = finder.castView(view, R.id.iv_shoplogo, "field 'shopLogo'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.tv_shopname, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.tab_sales, "field 'tabSales' and method 'OnClick'");
    target.tabSales = finder.castView(view, R.id.tab_sales, "field 'tabSales'");
    // A debouncing listener ignores a tap that arrives before the main thread has run again after
    // the previous one, so two such taps reach OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_price, "field 'tabPrice' and method 'OnClick'");
    target.tabPrice = finder.castView(view, R.id.tab_price, "field 'tabPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvSales = null;
    target.tvPrice = null;
    target.viewPager = null;
    target.line = null;
    target.shopImage = null;
    target.shopLogo = null;
    target.shopName = null;
    target.tabSales = null;
    target.tabPrice = null;
    target.tvCity = null;
    target.tvDescription = null;
    target.tvPraise = null;
  }
}
