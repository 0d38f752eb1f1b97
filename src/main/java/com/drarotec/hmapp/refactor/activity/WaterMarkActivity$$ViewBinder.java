/*
 * Wires a WaterMarkActivity to its layout. bind returns a WaterMarkBinding whose constructor finds
 * the iv_photo view as a PhotoView and stores it in the activity's photoView field. Its unbind
 * clears that field.
 */
package com.drarotec.hmapp.refactor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;

public class WaterMarkActivity$$ViewBinder<T extends WaterMarkActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new WaterMarkBinding<>(target, finder, source);
    }

    public static class WaterMarkBinding<T extends WaterMarkActivity> implements Unbinder{
        public T target;
        public WaterMarkBinding(T target, Finder finder, Object source) {
            this.target = target;
            target.photoView = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoView'", PhotoView.class);
        }
        @Override
        public void unbind() {
            T target = this.target;
            // Once unbind has run, target is null. A repeated unbind on the same binding throws
            // instead of silently doing nothing.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.photoView = null;
            this.target = null;
        }
    }
}
