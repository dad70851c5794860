/*
 * Connects MallFragmentbak's four view fields to views in its layout for ButterKnife. bind finds
 * each view by id through the finder, naming the quoted field in the error if a required view is
 * absent, then casts it to the field's type. unbind sets the same four fields back to null, so the
 * fragment keeps no view references after unbinding.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;

public class MallFragmentbak$$ViewBinder<T extends com.pelrilix.xltx.activity.home.MallFragmentbak> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids fails at bind time rather
    // than on first use.
    view = finder.findRequiredView(source, R.id.linear_root, "field 'linear_root'");
    target.linear_root = finder.<LinearLayout>castView(view, R.id.linear_root, "field 'linear_root'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<AutoScrollViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.image_layout = finder.<RelativeLayout>castView(view, R.id.image_layout, "field 'image_layout'");
    view = finder.findRequiredView(source, R.id.product_image_cursor, "field 'product_image_cursor'");
    target.product_image_cursor = finder.<RadioGroup>castView(view, R.id.product_image_cursor, "field 'product_image_cursor'");
  }

  public void unbind(T target) {
    target.linear_root = null;
    target.viewPager = null;
    target.image_layout = null;
    target.product_image_cursor = null;
  }
}
