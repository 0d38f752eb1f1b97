/*
 * Connects ConsumeDetailActivity's annotated fields to views found in the source and sends clicks
 * on four views to its onViewClicked method, then undoes both on request. bind creates a
 * ConsumeDetailUnbinder, whose constructor does every lookup at once. The unbinder keeps each
 * clickable view so unbind can detach its listener, and it clears the activity's fields. unbind
 * works once per bind: a second call finds target null and throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

/**
 * 绑定id
 * Binding id
 */
public class ConsumeDetailActivity$$ViewBinder<T extends ConsumeDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The caller keeps the returned unbinder and calls unbind on it at teardown to reverse
        // this binding.
        return new ConsumeDetailUnbinder<>(target, finder, source);
    }

    public static class ConsumeDetailUnbinder<T extends ConsumeDetailActivity> implements Unbinder {
        public T target;

        /**
         * The clickable views are kept here as well as on the target because the back view has no
         * target field, yet unbind still has to detach its listener.
         */
        public View commitView;

        public View evaluateView;

        public View signatureView;

        public View backView;

        public ConsumeDetailUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The required lookups fail with an error instead of returning null when the id is
            // missing, and the quoted string names the field in that error message.
            target.rlConsume = finder.findRequiredViewAsType(source, R.id.rl_consume, "field 'rlConsume'", RelativeLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            // One lookup serves both the field and the click handler: the same view is cast into
            // the target field and also kept in commitView for unbind.
            view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
            target.tvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
            commitView = view;
            // DebouncingOnClickListener drops clicks that arrive right after one it has just
            // handled, so fast double taps reach onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
            target.tvEvaluate = (Button) finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
            evaluateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onViewClicked'");
            target.tvSignature = (Button) finder.castView(view, R.id.tv_signature, "field 'tvSignature'");
            signatureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The back view only gets a click handler, so nothing is written to the target for it.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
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
            // A null target means unbind already ran. Without this check a second call would reach
            // the view fields, which are already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.rlConsume = null;
            target.lv = null;
            target.tvCommit = null;
            target.tvEvaluate = null;
            target.tvSignature = null;

            // Each listener is removed before its reference is dropped, because the anonymous
            // listeners capture the activity and would otherwise stay attached to the views.
            commitView.setOnClickListener(null);
            commitView = null;
            evaluateView.setOnClickListener(null);
            evaluateView = null;
            signatureView.setOnClickListener(null);
            signatureView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
