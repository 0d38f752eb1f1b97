/*
 * Wires BillZeroPurchaseFragment's view fields and its stock-row click handler to the inflated
 * layout through ButterKnife's ViewBinder contract. bind returns a FieldBinder whose constructor
 * looks up each required view by id, assigns it onto the fragment, and then routes clicks on the
 * ll_stock view to onViewClicked. unbind undoes this: it nulls the same fields, detaches the click
 * listener and drops the target, so a second call throws.
 */
package com.drarotec.hmapp.refactor.fragment;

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

public class BillZeroPurchaseFragment$$ViewBinder<T extends BillZeroPurchaseFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new BillZeroPurchaseFragment$$ViewBinder.FieldBinder<>(target, finder, source);
    }

    /*** 实现类*/
    public static class FieldBinder<T extends BillZeroPurchaseFragment> implements Unbinder {

        /**
         * Set to null by unbind, and unbind checks it to reject a second call.
         */
        public T target;

        public FieldBinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when the id is absent or the view has another type, so
            // the layout must contain all six ids below.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvStock = finder.findRequiredViewAsType(source, R.id.tv_choose_stock, "field 'tvStock'", TextView.class);
            target.rl_stock = finder.findRequiredViewAsType(source, R.id.rl_stock, "field 'rl_stock'", RelativeLayout.class);

            View view;
            view = finder.findRequiredView(source, R.id.ll_stock, "method 'onViewClicked'");
            llStockView = view;
            // DebouncingOnClickListener swallows rapid repeat clicks before calling doClick, so a
            // quick double tap does not open the picker twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        /**
         * Kept only so unbind can remove the listener, because the fragment has no field for this
         * view.
         */
        public View llStockView;

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.customStateLayout = null;
            target.lv = null;
            target.checkBox = null;
            target.swipe = null;
            target.tvStock = null;
            target.rl_stock = null;
            // The listener is cleared before the reference is dropped, otherwise the view would
            // keep holding the anonymous listener and, through it, the fragment.
            llStockView.setOnClickListener(null);
            llStockView = null;
            this.target = null;
        }
    }
}
