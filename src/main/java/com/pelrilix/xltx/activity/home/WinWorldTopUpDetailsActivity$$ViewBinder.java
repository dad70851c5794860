/*
 * Binds the tvPsContent and tvAmount fields of a WinWorldTopUpDetailsActivity and sends tv_ok
 * clicks to its OnClick. Each required id must be in the layout, or findRequiredView throws.
 * unbind nulls the two text fields only.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTopUpDetailsActivity$$ViewBinder<T extends WinWorldTopUpDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ps_content, "field 'tvPsContent'");
    target.tvPsContent = finder.castView(view, R.id.tv_ps_content, "field 'tvPsContent'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    // tv_ok has no field, so only a debouncing click listener is attached and unbind leaves it
    // alone.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPsContent = null;
    target.tvAmount = null;
  }
}
