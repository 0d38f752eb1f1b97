/*
 * Binds a HmcTestWaterActivity's iv_photo view into its photoView field and clears it again.
 * bind() hands the work to TestWaterUnbinder: its constructor finds the view and keeps the
 * activity, and unbind() nulls both.
 */
package com.drarotec.hmapp.refactor2.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;

public class HmcTestWaterActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcTestWaterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new TestWaterUnbinder<T>(target, finder, source);
  }

  public static class TestWaterUnbinder<T extends com.drarotec.hmapp.refactor2.activity.HmcTestWaterActivity> implements Unbinder {
    public T target;

    public TestWaterUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Throws if iv_photo is not in source or is not a PhotoView; the quoted text names the field
      // in that error.
      target.photoView = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind() already ran, so a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.photoView = null;

      this.target = null;
    }
  }
}
