/*
 * Binds AddressEditActivity's form views and click handlers by id. bind finds each required view,
 * fails if it is absent, and casts it into the matching target field. Three views get debouncing
 * click listeners that forward to target.onClick, which switches on the view id: address_area,
 * which is also stored in a field, plus the contact-chooser row and the confirm button, which are
 * not stored. unbind nulls the seven fields and leaves the listeners attached.
 */
package com.pelrilix.xltx.activity.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detail_address'");
    target.detail_address = finder.castView(view, R.id.detail_address, "field 'detail_address'");
    // The description names both the field and the method, so an error for a missing address_area
    // reports both uses of the view.
    view = finder.findRequiredView(source, R.id.address_area, "field 'address_area' and method 'onClick'");
    target.address_area = finder.castView(view, R.id.address_area, "field 'address_area'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // linear_choose_contanct is wired only to onClick, so no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.linear_choose_contanct, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.title_bar = null;
    target.name = null;
    target.mobile = null;
    target.detail_address = null;
    target.address_area = null;
    target.checkbox = null;
    target.radio_group = null;
  }
}
