/*
 * Binds ProductFiltrateListActvity's linear_list field to its layout view by id, throwing with the
 * field name if absent, and clears it on unbind.
 */
package com.pelrilix.xltx.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ProductFiltrateListActvity$$ViewBinder<T extends com.pelrilix.xltx.activity.product.ProductFiltrateListActvity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_list, "field 'linear_list'");
        target.linear_list = finder.castView(view, R.id.linear_list, "field 'linear_list'");
    }

    @Override public void unbind(T target) {
        target.linear_list = null;
    }
}
