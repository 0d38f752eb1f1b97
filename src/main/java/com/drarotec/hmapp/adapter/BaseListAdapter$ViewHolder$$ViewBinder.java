/*
 * Connects the adapter's row holder to the views of one inflated item. bind hands the target to
 * ViewHolderUnbinder, whose constructor looks up each annotated view by id and stores it in the
 * holder's package-visible fields. Every lookup is required, so a layout lacking any of these ids
 * makes binding fail. unbind later nulls the same fields and drops the target, and it may be
 * called only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class BaseListAdapter$ViewHolder$$ViewBinder<T extends BaseListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder does the view lookups in its constructor, so binding happens here and the
    // returned object exists only to undo it.
    return new ViewHolderUnbinder<>(target, finder, source);
  }

  public static class ViewHolderUnbinder<T extends BaseListAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.tvJd = finder.findRequiredViewAsType(source, R.id.tv_jd, "field 'tvJd'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
      target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
      // The spacer is looked up as a plain View with no cast, because the adapter only changes its
      // layout params.
      target.sliver = finder.findRequiredView(source, R.id.v_sliver, "field 'sliver'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvAge = null;
      target.tvJd = null;
      target.ivHead = null;
      target.tvStatus = null;
      target.tvCustomerNumber = null;
      target.tvCardType = null;
      target.flow = null;
      target.sliver = null;

      this.target = null;
    }
  }
}
