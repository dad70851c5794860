/*
 * Connects WinWorldAddBankCardActivity to its layout through ButterKnife. bind looks up each
 * required view by id and casts it into the matching activity field. It also hooks the area,
 * bank-name and confirm views to the activity's single OnClick handler, and unbind clears the
 * fields afterwards.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldAddBankCardActivity$$ViewBinder<T extends WinWorldAddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when its id is absent from source. The description string
   * only names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'OnClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches OnClick once. All three listeners forward the clicked view, so
    // OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'OnClick'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_open_account, "field 'etOpenAccount'");
    target.etOpenAccount = finder.castView(view, R.id.et_open_account, "field 'etOpenAccount'");
    view = finder.findRequiredView(source, R.id.layout_contains, "field 'layoutContains'");
    target.layoutContains = finder.castView(view, R.id.layout_contains, "field 'layoutContains'");
    // tv_ok gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvArea = null;
    target.tvName = null;
    target.etCardNumber = null;
    target.tvBankName = null;
    target.etOpenAccount = null;
    target.layoutContains = null;
  }
}
