/*
 * Binds the top-up fragment's amount input, computed-amount text and selected-card text. It also
 * sends clicks on the card text, the confirm button and the card-management entry to the
 * fragment's single OnClick method, which switches on the view id. Every listener is a
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. unbind
 * clears only the three fields, and the listeners stay attached to their views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldNetSilverTopUpFragment$$ViewBinder<T extends WinWorldNetSilverTopUpFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        // One view serves as both a field and a click target, so its error description names both.
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'OnClick'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The confirm button and the card-management entry get only a listener, with no field.
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bank_manage, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etMoney = null;
        target.tvCount = null;
        target.tvBankName = null;
    }
}
