/*
 * Attaches debounced click listeners to the back, agree and refuse views of ScanWebLoginActivity,
 * each routing the clicked view to target.onClick. No activity fields are filled, so unbind only
 * detaches the three listeners, drops the views and nulls the target.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class ScanWebLoginActivity$$ViewBinder<T extends ScanWebLoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends ScanWebLoginActivity> implements Unbinder {
        public T target;
        public View viewBack;
        public View viewAgree;
        public View viewRefuse;

        /**
         * Each lookup is required and fails when its id is missing; the quoted text names the
         * handler in that failure.
         */
        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
            this.viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
            this.viewAgree = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
            this.viewRefuse = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

        }

        @Override
        public void unbind() {
            // A second unbind throws, because the first one cleared the target.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Detaching the listeners removes the views' hold on the captured target before
                // the references are dropped.
                this.viewBack.setOnClickListener(null);
                this.viewBack = null;
                this.viewAgree.setOnClickListener(null);
                this.viewAgree = null;
                this.viewRefuse.setOnClickListener(null);
                this.viewRefuse = null;
                this.target = null;
            }
        }
    }
}
