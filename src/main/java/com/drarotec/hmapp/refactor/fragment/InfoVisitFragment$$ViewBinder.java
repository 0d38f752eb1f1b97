/*
 * Connects an InfoVisitFragment to its layout. bind creates a Binding whose constructor looks up
 * four views from source by id and stores them in the fragment's fields. The constructor also
 * sends clicks on the visit-plan and add-visit views to the fragment's onViewClicked. The Binding
 * keeps both clickable views so that unbind can detach their listeners before clearing the
 * fragment's fields and its own target.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.LoadListView;

public class InfoVisitFragment$$ViewBinder<T extends InfoVisitFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding does every lookup in its constructor, so a required view missing from source
        // fails here, at bind time.
        return new Binding<>(target, finder, source);
    }

    public static class Binding<T extends InfoVisitFragment> implements Unbinder {
        public T target;
        /**
         * Kept only so unbind can remove this view's click listener; the fragment has no field for
         * it.
         */
        public View visitPlanView;
        public View addVisitView;

        public Binding(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The quoted string names the member for the error raised when the id is absent from
            // source.
            target.lv = finder.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LoadListView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.llVisit = finder.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
            target.empty = finder.findRequiredView(source, R.id.empty, "field 'empty'");
            // view is reused for both clickable views, so each one is saved to its own field
            // before the variable is overwritten.
            view = finder.findRequiredView(source, R.id.tv_visit_plan, "method 'onViewClicked'");
            visitPlanView = view;
            // The debouncing listener drops rapid repeated clicks, so a quick double tap opens one
            // screen rather than two.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Both views call the same method, and the fragment tells them apart by view
                    // id.
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_add_visit, "method 'onViewClicked'");
            addVisitView = view;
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
            // target is set to null at the end of unbind, so a second unbind is rejected here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.lv = null;
            target.swipe = null;
            target.llVisit = null;
            target.empty = null;

            // The anonymous listeners capture target, so removing them means the views no longer
            // hold a reference to the fragment.
            visitPlanView.setOnClickListener(null);
            visitPlanView = null;
            addVisitView.setOnClickListener(null);
            addVisitView = null;

            this.target = null;
        }
    }
}
