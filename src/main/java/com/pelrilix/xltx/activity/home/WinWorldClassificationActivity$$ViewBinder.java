/*
 * Connects the classification screen's grid list, refresh layout and title bar to the activity's
 * fields. bind looks up each of the three views by id in the source, casts it and stores it on the
 * target. unbind sets all three back to null, so the activity stops holding its views.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class WinWorldClassificationActivity$$ViewBinder<T extends WinWorldClassificationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout missing any of these three ids makes bind fail
        // instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.titleBar = null;
    }
}
