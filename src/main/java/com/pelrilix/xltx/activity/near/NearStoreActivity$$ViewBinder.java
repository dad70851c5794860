/*
 * Looks up the required nwv_web view in the given source and assigns it, cast, to the target's
 * webView field, while unbind sets that field back to null.
 */
package com.pelrilix.xltx.activity.near;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.webview.NativeWebView;

public class NearStoreActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.near.NearStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nwv_web, "field 'webView'");
    target.webView = finder.castView(view, R.id.nwv_web, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
