/*
 * Binds the two condition views of a ReportNodealActivity to its onConditionClick handler, on top
 * of the base report binding. bind returns a ConditionBinder. Its constructor finds each required
 * view by id and attaches a debouncing listener that forwards the tapped view. unbind runs the
 * base unbind, then removes both listeners and nulls the fields so the captured activity can be
 * released.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportNodealActivity$$ViewBinder<T extends ReportNodealActivity> extends BaseReportActivity$$ViewBinder<T> {

    public ReportNodealActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T reportnodealactivity, Object obj) {
        return new ConditionBinder<>(reportnodealactivity, finder, obj);
    }

    public static class ConditionBinder<T extends ReportNodealActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {

        @Override
        public void unbind() {
            // Base bindings are released before the two views declared here.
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
            // findRequiredView fails with an error naming this description if the id is missing,
            // so both ids must be in the layout.
            conditionName1View = finder.findRequiredView(obj, R.id.tv_condition_name1, "method 'onConditionClick'");
            // The debouncing listener drops repeat taps that come before it is re-enabled on the
            // main thread.
            conditionName1View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
            // Both views go to the same handler, which tells them apart by view id.
            conditionName2View = finder.findRequiredView(obj, R.id.tv_condition_name2, "method 'onConditionClick'");
            conditionName2View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
        }
    }
}
