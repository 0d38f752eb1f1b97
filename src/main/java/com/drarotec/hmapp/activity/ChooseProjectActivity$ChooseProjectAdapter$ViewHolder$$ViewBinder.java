/*
 * Connects the cart row holder's thirteen annotated fields to views in one row for ButterKnife:
 * bind builds a ViewHolderUnbinder whose constructor finds each view and assigns it, and unbind
 * sets the fields back to null. No click listeners are attached here; row clicks are set up by the
 * adapter in ChooseProjectActivity.
 */
package com.drarotec.hmapp.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ChooseProjectActivity$ChooseProjectAdapter$ViewHolder$$ViewBinder<T extends ChooseProjectActivity.ChooseProjectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ViewHolderUnbinder(target, finder, source);
  }

  public static class ViewHolderUnbinder<T extends ChooseProjectActivity.ChooseProjectAdapter.ViewHolder> implements Unbinder {
    /**
     * Kept only until unbind; that null marks the bindings as cleared.
     */
    public T target;

    public ViewHolderUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws, with the quoted field name in the message, if the row layout lacks the
      // id or the view has another type.
      target.ivCb = finder.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", ImageView.class);
      target.tvProName = finder.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
      target.tvR1 = finder.findRequiredViewAsType(source, R.id.tv_r1, "field 'tvR1'", TextView.class);
      target.tvL2 = finder.findRequiredViewAsType(source, R.id.tv_l2, "field 'tvL2'", TextView.class);
      target.tvR2 = finder.findRequiredViewAsType(source, R.id.tv_r2, "field 'tvR2'", TextView.class);
      target.tvL3 = finder.findRequiredViewAsType(source, R.id.tv_l3, "field 'tvL3'", TextView.class);
      target.tvL4 = finder.findRequiredViewAsType(source, R.id.tv_l4, "field 'tvL4'", TextView.class);
      target.tvR3 = finder.findRequiredViewAsType(source, R.id.tv_r3, "field 'tvR3'", TextView.class);
      target.tvR4 = finder.findRequiredViewAsType(source, R.id.tv_r4, "field 'tvR4'", TextView.class);
      target.tvLabel = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
      target.lly3 = finder.findRequiredViewAsType(source, R.id.lly3, "field 'lly3'", LinearLayout.class);
      target.lly2 = finder.findRequiredViewAsType(source, R.id.lly2, "field 'lly2'", LinearLayout.class);
      target.lly4 = finder.findRequiredViewAsType(source, R.id.lly4, "field 'lly4'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivCb = null;
      target.tvProName = null;
      target.tvR1 = null;
      target.tvL2 = null;
      target.tvR2 = null;
      target.tvL3 = null;
      target.tvL4 = null;
      target.tvR3 = null;
      target.tvR4 = null;
      target.tvLabel = null;
      target.lly3 = null;
      target.lly2 = null;
      target.lly4 = null;

      this.target = null;
    }
  }
}
