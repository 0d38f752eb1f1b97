/*
 * Binds the two views CustFzInfoFragment needs and clears them again. bind hands the fragment and
 * view source to FragmentUnbinder, whose constructor fills container and swipe at once. unbind
 * nulls both fields and its own target, so a second call throws IllegalStateException.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CustFzInfoFragment$$ViewBinder<T extends CustFzInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<T>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends CustFzInfoFragment> implements Unbinder {
        public T target;

        public FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // These are required lookups. ButterKnife throws if either id is missing from the
            // layout or holds a view of another type.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


            target.container = null;
            target.swipe = null;
            this.target = null;
        }
    }
}
