/*
 * Connects a NewtCollectDetailActivity to its inflated layout: bind passes the finder, target and
 * source to InnerUnbinder, whose constructor does all the work. The constructor stores five
 * looked-up views in the activity's own fields. It then puts debounced click listeners on five
 * more views, each routing to target.onViewClicked with the clicked view, so the activity tells
 * them apart by id. The unbinder keeps those five click views so that unbind can detach their
 * listeners, null the activity's fields and mark itself cleared. The binding must run after the
 * layout exists, because every lookup is a required one.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewtCollectDetailActivity$$ViewBinder<T extends NewtCollectDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder already holds every binding, so the caller only needs to keep it
        // in order to release them later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views only for unbind; once unbind runs, target is null,
     * which is how a repeated unbind is detected.
     */
    public static class InnerUnbinder<T extends NewtCollectDetailActivity> implements Unbinder {
        public T target;
        public View viewBack;
        public View viewBill;
        public View viewEdit;
        public View viewDelete;
        public View viewAdd;

        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // A required lookup fails instead of leaving the field null when the id is absent; the
            // quoted text names the field in that failure.
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
            // One local variable is reused for each clickable view, while the field copy keeps
            // each view reachable for unbind.
            View view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.viewBack = view;
            // The debouncing listener lets a click through only when no other debounced click was
            // accepted just before, so fast double taps do not run the action twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Every clickable view passes itself here, and the activity switches on its
                    // id.
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_bill, "method 'onViewClicked'");
            this.viewBill = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
            this.viewEdit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
            this.viewDelete = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
            this.viewAdd = view;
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
            // A second unbind throws, because the first one set target to null at the end.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.customStateLayout = null;
                target.lv = null;
                target.swipe = null;
                target.tvName = null;
                target.tvRemark = null;
                // Each listener is detached before the reference is dropped, since the anonymous
                // listener captures target and would otherwise keep the activity reachable from
                // the view.
                this.viewBack.setOnClickListener(null);
                this.viewBack = null;
                this.viewBill.setOnClickListener(null);
                this.viewBill = null;
                this.viewEdit.setOnClickListener(null);
                this.viewEdit = null;
                this.viewDelete.setOnClickListener(null);
                this.viewDelete = null;
                this.viewAdd.setOnClickListener(null);
                this.viewAdd = null;
                // Clearing target last is what marks these bindings as released.
                this.target = null;
            }
        }
    }
}
