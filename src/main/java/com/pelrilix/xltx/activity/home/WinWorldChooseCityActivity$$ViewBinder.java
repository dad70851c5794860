/*
 * Connects the city chooser's two views to its fields: bind looks up the city list and the letter
 * index bar by id in the source, casts each and stores it on the target. unbind sets both fields
 * back to null.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.sortlist.SideBar;

public class WinWorldChooseCityActivity$$ViewBinder<T extends WinWorldChooseCityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so if the layout lacks either id, bind fails rather than
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.sortlist, "field 'sortList'");
        target.sortList = finder.castView(view, R.id.sortlist, "field 'sortList'");
        view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    }

    @Override
    public void unbind(T target) {
        target.sortList = null;
        target.sideBar = null;
    }
}
