/*
 * Wires the fragment's views to its fields at bind time and clears them at unbind. Each view is
 * fetched by id with findRequiredView and cast to its field's type. The city label and the more
 * icon also get click listeners that forward to the fragment's OnClick, and
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismFragment2$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTourismFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each lookup fails with an error that quotes the field
    // description if the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.list_height, "field 'listHeight'");
    target.listHeight = finder.castView(view, R.id.list_height, "field 'listHeight'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'OnClick'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'OnClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled, and the click listeners stay on the views.
    target.listHeight = null;
    target.bga_efreshLayout = null;
    target.tvCity = null;
    target.ivMore = null;
  }
}
