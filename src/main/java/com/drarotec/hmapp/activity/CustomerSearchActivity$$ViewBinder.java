/*
 * Wires the search screen's views into a CustomerSearchActivity and releases them again. bind
 * returns an ActivityUnbinder whose constructor looks up the list, swipe layout and edit text by
 * id and stores them on the target. It then attaches debounced click listeners to the back and
 * filter icons, and both forward to the target's onViewClicked. unbind nulls those fields and
 * listeners.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustomerSearchActivity$$ViewBinder<T extends CustomerSearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends CustomerSearchActivity> implements Unbinder {
        public T target;

        /**
         * Kept so unbind can detach the back icon's listener; the target has no field for this
         * view.
         */
        public View backView;

        /**
         * Kept for the same reason as backView, for the filter icon.
         */
        public View filterView;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType fails at bind time if the id is missing from the layout.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_sx, "method 'onViewClicked'");
            filterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of touching the cleared
            // views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.swipe = null;
            target.et = null;

            backView.setOnClickListener(null);
            backView = null;
            filterView.setOnClickListener(null);
            filterView = null;

            this.target = null;
        }
    }
}
