/*
 * Binds RuleSetActivity's views for a screen with no parent binder. The Binding constructor writes
 * six typed views straight into the activity's fields. It also attaches one debounced click
 * listener each to the back, right-hand and date views, all routed to onViewClicked. unbind
 * reverses this: it nulls the activity fields, removes the listeners and finally drops the target,
 * so a second unbind throws IllegalStateException before touching anything.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class RuleSetActivity$$ViewBinder<T extends RuleSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends RuleSetActivity> implements Unbinder {
    public T target;

    public View backView;

    public View rightView;

    public View dateView;

    /**
     * findRequiredViewAsType looks up each id in source and casts the view to the given class. The
     * string names the field or method for the error raised when a view is missing or has the
     * wrong type.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
      target.tvPoint = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", EditText.class);
      target.etHeadCount = finder.findRequiredViewAsType(source, R.id.et_head_count, "field 'etHeadCount'", EditText.class);
      target.etHeadTimes = finder.findRequiredViewAsType(source, R.id.et_head_times, "field 'etHeadTimes'", EditText.class);
      target.etPassScore = finder.findRequiredViewAsType(source, R.id.et_pass_score, "field 'etPassScore'", EditText.class);
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      // The three clickable views are kept in this binding rather than on the activity, so that
      // unbind can detach their listeners.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lly_date, "method 'onViewClicked'");
      dateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target check comes first so a repeated unbind fails at once. target is cleared last,
      // after every field and listener has been reset.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvMonth = null;
      target.tvPoint = null;
      target.etHeadCount = null;
      target.etHeadTimes = null;
      target.etPassScore = null;
      target.container = null;

      backView.setOnClickListener(null);
      backView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      dateView.setOnClickListener(null);
      dateView = null;

      this.target = null;
    }
  }
}
