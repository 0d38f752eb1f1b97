/*
 * Binds an InfoDealFragment's views into its fields and routes taps on the pay-type row to its
 * onViewClicked handler. bind only creates a DealUnbinder, whose constructor does every lookup.
 * Each lookup is a required one, so if the layout lacks any listed id, binding fails at once
 * instead of leaving a null field. The returned Unbinder later nulls the same fields and detaches
 * the listener, and it may be used only once per bind.
 */
package com.drarotec.hmapp.refactor.fragment;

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

public class InfoDealFragment$$ViewBinder<T extends InfoDealFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new DealUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the clicked view, so that unbind can undo exactly what this constructor
     * set on them.
     */
    public static class DealUnbinder<T extends InfoDealFragment> implements Unbinder {
        public T target;

        /**
         * Held here rather than on the fragment, because only unbind needs it, to remove the
         * listener it carries.
         */
        public View payTypeView;

        public DealUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.llClassType = finder.findRequiredViewAsType(source, R.id.lly_class_type, "field 'llClassType'", LinearLayout.class);
            target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
            target.tvPayType = finder.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            // The description names the method, not a field, because this view is looked up only
            // to attach the click handler.
            payTypeView = finder.findRequiredView(source, R.id.lly_pay_type, "method 'onViewClicked'");
            // The debouncing listener drops rapid repeat taps, so a double tap does not run
            // onViewClicked twice.
            payTypeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.llClassType = null;
            target.tvTypeName = null;
            target.tvPayType = null;
            target.empty = null;

            // The listener is removed before the reference is dropped, so the view no longer holds
            // an object that captures the fragment.
            payTypeView.setOnClickListener(null);
            payTypeView = null;

            this.target = null;
        }
    }
}
