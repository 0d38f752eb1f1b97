/*
 * Looks up the six TextView children of an order row by id and stores them in the fields of
 * OrderAdapter.ViewHolder. It clears those fields again on unbind. bind only creates the unbinder,
 * and the unbinder's constructor does every lookup, so each unbinder holds one target from
 * construction until its single unbind.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderAdapterUnbinder<>(target, finder, source);
  }

  public static class OrderAdapterUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    public T target;

    public OrderAdapterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires a view with that id that is a TextView. The quoted text names the
      // field in the error raised when either condition fails.
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAskfor = finder.findRequiredViewAsType(source, R.id.tv_askfor, "field 'tvAskfor'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
      target.tvBilling = finder.findRequiredViewAsType(source, R.id.tv_billing, "field 'tvBilling'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be unbound only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvAskfor = null;
      target.tvTime = null;
      target.tvStatus = null;
      target.tvTel = null;
      target.tvBilling = null;

      this.target = null;
    }
  }
}
