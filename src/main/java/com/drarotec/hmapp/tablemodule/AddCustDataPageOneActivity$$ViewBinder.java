/*
 * Connects the activity's views through ButterKnife. bind creates a Binding, which stores the
 * container and bottom layouts in the activity's fields. It also puts debounced click listeners on
 * the back, next, reset and right views, and each listener passes the click to onViewClicked.
 * unbind reverses this and leaves the Binding unusable.
 */
package com.drarotec.hmapp.tablemodule;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddCustDataPageOneActivity$$ViewBinder<T extends AddCustDataPageOneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every call returns a new Binding, and that Binding is the Unbinder that must later be
    // released exactly once.
    return new AddCustDataPageOneActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  public static class Binding<T extends AddCustDataPageOneActivity> implements Unbinder {
    /**
     * Kept so unbind can clear the fields it filled in. It is set to null at the end of unbind,
     * which marks the binding as spent.
     */
    public T target;
    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    public View ivBack;
    public View tvNext;
    public View tvReset;
    public View ivRight;
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;
      // The required lookup throws if the view is missing or has the wrong type. The quoted
      // description names the field in that error.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      this.ivBack = view;
      // The debouncing listener ignores a click that arrives while an earlier click is still being
      // handled, so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      this.tvNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      this.tvReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      this.ivRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing views that no
      // longer exist.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.container = null;
      target.rlBottom = null;
      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep the activity reachable through the views.
      this.ivBack.setOnClickListener(null);
      this.ivBack = null;
      this.tvNext.setOnClickListener(null);
      this.tvNext = null;
      this.tvReset.setOnClickListener(null);
      this.tvReset = null;
      this.ivRight.setOnClickListener(null);
      this.ivRight = null;
      this.target = null;
    }
  }
}
