/*
 * Binds the views of a CustPayFragment layout into the fragment's fields and routes clicks on the
 * pay-type row to onViewClicked, then undoes both on unbind. bind only creates a CustPayBinder,
 * whose constructor does every lookup at once, so all views must already exist in source when bind
 * is called.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

/**
 * ButterKnife finds this class by its name and calls bind with the fragment as target.
 */
public class CustPayFragment$$ViewBinder<T extends CustPayFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustPayBinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clicked view between bind and unbind, so unbind can clear exactly
     * what the constructor set.
     */
    public static class CustPayBinder<T extends CustPayFragment> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can detach the click listener set on this view.
         */
        public View viewPayType;

        public CustPayBinder(T target, Finder finder, Object source) {
            this.target = target;


            // The required lookups throw when the id is absent from the layout, and the quoted
            // text names the field in that error.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.llClassType = finder.findRequiredViewAsType(source, R.id.lly_class_type, "field 'llClassType'", LinearLayout.class);
            target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
            target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            View view;
            view = finder.findRequiredView(source, R.id.lly_pay_type, "method 'onViewClicked'");
            viewPayType = view;
            // ButterKnife's debouncing listener drops a click that follows another in quick
            // succession, so a fast double tap opens the picker once.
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
            // The first unbind sets target to null at its end, so a second call fails here instead
            // of running again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.llClassType = null;
            target.tvTypeName = null;
            target.tvPayType = null;
            target.empty = null;

            // Removing the listener drops the anonymous class's reference to target, which would
            // otherwise stay reachable from the view.
            viewPayType.setOnClickListener(null);
            viewPayType = null;

            this.target = null;
        }
    }
}
