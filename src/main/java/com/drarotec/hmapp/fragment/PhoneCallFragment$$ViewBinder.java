/*
 * Binds the views of a PhoneCallFragment into its fields and connects the add button to its click
 * handler, then clears them again. bind creates a FragmentBinder. Its constructor looks up each
 * required view in source through the Finder and assigns it to the target. The add view gets a
 * debouncing listener that forwards to onViewClicked. unbind nulls the same fields, removes that
 * listener and drops the target, so a second unbind throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class PhoneCallFragment$$ViewBinder<T extends PhoneCallFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentBinder<>(target, finder, source);
    }

    public static class FragmentBinder<T extends PhoneCallFragment> implements Unbinder {

        /**
         * Set to null by unbind, which is how a repeated unbind is detected.
         */
        public T target;
        /**
         * Kept so unbind can detach the click listener from the same view it was attached to.
         */
        public View viewIvAdd;

        public FragmentBinder(final T target, final Finder finder, final Object source) {
            this.target = target;

            // findViewById
            target.lv = finder.findRequiredViewAsType(source, R.id.lv,
                    "field 'lv'", LoadListView.class);
            target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date,
                    "field 'tvDate'", TextView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe,
                    "field 'swipe'", SwipeRefreshLayout.class);
            target.tvAcceptPeople = finder.findRequiredViewAsType(source, R.id.tv_accept_people,
                    "field 'tvAcceptPeople'", TextView.class);

            // findViewById + setOnClickListener
            viewIvAdd = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
            // The anonymous listener captures target, so it keeps the fragment reachable until
            // unbind clears it.
            viewIvAdd.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails loudly instead of
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.tvDate = null;
            target.swipe = null;
            target.tvAcceptPeople = null;

            // Detaching the listener drops the view's reference to the captured target before the
            // field itself is cleared.
            viewIvAdd.setOnClickListener(null);
            viewIvAdd = null;

            this.target = null;
        }
    }
}
