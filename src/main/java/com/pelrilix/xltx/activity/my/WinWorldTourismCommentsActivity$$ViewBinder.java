/*
 * Wires the comment screen's views to its activity. bind looks up each id in the source and stores
 * the view in the matching field of the target. It sends taps on the ten stars, the image-add box
 * and the submit button to the target's single OnClick handler. unbind clears the same sixteen
 * fields, so the activity stops holding its views. bind must run before the activity reads any
 * bound field.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class WinWorldTourismCommentsActivity$$ViewBinder<T extends WinWorldTourismCommentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached before the next
        // findRequiredView call overwrites it.
        View view;
        // findRequiredView throws, with the quoted description in its message, when the id is not
        // in the source. A layout missing any of these ids therefore stops binding here instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_star1, "field 'ivStar1' and method 'OnClick'");
        target.ivStar1 = finder.castView(view, R.id.iv_star1, "field 'ivStar1'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being dispatched, so a rapid double tap on a star is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view itself, so OnClick tells the twelve
                // clickable views apart only by their id.
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star2, "field 'ivStar2' and method 'OnClick'");
        target.ivStar2 = finder.castView(view, R.id.iv_star2, "field 'ivStar2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star3, "field 'ivStar3' and method 'OnClick'");
        target.ivStar3 = finder.castView(view, R.id.iv_star3, "field 'ivStar3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star4, "field 'ivStar4' and method 'OnClick'");
        target.ivStar4 = finder.castView(view, R.id.iv_star4, "field 'ivStar4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star5, "field 'ivStar5' and method 'OnClick'");
        target.ivStar5 = finder.castView(view, R.id.iv_star5, "field 'ivStar5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star6, "field 'ivStar6' and method 'OnClick'");
        target.ivStar6 = finder.castView(view, R.id.iv_star6, "field 'ivStar6'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star7, "field 'ivStar7' and method 'OnClick'");
        target.ivStar7 = finder.castView(view, R.id.iv_star7, "field 'ivStar7'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star8, "field 'ivStar8' and method 'OnClick'");
        target.ivStar8 = finder.castView(view, R.id.iv_star8, "field 'ivStar8'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star9, "field 'ivStar9' and method 'OnClick'");
        target.ivStar9 = finder.castView(view, R.id.iv_star9, "field 'ivStar9'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star10, "field 'ivStar10' and method 'OnClick'");
        target.ivStar10 = finder.castView(view, R.id.iv_star10, "field 'ivStar10'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The comment box is bound only so its text can be read on submit, and it gets no
        // listener.
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        // layout_image fills a field, because the activity later resizes it, and also sends taps
        // to OnClick, which opens the photo chooser.
        view = finder.findRequiredView(source, R.id.layout_image, "field 'layoutImage' and method 'OnClick'");
        target.layoutImage = finder.castView(view, R.id.layout_image, "field 'layoutImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The two rating labels, the header image and the thumbnail row are looked up only to fill
        // fields, and none of them gets a click listener.
        view = finder.findRequiredView(source, R.id.tv_product_comments, "field 'tvProductComments'");
        target.tvProductComments = finder.castView(view, R.id.tv_product_comments, "field 'tvProductComments'");
        view = finder.findRequiredView(source, R.id.tv_shop_comments, "field 'tvShopComments'");
        target.tvShopComments = finder.castView(view, R.id.tv_shop_comments, "field 'tvShopComments'");
        view = finder.findRequiredView(source, R.id.siv_image, "field 'sivImage'");
        target.sivImage = finder.castView(view, R.id.siv_image, "field 'sivImage'");
        view = finder.findRequiredView(source, R.id.layout_images, "field 'layoutImages'");
        target.layoutImages = finder.castView(view, R.id.layout_images, "field 'layoutImages'");
        // tv_sure is the only view here that is not kept in a field; it only forwards taps to
        // OnClick, which submits the comment.
        view = finder.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * unbind nulls exactly the sixteen fields that bind assigned. The click listeners stay on the
     * views and still reference target.
     */
    @Override
    public void unbind(T target) {
        target.ivStar1 = null;
        target.ivStar2 = null;
        target.ivStar3 = null;
        target.ivStar4 = null;
        target.ivStar5 = null;
        target.ivStar6 = null;
        target.ivStar7 = null;
        target.ivStar8 = null;
        target.ivStar9 = null;
        target.ivStar10 = null;
        target.etComment = null;
        target.layoutImage = null;
        target.tvProductComments = null;
        target.tvShopComments = null;
        target.sivImage = null;
        target.layoutImages = null;
    }
}
