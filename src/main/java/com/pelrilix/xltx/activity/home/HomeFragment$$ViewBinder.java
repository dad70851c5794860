/*
 * Binds nine view fields of a HomeFragment to views found in its layout by id, and routes clicks
 * on seven other views to the fragment's onViewClick method. bind must run after the fragment's
 * view exists. unbind clears the same nine fields but leaves the click listeners on their views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

/**
 * Declared in the fragment's own package so it can assign the fragment's package-private fields
 * and call its package-private onViewClick directly.
 */
public class HomeFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view under source and assigns it to the matching field, then attaches click
   * forwarders. The quoted text passed with each id names the field or method and is used in the
   * error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming 'liner_root' when the id is absent, so a layout
    // that lacks this view stops binding here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.liner_root, "field 'liner_root'");
    // castView converts the found view to the field's declared type, here LinearLayout; a layout
    // whose view has another type fails at this point.
    target.liner_root = finder.castView(view, R.id.liner_root, "field 'liner_root'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.image_layout = finder.castView(view, R.id.image_layout, "field 'image_layout'");
    view = finder.findRequiredView(source, R.id.product_image_cursor, "field 'product_image_cursor'");
    target.product_image_cursor = finder.castView(view, R.id.product_image_cursor, "field 'product_image_cursor'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'iv_contact'");
    target.iv_contact = finder.castView(view, R.id.iv_contact, "field 'iv_contact'");
    view = finder.findRequiredView(source, R.id.iv_discount, "field 'iv_discount'");
    target.iv_discount = finder.castView(view, R.id.iv_discount, "field 'iv_discount'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.iv_nearby, "field 'iv_nearby'");
    target.iv_nearby = finder.castView(view, R.id.iv_nearby, "field 'iv_nearby'");
    // This view and the six after it are not stored in fields; they are only looked up to receive
    // a listener, and all seven forward to the same onViewClick, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.tv_nearby, "method 'onViewClick'");
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap opens one
    // screen, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.inviter, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_product, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_discount, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_product, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "method 'onViewClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine view fields set in bind, so the fragment no longer holds the old views.
   */
  @Override public void unbind(T target) {
    target.liner_root = null;
    target.viewPager = null;
    target.image_layout = null;
    target.product_image_cursor = null;
    target.bga_efreshLayout = null;
    target.iv_contact = null;
    target.iv_discount = null;
    target.iv_product = null;
    target.iv_nearby = null;
  }
}
