/*
 * Connects a ScanAddAdapter.ViewHolder to a customer row. bind passes the work to ViewBinding,
 * whose constructor finds the name, age, head image, status, customer number, card type and flow
 * container by id and stores them in the holder. findRequiredViewAsType throws if any of these
 * views is missing or of another class. unbind sets the same fields back to null and then drops
 * the target, so a second unbind throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ScanAddAdapter$ViewHolder$$ViewBinder<T extends ScanAddAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends ScanAddAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the holder from construction until unbind; null marks the binding as already cleared.
     */
    public T target;

    public ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
      target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvAge = null;
      target.ivHead = null;
      target.tvStatus = null;
      target.tvCustomerNumber = null;
      target.tvCardType = null;
      target.flow = null;

      this.target = null;
    }
  }
}
