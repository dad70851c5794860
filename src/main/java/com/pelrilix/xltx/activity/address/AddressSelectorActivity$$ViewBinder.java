/*
 * Connects six view fields of AddressSelectorActivity to its layout. bind finds each view by id in
 * the given source, casts it to the field's type and stores it. unbind sets the same six fields
 * back to null, so the activity stops holding references to its views.
 */
package com.pelrilix.xltx.activity.address;

import android.view.View;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class AddressSelectorActivity$$ViewBinder<T extends AddressSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure. castView then fits the found view to the declared field type.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.city_area, "field 'city_area'");
    target.city_area = finder.castView(view, R.id.city_area, "field 'city_area'");
    view = finder.findRequiredView(source, R.id.district_area, "field 'district_area'");
    target.district_area = finder.castView(view, R.id.district_area, "field 'district_area'");
    view = finder.findRequiredView(source, R.id.privince_text, "field 'privince_text'");
    target.privince_text = finder.castView(view, R.id.privince_text, "field 'privince_text'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'city_text'");
    target.city_text = finder.castView(view, R.id.city_text, "field 'city_text'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.city_area = null;
    target.district_area = null;
    target.privince_text = null;
    target.city_text = null;
  }
}
