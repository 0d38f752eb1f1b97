/*
 * Connects the triage screen's clickable views to its onViewClicked. bind returns a ClickBinder
 * that, after the base manager binder runs, finds the right-hand icon and the three filter rows
 * and gives each one a debouncing listener that forwards the tapped view. unbind releases the base
 * binding first, then removes each listener and nulls its field.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class TriageManagerActivity$$ViewBinder<T extends TriageManagerActivity> extends BaseManagerActivity$$ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TriageManagerActivity$$ViewBinder.ClickBinder<>(target, finder, source);
    }

    public static class ClickBinder<T extends TriageManagerActivity> extends BaseManagerActivity$$ViewBinder.ManagerBinder<T> {
        public View rightView;
        public View firstView;
        public View secondView;
        public View thirdView;

        public ClickBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredView throws if R.id.iv_right is absent, naming onViewClicked in the
            // message, so the triage layout must contain all four ids.
            rightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            // The debouncing listener discards a click that arrives before the previous one's
            // handling is reset, so rapid taps do not open a selector twice.
            rightView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            firstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            firstView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            secondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            secondView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            thirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            thirdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            super.unbind();
            // Listeners are cleared while the fields still hold their views; nulling a field first
            // would leave nothing to detach.
            rightView.setOnClickListener(null);
            rightView = null;
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            thirdView.setOnClickListener(null);
            thirdView = null;
        }
    }
}
