/*
 * Binds AboutActivity's views. bind creates an AboutBinding, whose constructor looks up each id in
 * source through Finder. It stores four views straight into the activity's fields. It attaches
 * debouncing click listeners to six more, and all of them forward to target.onViewClicked. unbind
 * clears the activity fields, detaches each listener, drops the held views and finally the target.
 * The findRequired* lookups throw when a view is missing or has the wrong type, naming the field
 * or method in the message.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new AboutActivity$$ViewBinder.AboutBinding<T>(target, finder, source);
    }

    public static class AboutBinding<T extends AboutActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind. Null marks the binding as already cleared.
         */
        public T target;

        /**
         * The six click views are held only so unbind can remove the listeners attached here.
         */
        public View viewXieyi;

        public View viewCheck;

        public View viewBack;

        public View viewSecret;

        public View viewUserAgreement;

        public View viewCode;

        public AboutBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
            target.tvServerVersion = finder.findRequiredViewAsType(source, R.id.tv_server_version, "field 'tvServerVersion'", TextView.class);
            target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            viewXieyi = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
            // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
            // pending. A rapid double tap therefore reaches onViewClicked once.
            viewXieyi.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewCheck = finder.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
            viewCheck.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewBack = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewSecret = finder.findRequiredView(source, R.id.tv_secret, "method 'onViewClicked'");
            viewSecret.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewUserAgreement = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
            viewUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            viewCode = finder.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
            viewCode.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call fails here, before any field is touched.
            if(target == null) throw new IllegalStateException("Bindings already cleared.");

            // These four views belong to the activity's own fields, so they are nulled on target
            // rather than on this binding.
            target.tvVersion = null;
            target.tvServerVersion = null;
            target.tvCompany = null;
            target.swipe = null;

            // Each listener is removed before its view reference is dropped. The view then no
            // longer holds an anonymous listener that refers back to target.
            viewXieyi.setOnClickListener(null);
            viewXieyi = null;

            viewCheck.setOnClickListener(null);
            viewCheck = null;

            viewBack.setOnClickListener(null);
            viewBack = null;

            viewSecret.setOnClickListener(null);
            viewSecret = null;

            viewUserAgreement.setOnClickListener(null);
            viewUserAgreement = null;

            viewCode.setOnClickListener(null);
            viewCode = null;


            // Cleared last, so the null check at the top of unbind catches any later call.
            this.target = null;
        }
    }
}
