/*
 * Binder for NewBackDetailActivity's views: bind makes a ViewUnbinder, which finds the lineEdit
 * and tv_number views in source and assigns them to the target's fields.
 */
package com.drarotec.hmapp.refactor.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.view.LinedEditText;

public class NewBackDetailActivity$$ViewBinder<T extends NewBackDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  public static class ViewUnbinder<T extends NewBackDetailActivity> implements Unbinder {
    public T target;

    public ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.linedEditText = finder.findRequiredViewAsType(source, R.id.lineEdit, "field 'linedEditText'", LinedEditText.class);
      target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the activity from keeping views after unbinding.
      target.linedEditText = null;
      target.tv_number = null;

      this.target = null;
    }
  }
}
