/*
 * Looks up the activity's required views by id, casts them into its fields, and sends clicks on
 * the add button to the activity's onClick through a debouncing listener. Unbind sets the four
 * view fields back to null.
 */
package com.pelrilix.xltx.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come too close together, so a double tap opens
    // one edit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.title_bar = null;
    target.empty = null;
  }
}
