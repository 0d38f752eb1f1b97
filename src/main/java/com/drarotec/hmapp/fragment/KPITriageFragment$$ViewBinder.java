/*
 * Binds the triage KPI fragment's view fields from a view source and attaches a debounced click on
 * the "see all" row. Calling `bind` creates a binding object that fills each field with a required
 * view, failing if one is missing. Calling `unbind` later nulls those fields and detaches the
 * listener. The binding keeps the target and the clickable view so it can undo its own work, and
 * `unbind` may run only once per binding.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

/**
 * Entry point for binding: it creates the binding, which does all the lookups in its constructor.
 */
public class KPITriageFragment$$ViewBinder<T extends KPITriageFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new KPITriageBinding<T>(target, finder, source);
    }

    /**
     * Owns the link to one fragment instance between binding and unbinding, and a null `target`
     * marks a binding that has already been cleared.
     */
    public static class KPITriageBinding<T extends KPITriageFragment> implements Unbinder {
        public T target;

        /**
         * Held separately from the target's fields so `unbind` can remove the click listener it
         * set.
         */
        public View rlAllView;

        /**
         * The lookups are done with `findRequiredViewAsType`, so a missing id or a view of the
         * wrong class fails here, and the string names the field in that failure.
         */
        public KPITriageBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
            target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
            target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
            target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
            target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
            target.llKpiFirst = finder.findRequiredViewAsType(source, R.id.ll_kpi_first, "field 'llKpiFirst'", LinearLayout.class);
            target.llKpiSecond = finder.findRequiredViewAsType(source, R.id.ll_kpi_second, "field 'llKpiSecond'", LinearLayout.class);
            target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
            // The row is looked up only to hang the click handler on it, so it is not stored on
            // the fragment.
            rlAllView = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
            // The debouncing listener drops rapid repeat clicks before they reach `onViewClicked`.
            rlAllView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second `unbind` on the same binding throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.llContent = null;
            target.tvReportTime = null;
            target.tvRankTime = null;
            target.kcvWorkReport = null;
            target.kcvRank = null;
            target.llKPI = null;
            target.llKpiFirst = null;
            target.llKpiSecond = null;
            target.rlEmptyPage = null;

            // The listener is removed first so the row no longer holds the anonymous listener,
            // which refers to the fragment.
            rlAllView.setOnClickListener(null);
            rlAllView = null;
            // Clearing `target` last turns any later `unbind` call into the already-cleared error.
            this.target = null;
        }
    }
}
