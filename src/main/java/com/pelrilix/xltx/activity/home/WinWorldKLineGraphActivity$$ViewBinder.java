/*
 * Binds the activity's view fields and click handling in one pass. bind looks up each required
 * view by id, casts it into the matching field of the target, and gives thirteen of those views a
 * debouncing listener that forwards to the target's single OnClick method, which then branches on
 * the view id. unbind clears the twenty-one view fields but leaves the listeners attached to the
 * views. bind must run before the activity reads any of these fields, and every id used here must
 * exist in the layout being bound.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

/**
 * Generic over the activity type so any subclass can be bound; the fields it writes are
 * package-visible members of that activity, which is why the binder sits in the same package.
 */
public class WinWorldKLineGraphActivity$$ViewBinder<T extends WinWorldKLineGraphActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method it serves, so a failed lookup can
   * report which binding is missing. findRequiredView fails instead of returning null, so a layout
   * lacking any of these ids stops binding at that lookup and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cs_stickchart, "field 'candleStickChart'");
    target.candleStickChart = finder.castView(view, R.id.cs_stickchart, "field 'candleStickChart'");
    view = finder.findRequiredView(source, R.id.bc_bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bc_bar_chart, "field 'barChart'");
    view = finder.findRequiredView(source, R.id.layout_popup, "field 'layoutPopup'");
    target.layoutPopup = finder.castView(view, R.id.layout_popup, "field 'layoutPopup'");
    view = finder.findRequiredView(source, R.id.layout_show, "field 'layoutShow'");
    target.layoutShow = finder.castView(view, R.id.layout_show, "field 'layoutShow'");
    // layout_from is both kept in a field and given a click listener, so its description names
    // both uses.
    view = finder.findRequiredView(source, R.id.layout_from, "field 'layoutFrom' and method 'OnClick'");
    target.layoutFrom = finder.castView(view, R.id.layout_from, "field 'layoutFrom'");
    // A debouncing listener drops a second click that arrives before the first one's handling has
    // finished, so a quick double tap on these views reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so OnClick can tell the sources apart by id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_list1, "field 'listView1'");
    target.listView1 = finder.castView(view, R.id.lv_list1, "field 'listView1'");
    view = finder.findRequiredView(source, R.id.lv_list2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.lv_list2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.layout_scroll, "field 'layoutScroll'");
    target.layoutScroll = finder.castView(view, R.id.layout_scroll, "field 'layoutScroll'");
    // The six interval tabs, from tv_minutes5 through tv_day1, share the same handler; OnClick
    // tells them apart by id, not by which listener fired.
    view = finder.findRequiredView(source, R.id.tv_minutes5, "field 'tvMinutes5' and method 'OnClick'");
    target.tvMinutes5 = finder.castView(view, R.id.tv_minutes5, "field 'tvMinutes5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_minutes15, "field 'tvMinutes15' and method 'OnClick'");
    target.tvMinutes15 = finder.castView(view, R.id.tv_minutes15, "field 'tvMinutes15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_minutes30, "field 'tvMinutes30' and method 'OnClick'");
    target.tvMinutes30 = finder.castView(view, R.id.tv_minutes30, "field 'tvMinutes30'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hours1, "field 'tvHours1' and method 'OnClick'");
    target.tvHours1 = finder.castView(view, R.id.tv_hours1, "field 'tvHours1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hours8, "field 'tvHours8' and method 'OnClick'");
    target.tvHours8 = finder.castView(view, R.id.tv_hours8, "field 'tvHours8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_day1, "field 'tvDay1' and method 'OnClick'");
    target.tvDay1 = finder.castView(view, R.id.tv_day1, "field 'tvDay1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gains_percent, "field 'tvGainsPercent'");
    target.tvGainsPercent = finder.castView(view, R.id.tv_gains_percent, "field 'tvGainsPercent'");
    view = finder.findRequiredView(source, R.id.tv_highest, "field 'tvHighest'");
    target.tvHighest = finder.castView(view, R.id.tv_highest, "field 'tvHighest'");
    view = finder.findRequiredView(source, R.id.tv_lowest_price, "field 'tvLowestPrice'");
    target.tvLowestPrice = finder.castView(view, R.id.tv_lowest_price, "field 'tvLowestPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tv_buy_price, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tvSellPrice'");
    target.tvSellPrice = finder.castView(view, R.id.tv_sell_price, "field 'tvSellPrice'");
    view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
    target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    // The title is both a field and a click source; OnClick uses it to open the coin picker.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvtitle' and method 'OnClick'");
    target.tvtitle = finder.castView(view, R.id.tv_title, "field 'tvtitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back, tv_buy, tv_sell, layout_dismiss and tv_topup only get listeners and no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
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
    view = finder.findRequiredView(source, R.id.tv_sell, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dismiss, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topup, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets each bound field back to null so the activity stops holding the views; any access to
   * these fields after this returns null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.candleStickChart = null;
    target.barChart = null;
    target.layoutPopup = null;
    target.layoutShow = null;
    target.layoutFrom = null;
    target.listView1 = null;
    target.listView2 = null;
    target.layoutScroll = null;
    target.tvMinutes5 = null;
    target.tvMinutes15 = null;
    target.tvMinutes30 = null;
    target.tvHours1 = null;
    target.tvHours8 = null;
    target.tvDay1 = null;
    target.tvGainsPercent = null;
    target.tvHighest = null;
    target.tvLowestPrice = null;
    target.tvBuyPrice = null;
    target.tvSellPrice = null;
    target.tvVolume = null;
    target.tvtitle = null;
  }
}
