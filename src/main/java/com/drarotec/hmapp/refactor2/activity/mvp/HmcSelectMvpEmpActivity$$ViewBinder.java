/*
 * Wires the select-employee screen's views to its fields and routes six clickable views to its
 * onViewClicked handler, as a ButterKnife binder. bind creates a Binding, whose constructor looks
 * up each view in source by id, stores typed views on the target and attaches a debouncing click
 * listener where a handler is needed. unbind later nulls those target fields, detaches the
 * listeners and clears the binding. The Binding keeps its own references to the clicked views
 * because four of them (ll_second, ll_third, iv_back, tv_sure) have no field on the target, so
 * unbind could not reach them otherwise.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

import android.view.View;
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

public class HmcSelectMvpEmpActivity$$ViewBinder<T extends HmcSelectMvpEmpActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every call returns a fresh Binding, and the views are found during its construction, so
        // source must already hold the inflated layout when bind runs.
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds the target until unbind; a non-null target marks the binding as still live.
     */
    public static class Binding<T extends HmcSelectMvpEmpActivity> implements Unbinder {
        public T target;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup fails at bind time if the id is missing from source or the view
            // has the wrong type; the quoted text names the field in that failure's message.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et, "field 'editText'", ClearableEditText.class);
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            // tv_selected needs both a field and a click handler, so it is found once as a plain
            // View, cast for the field, then kept here so unbind can detach it.
            View view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
            target.tvSelected = (TextView) finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
            selectedView = view;
            // ButterKnife's debouncing listener drops repeat clicks in quick succession, then
            // forwards the view so onViewClicked can switch on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst' and method 'onViewClicked'");
            target.llFirst = (LinearLayout) finder.castView(view, R.id.ll_first, "field 'llFirst'");
            llFirstView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            // From ll_second on, the views are only click targets with no field on the activity,
            // so this Binding holds the only reference used to unbind them.
            view = finder.findRequiredView(source, R.id.ll_second, "method 'onViewClicked'");
            llSecondView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_third, "method 'onViewClicked'");
            llThirdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
            sureView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onViewClicked(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind fails here instead of dereferencing the view references that the
            // first call already nulled.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.lv = null;
            target.swipe = null;
            target.customStateLayout = null;
            target.editText = null;
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvSelected = null;
            target.tvThird = null;
            target.llFirst = null;
            target.tvTitle = null;

            // Listeners are removed so the views stop referencing the target through the anonymous
            // classes, then the view references are dropped.
            this.selectedView.setOnClickListener(null);
            this.selectedView = null;
            this.llFirstView.setOnClickListener(null);
            this.llFirstView = null;
            this.llSecondView.setOnClickListener(null);
            this.llSecondView = null;
            this.llThirdView.setOnClickListener(null);
            this.llThirdView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.sureView.setOnClickListener(null);
            this.sureView = null;

            // Clearing target last makes any later unbind hit the check above.
            this.target = null;
        }

        /**
         * Views kept only so unbind can detach their click listeners; set in the constructor and
         * nulled in unbind.
         */
        public View selectedView;
        public View llFirstView;
        public View llSecondView;
        public View llThirdView;
        public View backView;
        public View sureView;
    }
}
