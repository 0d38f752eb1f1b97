/*
 * Fetches dashboard report data over HTTP and pushes the results into a DashboardView. createModel
 * assigns the context and earId fields that later requests read: earId comes from stored
 * preferences under "KPI_MZ", or else from the user database, and setEarId can replace it
 * afterwards. loadReport pulls one combined payload, and applyReport spreads it across the view,
 * toggling sections by flags and filling summaries, line series, a six-bar chart and ranking
 * lists. The other load methods each refresh one of those sections from its own endpoint, reusing
 * the same view calls and helpers. Results arrive in asynchronous callbacks, and most load methods
 * return at once when no view is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.drarotec.hmapp.bean.AppDataCosume;
import com.drarotec.hmapp.bean.AppDataVisit;
import com.drarotec.hmapp.bean.AppdataHuakou;
import com.drarotec.hmapp.bean.AppdataYings;
import com.drarotec.hmapp.bean.Bang;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.CusAnalysisBean;
import com.drarotec.hmapp.bean.JgMenuBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.OperatingIncomeTrendBean;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.Prorank;
import com.drarotec.hmapp.bean.ReportData;
import com.drarotec.hmapp.bean.Visit;
import com.drarotec.hmapp.bean.VisitCompletionRateBean;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.ArrayList;
import java.util.List;

public class ReportPresenter extends BasePresenter<ReportModel, DashboardView> {

    /**
     * Assigned in createModel and used by every load method to build the server URL and the
     * request.
     */
    public Context context;
    /**
     * Sent as "ear_id" or "earId" by most requests; it is read on each call, so setEarId affects
     * only requests sent afterwards.
     */
    public String earId;
    /**
     * Set from the first list6 row in applyReport or from the first row in
     * loadVisitCompletionRate, whichever callback runs last; it is true only when that row's flag
     * is exactly "TRU".
     */
    public boolean queryRight;
    public boolean saveRight;
    /**
     * Set only from the first list7 row in applyReport, using the same "TRU" test.
     */
    public boolean queryRight2;
    public boolean saveRight2;
    /**
     * Kept between loadRevenueTrend calls: a state 0 response replaces this list and any other
     * state replaces costList, so a chart needs one stored response of each kind.
     */
    public List<ReportData.DataBean.List2Bean> incomeList;
    public List<ReportData.DataBean.List2Bean> costList;
    /**
     * Passed to ApiResultHandler by most load methods; loadMenuList and loadKpiHead pass false
     * instead, and loadReport uses the no-argument handler.
     */
    public boolean showLoading = true;


    // 柱状图参数
    public String[] chartLabels = {
            "收款总额", "营业收入", "欠款金额", "还款金额", "退款金额", "预存金额"
    };
    /**
     * Matched by index to chartLabels: both bar-building loops read this array at every index up
     * to chartLabels.length, so both arrays must keep the same length and order.
     */
    public int[] chartColors = {
            Color.parseColor("#3CA0FD"),
            Color.parseColor("#2FC25B"),
            Color.parseColor("#F14764"),
            Color.parseColor("#4B62AD"),
            Color.parseColor("#219C9C"),
            Color.parseColor("#FFC061")
    };

    /**
     * Besides returning a new ReportModel, this fills context and earId, which the load methods
     * read when they build and send requests.
     */
    @Override
    public ReportModel createModel() {
        context = getContext();
        // A non-empty stored value takes priority; the user database is consulted only when the
        // stored value is null or empty.
        earId = SpUtils.getString(context, "KPI_MZ");
        if(TextUtils.isEmpty(earId)){
            earId = UserDbHelper.getInstance(context).getEarId();
        }
        return new ReportModel();
    }

    /**
     * Asks the queryData endpoint for type "5" for this earId and hands the parsed ReportData to
     * applyReport, which updates the whole dashboard at once.
     */
    public void loadReport() {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryData";
        // Uses createWithTimeout with 60 rather than create, as loadRankingList also does; the
        // other load methods use the default request.
        HttpRequest3.createWithTimeout(context,60)
                .url(url).param("type", "5")
                .param("ear_id", earId)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The view may have detached while the request was running, so the
                        // attachment check is repeated inside the callback before the view is
                        // touched.
                        if (isAttached()) {
                            // refreshChart runs on every finished response while attached, before
                            // parsing, so it still runs when the JSON cannot be parsed and
                            // applyReport is skipped.
                            getView().refreshChart();
                            ReportData reportData = JsonUtils.fromJson(result, ReportData.class);
                            if (reportData != null) {
                                applyReport(reportData);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On failure the list is cleared only if a view is still attached; no
                        // chart refresh or section toggling happens on this path.
                        if (isAttached()) {
                            getView().clearList();
                        }

                    }
                });
    }

    /**
     * Case-sensitive exact match: "TRU" gives true, while null, "tru" or any other text gives
     * false.
     */
    public final boolean isTruFlag(String flag) {
        return TextUtils.equals(flag, "TRU");
    }

    /**
     * Returns 0 for null, empty or unparseable text, so callers cannot tell a bad value from a
     * real zero. For example, "12.5" gives 12.5f and "abc" gives 0f after printing the stack
     * trace.
     */
    private float parseFloatSafe(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                return Float.parseFloat(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    /**
     * Converts a raw amount into units of ten thousand with two decimals. For example, "123456"
     * becomes 12.3456 and then "12.35", while "abc", empty or null input gives "0.00".
     */
    public final String formatAmount(String amountStr) {
        String result = "0.00";
        if (!TextUtils.isEmpty(amountStr)) {
            float num = parseFloatSafe(amountStr);
            // Float division keeps the fraction, so "5000" becomes 0.5 and is shown as "0.50".
            num = num / 10000.0f;
            result = String.format("%.2f", num);
            // Negative amounts are shown as "0.00". For example, "-20000" gives -2 and then
            // "0.00"; the "-0.00" test also covers tiny negatives that round to a signed zero.
            if (TextUtils.equals("-0.00", result) || num < 0f) {
                result = "0.00";
            }
        }
        return result;
    }

    /**
     * Applies one ReportData payload to the view in a fixed order: first the section-visibility
     * flags, then each list from list1 to list14. Later steps can override earlier ones, since
     * setOffset is called again by the list6 step.
     */
    public final void applyReport(ReportData data) {
        ReportData.DataBean dataBean = data.data;
        if (dataBean == null) {
            return;
        }
        // 主页权限控制
        ReportData.DataBean.TBean t1 = dataBean.t1;
        // Each flag block follows the same rule: the section is VISIBLE only when its entry exists
        // and its menuStatus is exactly "TRU", and it is GONE when the entry is missing or has any
        // other value.
        if (t1 != null && isTruFlag(t1.menuStatus)) {
            getView().setTabIndex(View.VISIBLE);
        } else {
            getView().setTabIndex(View.GONE);
        }
        ReportData.DataBean.TBean t2 = dataBean.t2;
        if (t2 != null && isTruFlag(t2.menuStatus)) {
            getView().setTotalCount(View.VISIBLE);
        } else {
            getView().setTotalCount(View.GONE);
        }
        ReportData.DataBean.TBean t6 = dataBean.t6;
        // This visibility does not hold for the whole method: the list6 step below calls setOffset
        // again, so the presence of list6 decides the final state.
        if (t6 != null && isTruFlag(t6.menuStatus)) {
            getView().setOffset(View.VISIBLE);
        } else {
            getView().setOffset(View.GONE);
        }
        ReportData.DataBean.TBean t8 = dataBean.t8;
        if (t8 != null && isTruFlag(t8.menuStatus)) {
            getView().setTypeIndex(View.VISIBLE);
        } else {
            getView().setTypeIndex(View.GONE);
        }
        ReportData.DataBean.TBean t9 = dataBean.t9;
        if (t9 != null && isTruFlag(t9.menuStatus)) {
            getView().setPageIndex(View.VISIBLE);
        } else {
            getView().setPageIndex(View.GONE);
        }
        ReportData.DataBean.TBean t10 = dataBean.t10;
        if (t10 != null && isTruFlag(t10.menuStatus)) {
            getView().setSortOrder(View.VISIBLE);
        } else {
            getView().setSortOrder(View.GONE);
        }
        ReportData.DataBean.TBean t11 = dataBean.t11;
        if (t11 != null && isTruFlag(t11.menuStatus)) {
            getView().setSelectedPosition(View.VISIBLE);
        } else {
            getView().setSelectedPosition(View.GONE);
        }
        ReportData.DataBean.TBean t12 = dataBean.t12;
        if (t12 != null && isTruFlag(t12.menuStatus)) {
            getView().setCountValue(View.VISIBLE);
        } else {
            getView().setCountValue(View.GONE);
        }
        ReportData.DataBean.TBean t13 = dataBean.t13;
        if (t13 != null && isTruFlag(t13.menuStatus)) {
            getView().setColorIndex(View.VISIBLE);
        } else {
            getView().setColorIndex(View.GONE);
        }
        ReportData.DataBean.TBean t14 = dataBean.t14;
        if (t14 != null && isTruFlag(t14.menuStatus)) {
            getView().setDayOffset(View.VISIBLE);
        } else {
            getView().setDayOffset(View.GONE);
        }

        // 数据加载
        // list1
        List<ReportData.DataBean.List1Bean> list1 = dataBean.list1;
        // Only the first list1 row is used, and only while the view reports isVisibleNow;
        // otherwise the summary lines keep their previous values.
        if (list1 != null && list1.size() > 0) {
            ReportData.DataBean.List1Bean l1Bean = dataBean.list1.get(0);
            if (getView().isVisibleNow()) {
                getView().showSummaryLines(formatAmount(l1Bean.tcpy_pay), l1Bean.old_cust, l1Bean.new_cust);
            }
        }

        // list2
        List<ReportData.DataBean.List2Bean> list2 = dataBean.list2;
        List<ReportData.DataBean.List3Bean> list3 = dataBean.list3;
        // list3 is read only when list2 has rows, so a payload with costs but no incomes leaves
        // the line series untouched.
        if (list2 != null && !list2.isEmpty()) {
            List<Float> incomes = new ArrayList<>();
            List<Float> costs = new ArrayList<>();
            // Starts at 0 and is shared by both loops, so the axis value comes from the largest
            // income or cost, and negative values never lower it.
            float maxIncome = 0;
            for (int i = 0; i < list2.size(); i++) {
                ReportData.DataBean.List2Bean l1Bean = list2.get(i);
                float income = parseFloatSafe(l1Bean.l_val);
                if (income > maxIncome) {
                    maxIncome = income;
                }
                incomes.add(income);
            }
            // The null check sits in the loop condition, so a missing list3 gives an empty cost
            // series while the incomes are still drawn.
            for (int i = 0; list3 != null && i < list3.size(); i++) {
                ReportData.DataBean.List3Bean l1Bean = list3.get(i);
                float cost = parseFloatSafe(l1Bean.l_val);
                if (cost > maxIncome) {
                    maxIncome = cost;
                }
                costs.add(cost);
            }
            // For example, a largest value of 500 gives 500 / 70 ≈ 7.14, which rounds up to 8 and
            // then gives 80. A largest value of 0, or all values negative, gives 0.
            int yearMax = (int) (Math.ceil(maxIncome / 70f) * 10);
            getView().showFloatSeries(yearMax, incomes, costs);
        }

        // list4
        List<Visit> list4 = dataBean.list4;
        // Only the first list4 row is shown, and the section is hidden when list4 is missing or
        // empty.
        if (list4 != null && list4.size() > 0) {
            Visit l1Bean = dataBean.list4.get(0);
            getView().setLevel(View.VISIBLE);
            getView().showVisitDetail(l1Bean);
        } else {
            getView().setLevel(View.GONE);
        }

        // list5
        List<ReportData.DataBean.List5Bean> list5 = dataBean.list5;
        if (list5 != null && list5.size() > 0) {
            ReportData.DataBean.List5Bean l1Bean = dataBean.list5.get(0);
            getView().setProgressValue(View.VISIBLE);
            // Two of the six values go through formatAmount and the rest are passed as strings;
            // today_income is turned into a string first so that formatAmount can parse it.
            getView().showDetailRow(formatAmount(String.valueOf(l1Bean.today_income)), String.valueOf(l1Bean.tperson_time),
                    String.valueOf(l1Bean.new_ctm), String.valueOf(l1Bean.old_ctm),
                    formatAmount(l1Bean.receivables), l1Bean.ntp_time);
        } else {
            getView().setProgressValue(View.GONE);
        }

        // list6
        List<ReportData.DataBean.List6Bean> list6 = dataBean.list6;
        if (list6 != null && list6.size() > 0) {
            ReportData.DataBean.List6Bean l1Bean = dataBean.list6.get(0);
            float healthAscore = l1Bean.healthAscore;
            // These flags overwrite any values left by an earlier loadVisitCompletionRate
            // response.
            queryRight = isTruFlag(l1Bean.queryRight);
            saveRight = isTruFlag(l1Bean.saveRight);
            // This overrides the visibility just chosen from t6's menuStatus, because it runs
            // later.
            getView().setOffset(View.VISIBLE);
            getView().setRangeBounds(l1Bean.asr_planvisitppln, l1Bean.ppln_visited,
                    l1Bean.asr_planvisitppl, l1Bean.ppl_visited);
        } else {
            getView().setOffset(View.GONE);
        }

        // list7
        List<ReportData.DataBean.List7Bean> list7 = dataBean.list7;
        if (list7 != null && list7.size() > 0) {
            ReportData.DataBean.List7Bean l1Bean = dataBean.list7.get(0);
            queryRight2 = isTruFlag(l1Bean.queryRight);
            saveRight2 = isTruFlag(l1Bean.saveRight);
            float actual = parseFloatSafe(l1Bean.income_target);
            // The rate is tcpy_pay divided by income_target. For example, 50000 / 200000 gives
            // 0.25. A target that is missing, unparseable or zero gives a rate of 0 instead of a
            // division by zero.
            float rate = actual != 0 ? parseFloatSafe(l1Bean.tcpy_pay) / actual : 0f;
            getView().setStatusCode(View.VISIBLE);
            getView().showAmountItem(formatAmount(l1Bean.tcpy_pay),
                    formatAmount(l1Bean.income_target), rate);
        } else {
            getView().setStatusCode(View.GONE);
        }

        // list8
        List<ReportData.DataBean.List8Bean> list8 = dataBean.list8;
        if (list8 != null && list8.size() > 0) {
            ReportData.DataBean.List8Bean l1Bean = dataBean.list8.get(0);
            // The row is shown only while the view reports isRefreshing; otherwise list8 is
            // ignored.
            if (getView().isRefreshing()) {
                getView().showCompareRow(l1Bean.cpy_hk, l1Bean.cpy_pincome, l1Bean.cpy_hknum, l1Bean.receivables);
            }
        }

        // list9
        List<ReportData.DataBean.List9Bean> list9 = dataBean.list9;
        if (list9 != null && list9.size() > 0) {
            ReportData.DataBean.List9Bean l1Bean = dataBean.list9.get(0);
            List<BarChartView2.BarEntry> entries = new ArrayList<>();
            // The index decides which field fills each bar: 0 receivables, 1 income, 2 owed, 3
            // repayment, 4 refund, 5 deposit. It also picks the label and color at the same index,
            // so the order of these branches must match chartLabels.
            for (int i = 0; i < chartLabels.length; i++) {
                BarChartView2.BarEntry entry = new BarChartView2.BarEntry();
                if (i == 0) {
                    entry.value = l1Bean.receivables;
                } else if (i == 1) {
                    entry.value = l1Bean.income;
                } else if (i == 2) {
                    entry.value = l1Bean.owed;
                } else if (i == 3) {
                    entry.value = l1Bean.repayment;
                } else if (i == 4) {
                    entry.value = l1Bean.refund;
                } else if (i == 5) {
                    entry.value = l1Bean.deposit;
                }
                entry.label = chartLabels[i];
                entry.color = chartColors[i];
                entries.add(entry);
            }
            // The entries are always built, but they are handed over only while the view reports
            // isExpanded.
            if (getView().isExpanded()) {
                getView().showBarChartData(entries);
            }
        }

        // list10
        if (dataBean.list10 != null) {
            getView().showTopTenItem(dataBean.list10);
        }

        // list11
        List<BangItem> list11 = dataBean.list11;
        // Each ranking list from list11 to list14 must be non-empty and pass its own view-state
        // check. loadCycleData, loadEmpSales, loadConsumeData and loadRankingList feed the same
        // view methods without these checks.
        if (list11 != null && !list11.isEmpty() && getView().isChecked()) {
            getView().showRankItems(dataBean.list11);
        }

        // list12
        List<BangItem> list12 = dataBean.list12;
        if (list12 != null && !list12.isEmpty() && getView().isCompleted()) {
            getView().showBangList(dataBean.list12);
        }

        // list13
        List<BangItem> list13 = dataBean.list13;
        if (list13 != null && !list13.isEmpty() && getView().isEnabledFlag()) {
            getView().showBangSummary(dataBean.list13);
        }

        // list14
        List<ProRankBean> list14 = dataBean.list14;
        if (list14 != null && !list14.isEmpty() && getView().isEmptyState()) {
            getView().showProRank(dataBean.list14);
        }

    }

    /**
     * Posts start, end and type (sent as "flag") to the given path. The raw response text goes to
     * showCategoryName unparsed, so the view must handle the JSON itself.
     */
    public void loadByPath(String path, String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + path;
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        getView().showCategoryName(result);
                    }
                });
    }

    /**
     * Posts only the date to the given path and passes the raw response text to showNoticeText.
     */
    public void loadByDate(String path, String itemDate) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + path;
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("date", itemDate)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        getView().showNoticeText(result);
                    }
                });
    }

    // 第一个参数不使用，接口地址固定
    public void loadReceivables(String path, String start, String end, String flag) {
        // Always queries the queryReceivables endpoint and hands the raw response text to
        // showDateText.
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryReceivables";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", flag)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        getView().showDateText(result);
                    }
                });
    }

    /**
     * Same request as loadByPath; only the receiving view method differs, and here the text goes
     * to showTitleText.
     */
    public void loadGenericSummary(String path, String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + path;
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        getView().showTitleText(result);
                    }
                });
    }

    /**
     * The month argument is sent under the "flag" key, and the raw response goes to showTipText.
     */
    public void loadGenericDetail(String path, String start, String end, String month) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + path;
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", month)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        getView().showTipText(result);
                    }
                });
    }

    /**
     * Always asks for page 1 with 5 rows. The parsed data goes to showBangSummary, the same view
     * method that applyReport uses for list13.
     */
    public void loadConsumeData(String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryConsume";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .param("currentPage", 1)
                .param("pageSize", 5)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Bang bang = JsonUtils.fromJson(result, Bang.class);
                        if (bang != null) {
                            getView().showBangSummary(bang.data);
                        }
                    }
                });
    }

    /**
     * Sends only earId. The parsed List10Bean replaces the section that applyReport fills from
     * list10, and a response without data leaves that section unchanged.
     */
    public void loadCusAnalysis() {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/getCusAnalysis";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        CusAnalysisBean data = JsonUtils.fromJson(result, CusAnalysisBean.class);
                        if (data != null) {
                            ReportData.DataBean.List10Bean list10Bean = data.data;
                            if (list10Bean != null) {
                                getView().showTopTenItem(list10Bean);
                            }
                        }
                    }
                });
    }

    /**
     * Always asks for page 1 with 5 rows and fills showBangList, the same list that applyReport
     * fills from list12.
     */
    public void loadEmpSales(String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryEmpSales";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .param("currentPage", 1)
                .param("pageSize", 5)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Bang bang = JsonUtils.fromJson(result, Bang.class);
                        if (bang != null) {
                            getView().showBangList(bang.data);
                        }
                    }
                });
    }

    /**
     * Refreshes the visit-progress range that applyReport sets from list6 and updates queryRight
     * and saveRight from the first row.
     */
    public void loadVisitCompletionRate() {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/queryRviFinisthRate";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        VisitCompletionRateBean data = JsonUtils.fromJson(result, VisitCompletionRateBean.class);
                        // Null data or an empty list leaves both the flags and the range
                        // unchanged.
                        if (data != null && data.data != null && data.data.size() > 0) {
                            // 回访进度
                            VisitCompletionRateBean.DataBean dataBean = data.data.get(0);
                            queryRight = isTruFlag(dataBean.queryRight);
                            saveRight = isTruFlag(dataBean.saveRight);
                            getView().setRangeBounds(dataBean.asr_planvisitppln, dataBean.ppln_visited, dataBean.asr_planvisitppl, dataBean.ppl_visited);
                        }
                    }
                });
    }

    /**
     * Fetches one revenue series. State 0 stores the income list and any other state stores the
     * cost list, and the chart is redrawn from both stored lists after each response.
     */
    public void loadRevenueTrend(int state) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryRevenueData";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("type", state)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        OperatingIncomeTrendBean data = JsonUtils.fromJson(result, OperatingIncomeTrendBean.class);
                        if (data != null && data.data != null) {
                            // The state captured from the call picks which field is replaced. For
                            // example, calling with 0 and then with 1 fills incomeList and then
                            // costList, and the chart is drawn after the second response.
                            if (state == 0) {
                                incomeList = data.data;
                            } else {
                                costList = data.data;
                            }
                            // Both stored lists must be non-empty. Until then, and whenever either
                            // is empty, the else branch clears the chart instead of drawing one
                            // series.
                            if (incomeList != null && costList != null && incomeList.size() > 0 && costList.size() > 0) {
                                List<Float> incomes = new ArrayList<>();
                                List<Float> costs = new ArrayList<>();
                                float maxIncome = 0;
                                for (int i = 0; i < incomeList.size(); i++) {
                                    ReportData.DataBean.List2Bean l1Bean = incomeList.get(i);
                                    float income = parseFloatSafe(l1Bean.l_val);
                                    if (income > maxIncome) {
                                        maxIncome = income;
                                    }
                                    incomes.add(income);
                                }
                                for (int i = 0; i < costList.size(); i++) {
                                    ReportData.DataBean.List2Bean l1Bean = costList.get(i);
                                    float cost = parseFloatSafe(l1Bean.l_val);
                                    if (cost > maxIncome) {
                                        maxIncome = cost;
                                    }
                                    costs.add(cost);
                                }
                                // Uses the same axis rule as applyReport: for example, a largest
                                // value of 140 gives 2 and then 20.
                                int yearMax = (int) (Math.ceil(maxIncome / 70f) * 10);
                                getView().showFloatSeries(yearMax, incomes, costs);
                            } else {
                                // Passes zero and two empty lists so that the view shows an empty
                                // chart instead of keeping stale lines.
                                getView().showFloatSeries(0, new ArrayList<>(), new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the drop-in detail and shows it through showVisitDetail, the same view method that
     * applyReport uses for the first list4 row; a response without data changes nothing.
     */
    public void loadDropInDetail(String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/queryDropInDealDetail";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        AppDataVisit data = JsonUtils.fromJson(result, AppDataVisit.class);
                        if (data != null) {
                            Visit visitBean = data.data;
                            if (visitBean != null) {
                                getView().showVisitDetail(visitBean);
                            }
                        }
                    }
                });
    }

    /**
     * Uses the 60 timeout like loadReport and sends type, earId and the date range.
     */
    public void loadRankingList(String type, String start, String end) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmzpt/queryRankingList";
        HttpRequest3.createWithTimeout(context,60)
                .url(url).param("type", type)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // refreshChart runs before parsing, as in loadReport. The parsed list is
                        // passed even when its data is null.
                        getView().refreshChart();
                        Prorank data = JsonUtils.fromJson(result, Prorank.class);
                        if (data != null) {
                            List<ProRankBean> list = data.data;
                            getView().showProRank(list);
                        }
                    }
                });
    }

    /**
     * One request shape serves several endpoints. The callback compares the path with fixed
     * strings to choose the response type and target view method, and a path matching none of them
     * is fetched but ignored.
     */
    public void loadDataByUrl(String path, String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + path;
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The first row fills the summary lines, formatted as in the list1 step of
                        // applyReport.
                        if (TextUtils.equals(path, "/hosp_interface/mvc/appData/queryConsumeTypeRate")) {
                            AppDataCosume ydpYdpBean = JsonUtils.fromJson(result, AppDataCosume.class);
                            List<AppDataCosume.DataBean> list = ydpYdpBean != null ? ydpYdpBean.data : null;
                            if (list != null && !list.isEmpty()) {
                                AppDataCosume.DataBean dataBean = list.get(0);
                                getView().showSummaryLines(formatAmount(dataBean.tcpy_pay), dataBean.old_cust, dataBean.new_cust);
                            }
                        } else if (TextUtils.equals(path, "/hosp_interface/mvc/appData/queryOnSiteTraction")) {
                            // 该接口的结果不做处理
                        } else if (TextUtils.equals(path, "/hosp_interface/mvc/appData/queryYingShouDetail")) {
                            // Builds the same six bars as the list9 step of applyReport, but shows
                            // them without checking isExpanded.
                            AppdataYings ydpYdpBean = JsonUtils.fromJson(result, AppdataYings.class);
                            List<AppdataYings.DataBean> list = ydpYdpBean != null ? ydpYdpBean.data : null;
                            if (list != null && !list.isEmpty()) {
                                AppdataYings.DataBean dataBean = list.get(0);
                                List<BarChartView2.BarEntry> entries = new ArrayList<>();
                                for (int i = 0; i < chartLabels.length; i++) {
                                    BarChartView2.BarEntry entry = new BarChartView2.BarEntry();
                                    if (i == 0) {
                                        entry.value = dataBean.receivables;
                                    } else if (i == 1) {
                                        entry.value = dataBean.income;
                                    } else if (i == 2) {
                                        entry.value = dataBean.owed;
                                    } else if (i == 3) {
                                        entry.value = dataBean.repayment;
                                    } else if (i == 4) {
                                        entry.value = dataBean.refund;
                                    } else if (i == 5) {
                                        entry.value = dataBean.deposit;
                                    }
                                    entry.label = chartLabels[i];
                                    entry.color = chartColors[i];
                                    entries.add(entry);
                                }
                                getView().showBarChartData(entries);
                            }
                        } else if (TextUtils.equals(path, "/hosp_interface/mvc/appData/queryDeduction")) {
                            // The first row fills the compare row, with the same fields as the
                            // list8 step of applyReport but without the isRefreshing check.
                            AppdataHuakou ydpYdpBean = JsonUtils.fromJson(result, AppdataHuakou.class);
                            List<AppdataHuakou.DataBean> list = ydpYdpBean != null ? ydpYdpBean.data : null;
                            if (list != null && !list.isEmpty()) {
                                AppdataHuakou.DataBean dataBean = list.get(0);
                                getView().showCompareRow(dataBean.cpy_hk, dataBean.cpy_pincome, dataBean.cpy_hknum, dataBean.receivables);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the login name from the user database and the fixed level "wdyy", with no earId. There
     * is no early attachment check; the view is checked only inside the callback.
     */
    public void loadMenuList() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appEdit/queryDisplayedAppByOpter";
        HttpRequest3.create(context).url(url)
                .param("aedOpter", UserDbHelper.getInstance(context).getLgnName())
                .param("menuLevel", "wdyy")
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        JgMenuBean menuBean = JsonUtils.fromJson(result, JgMenuBean.class);
                        // Requires parsed data and an attached view before showing the items.
                        if (menuBean != null && menuBean.data != null && isAttached()) {
                            List<JgMenuBean.DataBean> list = menuBean.data;
                            getView().showMenuItems(list);
                        }
                    }
                });
    }

    /**
     * Sends fixed summary and menu codes with earId and the user's level from the database, with
     * the loading indicator turned off.
     */
    public void loadKpiHead() {
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/headDataSummary/query";
        HttpRequest3.create(context).url(url)
                .param("passIfsum", "Y")
                .param("menuCode", "app_yzhm")
                .param("earId", earId)
                .param("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        KPIHead kpiHead = JsonUtils.fromJson(result, KPIHead.class);
                        if (kpiHead != null) {
                            // 显示kpi头部信息
                            if (getView() != null) {
                                getView().showKpiHead(kpiHead);
                            }
                        }
                    }
                });
    }

    /**
     * Asks for page 1 with 5 rows and "rage" set to "desc", and fills showRankItems, the same list
     * that applyReport fills from list11.
     */
    public void loadCycleData(String start, String end, String type) {
        if (!isAttached()) {
            return;
        }
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryCusActive";
        HttpRequest3.create(context).url(url)
                .param("earId", earId)
                .param("start", start)
                .param("end", end)
                .param("flag", type)
                .param("rage", "desc")
                .param("currentPage", 1)
                .param("pageSize", 5)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Bang bang = JsonUtils.fromJson(result, Bang.class);
                        if (bang != null) {
                            getView().showRankItems(bang.data);
                        }
                    }
                });
    }

    /**
     * Replaces the earId chosen in createModel. Requests already sent keep the old value, and
     * later load calls send the new one.
     */
    public void setEarId(String earId) {
        this.earId = earId;
    }
}
