/*
 * Binds the fragment's view fields to views found in a layout source, wires two click targets, and
 * later releases them. bind creates a ConsultFragmentUnbinder whose constructor does every lookup.
 * Each lookup is required, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. The unbinder keeps the target and the two clickable views so that unbind
 * can null every field and detach the listeners. unbind may be called at most once per bind.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;

/**
 * Serves the ButterKnife lookup for KPIConsultFragment; the type parameter lets a subclass reuse
 * the same bindings, since every field written here is declared on KPIConsultFragment.
 */
public class KPIConsultFragment$$ViewBinder<T extends KPIConsultFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind returns a fresh unbinder with its own references, and that returned object is
        // the one that must later be unbound.
        return new ConsultFragmentUnbinder<>(target, finder, source);
    }

    /**
     * Owns the binding for one target; target becomes null after unbind, and that null is how a
     * second unbind is detected.
     */
    public static class ConsultFragmentUnbinder<T extends KPIConsultFragment> implements Unbinder {
        public T target;

        /**
         * Kept only so unbind can remove the listener from the rl_all view, which has no field on
         * the fragment.
         */
        public View viewRlAll;

        /**
         * Kept for the same reason for the tv_ca_detail view, which also has no field on the
         * fragment.
         */
        public View viewTvCaDetail;

        public ConsultFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Every field uses the required lookup, and the description string names the field in
            // the error thrown when the id is missing or the view has a different type.
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
            target.tvVisitTime = finder.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
            target.tvCusTime = finder.findRequiredViewAsType(source, R.id.tv_cus_time, "field 'tvCusTime'", TextView.class);
            target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
            target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
            target.kcvVisit = finder.findRequiredViewAsType(source, R.id.kcv_visit, "field 'kcvVisit'", KPITimeChooseView.class);
            target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
            target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
            target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add, "field 'cavNewAdd'", CustomerAnalyticsView.class);
            target.tvAddCus = finder.findRequiredViewAsType(source, R.id.tv_add_cus, "field 'tvAddCus'", TextView.class);
            target.cavLose = finder.findRequiredViewAsType(source, R.id.cav_lose, "field 'cavLose'", CustomerAnalyticsView.class);
            target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'", TextView.class);
            target.tvVisitFirst = finder.findRequiredViewAsType(source, R.id.tv_visit_first, "field 'tvVisitFirst'", TextView.class);
            target.tvVisitSecond = finder.findRequiredViewAsType(source, R.id.tv_visit_second, "field 'tvVisitSecond'", TextView.class);
            target.tvVisitThird = finder.findRequiredViewAsType(source, R.id.tv_visit_third, "field 'tvVisitThird'", TextView.class);
            target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", TableLayout.class);
            target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView.class);
            target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
            target.rlKpiFirst = finder.findRequiredViewAsType(source, R.id.rl_kpi_first, "field 'rlKpiFirst'", RelativeLayout.class);
            target.rlKpiSecond = finder.findRequiredViewAsType(source, R.id.rl_kpi_second, "field 'rlKpiSecond'", RelativeLayout.class);
            target.llKpiThird = finder.findRequiredViewAsType(source, R.id.ll_kpi_third, "field 'llKpiThird'", LinearLayout.class);
            target.rlKpiFourth = finder.findRequiredViewAsType(source, R.id.rl_kpi_fourth, "field 'rlKpiFourth'", RelativeLayout.class);
            // The field name differs from the layout id empty_page, so the description carries the
            // field name used in the fragment.
            target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
            // Both clickable views call the same onViewClicked, which tells them apart by view id.
            viewRlAll = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
            // The debouncing listener drops clicks that arrive while an earlier click is still
            // being handled, so a quick double tap does not start the same screen twice.
            viewRlAll.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            viewTvCaDetail = finder.findRequiredView(source, R.id.tv_ca_detail, "method 'onViewClicked'");
            viewTvCaDetail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind, or any unbind after the target has been cleared, fails loudly here
            // instead of silently nulling nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields drops the fragment's references to the view tree, so views from a
            // destroyed layout are neither kept alive nor used later.
            target.llContent = null;
            target.tvReportTime = null;
            target.tvVisitTime = null;
            target.tvCusTime = null;
            target.tvRankTime = null;
            target.kcvWorkReport = null;
            target.kcvVisit = null;
            target.kcvRank = null;
            target.tvCusNum = null;
            target.cavNewAdd = null;
            target.tvAddCus = null;
            target.cavLose = null;
            target.tvLoseNum = null;
            target.tvVisitFirst = null;
            target.tvVisitSecond = null;
            target.tvVisitThird = null;
            target.llFirst = null;
            target.llyPie = null;
            target.pieView = null;
            target.llKPI = null;
            target.rlKpiFirst = null;
            target.rlKpiSecond = null;
            target.llKpiThird = null;
            target.rlKpiFourth = null;
            target.rlEmptyPage = null;

            // Listeners are cleared before the references are dropped, because each anonymous
            // listener holds the target.
            viewRlAll.setOnClickListener(null);
            viewRlAll = null;
            viewTvCaDetail.setOnClickListener(null);
            viewTvCaDetail = null;

            // Clearing target last marks this unbinder as spent for the check at the top of
            // unbind.
            this.target = null;
        }
    }
}
