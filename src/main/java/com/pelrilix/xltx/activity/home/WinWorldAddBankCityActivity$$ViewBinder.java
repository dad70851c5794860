/*
 * Binds the four required views of WinWorldAddBankCityActivity by id into its fields, and
 * findRequiredView throws if any of them is missing. No click handlers are set here, and unbind
 * nulls the same four fields.
 */
package com.pelrilix.xltx.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;

public class WinWorldAddBankCityActivity$$ViewBinder<T extends WinWorldAddBankCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The description string names the field exactly as the activity declares it, and appears only
    // in the error message.
    view = finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_privince, "field 'tvPrivince'");
    target.tvPrivince = finder.castView(view, R.id.tv_privince, "field 'tvPrivince'");
  }

  /**
   * Clears the fields only; there are no listeners to remove.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.tvArea = null;
    target.tvPrivince = null;
  }
}
