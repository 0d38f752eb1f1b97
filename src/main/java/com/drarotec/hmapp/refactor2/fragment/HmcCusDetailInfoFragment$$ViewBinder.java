/*
 * Butterknife binder for HmcCusDetailInfoFragment. bind looks up the required R.id.container
 * LinearLayout in source and stores it in the fragment's container field. The returned unbinder
 * nulls that field and its own target, so a second unbind throws IllegalStateException.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcCusDetailInfoFragment$$ViewBinder<T extends HmcCusDetailInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ContainerUnbinder<>(target, finder, source);
  }

  public static class ContainerUnbinder<T extends HmcCusDetailInfoFragment> implements Unbinder {
    public T target;

    public ContainerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      this.target = null;
    }
  }
}
