/*
 * Adds click handling for seven views of the consult list screen on top of the bindings its parent
 * list binder makes. bind returns a ConsultClickBinder. Its constructor runs the parent binding
 * first, then looks up each required view by id, keeps it in a field and attaches a debouncing
 * listener that forwards the click to the target's onViewClicked. unbind reverses this by letting
 * the parent unbind, then clearing each listener and dropping each view reference. It expects a
 * prior successful bind and a single call, since it dereferences the fields it nulls.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class HmcNewConsult2Activity$$ViewBinder<T extends HmcNewConsult2Activity> extends HmcBaseList2Activity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder is the caller's only handle for later detaching these listeners,
        // so it has to be kept until the screen is torn down.
        return new ConsultClickBinder<>(target, finder, source);
    }

    /**
     * Holds each bound view so unbind can reach it again, and extends the parent's unbinder so one
     * unbind call releases both layers.
     */
    public static class ConsultClickBinder<T extends HmcNewConsult2Activity> extends HmcBaseList2Activity$$ViewBinder.ViewUnbinder<T> {
        public View ivBackView;
        public View ivRightView;
        public View llFirstView;
        public View llSecondView;
        public View llThirdView;
        public View llFourthView;
        public View llLeftView;

        public ConsultClickBinder(T target, Finder finder, Object source) {
            // The parent's views are bound before this constructor adds its own click targets, so
            // a missing parent view fails before any listener here is attached.
            super(target, finder, source);
            View view;
            // Butter Knife's findRequiredView throws when the id is not found, and the description
            // string names the method in that error. All seven views forward to the same
            // onViewClicked, which tells them apart by view id.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            ivBackView = view;
            // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so
            // a rapid double tap on any of these views reaches onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            ivRightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            llFirstView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            llSecondView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            llThirdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            llFourthView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
            llLeftView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            super.unbind();
            // Each listener is cleared before its reference is dropped, so the views no longer
            // hold the anonymous listeners, which in turn hold the target.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            ivRightView.setOnClickListener(null);
            ivRightView = null;
            llFirstView.setOnClickListener(null);
            llFirstView = null;
            llSecondView.setOnClickListener(null);
            llSecondView = null;
            llThirdView.setOnClickListener(null);
            llThirdView = null;
            llFourthView.setOnClickListener(null);
            llFourthView = null;
            llLeftView.setOnClickListener(null);
            llLeftView = null;
        }
    }
}
