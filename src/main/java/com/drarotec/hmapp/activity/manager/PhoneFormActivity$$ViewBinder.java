/*
 * Wires click handling for the phone-form screen. bind returns a ClickBinder whose constructor
 * first lets the base manager binder run, then finds the right-hand icon and the first and second
 * filter rows and routes their clicks to the activity's onViewClicked. unbind reverses this,
 * detaching each listener and dropping each view reference.
 */
package com.drarotec.hmapp.activity.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class PhoneFormActivity$$ViewBinder<T extends PhoneFormActivity> extends BaseManagerActivity$$ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PhoneFormActivity$$ViewBinder.ClickBinder<>(target, finder, source);
    }

    public static class ClickBinder<T extends PhoneFormActivity> extends BaseManagerActivity$$ViewBinder.ManagerBinder<T> {
        public View rightView;
        public View firstView;
        public View secondView;

        public ClickBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredView throws if R.id.iv_right is missing from the layout, and names
            // onViewClicked in the message, so all three ids must exist in the bound layout.
            rightView = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            // The debouncing listener ignores a click that arrives before the previous click's
            // handling has been reset, so a quick double tap reaches onViewClicked once.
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
        }

        @Override
        public void unbind() {
            // The base binding is released first. Each listener is then detached before its field
            // is nulled, because the reference is needed to detach it.
            super.unbind();
            rightView.setOnClickListener(null);
            rightView = null;
            firstView.setOnClickListener(null);
            firstView = null;
            secondView.setOnClickListener(null);
            secondView = null;
        }
    }
}
