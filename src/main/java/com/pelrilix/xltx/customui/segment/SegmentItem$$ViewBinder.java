/*
 * Looks up each of the six child views that SegmentItem binds by resource id, casts them and
 * stores them in its package-private fields, and clears them all again on unbind. bind needs the
 * inflated views to already be present in source, and after unbind the SegmentItem setters would
 * hit null fields.
 */
package com.pelrilix.xltx.customui.segment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class SegmentItem$$ViewBinder<T extends com.pelrilix.xltx.customui.segment.SegmentItem> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, and
   * castView fails when the found view does not match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_image, "field 'left_image'");
    target.left_image = finder.castView(view, R.id.left_image, "field 'left_image'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'left_text'");
    target.left_text = finder.castView(view, R.id.left_text, "field 'left_text'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'right_image'");
    target.right_image = finder.castView(view, R.id.right_image, "field 'right_image'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'right_text'");
    target.right_text = finder.castView(view, R.id.right_text, "field 'right_text'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
  }

  /**
   * Drops every child reference so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.left_image = null;
    target.left_text = null;
    target.right_image = null;
    target.right_text = null;
    target.arrow = null;
    target.root_view = null;
  }
}
