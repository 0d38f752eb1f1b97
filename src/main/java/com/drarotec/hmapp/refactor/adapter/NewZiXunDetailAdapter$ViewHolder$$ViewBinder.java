/*
 * Butter Knife binder for NewZiXunDetailAdapter.ViewHolder. bind looks up the required container
 * LinearLayout in the source view and assigns it to the holder, and the returned Binding clears
 * that field on unbind. findRequiredViewAsType fails when the layout has no container view.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewZiXunDetailAdapter$ViewHolder$$ViewBinder<T extends NewZiXunDetailAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends NewZiXunDetailAdapter.ViewHolder> implements Unbinder {
        public T target;

        public Binding(T target, Finder finder, Object source) {
            this.target = target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws because target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;

            this.target = null;
        }
    }
}
