/*
 * Binds the views of the dashboard fragment's layout to its fields and routes eight clickable
 * views to its onViewClicked handler. bind creates a FragmentBinding. Its constructor looks up
 * every view by id through the Finder, stores each one on the target, and wraps each clickable
 * view in a DebouncingOnClickListener. The binding keeps its own references to those eight
 * clickable views so that unbind can later detach their listeners. unbind must follow a completed
 * constructor and run only once: it nulls every target field, removes the listeners, then clears
 * target, and a second call throws IllegalStateException.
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

/**
 * Parameterised on the fragment type so one binder also serves subclasses. The fragment fields it
 * writes must stay non-private and in this package, or the direct assignments below will not
 * compile.
 */
public class NewOtherHomeYzFragment$$ViewBinder<T extends NewOtherHomeYzFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every call builds a fresh binding. The caller has to keep the returned Unbinder, because
        // it is the only handle that can release these views later.
        return new FragmentBinding<>(target, finder, source);
    }

    /**
     * Holds the bound target plus the clickable views so that unbind can reach them; of those
     * views, the fragment has a field only for the title.
     */
    public static class FragmentBinding<T extends NewOtherHomeYzFragment> implements Unbinder {
        /**
         * Non-null from construction until unbind, which uses null here as its already-cleared
         * marker.
         */
        public T target;
        /**
         * Each of these eight references mirrors one listener registered in the constructor and
         * pairs with a setOnClickListener(null) call in unbind. Adding a clickable view means
         * updating all three places, or its listener keeps pointing at the fragment.
         */
        public View viewTitle;
        public View viewHelper;
        public View viewSee;
        public View viewCaDetail;
        public View viewLiveDetail;
        public View viewPayrateDetail;
        public View viewSaleDetail;
        public View viewXf;

        /**
         * Every lookup is required. If the layout lacks an id, or a view is not of the requested
         * type, the Finder throws, and every field and listener after that point is left unset.
         */
        public FragmentBinding(final T target, Finder finder, Object source) {
            this.target = target;

            // Scratch slot reused for each clickable view before it is copied into its own field
            // below.
            View view;
            // The quoted description is only text for the exception raised when the view is
            // missing or mistyped. It should name the field so that the message points at the
            // right binding.
            target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
            target.vpJg = finder.findRequiredViewAsType(source, R.id.vp_jg, "field 'vpJg'", ViewPager.class);
            target.llyIndicator = finder.findRequiredViewAsType(source, R.id.lly_indicator, "field 'llyIndicator'",
                    LinearLayout.class);
            target.llFirst = finder.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
            target.llyPie = finder.findRequiredViewAsType(source, R.id.lly_pie, "field 'llyPie'", LinearLayout.class);
            target.llyLivelyRate = finder.findRequiredViewAsType(source, R.id.lly_lively_rate, "field " +
                    "'llyLivelyRate'", LinearLayout.class);
            target.llyFold = finder.findRequiredViewAsType(source, R.id.lly_fold, "field 'llyFold'", LinearLayout
                    .class);
            target.pieView = finder.findRequiredViewAsType(source, R.id.pieView, "field 'pieView'", PieChartView
                    .class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'",
                    SwipeRefreshLayout.class);
            target.foldLine = finder.findRequiredViewAsType(source, R.id.foldline, "field 'foldLine'",
                    FoldLineView2.class);
            target.tvEarnMoney = finder.findRequiredViewAsType(source, R.id.tv_earn_money, "field 'tvEarnMoney'",
                    TextView.class);
            target.tvIncome = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView
                    .class);
            target.tvHuakouMoney = finder.findRequiredViewAsType(source, R.id.tv_huakou_money, "field " +
                    "'tvHuakouMoney'", TextView.class);
            target.tvHuakouTimes = finder.findRequiredViewAsType(source, R.id.tv_huakou_times, "field " +
                    "'tvHuakouTimes'", TextView.class);
            // Fields declared as plain View use the untyped lookup, since no cast is needed.
            target.viewProRank = finder.findRequiredView(source, R.id.view_pro_rank, "field 'viewProRank'");
            target.viewYingshou = finder.findRequiredView(source, R.id.view_yingshou, "field 'viewYingshou'");
            // Field names and ids differ here (lly_today_anly, ll_visit). The id decides which
            // view is bound, and it must match the @BindView id declared on the fragment field.
            target.viewTodayAnly = finder.findRequiredView(source, R.id.lly_today_anly, "field 'viewTodayAnly'");
            target.viewLlView = finder.findRequiredView(source, R.id.ll_visit, "field 'viewLlView'");
            target.bvRank = finder.findRequiredViewAsType(source, R.id.bv_rank, "field 'bvRank'", BarChartView2
                    .class);
            target.bvYingshou = finder.findRequiredViewAsType(source, R.id.bv_yingshou, "field 'bvYingshou'",
                    BarChartView2.class);
            target.tvCusNum = finder.findRequiredViewAsType(source, R.id.tv_cus_num, "field 'tvCusNum'", TextView
                    .class);
            target.cavNewAdd = finder.findRequiredViewAsType(source, R.id.cav_new_add, "field 'cavNewAdd'",
                    CustomerAnalyticsView.class);
            target.tvAddCus = finder.findRequiredViewAsType(source, R.id.tv_add_cus, "field 'tvAddCus'", TextView
                    .class);
            target.cavLose = finder.findRequiredViewAsType(source, R.id.cav_lose, "field 'cavLose'",
                    CustomerAnalyticsView.class);
            target.tvLoseNum = finder.findRequiredViewAsType(source, R.id.tv_lose_num, "field 'tvLoseNum'",
                    TextView.class);
            target.tvTimeAnly = finder.findRequiredViewAsType(source, R.id.tv_time_anly, "field 'tvTimeAnly'",
                    TextView.class);
            target.tvTimeConsume = finder.findRequiredViewAsType(source, R.id.tv_time_consume, "field " +
                    "'tvTimeConsume'", TextView.class);
            target.llyPayRate = finder.findRequiredViewAsType(source, R.id.lly_pay_rate, "field 'llyPayRate'",
                    LinearLayout.class);
            target.llySellRate = finder.findRequiredViewAsType(source, R.id.lly_sell_rate, "field 'llySellRate'",
                    LinearLayout.class);
            target.llyCusAly = finder.findRequiredViewAsType(source, R.id.lly_cus_aly, "field 'llyCusAly'",
                    LinearLayout.class);
            target.kcvConsumeStatistics = finder.findRequiredViewAsType(source, R.id.kcv_consume_statistics,
                    "field 'kcvConsumeStatistics'", KPITimeChooseView.class);
            target.kcvProRank = finder.findRequiredViewAsType(source, R.id.kcv_pro_rank, "field 'kcvProRank'",
                    KPITimeChooseView.class);
            target.tvTimeProrank = finder.findRequiredViewAsType(source, R.id.tv_time_prorank, "field " +
                            "'tvTimeProrank'",
                    TextView.class);
            target.kcvYingshouInfo = finder.findRequiredViewAsType(source, R.id.kcv_yingshou_info, "field " +
                    "'kcvYingshouInfo'", KPITimeChooseView.class);
            target.tvTimeYingshou = finder.findRequiredViewAsType(source, R.id.tv_time_yingshou, "field " +
                    "'tvTimeYingshou'", TextView.class);
            target.kcvLively = finder.findRequiredViewAsType(source, R.id.kcv_lively, "field 'kcvLively'",
                    KPITimeChooseView.class);
            target.tvTimeLively = finder.findRequiredViewAsType(source, R.id.tv_time_lively, "field " +
                    "'tvTimeLively'", TextView.class);
            target.kcvConsumeBang = finder.findRequiredViewAsType(source, R.id.kcv_consume_bang, "field " +
                    "'kcvConsumeBang'", KPITimeChooseView.class);
            target.kcvVisit = finder.findRequiredViewAsType(source, R.id.kcv_visit, "field 'kcvVisit'",
                    KPITimeChooseView.class);
            target.tvTimeConsumeBang = finder.findRequiredViewAsType(source, R.id.tv_time_consume_bang, "field 'tvTimeConsumeBang'", TextView.class);
            target.kcvSaleBang = finder.findRequiredViewAsType(source, R.id.kcv_sale_bang, "field 'kcvSaleBang'",
                    KPITimeChooseView.class);
            target.tvTimeSaleBang = finder.findRequiredViewAsType(source, R.id.tv_time_sale_bang, "field 'tvTimeSaleBang'", TextView.class);
            target.tvTimeVisit = finder.findRequiredViewAsType(source, R.id.tv_time_visit, "field 'tvTimeVisit'", TextView.class);
            // The title is both a field and a click target. It is looked up once, cast for the
            // field, and also kept as the untyped view so unbind can remove its listener.
            view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
            target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
            viewTitle = view;
            // The debouncing listener drops rapid repeat taps and forwards the click to the
            // fragment's single handler, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvTheyear = finder.findRequiredViewAsType(source, R.id.tv_theyear, "field 'tvTheyear'",
                    TextView.class);
            target.tvThelastyear = finder.findRequiredViewAsType(source, R.id.tv_thelastyear, "field " +
                    "'tvThelastyear'", TextView.class);
            target.viewLively = finder.findRequiredViewAsType(source, R.id.view_lively, "field 'viewLively'",
                    LinearLayout.class);
            target.viewPayRate = finder.findRequiredViewAsType(source, R.id.view_pay_rate, "field 'viewPayRate'",
                    LinearLayout.class);
            target.viewSaleRate = finder.findRequiredViewAsType(source, R.id.view_sale_rate, "field " +
                    "'viewSaleRate'", LinearLayout.class);
            target.cavHfTimes = finder.findRequiredViewAsType(source, R.id.cav_hf_times, "field 'cavHfTimes'",
                    CustomerAnalyticsView.class);
            target.tvHfTimes = finder.findRequiredViewAsType(source, R.id.tv_hf_times, "field 'tvHfTimes'",
                    TextView.class);
            target.cavHfCount = finder.findRequiredViewAsType(source, R.id.cav_hf_count, "field 'cavHfCount'",
                    CustomerAnalyticsView.class);
            target.tvHfCount = finder.findRequiredViewAsType(source, R.id.tv_hf_count, "field 'tvHfCount'",
                    TextView.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.llKb = finder.findRequiredViewAsType(source, R.id.ll_kb, "field 'llKb'", LinearLayout.class);
            target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'",
                    RelativeLayout.class);
            target.llConsume = finder.findRequiredViewAsType(source, R.id.ll_consume, "field 'llConsume'",
                    LinearLayout.class);
            // From here on, the views only receive clicks and have no fragment field. The
            // binding's own reference is therefore the only way unbind can detach them.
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
            view = finder.findRequiredView(source, R.id.tv_sale_detail, "method 'onViewClicked'");
            viewSaleDetail = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_xf, "method 'onViewClicked'");
            viewXf = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        /**
         * Releases every view reference so the fragment stops holding its view tree once the view
         * is gone.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // Catches a second unbind. Because target is cleared only at the very end, the check
            // works only if every earlier step in a previous call completed.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // After this block, any fragment code that reads these fields sees null instead of a
            // view.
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
            // Removing each listener breaks the link from the view back to the fragment, which the
            // anonymous listener captured. It must come before the field is nulled, or this call
            // would throw NullPointerException.
            this.viewTitle.setOnClickListener(null);
            this.viewTitle = null;
            this.viewHelper.setOnClickListener(null);
            this.viewHelper = null;
            this.viewSee.setOnClickListener(null);
            this.viewSee = null;
            this.viewCaDetail.setOnClickListener(null);
            this.viewCaDetail = null;
            this.viewLiveDetail.setOnClickListener(null);
            this.viewLiveDetail = null;
            this.viewPayrateDetail.setOnClickListener(null);
            this.viewPayrateDetail = null;
            this.viewSaleDetail.setOnClickListener(null);
            this.viewSaleDetail = null;
            this.viewXf.setOnClickListener(null);
            this.viewXf = null;

            // Cleared last so the guard above fires on any later call.
            this.target = null;
        }
    }
}
