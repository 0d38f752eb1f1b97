/*
 * Binds the list, refresh layout and empty view of a CustPhoneSoughtFragment layout into its
 * fields, and nulls them again on unbind. No click handlers are wired, so unbind only clears
 * fields and the target reference.
 */
package com.drarotec.hmapp.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustPhoneSoughtFragment$$ViewBinder<T extends CustPhoneSoughtFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustPhoneSoughtBinder<>(target, finder, source);
    }

    /**
     * Keeps the target between bind and unbind. Unbind nulls it, so the binder can be released
     * only once.
     */
    public static class CustPhoneSoughtBinder<T extends CustPhoneSoughtFragment> implements Unbinder {
        public T target;

        public CustPhoneSoughtBinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required and throws, naming the quoted field, when the id is missing
            // from the layout.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws because the first one already cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.empty = null;

            this.target = null;
        }
    }
}
