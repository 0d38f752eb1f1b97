/*
 * Binds the row container LinearLayout of NewTriageInfoFragment for ButterKnife. The constructor
 * assigns the fragment's container field, and unbind nulls it along with the fragment reference,
 * throwing on a second call.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewTriageInfoFragment$$ViewBinder<T extends NewTriageInfoFragment> implements ViewBinder<T> {
    public static class TriageInfoUnbinder<T extends NewTriageInfoFragment> implements Unbinder{
        public T fragment;

        public TriageInfoUnbinder(T target, Finder finder, Object source) {
            this.fragment=target;

            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = fragment;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.container = null;
                this.fragment=null;
            }
        }
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new TriageInfoUnbinder<>(target,finder,source);
    }
}
