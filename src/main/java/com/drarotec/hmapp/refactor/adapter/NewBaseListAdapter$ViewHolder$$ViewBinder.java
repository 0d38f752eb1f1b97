/*
 * Wires the list row's views into a NewBaseListAdapter.ViewHolder and later releases them. bind
 * returns an unbinder whose constructor looks up each required view in the source by id and stores
 * it in the matching holder field. Calling unbind clears those fields and the unbinder's own
 * reference, so the pair must be used in the order bind, then unbind once.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewBaseListAdapter$ViewHolder$$ViewBinder<T extends NewBaseListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder until unbind; a null target means the bindings were already cleared.
   */
  public static class ViewHolderUnbinder<T extends NewBaseListAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Butter Knife's findRequiredViewAsType fails if the id is missing or the view has another
      // type; the quoted text names the field in that error.
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.tv_customer_number, "field 'tvCustomerNumber'", TextView.class);
      target.tvCardType = finder.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
      // The spacer is looked up as a plain View because the adapter only changes its layout
      // height.
      target.sliver = finder.findRequiredView(source, R.id.v_sliver, "field 'sliver'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvAge = null;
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
