/*
 * Wires the five views of an employee ranking row onto an EmployeePerAdapter.ViewHolder and
 * releases them again. bind returns an EmployeePerViewHolderBinder that finds each view by id in
 * the source, checks it against its declared class, and stores it on the target. unbind clears the
 * same fields and drops the target.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class EmployeePerAdapter$ViewHolder$$ViewBinder<T extends EmployeePerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new EmployeePerViewHolderBinder<>(target, finder, source);
  }

  public static class EmployeePerViewHolderBinder<T extends EmployeePerAdapter.ViewHolder> implements Unbinder {
    public T target;

    public EmployeePerViewHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.ivPosition = finder.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding works only once: after the target is cleared, any later call throws instead of
      // touching a holder that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.ivPosition = null;
      target.tvPosition = null;
      target.tvNum = null;
      target.tvMoney = null;

      this.target = null;
    }
  }
}
