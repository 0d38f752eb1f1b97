/*
 * Fills the single flow container of an employee detail row on an
 * EmployeePerDetailAdapter.ViewHolder, looked up by id and typed as LinearLayout, and clears it
 * again on unbind.
 */
package com.drarotec.hmapp.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class EmployeePerDetailAdapter$ViewHolder$$ViewBinder<T extends EmployeePerDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new EmployeePerDetailViewHolderBinder<>(target, finder, source);
  }

  public static class EmployeePerDetailViewHolderBinder<T extends EmployeePerDetailAdapter.ViewHolder> implements Unbinder {
    public T target;

    public EmployeePerDetailViewHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flow = null;

      this.target = null;
    }
  }
}
