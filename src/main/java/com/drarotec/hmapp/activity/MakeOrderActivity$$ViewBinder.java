/*
 * Binds MakeOrderActivity's views for Butter Knife. bind returns an unbinder whose constructor
 * looks up the container and title views into the activity's fields. It also sends clicks on the
 * back and right views to onViewClicked through debouncing listeners. The unbinder keeps both
 * clicked views so unbind can detach their listeners and null every reference it set.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class MakeOrderActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.MakeOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewBinderUnbinder<>(target, finder, source);
    }

    public static class ViewBinderUnbinder<T extends com.drarotec.hmapp.activity.MakeOrderActivity> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener attached in the constructor.
         */
        private View viewBack;

        private View viewRight;

        protected ViewBinderUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The findRequired calls fail when the id is absent from source; the quoted text names
            // the field or method in that error.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            viewBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
            viewRight = view;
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
            // A second unbind finds target already null and fails rather than repeating the
            // cleanup.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.container = null;
            target.tvTitle = null;

            viewBack.setOnClickListener(null);
            viewBack = null;
            viewRight.setOnClickListener(null);
            viewRight = null;

            this.target = null;
        }
    }
}
