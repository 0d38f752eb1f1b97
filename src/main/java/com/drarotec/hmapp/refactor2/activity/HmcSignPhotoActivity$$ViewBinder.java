/*
 * Binds a HmcSignPhotoActivity's zoom_image view into its zoomImageView field, and clears that
 * field again. bind() hands all the work to SignPhotoUnbinder, whose constructor does the lookup
 * and keeps the activity so unbind() can reach it later.
 */
package com.drarotec.hmapp.refactor2.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PhotoView;

public class HmcSignPhotoActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor2.activity.HmcSignPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SignPhotoUnbinder<T>(target, finder, source);
  }

  public static class SignPhotoUnbinder<T extends com.drarotec.hmapp.refactor2.activity.HmcSignPhotoActivity> implements Unbinder {
    public T target;

    /**
     * Looks the view up in source and casts it to PhotoView in a single step, storing it straight
     * into the activity field.
     */
    public SignPhotoUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.zoomImageView = finder.findRequiredViewAsType(source, R.id.zoom_image, "field 'zoomImageView'", PhotoView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind() already ran, so a second call fails loudly instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.zoomImageView = null;

      this.target = null;
    }
  }
}
