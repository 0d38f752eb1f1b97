/*
 * Binds the activity's layout to its fields and click handler. bind creates an ActivityUnbinder,
 * whose constructor looks up the container, title and bottom views into the target's fields. It
 * also attaches debounced click listeners to the back, next and reset views, and all three route
 * to the target's onViewClicked. unbind reverses this: it nulls the target's fields, detaches the
 * listeners and drops the target, so a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewEditOrAddOperationActivity$$ViewBinder<T extends NewEditOrAddOperationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }

  public static class ActivityUnbinder<T extends NewEditOrAddOperationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    public T target;

    public View ivBackView;

    public View tvNextView;

    public View tvResetView;

    public ActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // If a required id is absent from the source, or the view has the wrong class, the lookup
      // fails and the quoted description names the field.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rlBottom = finder.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
      ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // The debouncing listener suppresses rapid repeated clicks. Each listener passes the clicked
      // view, so onViewClicked can branch on its id.
      ivBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      tvNextView = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      tvResetView = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Nulling target at the end of unbind makes each binder usable for exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.tvTitle = null;
      target.rlBottom = null;

      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;

      this.target = null;
    }
  }
}
