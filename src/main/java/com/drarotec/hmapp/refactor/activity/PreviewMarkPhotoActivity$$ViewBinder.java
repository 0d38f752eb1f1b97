/*
 * Puts the required PhotoView from the layout into PreviewMarkPhotoActivity.photoView, and on
 * unbind sets that field and the target to null. A second unbind throws, because target is already
 * null after the first one.
 */
package com.drarotec.hmapp.refactor.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;

public class PreviewMarkPhotoActivity$$ViewBinder<T extends PreviewMarkPhotoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends PreviewMarkPhotoActivity> implements Unbinder {
        public T target;

        public InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.photoView = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoView'", PhotoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.photoView = null;
                this.target = null;
            }
        }
    }
}
