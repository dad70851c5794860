/*
 * Binds the nickname screen's title bar and name field from the given source onto a
 * WinWorldModifyNicknameActivity, and clears both references again on unbind.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class WinWorldModifyNicknameActivity$$ViewBinder<T extends WinWorldModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so both
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etName = null;
  }
}
