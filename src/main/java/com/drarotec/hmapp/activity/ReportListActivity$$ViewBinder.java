/*
 * Binds the two condition views of a ReportListActivity to its onConditionClick handler, on top of
 * the base report binding. bind returns a ConditionBinder that holds both views. Its constructor
 * looks each one up by id and attaches a debouncing click listener. unbind runs the base unbind,
 * then detaches both listeners and drops the references.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportListActivity$$ViewBinder<T extends ReportListActivity> extends BaseReportActivity$$ViewBinder<T> {

    public ReportListActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T reportlistactivity, Object obj) {
        return new ConditionBinder<>(reportlistactivity, finder, obj);
    }

    public static class ConditionBinder<T extends ReportListActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {

        @Override
        public void unbind() {
            // Base bindings are released before the two condition views.
            super.unbind();
            conditionName1View.setOnClickListener(null);
            conditionName1View = null;
            conditionName2View.setOnClickListener(null);
            conditionName2View = null;
        }

        public View conditionName1View;
        public View conditionName2View;


        public ConditionBinder(final T target, Finder finder, Object obj) {
            super(target, finder, obj);
            // Both ids must be present in the layout whatever title the activity gets, because
            // findRequiredView fails on a missing one.
            conditionName1View = finder.findRequiredView(obj, R.id.tv_condition_name1, "method 'onConditionClick'");
            conditionName1View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
            conditionName2View = finder.findRequiredView(obj, R.id.tv_condition_name2, "method 'onConditionClick'");
            // Debounced like the first view, so a double tap sends one options request.
            conditionName2View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
        }
    }
}
