/*
 * Fills ProductCollectActivity's recyclerview, bga_efreshLayout and empty fields from the inflated
 * layout by id, and clears them on unbind.
 */
package com.pelrilix.xltx.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ProductCollectActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.product.ProductCollectActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the field, if the id is missing; castView converts the found
     * view to the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    }

    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.empty = null;
    }
}
