/*
 * Looks up the doctor, department and count TextViews and the FlowLayout of a doctor row by id and
 * stores them in OrderDcAdapter.ViewHolder. unbind nulls them again. bind only creates the
 * unbinder, which does every lookup in its constructor.
 */
package com.drarotec.hmapp.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;

public class OrderDcAdapter$ViewHolder$$ViewBinder<T extends OrderDcAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderDcAdapterUnbinder<>(target, finder, source);
  }

  public static class OrderDcAdapterUnbinder<T extends OrderDcAdapter.ViewHolder> implements Unbinder {
    public T target;

    public OrderDcAdapterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field if the id is absent or the view
      // has a different type.
      target.tvDoc = finder.findRequiredViewAsType(source, R.id.tv_doc, "field 'tvDoc'", TextView.class);
      target.tvDepart = finder.findRequiredViewAsType(source, R.id.tv_depart, "field 'tvDepart'", TextView.class);
      target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind throws, since the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvDoc = null;
      target.tvDepart = null;
      target.tvCount = null;
      target.flow = null;

      this.target = null;
    }
  }
}
