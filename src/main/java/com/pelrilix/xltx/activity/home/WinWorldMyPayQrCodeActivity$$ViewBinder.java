/*
 * Binds the pay-QR activity's QR image and logo image fields by id, and routes clicks on the
 * detail view to the target's OnClick through a debouncing listener that ignores rapid repeat
 * taps. unbind nulls only the two image fields; the click listener stays on the detail view.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldMyPayQrCodeActivity$$ViewBinder<T extends WinWorldMyPayQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_er_code, "field 'ivErCode'");
    target.ivErCode = finder.castView(view, R.id.iv_er_code, "field 'ivErCode'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivErCode = null;
    target.ivLogo = null;
  }
}
