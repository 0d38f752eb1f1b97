/*
 * Connects the chart fragment's annotated view fields to the views of an inflated layout, and
 * later releases them. bind creates a FragmentBinding, whose constructor looks up each id in the
 * source and stores the typed view in the matching fragment field. unbind on that binding sets the
 * same fields back to null. bind has to run after the layout exists, because the fragment reads
 * these fields only after they are filled.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class NewServiceChartFragment$$ViewBinder<T extends NewServiceChartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned Unbinder keeps the target, so the caller must hold on to it and call unbind
        // when the views go away.
        return new FragmentBinding<>(target, finder, source);
    }

  public static class FragmentBinding<T extends NewServiceChartFragment> implements Unbinder {
    public T target;

    public FragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is not in the source or the view is not of the
      // given class. The quoted field name only goes into that error message.
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.tvFourth = finder.findRequiredViewAsType(source, R.id.tv_fourth, "field 'tvFourth'", TextView.class);
      target.tvFifth = finder.findRequiredViewAsType(source, R.id.tv_fifth, "field 'tvFifth'", TextView.class);
      target.tvSixth = finder.findRequiredViewAsType(source, R.id.tv_sixth, "field 'tvSixth'", TextView.class);
      target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
      target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
      target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
      target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
      target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
      target.rlKpiFirst = finder.findRequiredViewAsType(source, R.id.rl_kpi_first, "field 'rlKpiFirst'", RelativeLayout.class);
      target.rlKpiThird = finder.findRequiredViewAsType(source, R.id.rl_kpi_third, "field 'rlKpiThird'", RelativeLayout.class);
      target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
      target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_All, "field 'tvAll'", TextView.class);
      target.rvData = finder.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call fails instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.tvFourth = null;
      target.tvFifth = null;
      target.tvSixth = null;
      target.tvReportTime = null;
      target.tvRankTime = null;
      target.kcvWorkReport = null;
      target.kcvRank = null;
      target.llKPI = null;
      target.rlKpiFirst = null;
      target.rlKpiThird = null;
      target.rlEmptyPage = null;
      target.tvAll = null;
      target.rvData = null;

      // Clearing the target drops the reference to the fragment and arms the guard above for any
      // repeated call.
      this.target = null;
    }
  }
}
