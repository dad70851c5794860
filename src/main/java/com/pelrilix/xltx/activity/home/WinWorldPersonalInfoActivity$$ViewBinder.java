/*
 * Wires the activity's avatar image, name and phone text views to its fields, and routes taps on
 * the avatar, the name row and the replace-phone row to the single target.OnClick, which tells
 * them apart by view id.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CircleImageView;

public class WinWorldPersonalInfoActivity$$ViewBinder<T extends WinWorldPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView lookup fails at bind time if the layout lacks that id, so the layout
    // must contain all five ids used in this method.
    view = finder.findRequiredView(source, R.id.civ_image, "field 'circleImageView' and method 'OnClick'");
    target.circleImageView = finder.castView(view, R.id.civ_image, "field 'circleImageView'");
    // The debouncing listener drops a tap that arrives right after another, so a double tap does
    // not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.layout_replace_phone, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_name, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are cleared; the click listeners set in bind stay on their views.
    target.circleImageView = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
