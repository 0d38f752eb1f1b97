/*
 * Binds AddOrEditOperateActivity's container and cancel text fields from its layout, and routes
 * clicks on the cancel, back, reset and next views to the activity's onClick. bind hands the work
 * to a Binding, whose constructor does every lookup and keeps the clicked views. unbind later uses
 * those views to drop their listeners and null the activity's fields, and it may run only once per
 * Binding.
 */
package com.drarotec.hmapp.refactor.activity.operate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddOrEditOperateActivity$$ViewBinder<T extends AddOrEditOperateActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new AddOrEditOperateActivity$$ViewBinder.Binding<>(target, finder, source);
    }

    public static class Binding<T extends AddOrEditOperateActivity> implements Unbinder {
        public T target;

        public View cancelView;

        public View backView;

        public View resetView;

        public View nextView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The findRequired calls throw when the id is missing from the layout, and the
            // description string names the field or method in that error.
            target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
            target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
            cancelView = view;
            // Butterknife's DebouncingOnClickListener drops a click that arrives too soon after
            // the previous one, so a double tap reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
            resetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
            nextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is nulled at the end of unbind, so a second call on the same Binding ends
            // up here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.container = null;
            target.tvCancel = null;

            // Removing each listener releases the anonymous listener objects that hold a reference
            // to the activity.
            cancelView.setOnClickListener(null);
            cancelView = null;
            backView.setOnClickListener(null);
            backView = null;
            resetView.setOnClickListener(null);
            resetView = null;
            nextView.setOnClickListener(null);
            nextView = null;

            this.target = null;
        }
    }
}
