/*
 * ButterKnife-style binder for NewDetailInfoFragment's container field. bind returns a
 * ViewUnbinder whose constructor looks up R.id.container as a required LinearLayout and assigns
 * it, and unbind sets the field back to null.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewDetailInfoFragment$$ViewBinder<T extends NewDetailInfoFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<T>(target, finder, source);
    }

    public static class ViewUnbinder<T extends NewDetailInfoFragment> implements Unbinder {
        public T target;

        public ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding can be
            // released only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.container = null;
            this.target = null;
        }
    }
}
