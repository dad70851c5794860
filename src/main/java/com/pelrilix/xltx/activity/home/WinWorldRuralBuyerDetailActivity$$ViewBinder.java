/*
 * Connects WinWorldRuralBuyerDetailActivity's annotated fields to the views of its inflated
 * layout, and sends taps on the subscribe text to the activity's OnClick. bind finds each view by
 * id through the Finder, casts it to the field's type and stores it in the target. unbind later
 * nulls the same twelve fields, so the activity no longer refers to those views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public  class WinWorldRuralBuyerDetailActivity$$ViewBinder<T extends WinWorldRuralBuyerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the layout lacks the id, findRequiredView fails with an error
    // built from the quoted description, so a renamed layout id shows up at bind time rather than
    // as a null field later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_year_fixed, "field 'tvYearFixed'");
    target.tvYearFixed = finder.castView(view, R.id.tv_year_fixed, "field 'tvYearFixed'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layout_scroll1, "field 'layoutScroll1'");
    target.layoutScroll1 = finder.castView(view, R.id.layout_scroll1, "field 'layoutScroll1'");
    view = finder.findRequiredView(source, R.id.layout_scroll2, "field 'layoutScroll2'");
    target.layoutScroll2 = finder.castView(view, R.id.layout_scroll2, "field 'layoutScroll2'");
    view = finder.findRequiredView(source, R.id.lvh_listView, "field 'lvhListView'");
    target.lvhListView = finder.castView(view, R.id.lvh_listView, "field 'lvhListView'");
    // The subscribe view is both a field and a click source, which is why its description names
    // the method as well.
    view = finder.findRequiredView(source, R.id.tv_subscribe, "field 'tvSubscribe' and method 'OnClick'");
    target.tvSubscribe = finder.castView(view, R.id.tv_subscribe, "field 'tvSubscribe'");
    // DebouncingOnClickListener ignores repeated taps in quick succession, so a fast double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nw_webview, "field 'nwWebView'");
    target.nwWebView = finder.castView(view, R.id.nw_webview, "field 'nwWebView'");
  }

  /**
   * Must mirror bind: any field added there needs clearing here, or the activity keeps a reference
   * to that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivImage = null;
    target.tvYearFixed = null;
    target.tvPrice = null;
    target.tvArea = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.layoutScroll1 = null;
    target.layoutScroll2 = null;
    target.lvhListView = null;
    target.tvSubscribe = null;
    target.nwWebView = null;
  }
}
