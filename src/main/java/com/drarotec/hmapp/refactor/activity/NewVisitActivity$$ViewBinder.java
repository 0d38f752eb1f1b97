/*
 * Wires six required views of the visit screen to the target's single click handler, on top of the
 * views the base list binder already binds. bind() returns a ViewHolder whose constructor finds
 * each view by id, keeps it in a field and attaches a debouncing listener that forwards the tapped
 * view to target.onViewClicked. unbind() runs the base unbind and then detaches each listener and
 * drops each view reference. The handler tells the views apart by id, so any view added here also
 * needs a case in onViewClicked.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class NewVisitActivity$$ViewBinder<T extends NewVisitActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder itself is the Unbinder, so the listeners stay attached until the caller
        // invokes unbind on the returned object.
        return new ViewHolder<>(target, finder, source);
    }

    public static class ViewHolder<T extends NewVisitActivity> extends BaseListActivity$$ViewBinder.ViewUnbinder<T> {
        /**
         * Each field keeps the view its listener was set on so unbind can detach it: view is
         * iv_back, view2 is iv_right, and view3 to view6 are ll_first to ll_fourth.
         */
        public View view;
        public View view2;
        public View view3;
        public View view4;
        public View view5;
        public View view6;

        public ViewHolder(final T target, Finder finder, Object source) {
            // The base holder binds its own views first, so this constructor only adds the click
            // bindings for the header buttons and filter tabs.
            super(target, finder, source);

            View view;
            // findRequiredView fails if the id is missing from the layout; the text names the
            // binding for that error message.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.view = view;
            // A debouncing listener ignores further clicks until the current one has been handled,
            // so a double tap does not launch a screen or send a request twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            this.view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_first, "method 'onViewClicked'");
            this.view3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            this.view4 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            this.view5 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_fourth, "method 'onViewClicked'");
            this.view6 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }


        @Override
        public void unbind() {
            // Base views are released first; clearing each listener here stops the anonymous
            // classes from keeping the activity reachable through its views.
            super.unbind();
            this.view.setOnClickListener((View.OnClickListener) null);
            this.view = null;
            this.view2.setOnClickListener((View.OnClickListener) null);
            this.view2 = null;
            this.view3.setOnClickListener((View.OnClickListener) null);
            this.view3 = null;
            this.view4.setOnClickListener((View.OnClickListener) null);
            this.view4 = null;
            this.view5.setOnClickListener((View.OnClickListener) null);
            this.view5 = null;
            this.view6.setOnClickListener((View.OnClickListener) null);
            this.view6 = null;
        }
    }
}
