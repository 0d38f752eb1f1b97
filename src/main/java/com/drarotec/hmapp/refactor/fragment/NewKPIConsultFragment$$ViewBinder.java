/*
 * Attaches views from an inflated layout to the fields of a NewKPIConsultFragment and detaches
 * them again. bind builds an InnerUnbinder. Its constructor looks up each of the fourteen views by
 * resource id, checks the view's type and stores it on the target, and unbind later sets the same
 * fields back to null. The fields are assigned directly, so they cannot be private, and unbind may
 * run only once per bind.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;

public class NewKPIConsultFragment$$ViewBinder<T extends NewKPIConsultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder keeps the target until unbind is called, so the caller must hold on to
    // it to release the views later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks the bindings as already
   * cleared.
   */
  public static class InnerUnbinder<T extends NewKPIConsultFragment> implements Unbinder {
    public T target;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: Butterknife's findRequiredViewAsType throws if the id is absent
      // from source or the view is not of the given class, and the quoted field name appears in
      // that error.
      target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
      target.tvVisitTime = finder.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
      target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
      target.kcvVisit = finder.findRequiredViewAsType(source, R.id.kcv_visit, "field 'kcvVisit'", KPITimeChooseView.class);
      target.tvVisitFirst = finder.findRequiredViewAsType(source, R.id.tv_visit_first, "field 'tvVisitFirst'", TextView.class);
      target.tvVisitSecond = finder.findRequiredViewAsType(source, R.id.tv_visit_second, "field 'tvVisitSecond'", TextView.class);
      target.tvVisitThird = finder.findRequiredViewAsType(source, R.id.tv_visit_third, "field 'tvVisitThird'", TextView.class);
      target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
      target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", TableLayout.class);
      target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView.class);
      target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
      target.rlKpiFirst = finder.findRequiredViewAsType(source, R.id.rl_kpi_first, "field 'rlKpiFirst'", RelativeLayout.class);
      target.rlKpiSecond = finder.findRequiredViewAsType(source, R.id.rl_kpi_second, "field 'rlKpiSecond'", RelativeLayout.class);
      target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and fails here rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvReportTime = null;
      target.tvVisitTime = null;
      target.kcvWorkReport = null;
      target.kcvVisit = null;
      target.tvVisitFirst = null;
      target.tvVisitSecond = null;
      target.tvVisitThird = null;
      target.llFirst = null;
      target.llyPie = null;
      target.pieView = null;
      target.llKPI = null;
      target.rlKpiFirst = null;
      target.rlKpiSecond = null;
      target.rlEmptyPage = null;

      // Dropping the reference lets the fragment be collected and makes any later unbind call
      // throw above.
      this.target = null;
    }
  }
}
