/*
 * Binds the activity's views and click handlers through ButterKnife. bind returns an unbinder
 * whose constructor does all the work: it looks up five views into the activity's fields and
 * attaches debounced click listeners to five more, each forwarding to onViewClicked. The unbinder
 * keeps the target and the clicked views so that unbind can detach the listeners and null the
 * fields. unbind may run only once after binding.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcOnCreditActivity$$ViewBinder<T extends HmcOnCreditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely inside the unbinder's constructor, so the returned object is
    // already fully bound.
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends HmcOnCreditActivity> implements Unbinder {
    public T target;

    /**
     * The click views are kept only so that unbind can remove their listeners later.
     */
    public View backView;

    public View firstView;

    public View secondView;

    public View fourthView;

    public View thirdView;

    public ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent or the view has another type. The
      // description string names the field in that error.
      target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      // One local is reused for all five lookups, so each view is saved to its own field before
      // the next lookup replaces it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      // The debouncing listener filters rapid repeat taps before doClick forwards the tapped view,
      // so onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
      firstView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
      secondView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
      fourthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
      thirdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of
      // dereferencing cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity release its view references.
      target.lv = null;
      target.swipe = null;
      target.tv_title = null;
      target.editText = null;
      target.customStateLayout = null;

      // The anonymous listeners capture target, so detaching them stops the views from keeping the
      // activity reachable.
      backView.setOnClickListener(null);
      backView = null;
      firstView.setOnClickListener(null);
      firstView = null;
      secondView.setOnClickListener(null);
      secondView = null;
      fourthView.setOnClickListener(null);
      fourthView = null;
      thirdView.setOnClickListener(null);
      thirdView = null;

      // Cleared last; this is the flag the check above tests.
      this.target = null;
    }
  }
}
