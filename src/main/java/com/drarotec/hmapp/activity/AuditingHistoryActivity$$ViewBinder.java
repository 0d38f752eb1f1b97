/*
 * Binds AuditingHistoryActivity's back view. The unbinder looks up iv_back, attaches a debouncing
 * click listener that forwards to onViewClicked, and keeps the view so unbind can remove that
 * listener. unbind clears the view and the target; calling it a second time throws
 * IllegalStateException.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AuditingHistoryActivity$$ViewBinder<T extends AuditingHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new AuditingHistoryUnbinder<>(target, finder, source);
  }

  public static class AuditingHistoryUnbinder<T extends AuditingHistoryActivity> implements Unbinder {
    public T target;

    public View ivBackView;

    public AuditingHistoryUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The Finder throws, naming onViewClicked, if the layout has no iv_back view.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
