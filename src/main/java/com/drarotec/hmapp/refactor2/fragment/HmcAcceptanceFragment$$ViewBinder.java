/*
 * Binds the fragment's container LinearLayout through ButterKnife's Finder and returns an Unbinder
 * that releases it. bind creates a ContainerUnbinder, whose constructor does the lookup at once
 * and keeps the target. unbind nulls the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcAcceptanceFragment$$ViewBinder<T extends HmcAcceptanceFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContainerUnbinder<>(target, finder, source);
    }

    public static class ContainerUnbinder<T extends HmcAcceptanceFragment> implements Unbinder {
        public T target;

        public ContainerUnbinder(T target2, Finder finder, Object source) {
            this.target = target2;
            // The quoted field description is the text ButterKnife puts in its error when
            // R.id.container is missing or is not a LinearLayout.
            target2.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target2 = this.target;
            if (target2 != null) {
                target2.container = null;
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
