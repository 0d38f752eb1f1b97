/*
 * Connects the detail activity to its layout and click handling. bind creates a ViewBinding, and
 * its constructor does all the work. It looks up every annotated view in source, stores each in
 * the activity's fields, and attaches a listener to nine clickable views. Each listener forwards
 * to the activity's single onViewClicked. unbind reverses this: it nulls the activity's fields,
 * detaches the listeners, and refuses to run a second time.
 */
package com.drarotec.hmapp.activity.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.BarChartView3;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView2;
import com.drarotec.hmapp.utils.CustomStateLayout;

/**
 * bind returns the ViewBinding it creates, and the caller must keep that Unbinder to release the
 * views later; the finder and source decide where the ids are looked up.
 */
public class StorePerformanceDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.report.StorePerformanceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new StorePerformanceDetailActivity$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  /**
   * Holds the target plus the nine clickable views, so that unbind can reach those views after the
   * activity's own fields are gone.
   */
  public static class ViewBinding<T extends com.drarotec.hmapp.activity.report.StorePerformanceDetailActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind uses a null here to detect that the
     * bindings were already cleared.
     */
    public T target;

    /**
     * These nine fields exist only so unbind can remove each click listener; the activity itself
     * never receives these views as fields.
     */
    public View ivBackView;

    public View llReportDealView;

    public View llPayMethodView;

    public View llTotalConsumeView;

    public View llSingleAccountView;

    public View llRankConsumeView;

    public View llRankDealView;

    public View tvConsumeAllView;

    public View tvDealAllView;

    /**
     * Lookups are required, so a missing id or a view of the wrong class throws at bind time. The
     * quoted description string names the field or method in that error message.
     */
    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType call casts the found view to the class given. For example, the
      // view at tl_report_deal must be a LinearLayout even though its field is named like a table.
      target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.tvChannelName = finder.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
      target.kcvConsumeIndex = finder.findRequiredViewAsType(source, R.id.kcv_consume_index, "field 'kcvConsumeIndex'", KPITimeChooseView.class);
      target.tvConsumeIndexTime = finder.findRequiredViewAsType(source, R.id.tv_consume_index_time, "field 'tvConsumeIndexTime'", TextView.class);
      target.tlReportDeal = finder.findRequiredViewAsType(source, R.id.tl_report_deal, "field 'tlReportDeal'", LinearLayout.class);
      target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView2.class);
      target.tlPayDeal = finder.findRequiredViewAsType(source, R.id.tl_pay_deal, "field 'tlPayDeal'", TableLayout.class);
      target.kcvConsume = finder.findRequiredViewAsType(source, R.id.kcv_consume, "field 'kcvConsume'", KPITimeChooseView.class);
      target.llConsumeContent = finder.findRequiredViewAsType(source, R.id.ll_consume_content, "field 'llConsumeContent'", LinearLayout.class);
      target.tvConsumeTime = finder.findRequiredViewAsType(source, R.id.tv_consume_time, "field 'tvConsumeTime'", TextView.class);
      target.kcvDeal = finder.findRequiredViewAsType(source, R.id.kcv_deal, "field 'kcvDeal'", KPITimeChooseView.class);
      target.llDealContent = finder.findRequiredViewAsType(source, R.id.ll_deal_content, "field 'llDealContent'", LinearLayout.class);
      target.tvDealTime = finder.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
      target.bcvTotalConsume = finder.findRequiredViewAsType(source, R.id.bcv_total_consume, "field 'bcvTotalConsume'", BarChartView3.class);
      target.bcvSingleConsume = finder.findRequiredViewAsType(source, R.id.bcv_single_consume, "field 'bcvSingleConsume'", BarChartView3.class);
      target.tlTotalConsume = finder.findRequiredViewAsType(source, R.id.tl_total_consume, "field 'tlTotalConsume'", TableLayout.class);
      target.tlTotalConsumeRight = finder.findRequiredViewAsType(source, R.id.tl_total_consume_right, "field 'tlTotalConsumeRight'", TableLayout.class);
      target.tlSingleConsume = finder.findRequiredViewAsType(source, R.id.tl_single_consume, "field 'tlSingleConsume'", TableLayout.class);
      target.tlSingleConsumeRight = finder.findRequiredViewAsType(source, R.id.tl_single_consume_right, "field 'tlSingleConsumeRight'", TableLayout.class);
      target.customStateLayout = finder.findRequiredViewAsType(source, R.id.custom_state, "field 'customStateLayout'", CustomStateLayout.class);
      target.ivHelpReportDeal = finder.findRequiredViewAsType(source, R.id.iv_help_report_deal, "field 'ivHelpReportDeal'", ImageView.class);
      target.ivHelpPayMethod = finder.findRequiredViewAsType(source, R.id.iv_help_pay_method, "field 'ivHelpPayMethod'", ImageView.class);
      target.ivHelpTotalConsume = finder.findRequiredViewAsType(source, R.id.iv_help_total_consume, "field 'ivHelpTotalConsume'", ImageView.class);
      target.ivHelpSingleConsume = finder.findRequiredViewAsType(source, R.id.iv_help_single_consume, "field 'ivHelpSingleConsume'", ImageView.class);
      target.ivHelpRankConsume = finder.findRequiredViewAsType(source, R.id.iv_help_rank_consume, "field 'ivHelpRankConsume'", ImageView.class);
      target.ivHelpRankDeal = finder.findRequiredViewAsType(source, R.id.iv_help_rank_deal, "field 'ivHelpRankDeal'", ImageView.class);
      // The views that follow are only looked up to receive a listener. All nine route to the same
      // target method, which tells them apart by view id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
      // has been posted back. A quick double tap therefore reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_report_deal, "method 'onViewClicked'");
      llReportDealView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_pay_method, "method 'onViewClicked'");
      llPayMethodView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_total_consume, "method 'onViewClicked'");
      llTotalConsumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_single_account, "method 'onViewClicked'");
      llSingleAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_rank_consume, "method 'onViewClicked'");
      llRankConsumeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_rank_deal, "method 'onViewClicked'");
      llRankDealView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_consume_all, "method 'onViewClicked'");
      tvConsumeAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_deal_all, "method 'onViewClicked'");
      tvDealAllView = view;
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
      // Calling unbind twice fails fast here instead of touching already-nulled fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every injected field lets the activity's views be released; any activity code
      // that runs after this and touches a field would get null.
      target.ivRight = null;
      target.swipe = null;
      target.tvChannelName = null;
      target.kcvConsumeIndex = null;
      target.tvConsumeIndexTime = null;
      target.tlReportDeal = null;
      target.pieView = null;
      target.tlPayDeal = null;
      target.kcvConsume = null;
      target.llConsumeContent = null;
      target.tvConsumeTime = null;
      target.kcvDeal = null;
      target.llDealContent = null;
      target.tvDealTime = null;
      target.bcvTotalConsume = null;
      target.bcvSingleConsume = null;
      target.tlTotalConsume = null;
      target.tlTotalConsumeRight = null;
      target.tlSingleConsume = null;
      target.tlSingleConsumeRight = null;
      target.customStateLayout = null;
      target.ivHelpReportDeal = null;
      target.ivHelpPayMethod = null;
      target.ivHelpTotalConsume = null;
      target.ivHelpSingleConsume = null;
      target.ivHelpRankConsume = null;
      target.ivHelpRankDeal = null;

      // Each listener is detached before its reference is dropped, so the view no longer holds the
      // anonymous listener, and through it the target.
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      llReportDealView.setOnClickListener(null);
      llReportDealView = null;
      llPayMethodView.setOnClickListener(null);
      llPayMethodView = null;
      llTotalConsumeView.setOnClickListener(null);
      llTotalConsumeView = null;
      llSingleAccountView.setOnClickListener(null);
      llSingleAccountView = null;
      llRankConsumeView.setOnClickListener(null);
      llRankConsumeView = null;
      llRankDealView.setOnClickListener(null);
      llRankDealView = null;
      tvConsumeAllView.setOnClickListener(null);
      tvConsumeAllView = null;
      tvDealAllView.setOnClickListener(null);
      tvDealAllView = null;

      // Set last, so the guard above only trips after a fully completed unbind.
      this.target = null;
    }
  }
}
