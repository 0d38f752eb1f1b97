/*
 * Connects NewBetterHomeYzFragment's fields and click handler to the views in its layout, in the
 * Butter Knife generated-binder style. bind only creates a FragmentUnbinder, and that object's
 * constructor does all the work: it looks up every required view in source by id, assigns it to
 * the matching fragment field, and attaches debounced click listeners to seven views. Each
 * listener forwards to the fragment's onViewClicked. unbind reverses this: it nulls every fragment
 * field, detaches the listeners and drops the target, and a second unbind throws. The fragment's
 * fields must therefore not be used after unbind.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.view.ObservableScrollView;

public class NewBetterHomeYzFragment$$ViewBinder<T extends NewBetterHomeYzFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // All lookups happen eagerly inside the FragmentUnbinder constructor, so by the time bind
        // returns every field is set. The caller must keep the returned Unbinder, because its
        // unbind is the only thing here that releases the views again.
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment and the seven click views, so that unbind can later clear exactly
     * what the constructor attached.
     */
    public static class FragmentUnbinder<T extends NewBetterHomeYzFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind uses null here as its "already unbound"
         * marker.
         */
        public T target;

        /**
         * These seven views have click listeners attached. They are kept only so unbind can remove
         * those listeners; apart from titleView, the fragment has no field for them.
         */
        public View titleView;
        public View helperView;
        public View seeView;
        public View caDetailView;
        public View liveDetailView;
        public View payRateDetailView;
        public View saleDetailView;

        /**
         * Lookups run in a fixed order. If a view is missing or has the wrong type, Butter Knife
         * throws at that point, the remaining fields stay unassigned, and the earlier assignments
         * are not undone.
         */
        public FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType finds the view by id and casts it to the given class. The
            // quoted description is the text Butter Knife puts into its error when the view is
            // absent.
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'",
                    ViewPager.class);
            target.vpJg = finder.findRequiredViewAsType(source, R.id.vp_jg, "field 'vpJg'",
                    ViewPager.class);
            target.llyIndicator = finder.findRequiredViewAsType(source, R.id.lly_indicator,
                    "field 'llyIndicator'", LinearLayout.class);
            target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first,
                    "field 'llFirst'", LinearLayout.class);
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie,
                    "field 'llyPie'", LinearLayout.class);
            target.llyLivelyRate = finder.findRequiredViewAsType(source, R.id.lly_lively_rate,
                    "field 'llyLivelyRate'", LinearLayout.class);
            target.llyFold = finder.findRequiredViewAsType(source, R.id.lly_fold,
                    "field 'llyFold'", LinearLayout.class);
            target.pieView = finder.findRequiredViewAsType(source, R.id.pieView,
                    "field 'pieView'", PieChartView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe,
                    "field 'swipe'", SwipeRefreshLayout.class);
            target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline,
                    "field 'foldLine'", FoldLineView2.class);
            target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money,
                    "field 'tvEarnMoney'", TextView.class);
            target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income,
                    "field 'tvIncome'", TextView.class);
            target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money,
                    "field 'tvHuakouMoney'", TextView.class);
            target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times,
                    "field 'tvHuakouTimes'", TextView.class);
            // These four fields are declared as plain View in the fragment, so an untyped lookup
            // is enough and no cast is done.
            target.viewProRank = finder.findRequiredView(source, R.id.view_pro_rank,
                    "field 'viewProRank'");
            target.viewYingshou = finder.findRequiredView(source, R.id.view_yingshou,
                    "field 'viewYingshou'");
            target.viewTodayAnly = finder.findRequiredView(source, R.id.lly_today_anly,
                    "field 'viewTodayAnly'");
            target.viewLlView = finder.findRequiredView(source, R.id.ll_visit,
                    "field 'viewLlView'");
            target.bvRank = finder.findRequiredViewAsType(source, R.id.bv_rank,
                    "field 'bvRank'", BarChartView2.class);
            target.bvYingshou = finder.findRequiredViewAsType(source, R.id.bv_yingshou,
                    "field 'bvYingshou'", BarChartView2.class);
            target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num,
                    "field 'tvCusNum'", TextView.class);
            target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add,
                    "field 'cavNewAdd'", CustomerAnalyticsView.class);
            target.tvAddCus = finder.findRequiredViewAsType(source, R.id.tv_add_cus,
                    "field 'tvAddCus'", TextView.class);
            target.cavLose = finder.findRequiredViewAsType(source, R.id.cav_lose,
                    "field 'cavLose'", CustomerAnalyticsView.class);
            target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num,
                    "field 'tvLoseNum'", TextView.class);
            target.tvTimeAnly = finder.findRequiredViewAsType(source, R.id.tv_time_anly,
                    "field 'tvTimeAnly'", TextView.class);
            target.tvTimeConsume = finder.findRequiredViewAsType(source, R.id.tv_time_consume,
                    "field 'tvTimeConsume'", TextView.class);
            target.llyPayRate = finder.findRequiredViewAsType(source, R.id.lly_pay_rate,
                    "field 'llyPayRate'", LinearLayout.class);
            target.llySellRate = finder.findRequiredViewAsType(source, R.id.lly_sell_rate,
                    "field 'llySellRate'", LinearLayout.class);
            target.llyCusAly = finder.findRequiredViewAsType(source, R.id.lly_cus_aly,
                    "field 'llyCusAly'", LinearLayout.class);
            target.kcvConsumeStatistics = finder.findRequiredViewAsType(source, R.id.kcv_consume_statistics,
                    "field 'kcvConsumeStatistics'", KPITimeChooseView.class);
            target.kcvProRank = finder.findRequiredViewAsType(source, R.id.kcv_pro_rank,
                    "field 'kcvProRank'", KPITimeChooseView.class);
            target.tvTimeProrank = finder.findRequiredViewAsType(source, R.id.tv_time_prorank,
                    "field 'tvTimeProrank'", TextView.class);
            target.kcvYingshouInfo = finder.findRequiredViewAsType(source, R.id.kcv_yingshou_info,
                    "field 'kcvYingshouInfo'", KPITimeChooseView.class);
            target.tvTimeYingshou = finder.findRequiredViewAsType(source, R.id.tv_time_yingshou,
                    "field 'tvTimeYingshou'", TextView.class);
            target.kcvLively = finder.findRequiredViewAsType(source, R.id.kcv_lively,
                    "field 'kcvLively'", KPITimeChooseView.class);
            target.tvTimeLively = finder.findRequiredViewAsType(source, R.id.tv_time_lively,
                    "field 'tvTimeLively'", TextView.class);
            target.kcvConsumeBang = finder.findRequiredViewAsType(source, R.id.kcv_consume_bang,
                    "field 'kcvConsumeBang'", KPITimeChooseView.class);
            target.kcvVisit = finder.findRequiredViewAsType(source, R.id.kcv_visit,
                    "field 'kcvVisit'", KPITimeChooseView.class);
            target.tvTimeConsumeBang = finder.findRequiredViewAsType(source, R.id.tv_time_consume_bang,
                    "field 'tvTimeConsumeBang'", TextView.class);
            target.kcvSaleBang = finder.findRequiredViewAsType(source, R.id.kcv_sale_bang,
                    "field 'kcvSaleBang'", KPITimeChooseView.class);
            target.tvTimeSaleBang = finder.findRequiredViewAsType(source, R.id.tv_time_sale_bang,
                    "field 'tvTimeSaleBang'", TextView.class);
            target.tvTimeVisit = finder.findRequiredViewAsType(source, R.id.tv_time_visit,
                    "field 'tvTimeVisit'", TextView.class);
            // tv_title is both a field and a click target, so it is looked up once with a
            // description naming both uses. It is then cast for the field and keeps its own
            // reference for the listener.
            titleView = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
            target.tvTitle = (TextView) finder.castView(titleView, R.id.tv_title, "field 'tvTitle'");
            // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap on the title
            // does not request the organization list twice.
            titleView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All clickable views share the single onViewClicked, and the fragment tells
                    // them apart by view id.
                    target.onViewClicked(p0);
                }
            });
            target.tvTheyear = finder.findRequiredViewAsType(source, R.id.tv_theyear,
                    "field 'tvTheyear'", TextView.class);
            target.tvThelastyear = finder.findRequiredViewAsType(source, R.id.tv_thelastyear,
                    "field 'tvThelastyear'", TextView.class);
            target.viewLively = finder.findRequiredViewAsType(source, R.id.view_lively,
                    "field 'viewLively'", LinearLayout.class);
            target.viewPayRate = finder.findRequiredViewAsType(source, R.id.view_pay_rate,
                    "field 'viewPayRate'", LinearLayout.class);
            target.viewSaleRate = finder.findRequiredViewAsType(source, R.id.view_sale_rate,
                    "field 'viewSaleRate'", LinearLayout.class);
            target.cavHfTimes = finder.findRequiredViewAsType(source, R.id.cav_hf_times,
                    "field 'cavHfTimes'", CustomerAnalyticsView.class);
            target.tvHfTimes = finder.findRequiredViewAsType(source, R.id.tv_hf_times,
                    "field 'tvHfTimes'", TextView.class);
            target.cavHfCount = finder.findRequiredViewAsType(source, R.id.cav_hf_count,
                    "field 'cavHfCount'", CustomerAnalyticsView.class);
            target.tvHfCount = finder.findRequiredViewAsType(source, R.id.tv_hf_count,
                    "field 'tvHfCount'", TextView.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top,
                    "field 'llTop'", LinearLayout.class);
            target.llKb = finder.findRequiredViewAsType(source, R.id.ll_kb,
                    "field 'llKb'", LinearLayout.class);
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty,
                    "field 'rlEmpty'", RelativeLayout.class);
            target.llConsume = finder.findRequiredViewAsType(source, R.id.ll_consume,
                    "field 'llConsume'", LinearLayout.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView,
                    "field 'scrollView'", ObservableScrollView.class);
            // A single temporary variable is reused for the remaining click-only views. Each one
            // is copied into its own field before the next lookup overwrites it.
            View view;
            // The click-only lookups come after all field lookups. A missing clickable view
            // therefore fails only after every field has already been assigned.
            view = finder.findRequiredView(source, R.id.ll_helper, "method 'onViewClicked'");
            helperView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });


            view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
            seeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_ca_detail, "method 'onViewClicked'");
            caDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_live_detail, "method 'onViewClicked'");
            liveDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_payrate_detail, "method 'onViewClicked'");
            payRateDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_sale_detail, "method 'onViewClicked'");
            saleDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        /**
         * Clears every reference made by the constructor. It must be called at most once per
         * FragmentUnbinder.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of touching fields that
            // were already cleared.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling every field means the fragment no longer points into the old view hierarchy.
            // The same names must match the constructor's list when a field is added or removed.
            target.vp = null;
            target.vpJg = null;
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

            // Each anonymous listener captures target, so clearing the listener breaks the link
            // from the view back to the fragment. The field is then nulled as well.
            titleView.setOnClickListener(null);
            titleView = null;
            helperView.setOnClickListener(null);
            helperView = null;
            seeView.setOnClickListener(null);
            seeView = null;
            caDetailView.setOnClickListener(null);
            caDetailView = null;
            liveDetailView.setOnClickListener(null);
            liveDetailView = null;
            payRateDetailView.setOnClickListener(null);
            payRateDetailView = null;
            saleDetailView.setOnClickListener(null);
            saleDetailView = null;
            // Cleared last, so that the guard above trips only on a truly repeated call.
            this.target = null;
        }
    }
}
