/*
 * Connects a WalletActivity to its layout by looking up six views by id in source and storing each
 * one in the matching activity field. The detail row also gets a click listener that forwards to
 * the activity's onClick. unbind clears the same six fields, so bind has to run before any of
 * those fields is read.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the layout has no view with this id, and the quoted text
        // names the missing field in the error; castView then fails if the view is not of the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.segment_today_money, "field 'segment_today_money'");
        target.segment_today_money = finder.castView(view, R.id.segment_today_money, "field 'segment_today_money'");
        view = finder.findRequiredView(source, R.id.segment_month_money, "field 'segment_month_money'");
        target.segment_month_money = finder.castView(view, R.id.segment_month_money, "field 'segment_month_money'");
        view = finder.findRequiredView(source, R.id.segment_detail, "field 'segment_detail' and method 'onClick'");
        target.segment_detail = finder.castView(view, R.id.segment_detail, "field 'segment_detail'");
        // The debouncing listener drops further clicks that arrive in quick succession, so one tap
        // opens the breakdown screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ing_money, "field 'tv_ing_money'");
        target.tv_ing_money = finder.castView(view, R.id.tv_ing_money, "field 'tv_ing_money'");
        view = finder.findRequiredView(source, R.id.allmoney, "field 'allmoney'");
        target.allmoney = finder.castView(view, R.id.allmoney, "field 'allmoney'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
        target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    }

    @Override public void unbind(T target) {
        // Clearing every bound field stops the activity from holding views after unbinding; the
        // click listener set in bind is left on the view.
        target.segment_today_money = null;
        target.segment_month_money = null;
        target.segment_detail = null;
        target.tv_ing_money = null;
        target.allmoney = null;
        target.title_bar = null;
    }
}
