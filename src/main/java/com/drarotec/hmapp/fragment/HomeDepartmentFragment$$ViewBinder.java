/*
 * Wires the dashboard fragment's fields to views in its layout and sends clicks on three views to
 * its onViewClicked handler. bind returns a Binding whose constructor does every lookup at once
 * and keeps the three click-source views. The returned Unbinder owns that state: unbind runs once,
 * nulls the bound fields and detaches the listeners, and a second call throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class HomeDepartmentFragment$$ViewBinder<T extends HomeDepartmentFragment> implements ViewBinder<T> {
  /**
   * Takes the source the Finder searches and returns a Binding that has already done every lookup;
   * the caller keeps it so it can release the views later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends HomeDepartmentFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind detects this.
     */
    public T target;

    /**
     * Kept apart from target.tvOrganization because the same view is both a field and a click
     * source, and unbind needs it to remove the listener.
     */
    public View viewTvOrganization;

    /**
     * rl_first_all and rl_all only carry click listeners and have no fragment field, so these
     * references are unbind's only handle on them.
     */
    public View viewRlFirstAll;

    public View viewRlAll;

    /**
     * findRequiredView throws if the ID is missing from the source, quoting the description string
     * in its message. A layout that lacks any of these views therefore fails at bind time, not
     * later through a null field. findRequiredViewAsType also casts the view to the given class.
     */
    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
      target.flowLayout = finder.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
      // Looked up once as a plain View and then cast for the field, because the same instance also
      // gets the click listener below.
      viewTvOrganization = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization' and method 'onViewClicked'");
      target.tvOrganization = finder.castView(viewTvOrganization, R.id.tv_organization, "field 'tvOrganization'");
      // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All
      // three listeners call the same fragment handler, which tells them apart by view ID.
      viewTvOrganization.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.tvToTreat = finder.findRequiredViewAsType(source, R.id.tv_to_treat, "field 'tvToTreat'", TextView.class);
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_number_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_number_second, "field 'tvSecond'", TextView.class);
      target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
      target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
      target.tvWorkFirst = finder.findRequiredViewAsType(source, R.id.tv_work_first, "field 'tvWorkFirst'", TextView.class);
      target.tvWorkSecond = finder.findRequiredViewAsType(source, R.id.tv_work_second, "field 'tvWorkSecond'", TextView.class);
      target.tvWorkThird = finder.findRequiredViewAsType(source, R.id.tv_work_third, "field 'tvWorkThird'", TextView.class);
      target.tvWorkFourth = finder.findRequiredViewAsType(source, R.id.tv_work_fourth, "field 'tvWorkFourth'", TextView.class);
      target.kcvConsumeStatistics = finder.findRequiredViewAsType(source, R.id.kcv_consume_statistics, "field 'kcvConsumeStatistics'", KPITimeChooseView.class);
      target.tvConsumeTime = finder.findRequiredViewAsType(source, R.id.tv_consume_time, "field 'tvConsumeTime'", TextView.class);
      target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
      target.tvConsumeFirst = finder.findRequiredViewAsType(source, R.id.tv_consume_first, "field 'tvConsumeFirst'", TextView.class);
      target.tvConsumeSecond = finder.findRequiredViewAsType(source, R.id.tv_consume_second, "field 'tvConsumeSecond'", TextView.class);
      target.tvConsumeThird = finder.findRequiredViewAsType(source, R.id.tv_consume_third, "field 'tvConsumeThird'", TextView.class);
      target.kcvFirst = finder.findRequiredViewAsType(source, R.id.kcv_rank_first, "field 'kcvFirst'", KPITimeChooseView.class);
      target.tvRankFirstTime = finder.findRequiredViewAsType(source, R.id.tv_rank_first_time, "field 'tvRankFirstTime'", TextView.class);
      target.llContentFirst = finder.findRequiredViewAsType(source, R.id.ll_content_first, "field 'llContentFirst'", LinearLayout.class);
      target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
      target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
      target.llKpiFirst = finder.findRequiredViewAsType(source, R.id.ll_kpi_first, "field 'llKpiFirst'", LinearLayout.class);
      target.llKpiSecond = finder.findRequiredViewAsType(source, R.id.ll_kpi_second, "field 'llKpiSecond'", LinearLayout.class);
      target.rlKpiThird = finder.findRequiredViewAsType(source, R.id.ll_kpi_third, "field 'rlKpiThird'", RelativeLayout.class);
      target.rlKpiFourth = finder.findRequiredViewAsType(source, R.id.ll_kpi_fourth, "field 'rlKpiFourth'", RelativeLayout.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.llTopMenu = finder.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'llTopMenu'", LinearLayout.class);
      // Only a listener is attached here, so the description names just the method and no field
      // receives the view.
      viewRlFirstAll = finder.findRequiredView(source, R.id.rl_first_all, "method 'onViewClicked'");
      viewRlFirstAll.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewRlAll = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
      viewRlAll.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a double unbind, because the first call ends by clearing this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing each field drops the fragment's references to the torn-down views. Callbacks that
      // run afterwards see null and must check for it, as onKpiHeadResult does with swipe.
      target.swipe = null;
      target.llKPI = null;
      target.flowLayout = null;
      target.tvOrganization = null;
      target.tvToTreat = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.kcvWorkReport = null;
      target.tvReportTime = null;
      target.tvWorkFirst = null;
      target.tvWorkSecond = null;
      target.tvWorkThird = null;
      target.tvWorkFourth = null;
      target.kcvConsumeStatistics = null;
      target.tvConsumeTime = null;
      target.tvEarnMoney = null;
      target.tvConsumeFirst = null;
      target.tvConsumeSecond = null;
      target.tvConsumeThird = null;
      target.kcvFirst = null;
      target.tvRankFirstTime = null;
      target.llContentFirst = null;
      target.kcvRank = null;
      target.tvRankTime = null;
      target.llContent = null;
      target.rlEmptyPage = null;
      target.llKpiFirst = null;
      target.llKpiSecond = null;
      target.rlKpiThird = null;
      target.rlKpiFourth = null;
      target.llTop = null;
      target.llTopMenu = null;

      // Each anonymous listener captures target, so the listeners are removed to stop these views
      // from keeping the fragment reachable.
      viewTvOrganization.setOnClickListener(null);
      viewTvOrganization = null;
      viewRlFirstAll.setOnClickListener(null);
      viewRlFirstAll = null;
      viewRlAll.setOnClickListener(null);
      viewRlAll = null;

      // Cleared last, so the check above only trips after a full teardown.
      this.target = null;
    }
  }
}
