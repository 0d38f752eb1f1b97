/*
 * Binds the KPI triage fragment's views. bind returns a KpiBinder. Its constructor looks up each
 * required view in source by id, stores it in the fragment's matching field, and wires a debounced
 * click on the rl_all view to onViewClicked. unbind reverses all of this: it nulls every field it
 * set, detaches the click listener, and refuses to run a second time.
 */
package com.drarotec.hmapp.refactor.fragment;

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

public class NewKPITriageFragment$$ViewBinder<T extends NewKPITriageFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned KpiBinder holds the only reference to the rl_all view, so its unbind is
        // what detaches that click.
        return new KpiBinder<>(target, finder, source);
    }

    public static class KpiBinder<T extends NewKPITriageFragment> implements Unbinder {
        public T target;

        /**
         * Kept only so that unbind can remove the click listener; rl_all has no field on the
         * fragment.
         */
        public View rlAllView;
        public KpiBinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup uses ButterKnife's required variant. The quoted text names the field, so
            // a missing or wrongly typed view is reported against that field.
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
            rlAllView = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
            // ButterKnife's debouncing listener drops a second click that arrives before the main
            // thread has run again, so a fast double tap reaches onViewClicked once.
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
            // target is cleared at the end of unbind, so a second call lands here and throws.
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
            // The listener is removed before the reference is dropped, so the view no longer holds
            // the anonymous listener, which captures target.
            rlAllView.setOnClickListener(null);
            rlAllView = null;
            this.target = null;
        }
    }
}
