/*
 * Binds the invitation screen's title bar, tab strip and pager into the activity's fields through
 * ButterKnife's ViewBinder contract, with no click handlers. bind requires each id to be in the
 * layout and casts it to the field's type; unbind clears the same three fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldInvitationFriendsActivity$$ViewBinder<T extends WinWorldInvitationFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tl_table, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_table, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
