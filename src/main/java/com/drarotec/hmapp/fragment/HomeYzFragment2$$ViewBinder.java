/*
 * Binds the views of a layout to fields of a HomeYzFragment2 instance, hooks up click handling,
 * and undoes both later. bind passes the finder, target and source to a new FragmentBinding. Its
 * constructor looks up each view by resource id, casts it to the field's type and stores it on the
 * target. For fourteen clickable views it also adds a debouncing listener that forwards the click
 * to target.onViewClicked. The binding keeps the target and each clickable view, so unbind can
 * null every bound field, remove every listener and drop its own references. unbind must follow
 * bind and may run only once per binding.
 */
package com.drarotec.hmapp.fragment;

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
import com.drarotec.hmapp.ui.HalfClockView;
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.view.custom.CommonArcView;

/**
 * Binder for one fragment type. The type bound lets a subclass of HomeYzFragment2 be bound with
 * the same field set.
 */
public class HomeYzFragment2$$ViewBinder<T extends HomeYzFragment2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call builds a fresh binding, which does all lookups at once. The returned Unbinder is
    // the only handle for undoing this particular bind, so the caller must keep it until the views
    // go away.
    return new FragmentBinding<T>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target, plus one reference to each view that got a click
   * listener. Views that are only assigned to fields are not kept here; unbind reaches them
   * through the target instead.
   */
  public static class FragmentBinding<T extends HomeYzFragment2> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind. A null here is how unbind detects a
     * second call.
     */
    public T target;

    /**
     * Each of these fields keeps the exact view instance that received a listener, so unbind can
     * call setOnClickListener(null) on it. Some of these views, such as the one for rl_sk, are not
     * stored on the target at all, so this is the only reference to them.
     */
    public View viewTitle;

    public View viewClock;

    public View viewHealthDate;

    public View viewZx;

    public View viewSale;

    public View viewSk;

    public View viewDy;

    public View viewNoSale;

    public View viewSee;

    public View viewCaDetail;

    public View viewLiveDetail;

    public View viewPayrateDetail;

    public View viewSaleDetail;

    public View viewDeduction;

    /**
     * Every lookup is required. If an id is missing from source, or the found view cannot be cast
     * to the field's type, the library throws at once, and the quoted description names the field
     * or method in the error. Any field assigned before the failure stays set on the target.
     */
    public FragmentBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // The statements run in source order, one per field. Adding a field means adding a lookup
      // here and a matching null assignment in unbind, or the old view stays referenced after
      // unbind.
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.vpJg = finder.findRequiredViewAsType(source, R.id.vp_jg, "field 'vpJg'", ViewPager.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
      target.llyIndicator = finder.findRequiredViewAsType(source, R.id.lly_indicator, "field 'llyIndicator'", LinearLayout.class);
      target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
      target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", LinearLayout.class);
      target.llyLivelyRate = finder.findRequiredViewAsType(source, R.id.lly_lively_rate, "field 'llyLivelyRate'", LinearLayout.class);
      target.llyFold = finder.findRequiredViewAsType(source, R.id.lly_fold, "field 'llyFold'", LinearLayout.class);
      target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldLine'", FoldLineView2.class);
      target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
      target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
      target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money, "field 'tvHuakouMoney'", TextView.class);
      target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times, "field 'tvHuakouTimes'", TextView.class);
      // findRequiredView without a type returns a plain View, so these four fields get no cast
      // check. Their declared type on the target must accept View or a supertype of it.
      target.viewProRank = finder.findRequiredView(source, R.id.view_pro_rank, "field 'viewProRank'");
      target.viewYingshou = finder.findRequiredView(source, R.id.view_yingshou, "field 'viewYingshou'");
      // The id and field name differ here: lly_today_anly goes into viewTodayAnly, and ll_visit
      // goes into viewLlView on the next line. A layout change must keep these ids, not the field
      // names.
      target.viewTodayAnly = finder.findRequiredView(source, R.id.lly_today_anly, "field 'viewTodayAnly'");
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
      target.tvTimeConsumeBang = finder.findRequiredViewAsType(source, R.id.tv_time_consume_bang, "field 'tvTimeConsumeBang'", TextView.class);
      target.kcvSaleBang = finder.findRequiredViewAsType(source, R.id.kcv_sale_bang, "field 'kcvSaleBang'", KPITimeChooseView.class);
      target.tvTimeSaleBang = finder.findRequiredViewAsType(source, R.id.tv_time_sale_bang, "field 'tvTimeSaleBang'", TextView.class);
      target.tvTimeVisit = finder.findRequiredViewAsType(source, R.id.tv_time_visit, "field 'tvTimeVisit'", TextView.class);
      // One lookup serves both the field and the click handler. The description names both, so an
      // error makes clear which bindings depend on this id.
      View view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
      // castView checks the type against the target's tvTitle field. It reuses the view already
      // found, so no second search runs.
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      // Saved before the listener is attached, so unbind can later detach it even though
      // target.tvTitle has been nulled by then.
      viewTitle = view;
      // The library's debouncing listener ignores a click that arrives while an earlier debounced
      // click is still pending. Its enabled flag is shared by every such listener, so two fast
      // taps on different views here also count as one.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every clickable view in this binding calls the same method and passes the clicked
          // view. onViewClicked must tell the sources apart itself, for example by the view's id.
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
      // R.id.hcv fills halfClockView, while the separate id R.id.halfClockView fills clockView
      // further down. These are two distinct views, so the two ids must not be swapped.
      target.halfClockView = finder.findRequiredViewAsType(source, R.id.hcv, "field 'halfClockView'", HalfClockView.class);
      target.commonArcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'commonArcView'", CommonArcView.class);
      target.commonArcView2 = finder.findRequiredViewAsType(source, R.id.arc_view2, "field 'commonArcView2'", CommonArcView.class);
      target.kcv_no = finder.findRequiredViewAsType(source, R.id.kcv_no, "field 'kcv_no'", KPITimeChooseView.class);
      target.kcv_sk = finder.findRequiredViewAsType(source, R.id.kcv_sk, "field 'kcv_sk'", KPITimeChooseView.class);
      target.kcv_dy = finder.findRequiredViewAsType(source, R.id.kcv_dy, "field 'kcv_dy'", KPITimeChooseView.class);
      target.kcv_yy = finder.findRequiredViewAsType(source, R.id.kcv_yy, "field 'kcv_yy'", KPITimeChooseView.class);
      target.tv_yy_time = finder.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tv_yy_time'", TextView.class);
      target.tv_no_time = finder.findRequiredViewAsType(source, R.id.tv_no_time, "field 'tv_no_time'", TextView.class);
      target.tv_dy_time = finder.findRequiredViewAsType(source, R.id.tv_dy_time, "field 'tv_dy_time'", TextView.class);
      target.tv_sk_time = finder.findRequiredViewAsType(source, R.id.tv_sk_time, "field 'tv_sk_time'", TextView.class);
      target.tv_sk_total = finder.findRequiredViewAsType(source, R.id.tv_sk_total, "field 'tv_sk_total'", TextView.class);
      target.tv_sk_back = finder.findRequiredViewAsType(source, R.id.tv_sk_back, "field 'tv_sk_back'", TextView.class);
      target.tv_yy_total = finder.findRequiredViewAsType(source, R.id.tv_yy_total, "field 'tv_yy_total'", TextView.class);
      target.tv_yy_number1 = finder.findRequiredViewAsType(source, R.id.tv_yy_number1, "field 'tv_yy_number1'", TextView.class);
      target.tv_yy_number2 = finder.findRequiredViewAsType(source, R.id.tv_yy_number2, "field 'tv_yy_number2'", TextView.class);
      target.tv_yy_number3 = finder.findRequiredViewAsType(source, R.id.tv_yy_number3, "field 'tv_yy_number3'", TextView.class);
      // The local variable view is reused for each clickable lookup. Each listener still calls
      // target, the final constructor parameter, so it does not depend on the later value of view.
      view = finder.findRequiredView(source, R.id.halfClockView, "field 'clockView' and method 'onViewClicked'");
      target.clockView = finder.castView(view, R.id.halfClockView, "field 'clockView'");
      viewClock = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tv_no_item1 = finder.findRequiredViewAsType(source, R.id.tv_no_item1, "field 'tv_no_item1'", TextView.class);
      target.tv_no_item2 = finder.findRequiredViewAsType(source, R.id.tv_no_item2, "field 'tv_no_item2'", TextView.class);
      target.tv_no_item3 = finder.findRequiredViewAsType(source, R.id.tv_no_item3, "field 'tv_no_item3'", TextView.class);
      target.tv_no_item4 = finder.findRequiredViewAsType(source, R.id.tv_no_item4, "field 'tv_no_item4'", TextView.class);
      target.tv_dy_item1 = finder.findRequiredViewAsType(source, R.id.tv_dy_item1, "field 'tv_dy_item1'", TextView.class);
      target.tv_dy_item2 = finder.findRequiredViewAsType(source, R.id.tv_dy_item2, "field 'tv_dy_item2'", TextView.class);
      target.tv_dy_item3 = finder.findRequiredViewAsType(source, R.id.tv_dy_item3, "field 'tv_dy_item3'", TextView.class);
      target.tv_dy_item4 = finder.findRequiredViewAsType(source, R.id.tv_dy_item4, "field 'tv_dy_item4'", TextView.class);
      target.tv_health_bs1 = finder.findRequiredViewAsType(source, R.id.tv_health_bs1, "field 'tv_health_bs1'", TextView.class);
      target.tv_health_bs2 = finder.findRequiredViewAsType(source, R.id.tv_health_bs2, "field 'tv_health_bs2'", TextView.class);
      target.tv_health_bs3 = finder.findRequiredViewAsType(source, R.id.tv_health_bs3, "field 'tv_health_bs3'", TextView.class);
      target.tv_health_money1 = finder.findRequiredViewAsType(source, R.id.tv_health_money1, "field 'tv_health_money1'", TextView.class);
      target.tv_health_money2 = finder.findRequiredViewAsType(source, R.id.tv_health_money2, "field 'tv_health_money2'", TextView.class);
      target.tv_health_money3 = finder.findRequiredViewAsType(source, R.id.tv_health_money3, "field 'tv_health_money3'", TextView.class);
      // The health date text view is both stored on the target and made clickable, following the
      // same find, cast, keep and listen sequence as the title.
      view = finder.findRequiredView(source, R.id.tv_health_date, "field 'tv_health_date' and method 'onViewClicked'");
      target.tv_health_date = finder.castView(view, R.id.tv_health_date, "field 'tv_health_date'");
      viewHealthDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // These two health fields and the five section containers below are plain bindings with no
      // listeners. They only need nulling in unbind.
      target.tv_health_mini = finder.findRequiredViewAsType(source, R.id.tv_health_mini, "field 'tv_health_mini'", TextView.class);
      target.tv_health_sprint = finder.findRequiredViewAsType(source, R.id.tv_health_sprint, "field 'tv_health_sprint'", TextView.class);
      target.ll_sk_part = finder.findRequiredViewAsType(source, R.id.ll_sk_part, "field 'll_sk_part'", LinearLayout.class);
      target.ll_no_part = finder.findRequiredViewAsType(source, R.id.ll_no_part, "field 'll_no_part'", LinearLayout.class);
      target.ll_dy_part = finder.findRequiredViewAsType(source, R.id.ll_dy_part, "field 'll_dy_part'", LinearLayout.class);
      target.ll_yy_part = finder.findRequiredViewAsType(source, R.id.ll_yy_part, "field 'll_yy_part'", LinearLayout.class);
      target.ll_health_part = finder.findRequiredViewAsType(source, R.id.ll_health_part, "field 'll_health_part'", LinearLayout.class);
      // rl_zx and rl_sale are the last views bound both as fields and as click sources. From here
      // down, views are only click sources.
      view = finder.findRequiredView(source, R.id.rl_zx, "field 'rl_zx' and method 'onViewClicked'");
      target.rl_zx = finder.castView(view, R.id.rl_zx, "field 'rl_zx'");
      viewZx = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_sale, "field 'rl_sale' and method 'onViewClicked'");
      target.rl_sale = finder.castView(view, R.id.rl_sale, "field 'rl_sale'");
      viewSale = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The description says method only, so no field on the target receives rl_sk. The view is
      // reachable only through viewSk, which unbind uses to detach the listener.
      view = finder.findRequiredView(source, R.id.rl_sk, "method 'onViewClicked'");
      viewSk = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Same pattern for ll_dy: click forwarding only, with the view kept in viewDy.
      view = finder.findRequiredView(source, R.id.ll_dy, "method 'onViewClicked'");
      viewDy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // ll_no_sale is click-only and is kept in viewNoSale so its listener can be removed later.
      view = finder.findRequiredView(source, R.id.ll_no_sale, "method 'onViewClicked'");
      viewNoSale = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // tv_see is click-only. As with the others, the view passed to onViewClicked is the only
      // sign of which element was tapped.
      view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
      viewSee = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // Each of the four detail text views from here on gets its own lookup and its own listener
      // instance. None of them is stored on the target.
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
      view = finder.findRequiredView(source, R.id.tv_sale_detail, "method 'onViewClicked'");
      viewSaleDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // rl_deduction is the last binding. It is the fourteenth view kept for listener removal,
      // matching the fourteen removals in unbind.
      view = finder.findRequiredView(source, R.id.rl_deduction, "method 'onViewClicked'");
      viewDeduction = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Reverses the constructor. It nulls every field the constructor set on the target, detaches
     * each saved listener, and then clears target. It assumes the constructor finished. If any
     * lookup had thrown, no binding would have been returned, so this could not be called.
     */
    @Override
    public void unbind() {
      // Copied into a local first, so the guard and the field clearing use one read of
      // this.target.
      T target = this.target;
      // A second unbind on the same binding throws instead of doing nothing. Callers must not
      // invoke it twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Nulling each field lets the target outlive its view hierarchy without holding the old
      // views. This list must match the assignments in the constructor one for one.
      target.vp = null;
      target.vpJg = null;
      target.gridView = null;
      target.llyIndicator = null;
      target.llFirst = null;
      target.llyPie = null;
      target.llyLivelyRate = null;
      target.llyFold = null;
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
      target.tvTimeConsumeBang = null;
      target.kcvSaleBang = null;
      target.tvTimeSaleBang = null;
      target.tvTimeVisit = null;
      // tvTitle and the later click-bound fields are nulled here on the target. Their views are
      // still reachable through the saved fields below, which is why the listeners can still be
      // detached.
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
      target.halfClockView = null;
      target.commonArcView = null;
      target.commonArcView2 = null;
      target.kcv_no = null;
      target.kcv_sk = null;
      target.kcv_dy = null;
      target.kcv_yy = null;
      target.tv_yy_time = null;
      target.tv_no_time = null;
      target.tv_dy_time = null;
      target.tv_sk_time = null;
      target.tv_sk_total = null;
      target.tv_sk_back = null;
      target.tv_yy_total = null;
      target.tv_yy_number1 = null;
      target.tv_yy_number2 = null;
      target.tv_yy_number3 = null;
      // clockView is the field filled from R.id.halfClockView, separate from halfClockView, which
      // was cleared above.
      target.clockView = null;
      target.tv_no_item1 = null;
      target.tv_no_item2 = null;
      target.tv_no_item3 = null;
      target.tv_no_item4 = null;
      target.tv_dy_item1 = null;
      target.tv_dy_item2 = null;
      target.tv_dy_item3 = null;
      target.tv_dy_item4 = null;
      target.tv_health_bs1 = null;
      target.tv_health_bs2 = null;
      target.tv_health_bs3 = null;
      target.tv_health_money1 = null;
      target.tv_health_money2 = null;
      target.tv_health_money3 = null;
      target.tv_health_date = null;
      target.tv_health_mini = null;
      target.tv_health_sprint = null;
      target.ll_sk_part = null;
      target.ll_no_part = null;
      target.ll_dy_part = null;
      target.ll_yy_part = null;
      target.ll_health_part = null;
      // This is the last target field. The views that were only click sources have no target
      // field, so nothing is nulled for them here.
      target.rl_zx = null;
      target.rl_sale = null;

      // Each listener holds the target through the constructor's final parameter, not through
      // this.target. Only removing the listener breaks that link from the view back to the target.
      // Each saved reference is dropped right after its listener is removed.
      viewTitle.setOnClickListener(null);
      viewTitle = null;
      viewClock.setOnClickListener(null);
      viewClock = null;
      viewHealthDate.setOnClickListener(null);
      viewHealthDate = null;
      viewZx.setOnClickListener(null);
      viewZx = null;
      viewSale.setOnClickListener(null);
      viewSale = null;
      // The click-only views are detached the same way. These saved fields are the only path this
      // binding has to reach them.
      viewSk.setOnClickListener(null);
      viewSk = null;
      viewDy.setOnClickListener(null);
      viewDy = null;
      viewNoSale.setOnClickListener(null);
      viewNoSale = null;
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
      // Removing this last listener completes the fourteen detachments, one per view saved in the
      // constructor.
      viewDeduction.setOnClickListener(null);
      viewDeduction = null;

      // Clearing target marks the binding as used, so the guard at the top of unbind throws if it
      // runs again.
      this.target = null;
    }
  }
}
