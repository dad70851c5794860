/*
 * Fills DiscountListActivity's four view fields from a view hierarchy and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field name in its message
 * when the id is absent. castView then converts the view to the field's declared type. unbind sets
 * every field back to null, so the activity no longer holds the views.
 */
package com.pelrilix.xltx.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;

public class DiscountListActivity$$ViewBinder<T extends DiscountListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes a lookup and then a cast; the reused view variable only carries the
        // result between the two.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.empty = null;
        target.title_bar = null;
    }
}
