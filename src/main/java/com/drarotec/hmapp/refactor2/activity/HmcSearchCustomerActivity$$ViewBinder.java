/*
 * Connects the customer-search screen's views and its back button to the activity. bind returns a
 * CustomerBinding whose constructor looks up four required views by id into the activity's fields.
 * It also routes debounced clicks on the back view to onViewClicked. unbind nulls those fields,
 * detaches the listener and drops the target, and it throws if it runs a second time.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HmcSearchCustomerActivity$$ViewBinder<T extends HmcSearchCustomerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new CustomerBinding<T>(target, finder, source);
    }

    protected static class CustomerBinding<T extends HmcSearchCustomerActivity> implements Unbinder {
        protected T target;
        /**
         * Kept so unbind can remove the click listener that holds the activity.
         */
        private View viewIvBack;
        public CustomerBinding(final T target, Finder finder, Object source) {
            this.target = target;
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", ClearableEditText.class);
            // The view id and the field name differ here; the quoted text is what the error for a
            // missing view reports.
            target.tvCusTotal = finder.findRequiredViewAsType(source, R.id.tc_cus_total, "field 'tvCusTotal'", TextView.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }

            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means the bindings were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.lv = null;
            target.et = null;
            target.tvCusTotal = null;
            target.customStateLayout = null;
            viewIvBack.setOnClickListener(null);
            viewIvBack = null;

            this.target = null;
        }
    }
}
