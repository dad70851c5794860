/*
 * ButterKnife view binder for the trade-password screen. bind looks up each of the four required
 * views by id in the source and casts it into the matching field of the target. unbind sets those
 * same four fields back to null.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class WinWorldModifyTradPwdActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.my.WinWorldModifyTradPwdActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The quoted description only names the field in the error that findRequiredView raises
        // when the id is absent from the inflated layout.
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");

        view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
        target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");

        view = finder.findRequiredView(source, R.id.et_again_new_pwd, "field 'etAgainNewPwd'");
        target.etAgainNewPwd = finder.castView(view, R.id.et_again_new_pwd, "field 'etAgainNewPwd'");


        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");

    }

    @Override
    public void unbind(T target) {
        target.etPwd = null;
        target.etNewPwd = null;
        target.etAgainNewPwd = null;
        target.titleBar = null;
    }
}
