/*
 * Wires the six views of a customer row onto a CustomerAdapter.ViewHolder and later releases them.
 * bind returns a CustomerViewHolderBinder, whose constructor looks each view up by id in the
 * source and casts it to the field's type. unbind then nulls those fields and the binder's own
 * target reference.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends CustomerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new CustomerViewHolderBinder<>(target, finder, source);
  }

  public static class CustomerViewHolderBinder<T extends CustomerAdapter.ViewHolder> implements Unbinder {
    public T target;

    public CustomerViewHolderBinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name appears only in the error ButterKnife raises when the id is absent
      // from the inflated layout or the view has a different type.
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
      target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here rather than clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHead = null;
      target.tvName = null;
      target.tvAge = null;
      target.tvCustomerNumber = null;
      target.tvCardType = null;
      target.flow = null;

      this.target = null;
    }
  }
}
