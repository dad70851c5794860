/*
 * Wires the order-confirmation screen's views to its activity. bind looks up every required view
 * in source by id and stores the text and input views in the activity's fields. It gives each
 * clickable view a debouncing listener that hands the click to the activity's single OnClick
 * method, which tells the views apart by id. bind has to run before the activity reads any of
 * these fields, and unbind clears the same fields bind set.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismOrderSureActivity$$ViewBinder<T extends WinWorldTourismOrderSureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is missing,
   * so every id here must exist in the inflated layout. castView then casts the found view to the
   * declared type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.sku_adult_amount, "field 'skuAdultAmount'");
    target.skuAdultAmount = finder.castView(view, R.id.sku_adult_amount, "field 'skuAdultAmount'");
    view = finder.findRequiredView(source, R.id.sku_chidren_amount, "field 'skuChidrenAmount'");
    target.skuChidrenAmount = finder.castView(view, R.id.sku_chidren_amount, "field 'skuChidrenAmount'");
    view = finder.findRequiredView(source, R.id.tv_adult_price, "field 'tvAdultPrice'");
    target.tvAdultPrice = finder.castView(view, R.id.tv_adult_price, "field 'tvAdultPrice'");
    view = finder.findRequiredView(source, R.id.tv_children_price, "field 'tvChildrenPrice'");
    target.tvChildrenPrice = finder.castView(view, R.id.tv_children_price, "field 'tvChildrenPrice'");
    // The three date views (today, tomorrow, other) are both stored and clickable. The activity
    // keeps them in a list in this order and highlights one of them by its index.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvtoday' and method 'OnClick'");
    target.tvtoday = finder.castView(view, R.id.tv_today, "field 'tvtoday'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tomorrow, "field 'tvtomorrow' and method 'OnClick'");
    target.tvtomorrow = finder.castView(view, R.id.tv_tomorrow, "field 'tvtomorrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'OnClick'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // The counter and pay buttons are only clicked, never read, so no field is kept for them and
    // unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_adult_reduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_adult_add, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chidren_reduce, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The child add button is bound by the id sku_chidren_add, which the activity's OnClick switch
    // uses as well, so both must change together.
    view = finder.findRequiredView(source, R.id.sku_chidren_add, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
  }

  /**
   * Drops the activity's references to each of the twelve bound views. The click listeners
   * attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvCity = null;
    target.skuAdultAmount = null;
    target.skuChidrenAmount = null;
    target.tvAdultPrice = null;
    target.tvChildrenPrice = null;
    target.tvtoday = null;
    target.tvtomorrow = null;
    target.tvOther = null;
    target.etName = null;
    target.etPhone = null;
    target.tvTotalPrice = null;
    target.etRemark = null;
  }
}
