/*
 * Binds the list, refresh layout, visit toolbar and empty view of a CustReturnVisitFragment layout
 * into its fields. It also routes clicks on both the visit-plan and add-visit buttons to
 * onViewClicked, which tells them apart by view id. Unbind nulls the fields, detaches both
 * listeners and clears target, so it works once per bind.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class CustReturnVisitFragment$$ViewBinder<T extends CustReturnVisitFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CustReturnVisitBinder<>(target, finder, source);
    }

    /**
     * Holds the target and both clicked views until unbind, so the listeners can be removed from
     * the same views they were set on.
     */
    public static class CustReturnVisitBinder<T extends CustReturnVisitFragment> implements Unbinder {
        public T target;

        /**
         * Stored only so unbind can remove its listener.
         */
        public View viewVisitPlan;

        /**
         * Stored only so unbind can remove its listener.
         */
        public View viewAddVisit;

        public CustReturnVisitBinder(T target, Finder finder, Object source) {
            this.target = target;


            // Each required lookup throws, naming the quoted field or method, when its id is
            // absent from the layout.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.llVisit = finder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            View view;
            view = finder.findRequiredView(source, R.id.tv_visit_plan, "method 'onViewClicked'");
            viewVisitPlan = view;
            // Both buttons share one handler, and debouncing drops a second click in quick
            // succession, so a double tap starts one activity.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
            viewAddVisit = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is null after a first unbind, so a repeated call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.lv = null;
            target.swipe = null;
            target.llVisit = null;
            target.empty = null;

            // Clearing the listeners drops the anonymous classes' hold on the fragment.
            viewVisitPlan.setOnClickListener(null);
            viewVisitPlan = null;
            viewAddVisit.setOnClickListener(null);
            viewAddVisit = null;

            this.target = null;
        }
    }
}
