/*
 * Connects HmcHomeFragment's two view fields to its layout for ButterKnife. bind returns an
 * unbinder whose constructor looks up both required views in source and assigns them to the
 * fragment. unbind clears both fields and its own target.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcHomeFragment$$ViewBinder<T extends HmcHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new HomeUnbinder<>(target, finder, source);
  }

  public static class HomeUnbinder<T extends HmcHomeFragment> implements Unbinder {
    public T target;

    public HomeUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if the id is missing or the view is not of the given class; the quoted field name
      // appears in that error.
      target.emptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'emptyPage'", RelativeLayout.class);
      target.flyContent = finder.findRequiredViewAsType(source, R.id.fly_content, "field 'flyContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, since the target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyPage = null;
      target.flyContent = null;

      this.target = null;
    }
  }
}
