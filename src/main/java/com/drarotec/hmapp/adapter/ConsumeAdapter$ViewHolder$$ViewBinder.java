/*
 * ButterKnife binder for ConsumeAdapter.ViewHolder. On bind it looks up seven required views in
 * the source by ID and stores them in the holder's fields, failing if a view is missing or of the
 * wrong type. unbind nulls those fields and then the target, so a second call throws.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ConsumeAdapter$ViewHolder$$ViewBinder<T extends ConsumeAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends ConsumeAdapter.ViewHolder> implements Unbinder {
    public T target;

    /**
     * Each findRequiredViewAsType call uses the quoted field name for its error message if the ID
     * is absent or the view has an unexpected class.
     */
    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
      target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
    }

    @Override public void unbind() {
      // target doubles as the "still bound" flag, and only the null assignment at the end of this
      // method clears it.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.tvName = null;
      this.target.tvAge = null;
      this.target.ivHead = null;
      this.target.tvStatus = null;
      this.target.tvCustomerNumber = null;
      this.target.tvCardType = null;
      this.target.flow = null;

      this.target = null;
    }
  }
}
