/*
 * Connects an InfoPhoneSoughtFragment to its layout by looking up the list, the swipe container
 * and the empty view by id and storing them in the fragment's fields. unbind clears those fields
 * and the stored target, so it can run only once.
 */
package com.drarotec.hmapp.refactor.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class InfoPhoneSoughtFragment$$ViewBinder<T extends InfoPhoneSoughtFragment> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InfoPhoneSoughtFragmentBinding<>(target, finder, source);
    }

    public static class InfoPhoneSoughtFragmentBinding<T extends InfoPhoneSoughtFragment> implements Unbinder {

        public T target;

        public InfoPhoneSoughtFragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // The empty view is kept as a plain View, so no type is checked for it.
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        }

        public void unbind() {
            T target;

            target = this.target;
            // A second call to unbind throws, because the first call set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.empty = null;

            this.target = null;
        }

    }
}
