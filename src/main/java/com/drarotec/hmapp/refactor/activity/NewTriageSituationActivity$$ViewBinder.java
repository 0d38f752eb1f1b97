/*
 * Wires click handling for five views of NewTriageSituationActivity, so that a click on any of
 * them passes the clicked view to target.onViewClicked. bind returns a ClickBinding whose
 * constructor looks up and wires each view. unbind removes those listeners again. All five ids
 * must exist in the source layout when bind runs.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class NewTriageSituationActivity$$ViewBinder<T extends NewTriageSituationActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new ClickBinding is made on each call, and the returned Unbinder is the handle the caller
    // uses to undo this binding.
    return new ClickBinding<>(target, finder, source);
  }

  public static class ClickBinding<T extends NewTriageSituationActivity> extends ViewUnbinder<T> {
    /**
     * Holds the back view. view2 to view5 hold ll_first, ll_second, ll_third and ll_fourth in that
     * order, so unbind can reach each one.
     */
    public View view;

    public View view2;

    public View view3;

    public View view4;

    public View view5;

    public ClickBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Butter Knife's findRequiredView throws when the id is absent, and it uses the description
      // string in the error text.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.view = view;
      // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
      // posted frame, so a burst of taps reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      this.view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      this.view3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      this.view4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      this.view5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The base bindings are released first. Each view then loses its listener before its
      // reference is dropped, so the views stop holding listeners that capture target.
      super.unbind();
      this.view.setOnClickListener(null);
      this.view = null;
      this.view2.setOnClickListener(null);
      this.view2 = null;
      this.view3.setOnClickListener(null);
      this.view3 = null;
      this.view4.setOnClickListener(null);
      this.view4 = null;
      this.view5.setOnClickListener(null);
      this.view5 = null;
    }
  }
}
