/*
 * Wires a NewHomeYzFragment2New instance to its inflated layout through ButterKnife, and later
 * undoes that wiring. bind hands the finder, the fragment and the view source to a new unbinder.
 * The unbinder's constructor looks up each required id, casts the view to the field's declared
 * type and stores it on the fragment. It also attaches debouncing click listeners to thirteen
 * views, all forwarding to the fragment's onViewClicked, and keeps those views plus the fragment.
 * unbind uses that state to null every bound field, detach each listener and drop its fragment
 * reference; binding must happen before any bound field is read, and unbind may run only once.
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
import com.drarotec.hmapp.ui.HalfClockView2;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.PieChartView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;
import com.drarotec.hmapp.view.ObservableScrollView;
import com.drarotec.hmapp.view.custom.CommonArcView;

/**
 * The constructor writes the fragment's fields directly, such as target.vp, so that code compiles
 * only while those fields are visible from this class. Making any of them private breaks binding.
 * The type parameter lets a subclass of NewHomeYzFragment2New be bound by the same code.
 */
public class NewHomeYzFragment2New$$ViewBinder<T extends NewHomeYzFragment2New> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs eagerly inside the unbinder's constructor, so a missing or mistyped
        // view fails at bind time rather than on first use. The returned Unbinder is the only
        // handle that can later reverse this binding.
        return new NewHomeYzFragment2NewUnbinder<>(target, finder, source);
    }

    /**
     * Holds what is needed to reverse one binding: the fragment and the thirteen views that were
     * given click listeners. Being a static nested class, it keeps no reference to the outer
     * binder.
     */
    public static class NewHomeYzFragment2NewUnbinder<T extends NewHomeYzFragment2New> implements Unbinder {
        /**
         * Non-null from construction until unbind finishes. unbind sets it to null as its last
         * step and treats null as the already-unbound marker.
         */
        public T target;

        /**
         * Each View field from here down keeps a view whose click listener was set in the
         * constructor, so unbind can clear that listener later.
         */
        public View titleView;

        public View adviseDetailView;

        public View saleRankView;

        public View healthDateView;

        public View serviceView;

        /**
         * xfView through saleDetailView are held only by the unbinder. The fragment has no field
         * for those eight views, so these copies are the only way to reach their listeners again.
         */
        public View xfView;

        public View deductionView;

        public View helperView;

        public View seeView;

        public View caDetailView;

        public View liveDetailView;

        public View payrateDetailView;

        public View saleDetailView;

        /**
         * Each required lookup throws IllegalStateException when its id is absent from source, and
         * the typed variants also throw when the view has another class. Lookups run top to
         * bottom, so the first failing one is the one reported. Fields assigned before the failure
         * stay set on the target.
         */
        public NewHomeYzFragment2NewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Scratch slot reused for each view that needs both a cast field and a listener, or
            // only a listener.
            View view;
            // The quoted description string only feeds the exception message when the lookup
            // fails. It has no effect on which view is found.
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            target.vpJg = finder.findRequiredViewAsType(source, R.id.vp_jg, "field 'vpJg'", ViewPager.class);
            target.llyIndicator = finder.findRequiredViewAsType(source, R.id.lly_indicator, "field 'llyIndicator'", LinearLayout.class);
            target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", LinearLayout.class);
            target.tv_sk_total = finder.findRequiredViewAsType(source, R.id.tv_sk_total, "field 'tv_sk_total'", TextView.class);
            target.tv_sk_back = finder.findRequiredViewAsType(source, R.id.tv_sk_back, "field 'tv_sk_back'", TextView.class);
            target.llyLivelyRate = finder.findRequiredViewAsType(source, R.id.lly_lively_rate, "field 'llyLivelyRate'", LinearLayout.class);
            target.llyFold = finder.findRequiredViewAsType(source, R.id.lly_fold, "field 'llyFold'", LinearLayout.class);
            // The layout id grid_view feeds the field GridSk. The id and the field name differ, so
            // searching the layout for the field name will not find this view.
            target.GridSk = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'GridSk'", NoScrollGridView.class);
            target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldLine'", FoldLineView2.class);
            target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'", TextView.class);
            target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
            target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money, "field 'tvHuakouMoney'", TextView.class);
            target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times, "field 'tvHuakouTimes'", TextView.class);
            // Untyped lookups: these four fields take a plain View, so any view class under the id
            // satisfies them. Two of them also differ from their ids: lly_today_anly feeds
            // viewTodayAnly and ll_visit feeds viewLlView.
            target.viewProRank = finder.findRequiredView(source, R.id.view_pro_rank, "field 'viewProRank'");
            target.viewYingshou = finder.findRequiredView(source, R.id.view_yingshou, "field 'viewYingshou'");
            target.viewTodayAnly = finder.findRequiredView(source, R.id.lly_today_anly, "field 'viewTodayAnly'");
            target.viewLlView = finder.findRequiredView(source, R.id.ll_visit, "field 'viewLlView'");
            // bvRank and bvYingshou both require BarChartView2, so swapping either layout element
            // for another chart class makes the cast fail here.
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
            // Each KPITimeChooseView field has a similarly named tvTime TextView bound near it.
            // The binder only assigns each one separately and creates no link between them.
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
            // Fetched untyped first so the same instance can be both cast into a field and given a
            // listener. The description names the field and the method, so a failure reports both
            // uses.
            view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
            // castView throws if the view found under tv_title is not a TextView, even though the
            // lookup itself has already succeeded.
            target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
            // Kept so unbind can remove this listener. The fragment's tvTitle field cannot serve
            // that purpose, because unbind nulls it before it reaches the listener removal.
            titleView = view;
            // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
            // instances. It re-enables that flag with a runnable posted to the main thread, so a
            // second tap on any listened view before that runnable runs is dropped.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // target is the constructor's final parameter, captured by this anonymous
                    // class, so the listener keeps the fragment reachable until unbind removes the
                    // listener. onViewClicked receives the clicked view and must tell the thirteen
                    // sources apart from that argument alone.
                    target.onViewClicked(v);
                }
            });
            target.tvTheyear = finder.findRequiredViewAsType(source, R.id.tv_theyear, "field 'tvTheyear'", TextView.class);
            target.tvThelastyear = finder.findRequiredViewAsType(source, R.id.tv_thelastyear, "field 'tvThelastyear'", TextView.class);
            // viewLively, viewPayRate and viewSaleRate use typed lookups requiring LinearLayout.
            // The untyped lookups above accept any View.
            target.viewLively = finder.findRequiredViewAsType(source, R.id.view_lively, "field 'viewLively'", LinearLayout.class);
            target.viewPayRate = finder.findRequiredViewAsType(source, R.id.view_pay_rate, "field 'viewPayRate'", LinearLayout.class);
            target.viewSaleRate = finder.findRequiredViewAsType(source, R.id.view_sale_rate, "field 'viewSaleRate'", LinearLayout.class);
            target.cavHfTimes = finder.findRequiredViewAsType(source, R.id.cav_hf_times, "field 'cavHfTimes'", CustomerAnalyticsView.class);
            target.tvHfTimes = finder.findRequiredViewAsType(source, R.id.tv_hf_times, "field 'tvHfTimes'", TextView.class);
            target.cavHfCount = finder.findRequiredViewAsType(source, R.id.cav_hf_count, "field 'cavHfCount'", CustomerAnalyticsView.class);
            target.tvHfCount = finder.findRequiredViewAsType(source, R.id.tv_hf_count, "field 'tvHfCount'", TextView.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.llKb = finder.findRequiredViewAsType(source, R.id.ll_kb, "field 'llKb'", LinearLayout.class);
            // The only RelativeLayout-typed field. The view under rl_empty must be a
            // RelativeLayout or a subclass, or the typed lookup throws.
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
            target.llConsume = finder.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'", LinearLayout.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
            target.kcv_no = finder.findRequiredViewAsType(source, R.id.kcv_no, "field 'kcv_no'", KPITimeChooseView.class);
            target.kcv_sk = finder.findRequiredViewAsType(source, R.id.kcv_sk, "field 'kcv_sk'", KPITimeChooseView.class);
            target.kcv_dy = finder.findRequiredViewAsType(source, R.id.kcv_dy, "field 'kcv_dy'", KPITimeChooseView.class);
            target.kcv_yy = finder.findRequiredViewAsType(source, R.id.kcv_yy, "field 'kcv_yy'", KPITimeChooseView.class);
            // arc_dy and arc_no require CommonArcView. A layout change to another view class for
            // either id fails here at bind time.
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
            target.tv_yy_number1 = finder.findRequiredViewAsType(source, R.id.tv_yy_number1, "field 'tv_yy_number1'", TextView.class);
            target.tv_yy_number2 = finder.findRequiredViewAsType(source, R.id.tv_yy_number2, "field 'tv_yy_number2'", TextView.class);
            target.tv_yy_number3 = finder.findRequiredViewAsType(source, R.id.tv_yy_number3, "field 'tv_yy_number3'", TextView.class);
            target.tv_yy_total = finder.findRequiredViewAsType(source, R.id.tv_yy_total, "field 'tv_yy_total'", TextView.class);
            target.ll_no = finder.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
            target.ll_dy = finder.findRequiredViewAsType(source, R.id.ll_dy, "field 'll_dy'", LinearLayout.class);
            target.ll_yy = finder.findRequiredViewAsType(source, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
            target.ll_sk = finder.findRequiredViewAsType(source, R.id.ll_sk, "field 'll_sk'", LinearLayout.class);
            // Same find, cast, remember, listen sequence as tvTitle, but the cast requires a
            // LinearLayout.
            view = finder.findRequiredView(source, R.id.ll_advise_detail, "field 'll_advise_detail' and method 'onViewClicked'");
            target.ll_advise_detail = (LinearLayout) finder.castView(view, R.id.ll_advise_detail, "field 'll_advise_detail'");
            adviseDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Repeats that sequence for ll_sale_rank. Its listener forwards to the same
            // onViewClicked as every other listener in this constructor.
            view = finder.findRequiredView(source, R.id.ll_sale_rank, "field 'll_sale_rank' and method 'onViewClicked'");
            target.ll_sale_rank = (LinearLayout) finder.castView(view, R.id.ll_sale_rank, "field 'll_sale_rank'");
            saleRankView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Bound as a field only, so unlike ll_advise_detail and ll_sale_rank just above, taps
            // on ll_back are not forwarded to onViewClicked by this binder.
            target.ll_back = finder.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
            // HalfClockView2 is the class required under halfClockView; the id and the field share
            // the same name.
            target.halfClockView = finder.findRequiredViewAsType(source, R.id.halfClockView, "field 'halfClockView'", HalfClockView2.class);
            target.tv_health_bs1 = finder.findRequiredViewAsType(source, R.id.tv_health_bs1, "field 'tv_health_bs1'", TextView.class);
            target.tv_health_bs2 = finder.findRequiredViewAsType(source, R.id.tv_health_bs2, "field 'tv_health_bs2'", TextView.class);
            target.tv_health_bs3 = finder.findRequiredViewAsType(source, R.id.tv_health_bs3, "field 'tv_health_bs3'", TextView.class);
            target.tv_health_money1 = finder.findRequiredViewAsType(source, R.id.tv_health_money1, "field 'tv_health_money1'", TextView.class);
            target.tv_health_money2 = finder.findRequiredViewAsType(source, R.id.tv_health_money2, "field 'tv_health_money2'", TextView.class);
            target.tv_health_money3 = finder.findRequiredViewAsType(source, R.id.tv_health_money3, "field 'tv_health_money3'", TextView.class);
            // tv_health_date is both a bound TextView field and a click source. The health
            // TextViews around it are fields only.
            view = finder.findRequiredView(source, R.id.tv_health_date, "field 'tv_health_date' and method 'onViewClicked'");
            target.tv_health_date = (TextView) finder.castView(view, R.id.tv_health_date, "field 'tv_health_date'");
            healthDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tv_health_mini = finder.findRequiredViewAsType(source, R.id.tv_health_mini, "field 'tv_health_mini'", TextView.class);
            target.tv_health_sprint = finder.findRequiredViewAsType(source, R.id.tv_health_sprint, "field 'tv_health_sprint'", TextView.class);
            // ll_service is the last view that gets both a fragment field and a listener. The
            // views after it get a listener only.
            view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'onViewClicked'");
            target.ll_service = (LinearLayout) finder.castView(view, R.id.ll_service, "field 'll_service'");
            serviceView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // From here on, views are looked up only to attach a listener, with no fragment field
            // and no cast. Any View subclass is therefore accepted for rl_xf and each id after it.
            view = finder.findRequiredView(source, R.id.rl_xf, "method 'onViewClicked'");
            xfView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // rl_deduction follows the listener-only pattern. Its view is reachable afterwards
            // only through deductionView.
            view = finder.findRequiredView(source, R.id.rl_deduction, "method 'onViewClicked'");
            deductionView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // ll_helper follows the same listener-only pattern, so a missing ll_helper id still
            // fails binding even though the fragment never stores the view.
            view = finder.findRequiredView(source, R.id.ll_helper, "method 'onViewClicked'");
            helperView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // tv_see is looked up as a plain View despite its name. Nothing here requires it to be
            // a TextView.
            view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
            seeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // tv_ca_detail, tv_live_detail, tv_payrate_detail and tv_sale_detail are all
            // listener-only lookups. Their clicks all reach onViewClicked.
            view = finder.findRequiredView(source, R.id.tv_ca_detail, "method 'onViewClicked'");
            caDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_live_detail, "method 'onViewClicked'");
            liveDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_payrate_detail, "method 'onViewClicked'");
            payrateDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // Last lookup of the constructor. Once it returns, all thirteen remembered views are
            // non-null, which unbind relies on when it calls setOnClickListener on each without a
            // null check.
            view = finder.findRequiredView(source, R.id.tv_sale_detail, "method 'onViewClicked'");
            saleDetailView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        /**
         * Reverses the constructor in three steps: null the fragment's bound fields, detach and
         * forget each remembered listener view, then clear target. It is meant to be called at
         * most once per unbinder.
         */
        @Override
        public void unbind() {
            // Read into a local so the null check and every write below use the same reference.
            T target = this.target;
            // A second call finds target already null and throws rather than doing nothing, so
            // callers must track whether they have already unbound.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling these drops the fragment's references into the view hierarchy. The views can
            // then be collected once detached, even while the fragment object itself stays alive.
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
            // tvTitle, ll_advise_detail, ll_sale_rank, tv_health_date and ll_service are nulled
            // here with the rest. Their listeners are removed further down through the unbinder's
            // own copies of those views.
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
            target.tv_yy_number1 = null;
            target.tv_yy_number2 = null;
            target.tv_yy_number3 = null;
            target.tv_yy_total = null;
            target.ll_no = null;
            target.ll_dy = null;
            target.ll_yy = null;
            target.ll_sk = null;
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

            // Removing each listener breaks the chain from view to listener to captured fragment.
            // Nulling the field afterwards stops the unbinder from holding the view.
            titleView.setOnClickListener(null);
            titleView = null;
            adviseDetailView.setOnClickListener(null);
            adviseDetailView = null;
            saleRankView.setOnClickListener(null);
            saleRankView = null;
            healthDateView.setOnClickListener(null);
            healthDateView = null;
            serviceView.setOnClickListener(null);
            serviceView = null;
            // These eight views exist only in the unbinder, so this block is the only place where
            // their listeners are removed.
            xfView.setOnClickListener(null);
            xfView = null;
            deductionView.setOnClickListener(null);
            deductionView = null;
            helperView.setOnClickListener(null);
            helperView = null;
            seeView.setOnClickListener(null);
            seeView = null;
            caDetailView.setOnClickListener(null);
            caDetailView = null;
            liveDetailView.setOnClickListener(null);
            liveDetailView = null;
            payrateDetailView.setOnClickListener(null);
            payrateDetailView = null;
            saleDetailView.setOnClickListener(null);
            saleDetailView = null;

            // Cleared last, after every other step, so the null check at the top rejects a repeat
            // call only once all the work above has run.
            this.target = null;
        }
    }
}
