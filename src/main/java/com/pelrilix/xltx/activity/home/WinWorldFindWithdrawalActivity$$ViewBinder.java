/*
 * Wires WinWorldFindWithdrawalActivity to its layout for ButterKnife. bind fills six view fields
 * by id and attaches click listeners that forward four views to the activity's OnClick, which
 * dispatches on the view id. tv_bank_manage and tv_ok are looked up only for their listeners, so
 * unbind clears just the six fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldFindWithdrawalActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldFindWithdrawalActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'OnClick'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        // DebouncingOnClickListener ignores further clicks until its re-enable is posted on the
        // main thread, so a quick double tap reaches OnClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'OnClick'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_trad_pwd, "field 'etTradPwd'");
        target.etTradPwd = finder.castView(view, R.id.et_trad_pwd, "field 'etTradPwd'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // The description names only the method, since no field receives this view.
        view = finder.findRequiredView(source, R.id.tv_bank_manage, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Same forwarding for the confirm button, which the switch in OnClick routes to
        // sureWithdrawal.
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Only fields are nulled here; the views keep their listeners, which still call the target.
     */
    @Override
    public void unbind(T target) {
        target.tvAmount = null;
        target.tvCode = null;
        target.etMoney = null;
        target.tvBankName = null;
        target.etTradPwd = null;
        target.etCode = null;
    }
}
