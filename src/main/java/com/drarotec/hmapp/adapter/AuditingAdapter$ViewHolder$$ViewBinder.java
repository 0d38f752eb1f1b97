/*
 * Connects an AuditingAdapter.ViewHolder's five view fields to the matching views in a row, and
 * nulls them again on unbind. The lookups are required ones, so a row layout missing any of these
 * ids fails at bind time with the quoted field name in the message. A second unbind throws because
 * target is cleared at the end.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;

public class AuditingAdapter$ViewHolder$$ViewBinder<T extends com.drarotec.hmapp.adapter.AuditingAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new AuditingAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target, finder, source);
  }

  public static class ViewHolderUnbinder<T extends com.drarotec.hmapp.adapter.AuditingAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each call also checks the found view's type, so an id that points to another widget class
      // fails here.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
      target.tvBilling = finder.findRequiredViewAsType(source, R.id.tv_billing, "field 'tvBilling'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvName = null;
      target.tvStatus = null;
      target.flow = null;
      target.tvBilling = null;

      this.target = null;
    }
  }
}
