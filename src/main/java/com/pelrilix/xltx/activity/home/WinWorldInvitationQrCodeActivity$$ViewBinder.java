/*
 * Connects the six views of the invitation code screen to the activity's fields and sends taps on
 * the share button to its click handler, following ButterKnife's ViewBinder contract. bind fails
 * through findRequiredView if any id is missing from the layout, and casts each view to the
 * field's declared type. unbind nulls the six fields but leaves the click listener set on the
 * share button view.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldInvitationQrCodeActivity$$ViewBinder<T extends WinWorldInvitationQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_phone, "field 'civPhone'");
    target.civPhone = finder.castView(view, R.id.civ_phone, "field 'civPhone'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.tv_recommend_code, "field 'tvRecommendCode'");
    target.tvRecommendCode = finder.castView(view, R.id.tv_recommend_code, "field 'tvRecommendCode'");
    view = finder.findRequiredView(source, R.id.tv_share, "method 'OnClick'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a burst of taps reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.civPhone = null;
    target.ivVip = null;
    target.tvPhone = null;
    target.ivLogo = null;
    target.ivCode = null;
    target.tvRecommendCode = null;
  }
}
