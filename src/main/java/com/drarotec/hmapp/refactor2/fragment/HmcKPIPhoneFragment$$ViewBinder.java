/*
 * Binds the views of an HmcKPIPhoneFragment and wires one click handler, then undoes both on
 * request. bind looks up each view by id in the source through the Finder and stores it straight
 * into the fragment's fields. The rl_all view is kept here so its listener can be removed later.
 * unbind must run once, after bind: it nulls every field it set, detaches the listener and clears
 * target, so a second call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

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

public class HmcKPIPhoneFragment$$ViewBinder<T extends HmcKPIPhoneFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the binding's constructor, so the fragment's fields are filled as soon
    // as this returns; the returned Unbinder is the only handle that can clear them again.
    return new FragmentBinding<>(target, finder, source);
  }

  public static class FragmentBinding<T extends HmcKPIPhoneFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    public T target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    public View viewRlAll;

    public FragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required: the quoted description names the field in the finder's error
      // report when the id is absent or the view has another type.
      target.tvFirstVisit = finder.findRequiredViewAsType(source, R.id.tv_first_visit, "field 'tvFirstVisit'", TextView.class);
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
      // Found as a plain View because only its click listener is needed, not a typed field.
      view = finder.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
      viewRlAll = view;
      // The debouncing listener collapses rapid repeat taps, so onViewClicked runs once per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the already-nulled
      // state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvFirstVisit = null;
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

      // The anonymous listener captures target, so detaching it stops the view from keeping the
      // fragment reachable.
      viewRlAll.setOnClickListener(null);
      viewRlAll = null;

      // Cleared last so the guard above trips on any later call.
      this.target = null;
    }
  }
}
