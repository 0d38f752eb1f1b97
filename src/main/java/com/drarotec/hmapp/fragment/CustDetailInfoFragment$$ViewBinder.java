/*
 * Binds the container LinearLayout into CustDetailInfoFragment and clears it again on unbind. The
 * binding keeps the target only so unbind can null that field, and a second unbind throws because
 * target is already null.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CustDetailInfoFragment$$ViewBinder<T extends com.drarotec.hmapp.fragment.CustDetailInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustDetailInfoBinding<>(target, finder, source);
    }

    public static class CustDetailInfoBinding<T extends CustDetailInfoFragment> implements Unbinder {
        public T target;

        public CustDetailInfoBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // A required lookup fails when the layout lacks the container id, so container is
            // non-null after construction.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;

            this.target = null;
        }
    }
}
