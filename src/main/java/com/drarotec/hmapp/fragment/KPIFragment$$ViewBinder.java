/*
 * Wires a KPIFragment to the views of its inflated layout. bind hands the work to
 * KPIFragmentBinder, whose constructor looks up each required view by id and stores it in the
 * matching fragment field. It also attaches debouncing click listeners that all forward to the
 * fragment's onViewClicked. The binder keeps its own references to the eight clickable views so
 * that unbind can detach their listeners later. Binding happens once per inflated layout, and
 * unbind may follow at most once; after it, the fragment's view fields are null.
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
import com.drarotec.hmapp.ui.ArcView;
import com.drarotec.hmapp.ui.BarChartView2;
import com.drarotec.hmapp.ui.ClockView;
import com.drarotec.hmapp.ui.FoldLineView;
import com.drarotec.hmapp.ui.MyScrollView;
import com.drarotec.hmapp.ui.TableView;

/**
 * Holds no state of its own, so each bind call produces an independent binder for the given target
 * and source.
 */
public class KPIFragment$$ViewBinder<T extends KPIFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle that can reverse this binding; without calling it,
    // the listeners stay attached to the views.
    return new KPIFragmentBinder<>(target, finder, source);
  }

  /**
   * Carries the target and the clickable views from binding to unbinding; target also marks the
   * bound state, since unbind sets it to null.
   */
  public static class KPIFragmentBinder<T extends KPIFragment> implements Unbinder {
    public T target;

    /**
     * Each of these eight fields keeps a view whose click listener is set in the constructor, so
     * unbind can clear it; views bound only as fragment fields need no such reference.
     */
    public View sxConsumeView;

    public View sxYingshouView;

    public View sxShangmenView;

    public View sxHuakouView;

    public View healthView;

    public View date2View;

    public View date3View;

    public View setView;

    /**
     * All lookups run eagerly here, so a layout missing any listed id fails in this constructor,
     * before the fragment reads any field.
     */
    public KPIFragmentBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws IllegalStateException when the id is absent; the quoted
      // description only names the field in that error message.
      target.clockView = finder.findRequiredViewAsType(source, R.id.clock_view, "field 'clockView'", ClockView.class);
      target.bvRank = finder.findRequiredViewAsType(source, R.id.bv_rank, "field 'bvRank'", BarChartView2.class);
      target.bvRevenue = finder.findRequiredViewAsType(source, R.id.bv_revenue, "field 'bvRevenue'", BarChartView2.class);
      target.clockView2 = finder.findRequiredViewAsType(source, R.id.clock_view2, "field 'clockView2'", ClockView.class);
      target.cvGrade = finder.findRequiredViewAsType(source, R.id.cv_grade, "field 'cvGrade'", ClockView.class);
      target.cvDealPoint = finder.findRequiredViewAsType(source, R.id.cv_deal_point, "field 'cvDealPoint'", ClockView.class);
      target.tvDate1 = finder.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
      target.tvDate3 = finder.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
      target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
      target.tvTarget = finder.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
      target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldLine'", FoldLineView.class);
      target.tableView = finder.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", TableView.class);
      target.arcView = finder.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.rlyArc = finder.findRequiredViewAsType(source, R.id.rly_arc, "field 'rlyArc'", RelativeLayout.class);
      target.rlyFold = finder.findRequiredViewAsType(source, R.id.rly_fold, "field 'rlyFold'", RelativeLayout.class);
      target.llyReport1 = finder.findRequiredViewAsType(source, R.id.lly_report1, "field 'llyReport1'", LinearLayout.class);
      target.llyToday = finder.findRequiredViewAsType(source, R.id.lly_today, "field 'llyToday'", LinearLayout.class);
      target.llyReport2 = finder.findRequiredViewAsType(source, R.id.lly_report2, "field 'llyReport2'", LinearLayout.class);
      target.llyHealth = finder.findRequiredViewAsType(source, R.id.lly_health, "field 'llyHealth'", LinearLayout.class);
      target.llyHuakou = finder.findRequiredViewAsType(source, R.id.lly_huakou, "field 'llyHuakou'", RelativeLayout.class);
      target.llyTable = finder.findRequiredViewAsType(source, R.id.lly_table, "field 'llyTable'", LinearLayout.class);
      target.tvPersonTimes = finder.findRequiredViewAsType(source, R.id.tv_person_times, "field 'tvPersonTimes'", TextView.class);
      target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
      target.tvReceivables = finder.findRequiredViewAsType(source, R.id.tv_receivables, "field 'tvReceivables'", TextView.class);
      target.tvNodealPerson = finder.findRequiredViewAsType(source, R.id.tv_nodeal_person, "field 'tvNodealPerson'", TextView.class);
      target.tvNewPerson = finder.findRequiredViewAsType(source, R.id.tv_new_person, "field 'tvNewPerson'", TextView.class);
      target.tvOldPerson = finder.findRequiredViewAsType(source, R.id.tv_old_person, "field 'tvOldPerson'", TextView.class);
      target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money, "field 'tvHuakouMoney'", TextView.class);
      target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times, "field 'tvHuakouTimes'", TextView.class);
      target.tvPayMoney = finder.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
      target.rlyRevenue = finder.findRequiredViewAsType(source, R.id.rly_revenue, "field 'rlyRevenue'", RelativeLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
      target.rlyRank = finder.findRequiredViewAsType(source, R.id.rly_rank, "field 'rlyRank'", RelativeLayout.class);
      // A view that is both a field and a click target is fetched once and then cast, so the
      // field, the retained reference and the listener all share one view instance; castView
      // throws if the view is not the declared type.
      view = finder.findRequiredView(source, R.id.tv_sx_consume, "field 'tvSxConsume' and method 'onViewClicked'");
      target.tvSxConsume = finder.castView(view, R.id.tv_sx_consume, "field 'tvSxConsume'");
      // Retained so that unbind can remove the listener added next.
      sxConsumeView = view;
      // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
      // passing one on to doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view in this layout forwards to the same onViewClicked, which tells
          // the views apart by id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sx_yingshou, "field 'tvSxYingshou' and method 'onViewClicked'");
      target.tvSxYingshou = finder.castView(view, R.id.tv_sx_yingshou, "field 'tvSxYingshou'");
      sxYingshouView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sx_shangmen, "field 'tvSxShangmen' and method 'onViewClicked'");
      target.tvSxShangmen = finder.castView(view, R.id.tv_sx_shangmen, "field 'tvSxShangmen'");
      sxShangmenView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sx_huakou, "field 'tvSxHuakou' and method 'onViewClicked'");
      target.tvSxHuakou = finder.castView(view, R.id.tv_sx_huakou, "field 'tvSxHuakou'");
      sxHuakouView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDate2 = finder.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
      // tv_health, lly_date2, lly_date3 and tv_set have no fragment field; they are looked up only
      // to attach a listener, and the binder's field is the only reference kept.
      view = finder.findRequiredView(source, R.id.tv_health, "method 'onViewClicked'");
      healthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lly_date2, "method 'onViewClicked'");
      date2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.lly_date3, "method 'onViewClicked'");
      date3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_set, "method 'onViewClicked'");
      setView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Reverses the constructor: it clears every fragment field set there, detaches all eight
     * listeners, and then drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws, because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // After these assignments the fragment must not use its view fields, since all of them are
      // null.
      target.clockView = null;
      target.bvRank = null;
      target.bvRevenue = null;
      target.clockView2 = null;
      target.cvGrade = null;
      target.cvDealPoint = null;
      target.tvDate1 = null;
      target.tvDate3 = null;
      target.tvDeal = null;
      target.tvTarget = null;
      target.foldLine = null;
      target.tableView = null;
      target.arcView = null;
      target.swipe = null;
      target.rlyArc = null;
      target.rlyFold = null;
      target.llyReport1 = null;
      target.llyToday = null;
      target.llyReport2 = null;
      target.llyHealth = null;
      target.llyHuakou = null;
      target.llyTable = null;
      target.tvPersonTimes = null;
      target.tvIncome = null;
      target.tvReceivables = null;
      target.tvNodealPerson = null;
      target.tvNewPerson = null;
      target.tvOldPerson = null;
      target.tvHuakouMoney = null;
      target.tvHuakouTimes = null;
      target.tvPayMoney = null;
      target.rlyRevenue = null;
      target.scrollView = null;
      target.rlyRank = null;
      target.tvSxConsume = null;
      target.tvSxYingshou = null;
      target.tvSxShangmen = null;
      target.tvSxHuakou = null;
      target.tvDate2 = null;

      // Each listener is removed before its reference is dropped, because the anonymous listeners
      // capture target and would otherwise keep it reachable from the views.
      sxConsumeView.setOnClickListener(null);
      sxConsumeView = null;
      sxYingshouView.setOnClickListener(null);
      sxYingshouView = null;
      sxShangmenView.setOnClickListener(null);
      sxShangmenView = null;
      sxHuakouView.setOnClickListener(null);
      sxHuakouView = null;
      healthView.setOnClickListener(null);
      healthView = null;
      date2View.setOnClickListener(null);
      date2View = null;
      date3View.setOnClickListener(null);
      date3View = null;
      setView.setOnClickListener(null);
      setView = null;
      // Cleared last, so the null check at the top treats the binder as unbound only after all
      // other cleanup has run.
      this.target = null;
    }
  }
}
