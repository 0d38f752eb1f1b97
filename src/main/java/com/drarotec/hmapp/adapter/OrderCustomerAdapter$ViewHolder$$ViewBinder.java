/*
 * Looks up the head image, three TextViews and the pair container of a customer row by id and
 * stores them in OrderCustomerAdapter.ViewHolder. unbind sets those fields back to null. bind only
 * creates the unbinder, whose constructor performs every lookup.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class OrderCustomerAdapter$ViewHolder$$ViewBinder<T extends OrderCustomerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderCustomerAdapterUnbinder<>(target, finder, source);
  }

  public static class OrderCustomerAdapterUnbinder<T extends OrderCustomerAdapter.ViewHolder> implements Unbinder {
    public T target;

    public OrderCustomerAdapterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup requires the id to exist and the view to have the given type. The quoted text
      // names the field in the error raised otherwise.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice throws because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvName = null;
      target.tvCode = null;
      target.tvStatus = null;
      target.flow = null;

      this.target = null;
    }
  }
}
