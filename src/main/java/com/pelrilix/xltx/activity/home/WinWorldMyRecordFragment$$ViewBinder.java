package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldMyRecordFragment$$ViewBinder<T extends WinWorldMyRecordFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.layoutNull = (LinearLayout) finder.castView(view, R.id.layout_null, "field 'layoutNull'");
    }

    /**
     * Drops the view references so the fragment holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.layoutNull = null;
    }
}
