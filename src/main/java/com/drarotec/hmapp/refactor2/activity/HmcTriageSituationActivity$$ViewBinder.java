/*
 * Wires the screen's back button and four filter rows to the activity's onViewClicked handler, on
 * top of the parent list activity's binder. bind hands everything to a ClickBinder, whose
 * constructor looks up each required view, keeps a reference to it and attaches a debouncing
 * listener. unbind releases the parent's bindings first, then detaches each listener and clears
 * each field, so it expects to run once per binder.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcTriageSituationActivity$$ViewBinder<T extends HmcTriageSituationActivity> extends HmcBaseList2Activity$$ViewBinder<T> {
  /**
   * All lookups and listener setup happen in ClickBinder's constructor; the final target is what
   * the anonymous listeners capture.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ClickBinder<>(target, finder, source);
  }

  /**
   * Keeps the five found views so unbind can detach exactly the listeners this constructor set.
   */
  public static class ClickBinder<T extends HmcTriageSituationActivity> extends ViewUnbinder<T> {
    public View backView;

    public View firstView;

    public View secondView;

    public View thirdView;

    public View fourthView;

    public ClickBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Butterknife's findRequiredView throws when the id is not in the source; the description
      // string names the bound method in that error.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener drops a click that arrives right after another handled click, so a
      // quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      fourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override public void unbind() {
      // Parent bindings go first; then each view loses its listener and reference, so the views
      // stop holding the target.
      super.unbind();

      backView.setOnClickListener(null);
      backView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;
      fourthView.setOnClickListener(null);
      fourthView = null;
    }
  }
}
