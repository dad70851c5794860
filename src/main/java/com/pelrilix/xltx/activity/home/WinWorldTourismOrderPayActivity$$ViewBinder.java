/*
 * Connects the order payment screen's views to the fields of WinWorldTourismOrderPayActivity and
 * sends clicks on the pay button to its OnClick method. The activity's onCreate calls
 * ButterKnife.bind after it sets the content view, which runs bind here. Unbind later clears the
 * same thirteen fields.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismOrderPayActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldTourismOrderPayActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up in source by its id. findRequiredView throws with the quoted field
     * description if the id is not found, and castView throws with it if the view is not of the
     * field's type. So a layout that drops or retypes one of these views fails here at bind time,
     * not later when the activity uses a null field.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title_bar
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // tv_title
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // tv_date
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        // tv_people_num
        view = finder.findRequiredView(source, R.id.tv_people_num, "field 'tvPeopleNum'");
        target.tvPeopleNum = finder.castView(view, R.id.tv_people_num, "field 'tvPeopleNum'");
        // tv_name
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // tv_phone
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        // tv_total_price
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        // tv_order_number
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
        // psv_payview
        view = finder.findRequiredView(source, R.id.psv_payview, "field 'payStateView'");
        target.payStateView = finder.castView(view, R.id.psv_payview, "field 'payStateView'");
        // cb_check
        view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
        target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
        // iv_coin_image
        view = finder.findRequiredView(source, R.id.iv_coin_image, "field 'ivCoinImage'");
        target.ivCoinImage = finder.castView(view, R.id.iv_coin_image, "field 'ivCoinImage'");
        // tv_coin_title
        view = finder.findRequiredView(source, R.id.tv_coin_title, "field 'tvCoinTitle'");
        target.tvCoinTitle = finder.castView(view, R.id.tv_coin_title, "field 'tvCoinTitle'");
        // tv_balance
        view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        // tv_pay_money
        view = finder.findRequiredView(source, R.id.tv_pay_money, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulls every bound field so the activity no longer refers to its views. The click listener
     * set in bind stays attached to the pay button's view.
     */
    public void unbind(T target) {
        target.titleBar = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvPeopleNum = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTotalPrice = null;
        target.tvOrderNumber = null;
        target.payStateView = null;
        target.cbCheck = null;
        target.ivCoinImage = null;
        target.tvCoinTitle = null;
        target.tvBalance = null;
    }
}
