/*
 * Binds the sell screen's views to the fragment's fields after its layout is inflated. In bind,
 * each field is looked up by layout ID and cast to the field's type. Only the sell button gets a
 * click listener, and it forwards to the fragment's OnClick. unbind nulls the same ten fields so
 * the fragment stops holding views once it is unbound.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.ListViewHeight;

public class WinWorldSellFragment$$ViewBinder<T extends WinWorldSellFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the ID is missing from the layout, and the quoted label
        // names the field in that failure. castView then converts the view to the field's declared
        // type, such as ListViewHeight, TextView or EditText.
        view = finder.findRequiredView(source, R.id.lvh_list1, "field 'listViewHeight1'");
        target.listViewHeight1 = finder.castView(view, R.id.lvh_list1, "field 'listViewHeight1'");

        view = finder.findRequiredView(source, R.id.lvh_list2, "field 'listViewHeight2'");
        target.listViewHeight2 = finder.castView(view, R.id.lvh_list2, "field 'listViewHeight2'");

        view = finder.findRequiredView(source, R.id.tv_c_price, "field 'tvCPrice'");
        target.tvCPrice = finder.castView(view, R.id.tv_c_price, "field 'tvCPrice'");

        view = finder.findRequiredView(source, R.id.tv_gains, "field 'tvGains'");
        target.tvGains = finder.castView(view, R.id.tv_gains, "field 'tvGains'");

        view = finder.findRequiredView(source, R.id.tv_max_number, "field 'tvMaxNumber'");
        target.tvMaxNumber = finder.castView(view, R.id.tv_max_number, "field 'tvMaxNumber'");

        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");

        view = finder.findRequiredView(source, R.id.tv_poundage, "field 'tvPoundage'");
        target.tvPoundage = finder.castView(view, R.id.tv_poundage, "field 'tvPoundage'");

        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");

        view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");

        view = finder.findRequiredView(source, R.id.et_trade_password, "field 'etTradePassword'");
        target.etTradePassword = finder.castView(view, R.id.et_trade_password, "field 'etTradePassword'");

        view = finder.findRequiredView(source, R.id.tv_sell, "method 'OnClick'");
        // The debouncing listener lets only one of several rapid taps through to doClick. This
        // keeps a double tap from sending two sell orders through sureSell.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields in the same order that bind set them. Nothing is done to the sell
        // button, which bind never stored in a field.
        target.listViewHeight1 = null;
        target.listViewHeight2 = null;
        target.tvCPrice = null;
        target.tvGains = null;
        target.tvMaxNumber = null;
        target.tvTotalPrice = null;
        target.tvPoundage = null;
        target.etPrice = null;
        target.etNumber = null;
        target.etTradePassword = null;
    }
}
