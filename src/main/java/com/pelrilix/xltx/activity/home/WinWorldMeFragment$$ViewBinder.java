/*
 * Wires the profile fragment's views for ButterKnife. bind casts four views into fields of the
 * fragment. It also gives fourteen views, the avatar among them, a click listener that forwards to
 * the fragment's single OnClick handler, which tells them apart by view id. unbind clears the four
 * fields, while the listeners stay on the views.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldMeFragment$$ViewBinder<T extends WinWorldMeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails the whole bind rather
     * than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The avatar is both a field and a click target, so the same found view is cast and then
        // given a listener.
        view = finder.findRequiredView(source, R.id.civ_photo, "field 'circleImageView' and method 'OnClick'");
        target.circleImageView = finder.castView(view, R.id.civ_photo, "field 'circleImageView'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_Phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_Phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.tv_message_number, "field 'tvMessageNumber'");
        target.tvMessageNumber = finder.castView(view, R.id.tv_message_number, "field 'tvMessageNumber'");
        // From here on the views are only click targets and are not stored on the fragment.
        view = finder.findRequiredView(source, R.id.iv_setting, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_message, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_exchange_zone, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_member_Gift, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_lv, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sc, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dh, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_xj, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_b, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_jf, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_yq, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // ll_hy and ll_td reach the same handler as the rest; OnClick distinguishes them by id and
        // passes each different extras.
        view = finder.findRequiredView(source, R.id.ll_hy, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_td, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nulls only the stored fields. The click listeners set in bind still capture target until the
     * views themselves are released.
     */
    @Override public void unbind(T target) {
        target.circleImageView = null;
        target.tvPhone = null;
        target.ivVip = null;
        target.tvMessageNumber = null;
    }
}
