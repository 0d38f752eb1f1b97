/*
 * Connects the fragment's container field to the layout view with id container, and clears it
 * again on unbind. bind returns a ContainerBinding that holds the fragment until unbind releases
 * it.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcConsultInfoFragment$$ViewBinder<T extends HmcConsultInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ContainerBinding<T>(target, finder, source);
  }

  public static class ContainerBinding<T extends HmcConsultInfoFragment> implements Unbinder {
    public T target;

    public ContainerBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // The lookup is the required variant, so binding fails here if the layout has no view with
      // this id.
      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      final T target = this.target;
      // target is set to null by the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      this.target = null;
    }
  }
}
