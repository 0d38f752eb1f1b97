/*
 * Wires the AddVisitActivity layout into the activity. bind creates an ActivityUnbinder whose
 * constructor looks up each required view, stores typed references in the activity's fields, and
 * attaches click listeners that all route into the single onViewClicked handler. The unbinder
 * keeps its own references to the clickable views so that unbind can later detach their listeners,
 * null the activity fields and drop the target. Binding must come before any use of those fields,
 * and unbind may run only once.
 */
package com.drarotec.hmapp.tablemodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class AddVisitActivity$$ViewBinder<T extends com.drarotec.hmapp.tablemodule.AddVisitActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for undoing this binding; the source object is passed
   * through to the Finder for every lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clickable view so unbind can reach them after binding; a null target
   * marks the bindings as cleared.
   */
  public static class ActivityUnbinder<T extends com.drarotec.hmapp.tablemodule.AddVisitActivity> implements Unbinder {
    public T target;

    public View viewIvInfo;

    public View viewTvSave;

    public View viewIvDial1;

    public View viewIvBack;

    public View viewTvAddVisit;

    /**
     * Each findRequired call fails if the id is missing from the layout, so a layout change that
     * drops any of these ids breaks binding here rather than at first use.
     */
    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.tvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTopTitle'", TextView.class);
      // ivInfo, tvSave and iv_dial1 are both activity fields and click targets, so each view is
      // found once, cast for the field, and kept in this object for unbinding.
      view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
      target.ivInfo = (ImageView) finder.castView(view, R.id.iv_info, "field 'ivInfo'");
      this.viewIvInfo = view;
      // DebouncingOnClickListener forwards to doClick, which passes the clicked view to
      // onViewClicked; that method tells the buttons apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
      target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
      this.viewTvSave = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_dial1, "field 'iv_dial1' and method 'onViewClicked'");
      target.iv_dial1 = (ImageView) finder.castView(view, R.id.iv_dial1, "field 'iv_dial1'");
      this.viewIvDial1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.iv_dial = finder.findRequiredViewAsType(source, R.id.iv_dial, "field 'iv_dial'", ImageView.class);
      // The back and add-visit buttons have no activity field; they are kept only here so their
      // listeners can be removed.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
      this.viewTvAddVisit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.tvTopTitle = null;
      target.ivInfo = null;
      target.tvSave = null;
      target.rlBottom = null;
      target.iv_dial1 = null;
      target.iv_dial = null;

      // Listeners are removed before the view references are dropped, so the anonymous listeners
      // no longer hold the target after unbinding.
      viewIvInfo.setOnClickListener(null);
      viewIvInfo = null;
      viewTvSave.setOnClickListener(null);
      viewTvSave = null;
      viewIvDial1.setOnClickListener(null);
      viewIvDial1 = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvAddVisit.setOnClickListener(null);
      viewTvAddVisit = null;

      this.target = null;
    }
  }
}
