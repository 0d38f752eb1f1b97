/*
 * Binds the promotion purchase fragment's view fields to views found by id in a source and sends
 * clicks on the stock row to the fragment's onViewClicked. bind returns a ViewUnbinder whose
 * constructor does every lookup at once. Its unbind later nulls those same fields and detaches the
 * click listener, so any binding added to or removed from the constructor must be mirrored in
 * unbind.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcPromotionPurchaseFragment$$ViewBinder<T extends HmcPromotionPurchaseFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the clicked view so unbind can undo exactly what the constructor set
     * up; a null target marks the bindings as already cleared.
     */
    public static class ViewUnbinder<T extends HmcPromotionPurchaseFragment> implements Unbinder {
        public T target;
        public View viewLlStock;

        public ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups throw when the id is missing or the view has another type, and the
            // quoted field name goes into that error message.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
            target.tvStock = finder.findRequiredViewAsType(source, R.id.tv_choose_stock, "field 'tvStock'", TextView.class);
            target.rl_stock = finder.findRequiredViewAsType(source, R.id.rl_stock, "field 'rl_stock'", RelativeLayout.class);

            View view;
            view = finder.findRequiredView(source, R.id.ll_stock, "method 'onViewClicked'");
            viewLlStock = view;
            // The debouncing listener collapses rapid repeated taps into one call, so a double tap
            // opens the stock picker only once.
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
            // A second unbind fails here instead of touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.customStateLayout = null;
            target.lv = null;
            target.swipe = null;
            target.checkBox = null;
            target.tvStock = null;
            target.rl_stock = null;

            // Clearing the listener first drops the anonymous listener's reference to the fragment
            // before the view reference itself is released.
            viewLlStock.setOnClickListener(null);
            viewLlStock = null;

            this.target = null;
        }
    }
}
