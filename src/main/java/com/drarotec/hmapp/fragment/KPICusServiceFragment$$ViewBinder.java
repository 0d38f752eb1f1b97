/*
 * Binds a KPICusServiceFragment's declared view fields to views looked up from a source, and wires
 * two clickable views to the fragment's onViewClicked handler. bind creates an InnerUnbinder whose
 * constructor does every lookup and listener registration at once, so the fragment's fields are
 * usable as soon as bind returns. The returned Unbinder holds the target and the two click views.
 * Its unbind clears every bound field, detaches both listeners and drops the target, and it may be
 * called only once per binding.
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
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class KPICusServiceFragment$$ViewBinder<T extends KPICusServiceFragment> implements ViewBinder<T> {

    /**
     * Finder hides where views are looked up, so the same code serves whatever source object the
     * caller passes in; all of the work happens in the InnerUnbinder constructor.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends KPICusServiceFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind; unbind treats null here as a sign that it has
         * already run.
         */
        public T target;
        /**
         * The two click views are kept here so unbind can remove the listeners set on them,
         * because neither view is a field of the fragment.
         */
        public View rlAllView;
        public View caDetailView;

        public InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup throws when the id is absent or the view has another type, and
            // the quoted text names the field in that error; a failure partway leaves the fields
            // assigned before it set.
            target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
            target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
            target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
            target.tvFourth = finder.findRequiredViewAsType(source, R.id.tv_fourth, "field 'tvFourth'", TextView.class);
            target.tvFifth = finder.findRequiredViewAsType(source, R.id.tv_fifth, "field 'tvFifth'", TextView.class);
            target.tvSixth = finder.findRequiredViewAsType(source, R.id.tv_sixth, "field 'tvSixth'", TextView.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
            target.tvCusTime = finder.findRequiredViewAsType(source, R.id.tv_cus_time, "field 'tvCusTime'", TextView.class);
            target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
            target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
            target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
            target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
            target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add, "field 'cavNewAdd'", CustomerAnalyticsView.class);
            target.tvAddCus = finder.findRequiredViewAsType(source, R.id.tv_add_cus, "field 'tvAddCus'", TextView.class);
            target.cavLose = finder.findRequiredViewAsType(source, R.id.cav_lose, "field 'cavLose'", CustomerAnalyticsView.class);
            target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'", TextView.class);
            target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
            target.rlKpiFirst = finder.findRequiredViewAsType(source, R.id.rl_kpi_first, "field 'rlKpiFirst'", RelativeLayout.class);
            target.llKpiSecond = finder.findRequiredViewAsType(source, R.id.ll_kpi_second, "field 'llKpiSecond'", LinearLayout.class);
            target.rlKpiThird = finder.findRequiredViewAsType(source, R.id.rl_kpi_third, "field 'rlKpiThird'", RelativeLayout.class);
            // The layout id empty_page is bound to the field named rlEmptyPage, so this field's
            // name does not follow its id.
            target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);

            rlAllView = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
            // Both click views forward to the same onViewClicked, which tells them apart by view
            // id; the debouncing listener drops extra clicks that arrive before it resets, so a
            // quick double tap starts one screen.
            rlAllView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
            caDetailView = finder.findRequiredView(source, R.id.tv_ca_detail, "method 'onViewClicked'");
            caDetailView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target null and throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.tvFirst = null;
            target.tvSecond = null;
            target.tvThird = null;
            target.tvFourth = null;
            target.tvFifth = null;
            target.tvSixth = null;
            target.llContent = null;
            target.tvReportTime = null;
            target.tvCusTime = null;
            target.tvRankTime = null;
            target.kcvWorkReport = null;
            target.kcvRank = null;
            target.tvCusNum = null;
            target.cavNewAdd = null;
            target.tvAddCus = null;
            target.cavLose = null;
            target.tvLoseNum = null;
            target.llKPI = null;
            target.rlKpiFirst = null;
            target.llKpiSecond = null;
            target.rlKpiThird = null;
            target.rlEmptyPage = null;

            // The listeners are removed because each anonymous listener captures the target, and
            // leaving them in place would keep the fragment reachable from these views.
            rlAllView.setOnClickListener(null);
            rlAllView = null;
            caDetailView.setOnClickListener(null);
            caDetailView = null;
            // Cleared last, so the guard above trips on any later call.
            this.target = null;
        }
    }
}
