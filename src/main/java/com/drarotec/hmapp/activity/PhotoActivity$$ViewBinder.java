/*
 * Binds PhotoActivity's zoomable image view for the view-binding library: bind returns an unbinder
 * whose constructor looks up the required zoom_image view in the source and stores it in the
 * activity's zoomImageView field, and whose unbind clears that field again.
 */
package com.drarotec.hmapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PhotoView;

public class PhotoActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.PhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new PhotoActivity$$ViewBinder.PhotoActivityUnbinder(target, finder, source);
    }

    public static class PhotoActivityUnbinder<T extends com.drarotec.hmapp.activity.PhotoActivity> implements Unbinder {
        public T target;

        public PhotoActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.zoomImageView = (PhotoView)finder.findRequiredViewAsType(source, R.id.zoom_image, "field 'zoomImageView'", PhotoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if(target == null) {
                // unbind may run only once; the first call nulls target, so a second call lands
                // here.
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.zoomImageView = null;
                this.target = null;
            }
        }
    }
}
