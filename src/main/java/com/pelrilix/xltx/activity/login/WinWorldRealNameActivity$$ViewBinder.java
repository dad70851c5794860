/*
 * Connects the real-name layout to its activity. bind looks up the title bar and the nickname,
 * real-name and ID-number inputs by id and stores each in the matching target field, and unbind
 * sets all four back to null. If any of the four ids is missing from the layout, bind throws with
 * the quoted field description.
 */
package com.pelrilix.xltx.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldRealNameActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.login.WinWorldRealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_id_number, "field 'etIdNumber'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etNickname = null;
    target.etRealname = null;
    target.etIdNumber = null;
  }
}
