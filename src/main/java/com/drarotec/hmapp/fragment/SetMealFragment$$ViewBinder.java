/*
 * Looks up the container LinearLayout and the root_rl RelativeLayout in the source through the
 * Finder and stores them in the fragment's fields. Unbind nulls both fields and then drops the
 * target.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class SetMealFragment$$ViewBinder<T extends SetMealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new TargetUnbinder<>(target, finder, source);
  }

  public static class TargetUnbinder<T extends SetMealFragment> implements Unbinder {
    public T target;

    public TargetUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
      target.rootRl = finder.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so a second call throws here instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;
      target.rootRl = null;

      this.target = null;
    }
  }
}
