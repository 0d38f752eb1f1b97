/*
 * Binds the single first-condition view of a ReportCusdealActivity to onConditionClick with a
 * debouncing listener, on top of the base report binding. bind returns the ConditionBinder. Its
 * unbind releases the base bindings first, then clears this listener and view reference.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportCusdealActivity$$ViewBinder<T extends ReportCusdealActivity>
        extends BaseReportActivity$$ViewBinder<T> {

    public ReportCusdealActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T reportcusdealactivity, Object obj) {
        return new ConditionBinder<>(reportcusdealactivity, finder, obj);
    }

    public static class ConditionBinder<T extends ReportCusdealActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {

        @Override
        public void unbind() {
            super.unbind();
            // Removing the listener releases the anonymous listener that holds the activity as
            // target.
            conditionName1View.setOnClickListener(null);
            conditionName1View = null;
        }

        public View conditionName1View;


        public ConditionBinder(final T target, Finder finder, Object obj) {
            super(target, finder, obj);
            // findRequiredView fails with an error naming this description if the layout lacks
            // tv_condition_name1.
            conditionName1View = finder.findRequiredView(obj, R.id.tv_condition_name1, "method 'onConditionClick'");
            // The debouncing listener drops rapid repeat taps, so one tap sends one options
            // request.
            conditionName1View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
        }
    }
}
