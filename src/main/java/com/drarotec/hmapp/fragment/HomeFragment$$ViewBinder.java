/*
 * Wires a HomeFragment's empty-page and content views: bind creates a FragmentViewsBinding whose
 * constructor looks up both ids in the source and assigns them to the target, and its unbind later
 * sets both fields back to null.
 */
package com.drarotec.hmapp.fragment;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentViewsBinding<>(target, finder, source);
  }

  public static class FragmentViewsBinding<T extends HomeFragment> implements Unbinder {
    public T target;

    public FragmentViewsBinding(T target, Finder finder, Object source) {
      this.target = target;

      target.emptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'emptyPage'", RelativeLayout.class);
      target.flyContent = finder.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target reference is cleared at the end of unbind, so a second call throws here instead
      // of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyPage = null;
      target.flyContent = null;

      this.target = null;
    }
  }
}
