/*
 * Binds seven views of the shop detail screen to the target activity's fields and attaches one
 * click listener each to the back, call and buy views, all forwarding to the activity's OnClick so
 * it can branch on the view id. unbind nulls the seven fields but leaves the click listeners on
 * their views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldRepastDetailActivity$$ViewBinder<T extends WinWorldRepastDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asvp_viewPager, "field 'autoViewPager'");
    target.autoViewPager = finder.castView(view, R.id.asvp_viewPager, "field 'autoViewPager'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
    target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
    view = finder.findRequiredView(source, R.id.listview2, "field 'listview2'");
    target.listview2 = finder.castView(view, R.id.listview2, "field 'listview2'");
    // These three ids have no field; their views are looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    // The debouncing listener ignores a click that arrives right after another has been handled,
    // so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and OnClick uses its id to pick the action.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.autoViewPager = null;
    target.radioGroup = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.listview1 = null;
    target.listview2 = null;
  }
}
