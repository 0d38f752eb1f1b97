/*
 * Binds the views and click handlers of NewChangeRecommendActivity for Butter Knife. bind hands
 * all work to an ActivityUnbinder, whose constructor looks up each view by id in source, assigns
 * it to the activity's field, and attaches a DebouncingOnClickListener to six views that forwards
 * the click to onViewClicked. Views that carry a listener are also kept on the unbinder. unbind
 * can then detach each listener and null each field, and a second unbind call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

public class NewChangeRecommendActivity$$ViewBinder<T extends NewChangeRecommendActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a new unbinder, and the binding happens in its constructor. The returned
        // object is the only handle for undoing it later.
        return new NewChangeRecommendActivity$$ViewBinder.ActivityUnbinder<>(target, finder, source);
    }

    public static class ActivityUnbinder<T extends NewChangeRecommendActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind, so a null here means the bindings are already cleared.
         */
        public T target;

        /**
         * These six views are kept so unbind can detach their listeners, including the four that
         * have no field on the activity.
         */
        public View tvSelectedView;
        public View llFirstView;
        public View llSecondView;
        public View ivBackView;
        public View tvSureView;
        public View llSyncView;

        public ActivityUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is not found or the view is not of the given
            // class; the quoted description goes into that error message.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            // The view is looked up once as a plain View, so the same instance gets the field cast
            // and the click listener.
            View view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
            target.tvSelected = (TextView) finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
            this.tvSelectedView = view;
            // Every listener here forwards to onViewClicked, which tells the sources apart by view
            // id; debouncing drops repeated clicks that arrive in quick succession.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }


            });
            target.ivSync = finder.findRequiredViewAsType(source, R.id.iv_sync, "field 'ivSync'", ImageView.class);
            view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
            target.llFirst = (LinearLayout) finder.castView(view, R.id.ll_first, "field 'llFirst'");
            this.llFirstView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }


            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // ll_second is looked up only to receive clicks; the activity has no field for it.
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            this.llSecondView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }


            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            this.ivBackView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }


            });
            view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
            this.tvSureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }


            });
            view = finder.findRequiredView(source, R.id.ll_sync, "method 'onViewClicked'");
            this.llSyncView = view;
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
            // Guards against unbinding twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvSelected = null;
            target.ivSync = null;
            target.llFirst = null;
            target.tvTitle = null;

            // Listeners are detached before the references are dropped, because each anonymous
            // listener holds target and would otherwise keep the activity reachable through the
            // view.
            this.tvSelectedView.setOnClickListener(null);
            this.tvSelectedView = null;
            this.llFirstView.setOnClickListener(null);
            this.llFirstView = null;
            this.llSecondView.setOnClickListener(null);
            this.llSecondView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.tvSureView.setOnClickListener(null);
            this.tvSureView = null;
            this.llSyncView.setOnClickListener(null);
            this.llSyncView = null;

            this.target = null;
        }
    }
}
