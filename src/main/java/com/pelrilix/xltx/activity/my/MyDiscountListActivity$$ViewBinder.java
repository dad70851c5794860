/*
 * Looks up the three views MyDiscountListActivity needs by resource id, casts each to its field's
 * type and stores it on the target activity. unbind clears the same three fields so the activity
 * keeps no view references after it.
 */
package com.pelrilix.xltx.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class MyDiscountListActivity$$ViewBinder<T extends MyDiscountListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so the layout used with this
        // binder must contain view_pager, tab_layout and title_bar. The quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.tabLayout = null;
        target.title_bar = null;
    }
}
