/*
 * Connects FriendListActivity's three layout views for ButterKnife. bind looks up each required
 * view by id in the given source, casts it to the field's type and stores it in the activity; a
 * missing view or wrong type fails with the quoted field name. unbind nulls the same three fields.
 */
package com.pelrilix.xltx.activity.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;

public class FriendListActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.friend.FriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    // The empty-state view is cast to the custom background type because the activity calls its
    // show and click-listener methods.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.empty = null;
  }
}
