/*
 * Fills the ViewHolder's container field with the LinearLayout whose id is R.id.container, found
 * in the source, and clears it again on unbind. findRequiredViewAsType fails when that view is
 * missing or of another type. unbind nulls both the field and the unbinder's own target reference.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewDianWanTotalAdapter$ViewHolder$$ViewBinder<T extends NewDianWanTotalAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewDianWanTotalAdapter$ViewHolder$$ViewBinder.ViewHolderUnbinder<>(target, finder, source);
  }

  public static class ViewHolderUnbinder<T extends NewDianWanTotalAdapter.ViewHolder> implements Unbinder {
    public T target;

    public ViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Because target is set to null at the end of unbind, a second unbind call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.container = null;

      this.target = null;
    }
  }
}
