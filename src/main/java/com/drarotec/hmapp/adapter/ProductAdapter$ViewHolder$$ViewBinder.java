/*
 * Connects a ProductAdapter.ViewHolder to the views of a product row. bind passes the work to
 * ViewBinding, whose constructor looks up each view by id in the source and writes it into the
 * matching holder field. unbind later clears those same fields. The holder's view fields are
 * usable only between the two calls, and a binding can be cleared only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ProductAdapter$ViewHolder$$ViewBinder<T extends ProductAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinding<>(target, finder, source);
  }

  public static class ViewBinding<T extends ProductAdapter.ViewHolder> implements Unbinder {
    public T target;

    /**
     * Every lookup is required: ButterKnife's findRequiredViewAsType throws if the id is missing
     * from the source or the view is not of the given class. The quoted field name goes into that
     * error message.
     */
    public ViewBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.ivAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
      target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
      target.llStore = finder.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
      target.tvProName = finder.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
      target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.tvActualSave = finder.findRequiredViewAsType(source, R.id.tv_actual_save, "field 'tvActualSave'", TextView.class);
      target.tvUsefulSave = finder.findRequiredViewAsType(source, R.id.tv_useful_save, "field 'tvUsefulSave'", TextView.class);
      target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
      target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
      target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reading the target into a local and checking it for null makes a second unbind throw
      // instead of passing silently. The reference is dropped at the end, so the binding no longer
      // holds the holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivAdd = null;
      target.tvStore = null;
      target.llStore = null;
      target.tvProName = null;
      target.tvPrice = null;
      target.tvActualSave = null;
      target.tvUsefulSave = null;
      target.tvOrder = null;
      target.tvUnit = null;
      target.tvCode = null;

      this.target = null;
    }
  }
}
