/*
 * Finds seven views by id in the given source, casts each to the type of the matching activity
 * field and stores it there, then puts click listeners on three more views that all call the
 * activity's OnClick. Because the lookups search the source, bind only works once the layout has
 * been inflated. unbind clears the seven view fields again but leaves the click listeners on their
 * views.
 */
package com.pelrilix.xltx.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;

public class WinWorldTourismDetailsActivity$$ViewBinder<T extends WinWorldTourismDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error. The cast then gives the field's declared type, such as TextView
    // here.
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_members_price, "field 'tvMemberPrice'");
    target.tvMemberPrice = finder.castView(view, R.id.tv_members_price, "field 'tvMemberPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.asvp_viewPager, "field 'autoViewPager'");
    target.autoViewPager = finder.castView(view, R.id.asvp_viewPager, "field 'autoViewPager'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tl_table, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_table, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vpViewPager'");
    target.vpViewPager = finder.castView(view, R.id.vp_viewpager, "field 'vpViewPager'");
    // The back, share and reservation views all use the same listener shape.
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches OnClick once.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reservation, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the view fields set in bind are nulled. The three listeners stay on their views and keep
   * a reference to target.
   */
  @Override
  public void unbind(T target) {
    target.tvIntroduction = null;
    target.tvMemberPrice = null;
    target.tvPrice = null;
    target.autoViewPager = null;
    target.radioGroup = null;
    target.tabLayout = null;
    target.vpViewPager = null;
  }
}
