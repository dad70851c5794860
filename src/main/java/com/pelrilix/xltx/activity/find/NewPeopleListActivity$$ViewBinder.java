/*
 * Connects NewPeopleListActivity's three view fields to views in a layout: bind looks each one up
 * by id through the finder and casts it into the target field, and unbind sets all three fields
 * back to null.
 */
package com.pelrilix.xltx.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class NewPeopleListActivity$$ViewBinder<T extends com.pelrilix.xltx.activity.find.NewPeopleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups: a missing id makes ButterKnife fail at bind time, quoting the field name,
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.empty = null;
    target.recyclerview = null;
    target.titleBar = null;
  }
}
