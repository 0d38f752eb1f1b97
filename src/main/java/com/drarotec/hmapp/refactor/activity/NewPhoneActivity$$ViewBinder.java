/*
 * Connects six views of a NewPhoneActivity to its onViewClicked method through ButterKnife. bind
 * creates a ClickBinder, whose constructor looks up each view by id in the source and gives it a
 * debouncing click listener that forwards the clicked view to the activity, so onViewClicked has
 * to tell the views apart by id. The returned Unbinder's unbind detaches those listeners and drops
 * the view references.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

/**
 * Returns a new ClickBinder on each call; the caller keeps it and calls unbind when the views go
 * away.
 */
public class NewPhoneActivity$$ViewBinder <T extends NewPhoneActivity> extends BaseListActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ClickBinder<>(target, finder, source);
    }

    /**
     * Keeps each bound view in a field so unbind can reach it later; all six fields are null again
     * after unbind.
     */
    public static class ClickBinder<T extends NewPhoneActivity> extends ViewUnbinder<T> {
        public View backView;
        public View rightView;
        public View firstView;
        public View secondView;
        public View thirdView;
        public View fourthView;

        public ClickBinder(final T activity, Finder finder, Object source) {
            super(activity, finder, source);
            // findRequiredView throws when the id is absent from the source and names the quoted
            // method in its message, so the layout must contain all six ids.
            backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            // ButterKnife's debouncing listener ignores further clicks until it re-enables on the
            // next main-thread pass, so a double tap calls onViewClicked once.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            rightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            rightView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            firstView = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            firstView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            secondView = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            secondView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            thirdView = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            thirdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
            fourthView = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            fourthView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    activity.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            // Runs the parent cleanup first; unbind may run only once, since a second call would
            // dereference the fields nulled below.
            super.unbind();
            backView.setOnClickListener(null);
            backView = null;
            rightView.setOnClickListener(null);
            rightView = null;
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
            thirdView.setOnClickListener(null);
            thirdView = null;
            fourthView.setOnClickListener(null);
            fourthView = null;
        }
    }
}
