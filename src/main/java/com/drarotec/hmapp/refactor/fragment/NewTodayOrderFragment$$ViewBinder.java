/*
 * Binds and releases the order RecyclerView of NewTodayOrderFragment for ButterKnife. bind creates
 * an unbinder whose constructor looks up the view and assigns it to the fragment's rvOrder field.
 * unbind later clears that field and the stored fragment reference, so bind must come first and
 * unbind may run only once.
 */
package com.drarotec.hmapp.refactor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewTodayOrderFragment$$ViewBinder<T extends NewTodayOrderFragment> implements ViewBinder<T> {

    public static class TodayOrderUnbinder<T extends NewTodayOrderFragment> implements Unbinder {
        public T fragment;

        public TodayOrderUnbinder(T target, Finder finder, Object source) {
            this.fragment = target;

            target.rvOrder = finder.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            NewTodayOrderFragment fragment = this.fragment;
            // The reference is nulled on the first unbind, so a second call takes this branch and
            // throws.
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                fragment.rvOrder = null;
                this.fragment = null;
            }
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TodayOrderUnbinder<>(target, finder, source);
    }

}
