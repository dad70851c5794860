/*
 * Connects WinWorldAlipayTransferFragment to its view tree. bind looks up the amount field, the
 * count text and the account field by id, and sends debounced taps on tv_ok to the fragment's
 * OnClick. unbind clears the three fields. The fragment calls bind with its root view after
 * creation, and the fields stay null until then.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldAlipayTransferFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldAlipayTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view missing from the layout makes binding fail with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.et_alipay_account, "field 'etAlipayAccount'");
    target.etAlipayAccount = finder.castView(view, R.id.et_alipay_account, "field 'etAlipayAccount'");
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etMoney = null;
    target.tvCount = null;
    target.etAlipayAccount = null;
  }
}
