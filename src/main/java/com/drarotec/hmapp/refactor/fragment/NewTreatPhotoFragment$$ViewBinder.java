/*
 * Connects the treat-photo fragment's list, swipe-refresh layout and add button for ButterKnife.
 * The constructor assigns the two view fields and routes clicks on the add view through a
 * debouncing listener to the fragment's onViewClicked. unbind nulls both fields, detaches the
 * click listener and drops the fragment reference, throwing if it is called a second time.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class NewTreatPhotoFragment$$ViewBinder<T extends NewTreatPhotoFragment> implements ViewBinder<T> {
    public static class TreatPhotoUnbinder<T extends NewTreatPhotoFragment> implements Unbinder{
        public T fragment;
        /**
         * Kept so unbind can remove the click listener, whose anonymous class holds the fragment
         * as target.
         */
        public View addView;

        public TreatPhotoUnbinder(final T target, Finder finder, Object source) {
            this.fragment=target;

            target.rvItem = finder.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            View addView = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
            this.addView = addView;
            // The debouncing listener drops rapid repeated taps, so onViewClicked runs once per
            // burst.
            addView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = fragment;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.rvItem = null;
                target.swipeRefreshLayout = null;

                this.addView.setOnClickListener(null);
                this.addView = null;
                this.fragment=null;
            }
        }

    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new TreatPhotoUnbinder<>(target,finder,source);
    }
}
