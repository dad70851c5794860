/*
 * Binds four settings rows to fields of a WinWorldSettingActivity and sends clicks on ten views,
 * those four included, to its OnClick method. bind looks up each view by id in the source, casts
 * the four field-backed ones to the field type, and attaches a debouncing listener to every one of
 * the ten. unbind clears only the four fields and leaves the listeners attached.
 */
package com.pelrilix.xltx.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomSetting;

public class WinWorldSettingActivity$$ViewBinder<T extends WinWorldSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field and method in that error, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'OnClick'");
    target.layoutBank = finder.castView(view, R.id.layout_bank, "field 'layoutBank'");
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread runs, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'OnClick'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_we, "field 'layoutWe' and method 'OnClick'");
    target.layoutWe = finder.castView(view, R.id.layout_we, "field 'layoutWe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_problem, "field 'layoutProblem' and method 'OnClick'");
    target.layoutProblem = finder.castView(view, R.id.layout_problem, "field 'layoutProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining six ids have no field; only their click listener is attached, so they need no
    // entry in unbind.
    view = finder.findRequiredView(source, R.id.layout_collection, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pwd, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_trad_pwd, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_service, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the listeners set in bind still hold the target until the
   * views themselves go away.
   */
  @Override
  public void unbind(T target) {
    target.layoutBank = null;
    target.layoutAddress = null;
    target.layoutWe = null;
    target.layoutProblem = null;
  }
}
