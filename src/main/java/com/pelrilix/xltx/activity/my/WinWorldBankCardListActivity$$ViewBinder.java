/*
 * Connects a WinWorldBankCardListActivity to its layout by storing the list, the refresh layout
 * and the empty-state layout in its fields. A click on the add-bank view is sent to the activity's
 * OnClick method. unbind clears the three stored fields.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldBankCardListActivity$$ViewBinder<T extends WinWorldBankCardListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
        // The add-bank view is bound only for its click, with no field, so unbind has nothing to
        // clear for it; repeated quick taps are dropped by the debouncing listener.
        view = finder.findRequiredView(source, R.id.tv_add_bank, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.layoutNull = null;
    }
}
