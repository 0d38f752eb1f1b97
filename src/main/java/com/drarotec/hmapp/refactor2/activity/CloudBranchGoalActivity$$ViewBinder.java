/*
 * Wires CloudBranchGoalActivity's views and clicks through ButterKnife: bind creates an
 * ActivityUnbinder, whose constructor fills target.llTop and target.tvTitle and routes taps on
 * tv_title and iv_back to target.onViewClicked. unbind reverses this by clearing those fields and
 * both listeners. It may run only once per binding, because a second call throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CloudBranchGoalActivity$$ViewBinder<T extends CloudBranchGoalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The returned Unbinder owns every reference taken during binding, and the caller must
        // keep it to release them.
        return new ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends CloudBranchGoalActivity> implements Unbinder {
        public T target;

        /**
         * Views are kept only so unbind can detach their click listeners.
         */
        public View titleView;

        public View backView;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The required lookups throw if the view is absent from source; the quoted text is
            // used in that error message.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            View titleView = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
            target.tvTitle = (TextView) finder.castView(titleView, R.id.tv_title, "field 'tvTitle'");
            this.titleView = titleView;
            // DebouncingOnClickListener ignores a click that arrives right after another; tv_title
            // and iv_back share one handler, which tells them apart by view id.
            titleView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
            View backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.backView = backView;
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so repeat calls fail instead of
            // dereferencing the cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llTop = null;
            target.tvTitle = null;

            titleView.setOnClickListener(null);
            titleView = null;
            backView.setOnClickListener(null);
            backView = null;

            // Cleared last so the guard above catches any later call.
            this.target = null;
        }
    }
}
