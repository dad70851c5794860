/*
 * Wires the fragment's three view fields and two click handlers from a source view by resource id,
 * and clears those fields again on unbind. Each lookup uses findRequiredView, so binding needs
 * every listed id to be present in the source, and the quoted field or method name is the
 * description given for that lookup.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldMallFragment$$ViewBinder<T extends com.pelrilix.xltx.activity.home.WinWorldMallFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_height, "field 'listHeight'");
        target.listHeight = finder.castView(view, R.id.list_height, "field 'listHeight'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_cartcount, "field 'tvCartcount'");
        target.tvCartcount = finder.castView(view, R.id.tv_cartcount, "field 'tvCartcount'");
        view = finder.findRequiredView(source, R.id.iv_search, "method 'OnClick'");
        // The search and cart views both route to the same target.OnClick, which tells them apart
        // by view id, and DebouncingOnClickListener wraps each handler to collapse rapid repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_cart, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are nulled here, and the click listeners set in bind stay on their
        // views.
        target.listHeight = null;
        target.bga_efreshLayout = null;
        target.tvCartcount = null;
    }
}
