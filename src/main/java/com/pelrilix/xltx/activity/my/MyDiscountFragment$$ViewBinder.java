package com.pelrilix.xltx.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;

public class MyDiscountFragment$$ViewBinder<T extends MyDiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, so the fragment layout must contain all three
    // ids.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    target.bga_efreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_efreshLayout, "field 'bga_efreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (CustomSpecialBackgroud) finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.bga_efreshLayout = null;
    target.empty = null;
  }
}
