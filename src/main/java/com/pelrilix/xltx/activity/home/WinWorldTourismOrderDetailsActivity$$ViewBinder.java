/*
 * Fills the ten view fields of the order details screen from its layout, finding each view by id
 * and casting it to the field's type. Unbinding sets all ten fields back to null.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldTourismOrderDetailsActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTourismOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each result is cast straight into its field, so
    // each id's view in the layout must match that field's type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The phone field is bound to the id spelled tv_pbone, the same id its @Bind annotation uses.
    view = finder.findRequiredView(source, R.id.tv_pbone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_pbone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
  }

  @Override
  public void unbind(T target) {
    target.ivBackground = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvNumber = null;
    target.tvState = null;
    target.tvPay = null;
    target.tvNote = null;
  }
}
