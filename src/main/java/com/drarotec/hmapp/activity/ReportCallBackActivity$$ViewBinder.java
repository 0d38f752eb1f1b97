/*
 * Binds three condition views of a ReportCallBackActivity to its onConditionClick handler, on top
 * of whatever the base report binding sets up. bind creates a ConditionBinder, whose constructor
 * looks up each view and attaches a debouncing click listener. That binder is the Unbinder handed
 * back to the caller, so it holds the views until unbind runs. unbind releases the base bindings
 * first and then this class's listeners and references.
 */
package com.drarotec.hmapp.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarotec.hmapp.R;

public class ReportCallBackActivity$$ViewBinder<T extends ReportCallBackActivity>
        extends BaseReportActivity$$ViewBinder<T> {

    public ReportCallBackActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T reportcallbackactivity, Object obj) {
        // The returned binder keeps the view references, so the caller must call unbind on it to
        // release them.
        return new ConditionBinder<>(reportcallbackactivity, finder, obj);
    }

    public static class ConditionBinder<T extends ReportCallBackActivity> extends BaseReportActivity$$ViewBinder.ReportBinding<T> {

        @Override
        public void unbind() {
            // Base bindings are released first, then the three listeners and fields added here.
            super.unbind();
            // Clearing the listener drops the anonymous listener, which holds the activity as
            // target.
            conditionName1View.setOnClickListener(null);
            conditionName1View = null;
            conditionName2View.setOnClickListener(null);
            conditionName2View = null;
            typeView.setOnClickListener(null);
            typeView = null;
        }

        public View conditionName1View;
        public View conditionName2View;
        public View typeView;


        public ConditionBinder(final T target, Finder finder, Object obj) {
            super(target, finder, obj);
            // findRequiredView fails with an error naming the given description if the id is
            // absent, so the layout must contain all three ids.
            conditionName1View = finder.findRequiredView(obj, R.id.tv_condition_name1, "method 'onConditionClick'");
            // The debouncing listener drops repeat taps that come before it is re-enabled on the
            // main thread, so a quick double tap starts one condition request.
            conditionName1View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
            conditionName2View = finder.findRequiredView(obj, R.id.tv_condition_name2, "method 'onConditionClick'");
            conditionName2View.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
            // All three views share one handler; onConditionClick tells them apart by view id.
            typeView = finder.findRequiredView(obj, R.id.tv_type, "method 'onConditionClick'");
            typeView.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View view) {
                    target.onConditionClick(view);
                }
            });
        }
    }
}
