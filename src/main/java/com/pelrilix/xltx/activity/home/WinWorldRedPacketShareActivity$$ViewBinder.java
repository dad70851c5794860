/*
 * Binds the share screen's views for a target activity through ButterKnife's Finder. bind looks up
 * each required view by id and casts it into the matching target field. It also attaches a click
 * handler to the confirm button. unbind clears the same seven fields so the target keeps no view
 * references afterwards.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldRedPacketShareActivity$$ViewBinder<T extends WinWorldRedPacketShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // every field here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.layout_contains, "field 'layoutContains'");
        target.layoutContains = finder.castView(view, R.id.layout_contains, "field 'layoutContains'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
        target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
        view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
        target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'tvTotalAmount'");
        // The confirm button is stored as a field and also forwards clicks to target.OnClick,
        // through a debouncing listener that swallows rapid repeat taps.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'OnClick'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_num, "field 'layoutNum'");
        target.layoutNum = finder.castView(view, R.id.layout_num, "field 'layoutNum'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind, one for one; a field added to bind needs a matching
        // null here.
        target.layoutContains = null;
        target.etAmount = null;
        target.etNum = null;
        target.etMessage = null;
        target.tvTotalAmount = null;
        target.tvOk = null;
        target.layoutNum = null;
    }
}
