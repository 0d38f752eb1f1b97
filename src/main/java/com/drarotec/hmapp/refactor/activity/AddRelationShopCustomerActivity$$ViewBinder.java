/*
 * Wires AddRelationShopCustomerActivity to its layout for ButterKnife: bind wraps the activity in
 * a binding object whose constructor looks up six views into the activity's fields and routes
 * clicks on the finish and back views to its onViewClicked. The binding keeps the activity and
 * both clickable views so unbind can later null the fields and detach the listeners. bind
 * therefore needs the layout present in source, and unbind may run only once per binding.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CircleImageView;

public class AddRelationShopCustomerActivity$$ViewBinder<T extends AddRelationShopCustomerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each call builds a fresh binding. All lookups and listener wiring happen in its
        // constructor, so the returned Unbinder is the only handle for undoing them.
        return new AddRelationShopCustomerBinding<>(target, finder, source);
    }

    public static class AddRelationShopCustomerBinding<T extends AddRelationShopCustomerActivity> implements Unbinder {
        public T target;
        /**
         * Kept only so unbind can remove the click listener set below.
         */
        public View finishView;
        public View backView;

        public AddRelationShopCustomerBinding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
            target.tvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
            target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
            target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
            // findRequiredView throws if the id is absent from source. The quoted text names the
            // member that needed the view and appears in that error.
            view = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
            finishView = view;
            // The debouncing listener drops a repeat click that arrives before the previous one
            // was handled, so a double tap on finish does not return a result twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails instead of touching
            // views that were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.etName = null;
                target.tvName = null;
                target.tvCode = null;
                target.tvMobile = null;
                target.tv_age = null;
                target.ivHead = null;
                this.finishView.setOnClickListener(null);
                this.finishView = null;
                this.backView.setOnClickListener(null);
                this.backView = null;
                // Cleared last, so the null check above catches any later call.
                this.target = null;
            }
        }
    }
}
