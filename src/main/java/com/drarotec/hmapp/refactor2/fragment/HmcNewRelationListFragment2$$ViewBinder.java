/*
 * Binds the relation-list fragment's list, swipe layout and add button from a source view, and
 * routes add-button clicks to the fragment's onViewClicked through a debouncing listener. The
 * unbinder keeps the target and the button so that unbind can clear the fields and detach the
 * listener. A second unbind call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class HmcNewRelationListFragment2$$ViewBinder<T extends HmcNewRelationListFragment2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens inside the constructor, so every view lookup runs as soon as bind is
        // called.
        return new FragmentUnbinder<>(target, finder, source);
    }

    public static class FragmentUnbinder<T extends HmcNewRelationListFragment2> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can remove the click listener from the add button.
         */
        public View sourceView;

        public FragmentUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.rvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            View view;
            // One lookup serves both the field cast and the click listener, and the description
            // names both so a lookup failure points at each use.
            view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
            target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
            sourceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });

        }

        @Override
        public void unbind() {
            // Because target is set to null at the end of unbind, this check makes any repeated
            // unbind fail instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.rvList = null;
            target.swipe = null;
            target.ivAdd = null;

            // Removing the listener drops the anonymous class's captured reference to the
            // fragment.
            sourceView.setOnClickListener(null);
            sourceView = null;

            target = null;
        }
    }
}
