/*
 * Binds the fragment's container view and later releases it. bind hands the work to
 * FragmentUnbinder, whose constructor looks the view up in the source and stores it on the target.
 * unbind then clears that field and drops the target.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewAcceptanceFragment$$ViewBinder<T extends NewAcceptanceFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends NewAcceptanceFragment> implements Unbinder {
        public T target;

        public FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife's required lookup throws if the id is absent or the view is not a
            // LinearLayout, so binding fails early rather than leaving the field null.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;

            // With target gone, a second unbind call hits the IllegalStateException above.
            this.target = null;
        }
    }
}
