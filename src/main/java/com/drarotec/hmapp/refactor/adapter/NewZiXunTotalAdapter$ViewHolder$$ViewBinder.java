/*
 * Butter Knife binding for NewZiXunTotalAdapter.ViewHolder. bind hands back an unbinder whose
 * constructor finds the required container view in the source and stores it on the holder. unbind
 * clears that field again.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewZiXunTotalAdapter$ViewHolder$$ViewBinder<T extends NewZiXunTotalAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ViewHolderUnbinder<T>(target, finder, source);
    }

    /** Simple unbinder that nulls all the views. */
    public static class ViewHolderUnbinder<T extends NewZiXunTotalAdapter.ViewHolder> implements Unbinder {
        public T target;

        public ViewHolderUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;

            this.target = null;
        }
    }
}
