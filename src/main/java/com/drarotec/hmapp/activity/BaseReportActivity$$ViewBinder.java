/*
 * Binds BaseReportActivity's layout views to its fields and routes their clicks to it. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the chart, list, date and back controls it also attaches a debouncing listener that forwards the
 * clicked view to onViewClicked. The clickable views are kept in this binding so unbind can detach
 * their listeners. unbind clears the target's fields and these references, and it works only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

/**
 * bind hands the work to a new ReportBinding; the caller must keep the returned Unbinder to
 * release the views later.
 */
public class BaseReportActivity$$ViewBinder<T extends BaseReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ReportBinding<>(target, finder, source);
  }

  public static class ReportBinding<T extends BaseReportActivity> implements Unbinder {
    public T target;

    /**
     * Kept only so unbind can remove this view's click listener after the target's own field has
     * been nulled.
     */
    public View tvChartView;

    public View tvListView;

    public View tvDateView;

    public View ivBackView;

    public ReportBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing from source; the description string names
      // the field and method for that failure message.
      view = finder.findRequiredView(source, R.id.tv_chart, "field 'tvChart' and method 'onViewClicked'");
      target.tvChart = finder.castView(view, R.id.tv_chart, "field 'tvChart'");
      tvChartView = view;
      // All four clickable views share onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
      target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
      tvListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
      target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
      tvDateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
      target.llyTab = finder.findRequiredViewAsType(source, R.id.lly_tab, "field 'llyTab'", LinearLayout.class);
      target.tvCondition1 = finder.findRequiredViewAsType(source, R.id.tv_condition1, "field 'tvCondition1'", TextView.class);
      target.tvConditionName1 = finder.findRequiredViewAsType(source, R.id.tv_condition_name1, "field 'tvConditionName1'", TextView.class);
      target.tvCondition2 = finder.findRequiredViewAsType(source, R.id.tv_condition2, "field 'tvCondition2'", TextView.class);
      target.tvConditionName2 = finder.findRequiredViewAsType(source, R.id.tv_condition_name2, "field 'tvConditionName2'", TextView.class);
      target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
      target.llyCondition = finder.findRequiredViewAsType(source, R.id.lly_condition, "field 'llyCondition'", LinearLayout.class);
      // The back view is bound only for its click, so no field on the target receives it.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvChart = null;
      target.tvList = null;
      target.tvDate = null;
      target.tvDesc = null;
      target.llyTab = null;
      target.tvCondition1 = null;
      target.tvConditionName1 = null;
      target.tvCondition2 = null;
      target.tvConditionName2 = null;
      target.tvType = null;
      target.llyCondition = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // target through the anonymous listener objects.
      tvChartView.setOnClickListener(null);
      tvChartView = null;
      tvListView.setOnClickListener(null);
      tvListView = null;
      tvDateView.setOnClickListener(null);
      tvDateView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      // Clearing target last marks this binding as released for the check at the top of unbind.
      this.target = null;
    }
  }
}
