/*
 * Copies three views of the first fast-pay screen into its fields and routes clicks on R.id.tv_pay
 * to its OnClick method. bind looks up each required view by id and casts it. unbind nulls the
 * three fields but leaves the click listener on tv_pay in place.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;

public class WinWorldFastPayFirstActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldFastPayFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_image, "field 'sivImage'");
    target.sivImage = finder.castView(view, R.id.siv_image, "field 'sivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sivImage = null;
    target.tvName = null;
    target.etAmount = null;
  }
}
