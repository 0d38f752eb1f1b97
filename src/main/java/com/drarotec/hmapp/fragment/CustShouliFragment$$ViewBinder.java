/*
 * Binds a CustShouliFragment's container LinearLayout and swipe SwipeRefreshLayout to views looked
 * up in source, and clears both fields again on unbind.
 */
package com.drarotec.hmapp.fragment;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CustShouliFragment$$ViewBinder<T extends CustShouliFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustShouliFragmentUnbinder<>(target, finder, source);
    }

    public static class CustShouliFragmentUnbinder<T extends CustShouliFragment> implements Unbinder {
        public T target;

        public CustShouliFragmentUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // The quoted field description is handed to the finder so a missing view, or one of
            // the wrong class, can be reported by field name.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws rather than passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.container = null;
            target.swipe = null;

            this.target = null;
        }
    }
}
