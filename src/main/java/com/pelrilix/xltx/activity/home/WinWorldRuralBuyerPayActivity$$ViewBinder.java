/*
 * Wires the booking screen's views into the activity and routes its taps to one handler. bind
 * looks up each view by id, stores eight of them in the activity's fields and gives six views a
 * debounced listener that forwards the tapped view to the target's OnClick, where the view id
 * picks the action. unbind clears the same eight fields but leaves the listeners attached to the
 * views. bind has to run after the activity's layout is set, because every lookup is required.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldRuralBuyerPayActivity$$ViewBinder<T extends WinWorldRuralBuyerPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description appears only in that exception's message, so every id listed here must exist in
    // the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sku_adult_amount, "field 'skuAdultAmount'");
    target.skuAdultAmount = finder.castView(view, R.id.sku_adult_amount, "field 'skuAdultAmount'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // The three day views are both fields and click targets, so the view found once is cast into
    // the field and then given its listener.
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvtoday' and method 'OnClick'");
    target.tvtoday = finder.castView(view, R.id.tv_today, "field 'tvtoday'");
    // The debounced listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap on the count or submit buttons acts once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tomorrow, "field 'tvtomorrow' and method 'OnClick'");
    target.tvtomorrow = finder.castView(view, R.id.tv_tomorrow, "field 'tvtomorrow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'OnClick'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    // The two count buttons and the submit view are not kept in fields; they only get listeners.
    view = finder.findRequiredView(source, R.id.btn_adult_reduce, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_adult_add, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.skuAdultAmount = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemark = null;
    target.tvtoday = null;
    target.tvtomorrow = null;
    target.tvOther = null;
  }
}
