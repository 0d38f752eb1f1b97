/*
 * Butter Knife view binder for NewConsultInfoFragment. bind finds the required R.id.container view
 * as a LinearLayout and puts it in the fragment's container field. unbind sets that field and the
 * held target back to null. Calling unbind a second time throws IllegalStateException, because the
 * target is already gone.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewConsultInfoFragment$$ViewBinder<T extends NewConsultInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ContainerBinder<>(target, finder, source);
  }

  public static class ContainerBinder<T extends NewConsultInfoFragment> implements Unbinder {
    public T target;

    public ContainerBinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      this.target = null;
    }
  }
}
