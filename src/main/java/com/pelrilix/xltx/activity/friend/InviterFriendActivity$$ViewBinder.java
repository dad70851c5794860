/*
 * Connects InviterFriendActivity's five required views for ButterKnife. bind finds each view by id
 * in the source, casts it to the field's type and stores it in the activity. It also attaches a
 * debouncing click listener to the segment_friend_list view; the listener ignores rapid repeat
 * taps and forwards to the activity's OnClick. unbind nulls only the five fields, because the
 * segment view is never stored.
 */
package com.pelrilix.xltx.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class InviterFriendActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.friend.InviterFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
    target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    view = finder.findRequiredView(source, R.id.linear_code, "field 'linear_code'");
    target.linear_code = finder.castView(view, R.id.linear_code, "field 'linear_code'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.iv_my, "field 'iv_my'");
    target.iv_my = finder.castView(view, R.id.iv_my, "field 'iv_my'");
    // This view is looked up only to attach its listener, so if it is missing the failure names
    // the method 'OnClick' rather than a field.
    view = finder.findRequiredView(source, R.id.segment_friend_list, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linear_list = null;
    target.linear_code = null;
    target.tv_share = null;
    target.title_bar = null;
    target.iv_my = null;
  }
}
