/*
 * Butter Knife view binding for HmcYzHomeFragment. It looks up each required child view of the
 * layout by resource id, stores it in a field of the fragment, and hooks thirteen clickable views
 * to the fragment's single onViewClicked handler through debouncing listeners. The binder's bind
 * creates a FragmentUnbinder, whose constructor does all the lookups and listener wiring in one
 * pass. That unbinder keeps the fragment and the clickable views so that unbind can later clear
 * the fragment's fields, detach every listener and then drop its own reference. The caller must
 * keep the returned Unbinder and call unbind exactly once, because a second call throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.CustomerAnalyticsView;
import com.drarotec.hmapp.ui.FoldLineView2;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.view.ObservableScrollView;
import com.drarotec.hmapp.view.custom.CommonArcView;

/**
 * Stateless entry point used by Butter Knife; the generic bound T lets the same binder serve
 * HmcYzHomeFragment and any subclass of it, since it only touches fields and the handler declared
 * on that fragment type.
 */
public class HmcYzHomeFragment$$ViewBinder<T extends HmcYzHomeFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // A new unbinder is created on every call, so each bind gets its own set of listener
    // references; binding twice without unbinding leaves the first unbinder still holding the
    // fragment.
    return new FragmentUnbinder<>(target, finder, source);
  }

  /**
   * Owns every reference this binding creates: the fragment itself plus each view that received a
   * click listener. The constructor must finish without throwing before any Unbinder exists;
   * unbind is the only way those references are released.
   */
  public static class FragmentUnbinder<T extends HmcYzHomeFragment> implements Unbinder {
    /**
     * Cleared to null at the end of unbind, and that null is what the guard in unbind tests to
     * reject a second call.
     */
    public T target;

    /**
     * This and the twelve fields below hold the views that got click listeners, so unbind can call
     * setOnClickListener(null) on exactly those views. Four of them also back a fragment field,
     * but the other nine have no fragment field at all, so these are the only handles through
     * which their listeners can be removed.
     */
    public View viewTitle;

    public View viewAdviseDetail;

    public View viewSaleRank;

    public View viewHealthDate;

    public View viewXf;

    public View viewHealthDetail;

    public View viewDeduction;

    public View viewHelper;

    public View viewSee;

    public View viewCaDetail;

    public View viewLiveDetail;

    public View viewPayrateDetail;

    public View viewSaleDetail;

    /**
     * Runs every lookup in layout order; each findRequired call throws if the id is missing from
     * source, so a layout that lacks any one of these ids fails the whole bind. If that happens
     * partway, fields assigned and listeners attached before the failing line stay in place and no
     * unbinder is returned to undo them.
     */
    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that needs both a click listener and, in some cases,
      // a typed fragment field; it is reassigned before every use and holds no state between
      // blocks.
      View view;
      // The quoted description only feeds the error message Butter Knife builds when the id is
      // absent or the view has the wrong type, so renaming the fragment field without updating it
      // makes that message misleading but changes no behavior.
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.vpJg = finder.findRequiredViewAsType(source, R.id.vp_jg, "field 'vpJg'", ViewPager.class);
      target.llyIndicator = finder.findRequiredViewAsType(source, R.id.lly_indicator, "field 'llyIndicator'", LinearLayout.class);
      target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
      target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", LinearLayout.class);
      target.tv_sk_total = finder.findRequiredViewAsType(source, R.id.tv_sk_total, "field 'tv_sk_total'", TextView.class);
      target.tv_sk_back = finder.findRequiredViewAsType(source, R.id.tv_sk_back, "field 'tv_sk_back'", TextView.class);
      target.llyLivelyRate = finder.findRequiredViewAsType(source, R.id.lly_lively_rate, "field 'llyLivelyRate'", LinearLayout.class);
      target.llyFold = finder.findRequiredViewAsType(source, R.id.lly_fold, "field 'llyFold'", LinearLayout.class);
      // The field name and the layout id differ here (GridSk against grid_view), so a search by
      // field name alone will not find the id in the layout.
      target.GridSk = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'GridSk'", NoScrollGridView.class);
      target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldLine'", FoldLineView2.class);
      target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
      target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
      target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money, "field 'tvHuakouMoney'", TextView.class);
      target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times, "field 'tvHuakouTimes'", TextView.class);
      // These five are bound with findRequiredView and no class, so the fragment fields only need
      // to accept a plain View and no type check is made on the layout element.
      target.viewProRank = finder.findRequiredView(source, R.id.view_pro_rank, "field 'viewProRank'");
      target.viewYingshou = finder.findRequiredView(source, R.id.view_yingshou, "field 'viewYingshou'");
      // The id is lly_today_anly while the field is viewTodayAnly; the same mismatch pattern holds
      // for ll_appoint and ll_visit below, so match by id, not by name, when editing the layout.
      target.viewTodayAnly = finder.findRequiredView(source, R.id.lly_today_anly, "field 'viewTodayAnly'");
      target.viewLlAppoint = finder.findRequiredView(source, R.id.ll_appoint, "field 'viewLlAppoint'");
      target.viewLlView = finder.findRequiredView(source, R.id.ll_visit, "field 'viewLlView'");
      target.bvRank = finder.findRequiredViewAsType(source, R.id.bv_rank, "field 'bvRank'", BarChartView2.class);
      target.bvYingshou = finder.findRequiredViewAsType(source, R.id.bv_yingshou, "field 'bvYingshou'", BarChartView2.class);
      target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView.class);
      target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add, "field 'cavNewAdd'", CustomerAnalyticsView.class);
      target.tvAddCus = finder.findRequiredViewAsType(source, R.id.tv_add_cus, "field 'tvAddCus'", TextView.class);
      target.cavLose = finder.findRequiredViewAsType(source, R.id.cav_lose, "field 'cavLose'", CustomerAnalyticsView.class);
      target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'", TextView.class);
      target.tvTimeAnly = finder.findRequiredViewAsType(source, R.id.tv_time_anly, "field 'tvTimeAnly'", TextView.class);
      target.tvTimeConsume = finder.findRequiredViewAsType(source, R.id.tv_time_consume, "field 'tvTimeConsume'", TextView.class);
      target.llyPayRate = finder.findRequiredViewAsType(source, R.id.lly_pay_rate, "field 'llyPayRate'", LinearLayout.class);
      target.llySellRate = finder.findRequiredViewAsType(source, R.id.lly_sell_rate, "field 'llySellRate'", LinearLayout.class);
      target.llyCusAly = finder.findRequiredViewAsType(source, R.id.lly_cus_aly, "field 'llyCusAly'", LinearLayout.class);
      target.kcvConsumeStatistics = finder.findRequiredViewAsType(source, R.id.kcv_consume_statistics, "field 'kcvConsumeStatistics'", KPITimeChooseView.class);
      target.kcvProRank = finder.findRequiredViewAsType(source, R.id.kcv_pro_rank, "field 'kcvProRank'", KPITimeChooseView.class);
      target.tvTimeProrank = finder.findRequiredViewAsType(source, R.id.tv_time_prorank, "field 'tvTimeProrank'", TextView.class);
      target.kcvYingshouInfo = finder.findRequiredViewAsType(source, R.id.kcv_yingshou_info, "field 'kcvYingshouInfo'", KPITimeChooseView.class);
      target.tvTimeYingshou = finder.findRequiredViewAsType(source, R.id.tv_time_yingshou, "field 'tvTimeYingshou'", TextView.class);
      target.kcvLively = finder.findRequiredViewAsType(source, R.id.kcv_lively, "field 'kcvLively'", KPITimeChooseView.class);
      target.tvTimeLively = finder.findRequiredViewAsType(source, R.id.tv_time_lively, "field 'tvTimeLively'", TextView.class);
      target.kcvConsumeBang = finder.findRequiredViewAsType(source, R.id.kcv_consume_bang, "field 'kcvConsumeBang'", KPITimeChooseView.class);
      target.kcvVisit = finder.findRequiredViewAsType(source, R.id.kcv_visit, "field 'kcvVisit'", KPITimeChooseView.class);
      target.kcvAppoint = finder.findRequiredViewAsType(source, R.id.kcv_appoint, "field 'kcvAppoint'", KPITimeChooseView.class);
      target.tvTimeConsumeBang = finder.findRequiredViewAsType(source, R.id.tv_time_consume_bang, "field 'tvTimeConsumeBang'", TextView.class);
      target.kcvSaleBang = finder.findRequiredViewAsType(source, R.id.kcv_sale_bang, "field 'kcvSaleBang'", KPITimeChooseView.class);
      target.tvTimeSaleBang = finder.findRequiredViewAsType(source, R.id.tv_time_sale_bang, "field 'tvTimeSaleBang'", TextView.class);
      target.tvAppointTime = finder.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
      target.tvTimeVisit = finder.findRequiredViewAsType(source, R.id.tv_time_visit, "field 'tvTimeVisit'", TextView.class);
      // For a view that is both a field and a click target, the untyped lookup comes first so the
      // same View instance can get the listener, and its description names both uses for the error
      // message.
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
      // castView checks the already found view against the type of tvTitle, which is why no class
      // argument is passed; a layout element of the wrong type fails here with the given
      // description.
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      // Stored before the listener is set so unbind can reach this exact view; the fragment's
      // tvTitle field is nulled earlier in unbind and could not be used for that.
      viewTitle = view;
      // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
      // handled, so one rapid double tap reaches onViewClicked once rather than twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener in this constructor forwards to the same onViewClicked, passing the
          // clicked view, so the fragment must tell the thirteen sources apart by the view's id;
          // the anonymous class captures target, which ties the view's lifetime to the fragment
          // until unbind removes it.
          target.onViewClicked(v);
        }
      });
      target.tvTheyear = finder.findRequiredViewAsType(source, R.id.tv_theyear, "field 'tvTheyear'", TextView.class);
      target.tvThelastyear = finder.findRequiredViewAsType(source, R.id.tv_thelastyear, "field 'tvThelastyear'", TextView.class);
      target.viewLively = finder.findRequiredViewAsType(source, R.id.view_lively, "field 'viewLively'", LinearLayout.class);
      target.viewPayRate = finder.findRequiredViewAsType(source, R.id.view_pay_rate, "field 'viewPayRate'", LinearLayout.class);
      target.viewSaleRate = finder.findRequiredViewAsType(source, R.id.view_sale_rate, "field 'viewSaleRate'", LinearLayout.class);
      target.cavHfTimes = finder.findRequiredViewAsType(source, R.id.cav_hf_times, "field 'cavHfTimes'", CustomerAnalyticsView.class);
      target.tvHfTimes = finder.findRequiredViewAsType(source, R.id.tv_hf_times, "field 'tvHfTimes'", TextView.class);
      target.cavHfCount = finder.findRequiredViewAsType(source, R.id.cav_hf_count, "field 'cavHfCount'", CustomerAnalyticsView.class);
      target.tvHfCount = finder.findRequiredViewAsType(source, R.id.tv_hf_count, "field 'tvHfCount'", TextView.class);
      target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
      target.llKb = finder.findRequiredViewAsType(source, R.id.ll_kb, "field 'llKb'", LinearLayout.class);
      target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
      target.llConsume = finder.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
      target.kcv_no = finder.findRequiredViewAsType(source, R.id.kcv_no, "field 'kcv_no'", KPITimeChooseView.class);
      target.kcv_sk = finder.findRequiredViewAsType(source, R.id.kcv_sk, "field 'kcv_sk'", KPITimeChooseView.class);
      target.kcv_dy = finder.findRequiredViewAsType(source, R.id.kcv_dy, "field 'kcv_dy'", KPITimeChooseView.class);
      target.kcv_yy = finder.findRequiredViewAsType(source, R.id.kcv_yy, "field 'kcv_yy'", KPITimeChooseView.class);
      target.arc_appoint = finder.findRequiredViewAsType(source, R.id.arc_appoint, "field 'arc_appoint'", CommonArcView.class);
      target.arc_dy = finder.findRequiredViewAsType(source, R.id.arc_dy, "field 'arc_dy'", CommonArcView.class);
      target.arc_no = finder.findRequiredViewAsType(source, R.id.arc_no, "field 'arc_no'", CommonArcView.class);
      target.tv_no_time = finder.findRequiredViewAsType(source, R.id.tv_no_time, "field 'tv_no_time'", TextView.class);
      target.tv_dy_time = finder.findRequiredViewAsType(source, R.id.tv_dy_time, "field 'tv_dy_time'", TextView.class);
      target.tv_sk_time = finder.findRequiredViewAsType(source, R.id.tv_sk_time, "field 'tv_sk_time'", TextView.class);
      target.tv_yy_time = finder.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tv_yy_time'", TextView.class);
      target.tv_no_item1 = finder.findRequiredViewAsType(source, R.id.tv_no_item1, "field 'tv_no_item1'", TextView.class);
      target.tv_no_item2 = finder.findRequiredViewAsType(source, R.id.tv_no_item2, "field 'tv_no_item2'", TextView.class);
      target.tv_no_item3 = finder.findRequiredViewAsType(source, R.id.tv_no_item3, "field 'tv_no_item3'", TextView.class);
      target.tv_no_item4 = finder.findRequiredViewAsType(source, R.id.tv_no_item4, "field 'tv_no_item4'", TextView.class);
      target.tv_dy_item1 = finder.findRequiredViewAsType(source, R.id.tv_dy_item1, "field 'tv_dy_item1'", TextView.class);
      target.tv_dy_item2 = finder.findRequiredViewAsType(source, R.id.tv_dy_item2, "field 'tv_dy_item2'", TextView.class);
      target.tv_dy_item3 = finder.findRequiredViewAsType(source, R.id.tv_dy_item3, "field 'tv_dy_item3'", TextView.class);
      target.tv_dy_item4 = finder.findRequiredViewAsType(source, R.id.tv_dy_item4, "field 'tv_dy_item4'", TextView.class);
      target.tv_appoint_item1 = finder.findRequiredViewAsType(source, R.id.tv_appoint_item1, "field 'tv_appoint_item1'", TextView.class);
      target.tv_appoint_item2 = finder.findRequiredViewAsType(source, R.id.tv_appoint_item2, "field 'tv_appoint_item2'", TextView.class);
      target.tv_appoint_item3 = finder.findRequiredViewAsType(source, R.id.tv_appoint_item3, "field 'tv_appoint_item3'", TextView.class);
      target.tv_appoint_item4 = finder.findRequiredViewAsType(source, R.id.tv_appoint_item4, "field 'tv_appoint_item4'", TextView.class);
      target.tv_yy_number1 = finder.findRequiredViewAsType(source, R.id.tv_yy_number1, "field 'tv_yy_number1'", TextView.class);
      target.tv_yy_number2 = finder.findRequiredViewAsType(source, R.id.tv_yy_number2, "field 'tv_yy_number2'", TextView.class);
      target.tv_yy_number3 = finder.findRequiredViewAsType(source, R.id.tv_yy_number3, "field 'tv_yy_number3'", TextView.class);
      target.tv_yy_total = finder.findRequiredViewAsType(source, R.id.tv_yy_total, "field 'tv_yy_total'", TextView.class);
      target.ll_no = finder.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
      target.ll_dy = finder.findRequiredViewAsType(source, R.id.ll_dy, "field 'll_dy'", LinearLayout.class);
      target.ll_yy = finder.findRequiredViewAsType(source, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
      target.ll_sk = finder.findRequiredViewAsType(source, R.id.ll_sk, "field 'll_sk'", LinearLayout.class);
      // Same two-step pattern as tv_title: untyped lookup for the listener, then a cast for the
      // typed ll_advise_detail field.
      view = finder.findRequiredView(source, R.id.ll_advise_detail, "field 'll_advise_detail' and method 'onViewClicked'");
      target.ll_advise_detail = finder.castView(view, R.id.ll_advise_detail, "field 'll_advise_detail'");
      viewAdviseDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // ll_sale_rank follows the same field-plus-click pattern; its listener is detached in unbind
      // through viewSaleRank.
      view = finder.findRequiredView(source, R.id.ll_sale_rank, "field 'll_sale_rank' and method 'onViewClicked'");
      target.ll_sale_rank = finder.castView(view, R.id.ll_sale_rank, "field 'll_sale_rank'");
      viewSaleRank = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
      target.halfClockView = finder.findRequiredViewAsType(source, R.id.halfClockView, "field 'halfClockView'", HalfClockView2.class);
      target.tv_health_bs1 = finder.findRequiredViewAsType(source, R.id.tv_health_bs1, "field 'tv_health_bs1'", TextView.class);
      target.tv_health_bs2 = finder.findRequiredViewAsType(source, R.id.tv_health_bs2, "field 'tv_health_bs2'", TextView.class);
      target.tv_health_bs3 = finder.findRequiredViewAsType(source, R.id.tv_health_bs3, "field 'tv_health_bs3'", TextView.class);
      target.tv_health_money1 = finder.findRequiredViewAsType(source, R.id.tv_health_money1, "field 'tv_health_money1'", TextView.class);
      target.tv_health_money2 = finder.findRequiredViewAsType(source, R.id.tv_health_money2, "field 'tv_health_money2'", TextView.class);
      target.tv_health_money3 = finder.findRequiredViewAsType(source, R.id.tv_health_money3, "field 'tv_health_money3'", TextView.class);
      // tv_health_date is the last view in this constructor that serves both as a fragment field
      // and as a click source.
      view = finder.findRequiredView(source, R.id.tv_health_date, "field 'tv_health_date' and method 'onViewClicked'");
      target.tv_health_date = finder.castView(view, R.id.tv_health_date, "field 'tv_health_date'");
      viewHealthDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_health_mini = finder.findRequiredViewAsType(source, R.id.tv_health_mini, "field 'tv_health_mini'", TextView.class);
      target.tv_health_sprint = finder.findRequiredViewAsType(source, R.id.tv_health_sprint, "field 'tv_health_sprint'", TextView.class);
      target.ll_service = finder.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
      target.tv_appoint_text = finder.findRequiredViewAsType(source, R.id.tv_appoint_text, "field 'tv_appoint_text'", TextView.class);
      // From here on the views are click-only: the description mentions just the method, nothing
      // is assigned on target, and the view field on this unbinder is the sole reference kept.
      view = finder.findRequiredView(source, R.id.rl_xf, "method 'onViewClicked'");
      viewXf = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Still required, so a layout without ll_health_detail throws even though the fragment never
      // holds this view.
      view = finder.findRequiredView(source, R.id.ll_health_detail, "method 'onViewClicked'");
      viewHealthDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_deduction, "method 'onViewClicked'");
      viewDeduction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The listener wiring is identical for each block; adding a new clickable view needs a new
      // view field here, a lookup and listener in this constructor, and matching removal lines in
      // unbind.
      view = finder.findRequiredView(source, R.id.ll_helper, "method 'onViewClicked'");
      viewHelper = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
      viewSee = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_ca_detail, "method 'onViewClicked'");
      viewCaDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_live_detail, "method 'onViewClicked'");
      viewLiveDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_payrate_detail, "method 'onViewClicked'");
      viewPayrateDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Last lookup; only after this line completes does the constructor return and the unbinder
      // become available to the caller.
      view = finder.findRequiredView(source, R.id.tv_sale_detail, "method 'onViewClicked'");
      viewSaleDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Reverses the constructor in three steps: null every fragment view field, detach and forget
     * each listener view, then drop the fragment. Any fragment code that touches these view fields
     * after this call sees null.
     */
    @Override
    public void unbind() {
      // Read into a local so the guard and the field clearing below work on one snapshot before
      // this.target is reset at the end.
      T target = this.target;
      // A second unbind finds target already null and fails fast instead of calling
      // setOnClickListener on the view fields, which would by then be null as well.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The fields are cleared in the same order they were bound; the order has no effect, but
      // keeping it aligned with the constructor makes a missed field easy to spot.
      target.vp = null;
      target.vpJg = null;
      target.llyIndicator = null;
      target.llFirst = null;
      target.llyPie = null;
      target.tv_sk_total = null;
      target.tv_sk_back = null;
      target.llyLivelyRate = null;
      target.llyFold = null;
      target.GridSk = null;
      target.pieView = null;
      target.swipe = null;
      target.foldLine = null;
      target.tvEarnMoney = null;
      target.tvIncome = null;
      target.tvHuakouMoney = null;
      target.tvHuakouTimes = null;
      target.viewProRank = null;
      target.viewYingshou = null;
      target.viewTodayAnly = null;
      target.viewLlAppoint = null;
      target.viewLlView = null;
      target.bvRank = null;
      target.bvYingshou = null;
      target.tvCusNum = null;
      target.cavNewAdd = null;
      target.tvAddCus = null;
      target.cavLose = null;
      target.tvLoseNum = null;
      target.tvTimeAnly = null;
      target.tvTimeConsume = null;
      target.llyPayRate = null;
      target.llySellRate = null;
      target.llyCusAly = null;
      target.kcvConsumeStatistics = null;
      target.kcvProRank = null;
      target.tvTimeProrank = null;
      target.kcvYingshouInfo = null;
      target.tvTimeYingshou = null;
      target.kcvLively = null;
      target.tvTimeLively = null;
      target.kcvConsumeBang = null;
      target.kcvVisit = null;
      target.kcvAppoint = null;
      target.tvTimeConsumeBang = null;
      target.kcvSaleBang = null;
      target.tvTimeSaleBang = null;
      target.tvAppointTime = null;
      target.tvTimeVisit = null;
      // Only the fragment's field is cleared here; the listener on this same view is removed below
      // through viewTitle.
      target.tvTitle = null;
      target.tvTheyear = null;
      target.tvThelastyear = null;
      target.viewLively = null;
      target.viewPayRate = null;
      target.viewSaleRate = null;
      target.cavHfTimes = null;
      target.tvHfTimes = null;
      target.cavHfCount = null;
      target.tvHfCount = null;
      target.llTop = null;
      target.llKb = null;
      target.rlEmpty = null;
      target.llConsume = null;
      target.scrollView = null;
      target.kcv_no = null;
      target.kcv_sk = null;
      target.kcv_dy = null;
      target.kcv_yy = null;
      target.arc_appoint = null;
      target.arc_dy = null;
      target.arc_no = null;
      target.tv_no_time = null;
      target.tv_dy_time = null;
      target.tv_sk_time = null;
      target.tv_yy_time = null;
      target.tv_no_item1 = null;
      target.tv_no_item2 = null;
      target.tv_no_item3 = null;
      target.tv_no_item4 = null;
      target.tv_dy_item1 = null;
      target.tv_dy_item2 = null;
      target.tv_dy_item3 = null;
      target.tv_dy_item4 = null;
      target.tv_appoint_item1 = null;
      target.tv_appoint_item2 = null;
      target.tv_appoint_item3 = null;
      target.tv_appoint_item4 = null;
      target.tv_yy_number1 = null;
      target.tv_yy_number2 = null;
      target.tv_yy_number3 = null;
      target.tv_yy_total = null;
      target.ll_no = null;
      target.ll_dy = null;
      target.ll_yy = null;
      target.ll_sk = null;
      // ll_advise_detail and ll_sale_rank lose their fragment fields here, while their views still
      // hold listeners until the block below runs.
      target.ll_advise_detail = null;
      target.ll_sale_rank = null;
      target.ll_back = null;
      target.halfClockView = null;
      target.tv_health_bs1 = null;
      target.tv_health_bs2 = null;
      target.tv_health_bs3 = null;
      target.tv_health_money1 = null;
      target.tv_health_money2 = null;
      target.tv_health_money3 = null;
      target.tv_health_date = null;
      target.tv_health_mini = null;
      target.tv_health_sprint = null;
      target.ll_service = null;
      // Last fragment field; after this every field the constructor assigned on target is null.
      target.tv_appoint_text = null;

      // Removing the listener releases the anonymous class that captured target, so the view no
      // longer keeps the fragment reachable; the field is nulled right after so this unbinder does
      // not keep the view either.
      viewTitle.setOnClickListener(null);
      viewTitle = null;
      viewAdviseDetail.setOnClickListener(null);
      viewAdviseDetail = null;
      viewSaleRank.setOnClickListener(null);
      viewSaleRank = null;
      viewHealthDate.setOnClickListener(null);
      viewHealthDate = null;
      // viewXf and the eight click-only fields after it are the only references to their views, so
      // this is the single place their listeners can be detached.
      viewXf.setOnClickListener(null);
      viewXf = null;
      viewHealthDetail.setOnClickListener(null);
      viewHealthDetail = null;
      viewDeduction.setOnClickListener(null);
      viewDeduction = null;
      viewHelper.setOnClickListener(null);
      viewHelper = null;
      viewSee.setOnClickListener(null);
      viewSee = null;
      viewCaDetail.setOnClickListener(null);
      viewCaDetail = null;
      viewLiveDetail.setOnClickListener(null);
      viewLiveDetail = null;
      viewPayrateDetail.setOnClickListener(null);
      viewPayrateDetail = null;
      viewSaleDetail.setOnClickListener(null);
      viewSaleDetail = null;

      // Cleared last so that a failure in any step above leaves target set; once it is null the
      // guard rejects any further unbind call.
      this.target = null;
    }
  }
}
