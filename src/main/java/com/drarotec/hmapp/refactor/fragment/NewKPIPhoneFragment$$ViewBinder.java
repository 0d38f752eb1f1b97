/*
 * Binds NewKPIPhoneFragment's view fields to views found in a source through a Finder, and routes
 * debounced clicks on rl_all to the fragment's onViewClicked. bind does all lookups at once in the
 * FragmentUnbinder constructor and returns that unbinder. unbind undoes the work: it nulls every
 * field it set and detaches the click listener. Only one unbind per bind is allowed, because the
 * cleared target acts as the "already unbound" marker.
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
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.KPITimeChooseView;

public class NewKPIPhoneFragment$$ViewBinder<T extends NewKPIPhoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can release these bindings, so the caller must
    // keep it until the views go away.
    return new FragmentUnbinder<>(target, finder, source);
  }

  public static class FragmentUnbinder<T extends NewKPIPhoneFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, and checked at its start to reject a second call.
     */
    public T target;

    /**
     * Kept here because the fragment has no field for rl_all, and unbind still needs the view to
     * remove its listener.
     */
    public View rlAllView;

    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, and the quoted description names the field in the failure message
      // when the id is not found in the source.
      target.tvFirst = finder.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
      target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvThird = finder.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
      target.tvCzNum = finder.findRequiredViewAsType(source, R.id.tv_cz_num, "field 'tvCzNum'", TextView.class);
      target.tvDealNum = finder.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tvDealNum'", TextView.class);
      target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.tvReportTime = finder.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tvReportTime'", TextView.class);
      target.tvRankTime = finder.findRequiredViewAsType(source, R.id.tv_rank_time, "field 'tvRankTime'", TextView.class);
      target.kcvWorkReport = finder.findRequiredViewAsType(source, R.id.kcv_work_report, "field 'kcvWorkReport'", KPITimeChooseView.class);
      target.kcvRank = finder.findRequiredViewAsType(source, R.id.kcv_rank, "field 'kcvRank'", KPITimeChooseView.class);
      target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add, "field 'cavNewAdd'", CustomerAnalyticsView.class);
      target.kcv_back_time = finder.findRequiredViewAsType(source, R.id.kcv_back_time, "field 'kcv_back_time'", KPITimeChooseView.class);
      target.llKPI = finder.findRequiredViewAsType(source, R.id.ll_kpi, "field 'llKPI'", LinearLayout.class);
      target.rlKpiFirst = finder.findRequiredViewAsType(source, R.id.rl_kpi_first, "field 'rlKpiFirst'", RelativeLayout.class);
      target.rlKpiSecond = finder.findRequiredViewAsType(source, R.id.rl_kpi_second, "field 'rlKpiSecond'", RelativeLayout.class);
      target.rlEmptyPage = finder.findRequiredViewAsType(source, R.id.empty_page, "field 'rlEmptyPage'", RelativeLayout.class);
      rlAllView = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // does not run onViewClicked twice.
      rlAllView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local so the check and the clearing all act on the same reference.
      T target = this.target;
      // A repeated unbind ends up here, because the last step below nulls this.target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFirst = null;
      target.tvSecond = null;
      target.tvThird = null;
      target.tvCzNum = null;
      target.tvDealNum = null;
      target.llContent = null;
      target.tvReportTime = null;
      target.tvRankTime = null;
      target.kcvWorkReport = null;
      target.kcvRank = null;
      target.cavNewAdd = null;
      target.kcv_back_time = null;
      target.llKPI = null;
      target.rlKpiFirst = null;
      target.rlKpiSecond = null;
      target.rlEmptyPage = null;

      // The anonymous listener captures target, so it is removed before the view reference is
      // dropped; otherwise the view would keep the fragment reachable.
      rlAllView.setOnClickListener(null);
      rlAllView = null;

      this.target = null;
    }
  }
}
