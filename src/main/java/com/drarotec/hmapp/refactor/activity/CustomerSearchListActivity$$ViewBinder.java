/*
 * Wires the customer search screen's views to its activity: the binding looks up the text field
 * and the list by id, stores them in the activity's fields, and gives the back icon a debounced
 * click handler that calls the activity's onViewClicked. unbind undoes all of this by nulling the
 * fields and removing the listener, and it works only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustomerSearchListActivity$$ViewBinder<T extends CustomerSearchListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned binding object holds the target and the clicked view, so a later unbind can
        // release them.
        return new CustomerSearchListActivityBinding<>(target, finder, source);
    }

    public static class CustomerSearchListActivityBinding<T extends CustomerSearchListActivity> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can remove the click listener it attached.
         */
        public View viewBack;

        public CustomerSearchListActivityBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string names the field, so the lookup's error message can say which
            // binding failed when the view is missing or has the wrong type.
            target.et = finder.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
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
            // The first unbind sets target to null at its end, so a second call lands here and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.et = null;
            target.lv = null;

            viewBack.setOnClickListener(null);
            viewBack = null;

            this.target = null;
        }
    }
}
