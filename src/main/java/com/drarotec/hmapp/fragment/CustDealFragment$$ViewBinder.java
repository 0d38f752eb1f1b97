/*
 * Binds the views of CustDealFragment's layout into its fields and wires its two filter rows to
 * its click handler, then undoes all of it on unbind. bind only creates a CustDealBinding, whose
 * constructor does every lookup through the Finder. The two filter-row views are kept in binding
 * fields so unbind can detach their listeners later. unbind may run once per binding, because it
 * nulls target and a second call throws.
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

public class CustDealFragment$$ViewBinder<T extends com.drarotec.hmapp.fragment.CustDealFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens eagerly in the constructor, so the target's fields are set by the time
        // bind returns.
        return new CustDealBinding<>(target, finder, source);
    }

    public static class CustDealBinding<T extends CustDealFragment> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can remove the listener attached below.
         */
        public View payTypeView;

        public View classTypeView;

        public CustDealBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails with an exception that names the quoted field when the id is
            // absent from the layout, so every field below is non-null after construction.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
            target.tvClassType = finder.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            // Both filter rows report to the same onViewClicked, which tells them apart by view
            // id.
            view = finder.findRequiredView(source, R.id.lly_pay_type, "method 'onViewClicked'");
            payTypeView = view;
            // The debouncing listener drops rapid repeat clicks before forwarding to the target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.lly_class_type, "method 'onViewClicked'");
            classTypeView = view;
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
            // Guards against a second unbind, since target is nulled at the end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.lv = null;
            target.swipe = null;
            target.tvPayType = null;
            target.tvClassType = null;
            target.empty = null;

            // Listeners are removed before the references are dropped so the rows no longer call
            // back into a detached fragment.
            payTypeView.setOnClickListener(null);
            payTypeView = null;
            classTypeView.setOnClickListener(null);
            classTypeView = null;

            this.target = null;
        }
    }
}
