/*
 * Binds the list, refresh layout and empty placeholder of CustOrderFragment. bind creates a
 * FragmentUnbinder that assigns lv, swipe and empty as it is constructed. unbind clears those
 * three fields and its target, and a repeat call throws IllegalStateException because the target
 * is already null.
 */
package com.drarotec.hmapp.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustOrderFragment$$ViewBinder<T extends CustOrderFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<T>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends CustOrderFragment> implements Unbinder {
        public T target;

        public FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and throws if its id is absent. empty is taken as a plain
            // View without a type cast.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.empty = null;

            this.target = null;
        }
    }
}
