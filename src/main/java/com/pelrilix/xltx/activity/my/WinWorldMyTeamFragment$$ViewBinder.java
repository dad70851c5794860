/*
 * Connects the fragment's four view fields to views in its layout and clears them again. bind
 * looks each id up through the finder, which requires the view to exist, then casts it to the
 * field's type; unbind sets every field back to null.
 */
package com.pelrilix.xltx.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldMyTeamFragment$$ViewBinder<T extends WinWorldMyTeamFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is only used in the error message when the view is missing or has
        // the wrong type.
        View view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        View view1 = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        target.bga_efreshLayout = finder.castView(view1, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
        View view2 = finder.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.layoutNull = finder.castView(view2, R.id.layout_null, "field 'layoutNull'");
        View view3 = finder.findRequiredView(source, R.id.tv_team, "field 'tvTeam'");
        target.tvTeam = finder.castView(view3, R.id.tv_team, "field 'tvTeam'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references keeps the fragment from holding views after its layout is
        // gone.
        target.recyclerview = null;
        target.bga_efreshLayout = null;
        target.layoutNull = null;
        target.tvTeam = null;
    }
}
