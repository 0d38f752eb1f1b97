/*
 * Binds the fragment's required container LinearLayout from the source through the Finder, and
 * clears it on unbind. bind creates a Binding that keeps the target. unbind nulls both the view
 * field and the target, so the container is usable only between the two calls.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcTriageInfoFragment$$ViewBinder<T extends com.drarotec.hmapp.refactor2.fragment.HmcTriageInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.refactor2.fragment.HmcTriageInfoFragment> implements Unbinder {
    public T target;

    public Binding(T target, Finder finder, Object source) {
      this.target = target;

      target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second unbind fails fast instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.container = null;

      this.target = null;
    }
  }
}
