/*
 * Binds RechargeActivity's pay-state view, balance checkbox and price text by id. It sends clicks
 * on relative_checkbox and login_btn to the activity's OnClick through debouncing listeners.
 * unbind nulls the three fields, but the two click listeners stay attached to their views.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.PayStateView;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_state, "field 'order_state'");
        target.order_state = finder.castView(view, R.id.order_state, "field 'order_state'");
        view = finder.findRequiredView(source, R.id.checkbox_yue, "field 'checkbox_yue'");
        target.checkbox_yue = finder.castView(view, R.id.checkbox_yue, "field 'checkbox_yue'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.relative_checkbox, "method 'OnClick'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it. A
        // quick double tap therefore reaches OnClick once, which matters most for login_btn, where
        // a click submits the recharge order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.order_state = null;
        target.checkbox_yue = null;
        target.tv_money = null;
    }
}
