/*
 * Binds HealthSetTargetActivity's list, empty view, search box, refresh layout and state layout,
 * and routes the back, right-icon and next views to onViewClicked through debouncing listeners.
 * Those three click views are looked up only for their listeners and are not stored on the
 * activity, so the unbinder holds them itself to detach the listeners later. Every lookup happens
 * in the constructor, so a missing required view makes binding fail at once. unbind nulls the five
 * bound activity fields and the held views, and it throws if it is called twice.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class HealthSetTargetActivity$$ViewBinder<T extends HealthSetTargetActivity> implements ViewBinder<T> {
    public HealthSetTargetActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new HealthSetTargetActivity$$ViewBinder.HealthSetTargetUnbinder<>(target, finder, source);
    }

    public static class HealthSetTargetUnbinder<T extends HealthSetTargetActivity> implements Unbinder {
        public View rightView;
        public View nextView;
        public View backView;
        public T target;

        public HealthSetTargetUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearableEditText.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            View view;
            // The description names only the method because iv_back has no bound field; the Finder
            // reports it if the view is missing.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
            rightView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
            nextView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Reading target into a local gives the null check and the clearing one reference;
            // nulling this.target last is what makes a repeated call throw.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                target.lv = null;
                target.rl_empty = null;
                target.etSearch = null;
                target.swipe = null;
                target.customStateLayout = null;
                backView.setOnClickListener(null);
                backView = null;
                rightView.setOnClickListener(null);
                rightView = null;
                nextView.setOnClickListener(null);
                nextView = null;
                this.target = null;
            }
        }
    }
}
