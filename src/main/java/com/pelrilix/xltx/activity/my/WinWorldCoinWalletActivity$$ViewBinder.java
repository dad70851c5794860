/*
 * Connects a WinWorldCoinWalletActivity to its layout by storing the list, the refresh layout and
 * the empty-state layout in its fields. It binds no clicks, and unbind clears the same three
 * fields.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldCoinWalletActivity$$ViewBinder<T extends WinWorldCoinWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    }

    /**
     * The fields are cleared in the same set that bind filled, so no view stays referenced after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.layoutNull = null;
    }
}
