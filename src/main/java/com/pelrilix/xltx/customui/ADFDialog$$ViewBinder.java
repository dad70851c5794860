/*
 * ButterKnife binder for ADFDialog: bind requires the root_view view and assigns it to rootView,
 * and unbind clears that field.
 */
package com.pelrilix.xltx.customui;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ADFDialog$$ViewBinder<T extends com.pelrilix.xltx.customui.ADFDialog> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
		target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
	}

	@Override public void unbind(T target) {
		target.rootView = null;
	}
}
