/*
 * Binds the MakeOrderActivity screen's views and clicks: bind hands its arguments to a
 * ViewUnbinder, whose constructor looks up the required views from source, stores five of them in
 * the activity's fields and attaches debouncing listeners to four that all forward to
 * onViewClicked. The unbinder keeps its own references to those four clickable views so unbind can
 * detach their listeners after clearing the activity fields.
 */
package com.drarotec.hmapp.tablemodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class MakeOrderActivity$$ViewBinder<T extends MakeOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends MakeOrderActivity> implements Unbinder {
    public T target;

    /**
     * These four references exist so unbind can detach the listeners, including those of the back
     * and next views, which have no activity field.
     */
    public View viewReset;

    public View viewRight;

    public View viewBack;

    public View viewNext;

    public ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The reset view is both a field and a click source, so it is found once with
      // findRequiredView and then cast, instead of a typed lookup.
      view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
      target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
      viewReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tvCancelRight' and method 'onViewClicked'");
      target.tvCancelRight = finder.castView(view, R.id.tv_right, "field 'tvCancelRight'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      // Back and next are looked up only to attach their click listeners.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      viewNext = view;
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
      // Clearing target as the last step makes this check fire on any second unbind, since the
      // view references are already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.tvTitle = null;
      target.tvReset = null;
      target.tvCancelRight = null;
      target.rlBottom = null;

      viewReset.setOnClickListener(null);
      viewReset = null;
      viewRight.setOnClickListener(null);
      viewRight = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewNext.setOnClickListener(null);
      viewNext = null;

      this.target = null;
    }
  }
}
