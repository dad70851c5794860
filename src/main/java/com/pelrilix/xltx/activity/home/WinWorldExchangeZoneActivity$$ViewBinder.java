/*
 * Wires the views of WinWorldExchangeZoneActivity's layout into its fields and sends taps on the
 * back and type icons to its OnClick method. bind looks up each id in the source and fails if the
 * view is missing. It casts the view into its field and wraps clicks in a debouncing listener.
 * unbind later clears the fields.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldExchangeZoneActivity$$ViewBinder<T extends WinWorldExchangeZoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'typeImage' and method 'OnClick'");
    target.typeImage = finder.castView(view, R.id.iv_type, "field 'typeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // iv_back has no field, only the click handler, so nothing for it is cleared in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.typeImage = null;
  }
}
