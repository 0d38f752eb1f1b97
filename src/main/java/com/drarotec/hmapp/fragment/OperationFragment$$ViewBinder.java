/*
 * Binds the views of an OperationFragment from a layout source and wires their clicks. bind
 * returns a BindingUnbinder, whose constructor finds each view by id, stores it in the fragment's
 * fields, and gives the date text and the add button debounced click listeners that both call the
 * fragment's onViewClicked. unbind may run only once: it nulls the fragment's view fields, removes
 * both listeners and clears target, so a second call throws IllegalStateException.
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

public class OperationFragment$$ViewBinder<T extends OperationFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new OperationFragment$$ViewBinder.BindingUnbinder<>(target, finder, source);
    }

    public static class BindingUnbinder<T extends OperationFragment> implements Unbinder {
        public T target;

        /**
         * These keep the two clickable views so unbind can remove their listeners; view2 is the
         * date text and view1 is the add button.
         */
        public View view2;
        public View view1;

        public BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // The date text is fetched as a plain View first because it fills tvDate and also
            // takes a click listener, so the same view is then cast and stored.
            view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
            target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
            view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
            // The add button has no field in the fragment, so only view1 keeps it, for unbind.
            view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
            view1 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so this check is what makes a second unbind
            // fail.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.tvDate = null;
            target.tvTotal = null;

            view2.setOnClickListener(null);
            view2 = null;
            view1.setOnClickListener(null);
            view1 = null;

            this.target = null;
        }

    }
}
