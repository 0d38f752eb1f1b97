/*
 * Binds an InfoLiveSoughtFragment's list, swipe layout and empty view into its fields with
 * required lookups. It returns an unbinder that nulls those fields again. No click handlers are
 * attached, so unbinding only clears fields.
 */
package com.drarotec.hmapp.refactor.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class InfoLiveSoughtFragment$$ViewBinder<T extends InfoLiveSoughtFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LiveSoughtUnbinder<>(target, finder, source);
    }

    public static class LiveSoughtUnbinder<T extends InfoLiveSoughtFragment> implements Unbinder {
        public T target;

        public LiveSoughtUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind clears target at its end, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.empty = null;
            this.target = null;
        }
    }
}
