/*
 * Connects WinWorldFindFragment's three @Bind fields to views in its inflated layout through
 * ButterKnife. bind looks up each required view by id and casts it into its field, and unbind sets
 * the same three fields back to null so the fragment no longer holds them.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldFindFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldFindFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text in its message when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.layoutNull = finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.layoutNull = null;
    }
}
