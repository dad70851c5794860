package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

/**
 * Binds the two text views and sends tv_ok clicks to OnClick. Unbind clears the fields and leaves
 * the listener.
 */
public class WinWorldTopUpDetailsActivity$$ViewBinder<T extends WinWorldTopUpDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ps_content, "field 'tvPsContent'");
    target.tvPsContent = (TextView) finder.castView(view, R.id.tv_ps_content, "field 'tvPsContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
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
