/*
 * Loads outpatient report data from the server and pushes it into a ReportView one section at a
 * time. createModel stores the context and an initial earCode. loadEarRights then fetches the
 * department list, and chooseEarList matches the selection against the stored code. loadReportData
 * and loadRankingList send the range code from getDateTypeCode together with earCode.
 * bindReportData then shows or hides each chart, table or stat block, depending on whether its
 * list came back non-empty. fetchConsumeData refreshes single sections from other endpoints, and
 * the date helpers measure how far the current month, quarter or year has progressed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.AppDataCosume;
import com.drarotec.hmapp.bean.AppDataShangmen;
import com.drarotec.hmapp.bean.AppdataHuakou;
import com.drarotec.hmapp.bean.AppdataYings;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.bean.Prorank;
import com.drarotec.hmapp.bean.ReportData;
import com.drarotec.hmapp.bean.Visit;
import com.drarotec.hmapp.ui.BarChartView2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OutpatientReportPresenter extends BasePresenter<ReportModel, ReportView> {
    /**
     * Set in createModel. Every load method and chooseEarList read it.
     */
    public Context context;
    /**
     * Name of the entry that chooseEarList last matched. It keeps its earlier value when nothing
     * matches.
     */
    public String earName;

    /**
     * Display label of the chosen range. Only getDateTypeCode reads it, and an unrecognised or
     * null label is sent as code 5.
     */
    public String dateType;

    // 门诊科室列表
    public List<Mz.DataBean> earList;
    // 科室代码
    public String earCode;
    /**
     * Read when a request is built and handed to its ApiResultHandler, so a change affects only
     * requests started afterwards. loadEarRights and fetchConsumeData do not pass it.
     */
    public boolean showLoading = true;
    /**
     * Parallel to chartColors: index j gives the label and colour of the j-th bar. The bar loops
     * run over chartLabels.length, so chartColors needs at least as many entries. The order
     * matches receivables, income, owed, repayment, refund, deposit.
     */
    public String[] chartLabels = new String[]{"收款总额", "营业收入", "欠款金额", "还款金额", "退款金额", "预存金额"};
    public int[] chartColors = new int[]{
            Color.parseColor("#5D76B9"),
            Color.parseColor("#4EBEBB"),
            Color.parseColor("#F98F48"),
            Color.parseColor("#67B4FF"),
            Color.parseColor("#E96376"),
            Color.parseColor("#74C67D")
    };

    /**
     * Set from list6 and list7 of the last report. When a report lacks one of those lists, its
     * pair of flags keeps the value from an earlier load.
     */
    public boolean queryRight;
    public boolean saveRight;
    public boolean incomeQueryRight;
    public boolean incomeSaveRight;

    /**
     * Divides the value by 10000 and keeps two decimals: "123456" gives 12.3456, shown as "12.35".
     * Empty, unparseable and negative input all come out as "0.00", so a minus sign is never
     * shown.
     */
    private String formatWanAmount(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return "0.00";
        }
        String formatted = String.format("%.2f", parseFloatOrZero(rawValue) / 10000f);
        if (TextUtils.equals("-0.00", formatted) || parseFloatOrZero(rawValue) / 10000f < 0) {
            return "0.00";
        }
        return formatted;
    }

    /**
     * Fills each report section from its own list in the response. A non-empty list makes its
     * section visible; a null or empty list hides it. Only the first element is used, except the
     * line chart, which uses all of them. data.data itself has to be non-null. Sections are
     * independent, so one missing list never hides another.
     */
    private void bindReportData(ReportData data) {
        List<ReportData.DataBean.List2Bean> lines = data.data.list2;
        List<ReportData.DataBean.List3Bean> targetLines = data.data.list3;
        if (lines != null && !lines.isEmpty()) {
            List<Float> currentData = new ArrayList<>();
            List<Float> targetData = new ArrayList<>();
            // maxValue spans both series so the current and target lines share one scale. Because
            // it starts at 0, an all-negative input yields 0.
            float maxValue = 0;
            for (int i = 0; i < lines.size(); i++) {
                float value1 = parseFloatOrZero(lines.get(i).l_val);
                if (value1 > maxValue) {
                    maxValue = value1;
                }
                currentData.add(value1);
            }
            // The target series is optional. A null list3 leaves targetData empty, and the current
            // line is still drawn.
            for (int i = 0; targetLines != null && i < targetLines.size(); i++) {
                float value1 = parseFloatOrZero(targetLines.get(i).l_val);
                if (value1 > maxValue) {
                    maxValue = value1;
                }
                targetData.add(value1);
            }
            // Scales the peak by 10/70 after rounding up to whole units of 70: a peak of 350 gives
            // ceil(5)*10 = 50, while 351 gives ceil(5.01)*10 = 60.
            int i = (int) (Math.ceil(maxValue / 70f) * 10);
            getView().setFoldVisibility(View.VISIBLE);
            getView().showFoldLine(i, currentData, targetData);
        } else {
            getView().setFoldVisibility(View.GONE);
        }

        if (data.data.list4 != null && data.data.list4.size() > 0) {
            Visit visit = data.data.list4.get(0);
            List<String> labels = new ArrayList<>();
            List<String> values = new ArrayList<>();
            labels.add("" + visit.outpatient);
            labels.add("" + visit.fst);
            labels.add("" + visit.fid);
            labels.add("" + visit.thr);
            labels.add("" + visit.chk);
            labels.add("" + visit.oth);
            values.add("" + visit.suc);
            values.add("" + visit.fstsuc);
            values.add("" + visit.fidsuc);
            values.add(visit.thrsuc);
            values.add(visit.chksuc);
            values.add(visit.othsuc);
            // The table is made visible even when isShangmenUnfiltered() is false. In that case it
            // keeps whatever it showed before, such as rows set by fetchConsumeData.
            getView().setTableVisibility(View.VISIBLE);
            if (getView().isShangmenUnfiltered()) {
                getView().showTable(labels, values);
            }
        } else {
            getView().setTableVisibility(View.GONE);
        }

        if (data.data.list5 != null && data.data.list5.size() > 0) {
            ReportData.DataBean.List5Bean list5Bean = data.data.list5.get(0);
            getView().setTodayVisibility(View.VISIBLE);
            // Only the income and receivables figures go through formatWanAmount; the counts are
            // passed as plain text. If today_income is null, the concatenation yields the text
            // "null", which formatWanAmount turns into "0.00".
            getView().showIncomeStats(formatWanAmount("" + list5Bean.today_income),
                    "" + list5Bean.tperson_time,
                    "" + list5Bean.new_ctm,
                    "" + list5Bean.old_ctm,
                    formatWanAmount(list5Bean.receivables),
                    list5Bean.ntp_time);
        } else {
            getView().setTodayVisibility(View.GONE);
        }
        if (data.data.list1 != null && data.data.list1.size() > 0) {
            ReportData.DataBean.List1Bean list1Bean = data.data.list1.get(0);
            getView().setArcVisibility(View.VISIBLE);
            // setArcData runs only while isConsumeUnfiltered() is true. The section is made
            // visible either way.
            if (getView().isConsumeUnfiltered()) {
                getView().setArcData(formatWanAmount(list1Bean.tcpy_pay), list1Bean.old_cust, list1Bean.new_cust);
            }
        } else {
            getView().setArcVisibility(View.GONE);
        }
        if (data.data.list6 != null && data.data.list6.size() > 0) {
            ReportData.DataBean.List6Bean list6Bean = data.data.list6.get(0);
            // healthAscore is scaled to a fraction for the grade graphic and shown with the 分
            // suffix: 85 gives 0.85 and "85分".
            float healthScore = list6Bean.healthAscore / 100f;
            queryRight = isRightGranted(list6Bean.queryRight);
            saveRight = isRightGranted(list6Bean.saveRight);
            getView().setHealthVisibility(View.VISIBLE);
            getView().showGrade(healthScore, list6Bean.healthAscore + "分");
        } else {
            getView().setHealthVisibility(View.GONE);
        }

        if (data.data.list7 != null && data.data.list7.size() > 0) {
            ReportData.DataBean.List7Bean list7Bean = data.data.list7.get(0);
            incomeQueryRight = isRightGranted(list7Bean.queryRight);
            incomeSaveRight = isRightGranted(list7Bean.saveRight);

            float target = parseFloatOrZero(list7Bean.income_target);
            float max;
            // A zero, empty or unparseable target gives a ratio of 0 instead of a float division
            // by zero (Infinity or NaN). The ratio is not capped: pay "150000" against target
            // "120000" gives 1.25, displayed as "15.00" and "12.00".
            if (target != 0) {
                max = parseFloatOrZero(list7Bean.tcpy_pay) / target;
            } else {
                max = 0;
            }
            getView().setReportVisibility(View.VISIBLE);
            getView().showDealProgress(formatWanAmount(list7Bean.tcpy_pay), formatWanAmount(list7Bean.income_target), max);
        } else {
            getView().setReportVisibility(View.GONE);
        }

        if (data.data.list8 != null && data.data.list8.size() > 0) {
            ReportData.DataBean.List8Bean list8Bean = data.data.list8.get(0);
            getView().setHuakouVisibility(View.VISIBLE);
            // Same rule as the arc and the table: the section is always made visible but is filled
            // only when isHuakouUnfiltered() is true.
            if (getView().isHuakouUnfiltered()) {
                getView().showHuakouStats(list8Bean.cpy_hk, list8Bean.cpy_pincome, list8Bean.cpy_hknum);
            }
        } else {
            getView().setHuakouVisibility(View.GONE);
        }

        if (data.data.list9 != null && data.data.list9.size() > 0) {
            ReportData.DataBean.List9Bean list9Bean = data.data.list9.get(0);
            List<BarChartView2.BarEntry> items = new ArrayList<>();
            // Index j decides which list9 field feeds each bar, following the order of
            // chartLabels. A new label needs a matching branch here, or its bar's value is never
            // set.
            for (int j = 0; j < chartLabels.length; j++) {
                BarChartView2.BarEntry model = new BarChartView2.BarEntry();
                if (j == 0) {
                    model.value = list9Bean.receivables;
                } else if (j == 1) {
                    model.value = list9Bean.income;
                } else if (j == 2) {
                    model.value = list9Bean.owed;
                } else if (j == 3) {
                    model.value = list9Bean.repayment;
                } else if (j == 4) {
                    model.value = list9Bean.refund;
                } else if (j == 5) {
                    model.value = list9Bean.deposit;
                }
                model.label = chartLabels[j];
                model.color = chartColors[j];
                items.add(model);
            }
            getView().setRevenueVisibility(View.VISIBLE);
            if (getView().isYingshouUnfiltered()) {
                getView().showRevenue(items);
            }
        } else {
            getView().setRevenueVisibility(View.GONE);
        }
    }

    /**
     * Only the exact string "TRU" grants a right. Null, empty or any other text counts as not
     * granted.
     */
    private boolean isRightGranted(String value) {
        return TextUtils.equals(value, "TRU");
    }

    /**
     * Does nothing unless a view is attached. The response is parsed into ReportData and passed to
     * bindReportData. The range code and earCode are read when the request is built, so later
     * changes do not affect a request already in flight.
     */
    public void loadReportData() {
        if (isAttached()) {
            String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/appData/queryData";
            HttpRequest3.newRequest(context, 60)
                    .setUrl(url)
                    .addParam("type", getDateTypeCode(dateType))
                    .addParam("ear_id", earCode)
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            // Checked again because the view can detach while the request runs.
                            // super.onFinish runs first either way.
                            if (isAttached()) {
                                getView().finishRefresh();
                                ReportData data = new Gson().fromJson(response, ReportData.class);
                                bindReportData(data);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (isAttached()) {
                                getView().showLoadError();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches the department list, keeps it in earList and lets chooseEarList mark the selection.
     * It neither touches the view nor starts a report load.
     */
    public void loadEarRights() {
        if (isAttached()) {
            String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query";
            HttpRequest3.newRequest(context)
                    .setUrl(url)
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            Mz mz = new Gson().fromJson(response, Mz.class);
                            earList = mz.data;
                            chooseEarList(earList);
                        }
                    });
        }
    }

    /**
     * Sends the same range code and earCode as loadReportData. A null or empty ranking hides the
     * rank section rather than showing it empty.
     */
    public void loadRankingList() {
        if (isAttached()) {
            HttpRequest3.newRequest(context, 60)
                    .setUrl(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmzpt/queryRankingList")
                    .addParam("type", getDateTypeCode(dateType))
                    .addParam("ear_id", earCode)
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            getView().finishRefresh();
                            Prorank prorank = new Gson().fromJson(response, Prorank.class);
                            List<ProRankBean> rank = prorank.data;
                            if (rank == null || rank.isEmpty()) {
                                getView().setRankVisibility(View.GONE);
                            } else {
                                getView().setRankVisibility(View.VISIBLE);
                                getView().showRank(rank);
                            }
                        }
                    });
        }
    }

    /**
     * Maps a range label to the server's numeric code, from 1 for 今天 up to 10 for 上一年度. Any other
     * label, including null, falls back to 5, the same code as 本月.
     */
    public final int getDateTypeCode(String dateTypeStr) {
        int dateType = 5;
        if (TextUtils.equals(dateTypeStr, "今天")) {
            dateType = 1;
        } else if (TextUtils.equals(dateTypeStr, "昨天")) {
            dateType = 2;
        } else if (TextUtils.equals(dateTypeStr, "本周")) {
            dateType = 3;
        } else if (TextUtils.equals(dateTypeStr, "上周")) {
            dateType = 4;
        } else if (TextUtils.equals(dateTypeStr, "本月")) {
            dateType = 5;
        } else if (TextUtils.equals(dateTypeStr, "上月")) {
            dateType = 6;
        } else if (TextUtils.equals(dateTypeStr, "本季度")) {
            dateType = 7;
        } else if (TextUtils.equals(dateTypeStr, "上一季度")) {
            dateType = 8;
        } else if (TextUtils.equals(dateTypeStr, "本年度")) {
            dateType = 9;
        } else if (TextUtils.equals(dateTypeStr, "上一年度")) {
            dateType = 10;
        }
        return dateType;
    }

    /**
     * Chooses the entry to mark as selected: the code stored under KPI_MZ, or failing that the ear
     * id from UserDbHelper. Every entry's isSelect is overwritten, and a matching entry also sets
     * earCode and earName. If several entries share the code, all are flagged and the last one
     * sets the fields. A null or empty list is left unchanged.
     */
    public void chooseEarList(List<Mz.DataBean> earList) {
        if (earList == null || earList.isEmpty()) {
            return;
        }

        // This local earCode shadows the field. The field changes only through this.earCode when
        // an entry matches.
        String earCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earCode)) {
            earCode = UserDbHelper.getInstance(context).getEarId();
        }
        boolean isSet = false;
        for (int i = 0; i < earList.size(); i++) {
            Mz.DataBean bean = earList.get(i);

            bean.isSelect = TextUtils.equals(earCode, bean.ear_code);
            if (bean.isSelect) {
                this.earCode = bean.ear_code;
                this.earName = bean.ear_name;
                isSet = true;
            }
        }

        // With no match, the first entry is flagged so that one item appears selected. earCode and
        // earName are not touched in that case.
        if (!isSet) {
            earList.get(0).isSelect = true;
        }
    }

    @Override
    public ReportModel createModel() {
        this.context = getContext();
        earCode = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(earCode)) {
            earCode = UserDbHelper.getInstance(context).getEarId();
        }
        return new ReportModel();
    }

    /**
     * Returns midnight on the first day of the current quarter. Calendar months are zero-based, so
     * actual month 5 (May) maps to index 3, which gives 1 April. The round trip through yyyy-MM-dd
     * drops the time of day. A parse failure returns null.
     */
    public final Date getQuarterStart() {

        Date stdate = null;
        // 获取当前日期
        Calendar now = Calendar.getInstance();
        // 获取当前日期实际月份
        int month = now.get(Calendar.MONTH) + 1;
        // 设置为当前季度的开始时间
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (month >= 1 && month <= 3)
                now.set(Calendar.MONTH, 0);
            else if (month >= 4 && month <= 6)
                now.set(Calendar.MONTH, 3);
            else if (month >= 7 && month <= 9)
                now.set(Calendar.MONTH, 6);
            else if (month >= 10 && month <= 12)
                now.set(Calendar.MONTH, 9);

            now.set(Calendar.DATE, 1);
            String formatDate = dateFormat.format(now.getTime());
            stdate = dateFormat.parse(formatDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stdate;
    }

    /**
     * Adds three months to the quarter start, so 1 October becomes 1 January of the next year.
     */
    public final Date getNextQuarterStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getQuarterStart());
        calendar.add(Calendar.MONTH, 3);
        return calendar.getTime();
    }

    /**
     * 计算时间之间的间隔了多少天
     */
    public final long daysBetween(Date d1, Date d2) {
        // Uses the absolute millisecond gap, so argument order does not matter, and truncates to
        // whole 86,400,000 ms days: 1 April to 1 July gives 91. A null date throws inside the try
        // and yields 0.
        long daysBetween = 0;
        try {
            long time1 = d1.getTime();
            long time2 = d2.getTime();
            long diffDays = time1 < time2 ? time2 - time1 : time1 - time2;
            daysBetween = (diffDays / (1000 * 3600 * 24));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daysBetween;
    }


    /**
     * The +1 counts today as elapsed. On 20 May, the quarter from 1 April to 1 July has 91 days
     * and 49 whole days have passed, so the result is 50/91, about 0.55.
     */
    public float getQuarterProgress() {
        long differ = 0;
        Date d1 = getQuarterStart();
        Date d2 = getNextQuarterStart();
        differ = daysBetween(d1, d2);
        Date nowDate = new Date();
        long habit = daysBetween(d1, nowDate) + 1;

        return (habit + 0f) / differ;
    }

    /**
     * Divides the day of the month by the number of days in the month: 14 February in a 28-day
     * February gives 0.5, and the last day of any month gives 1.0.
     */
    public float getMonthProgress() {
        Calendar c1 = Calendar.getInstance();
        int currentDay = c1.get(Calendar.DATE);

        Calendar c2 = Calendar.getInstance();
        c2.set(Calendar.DAY_OF_MONTH, 1);
        // roll wraps within the month without changing the month, so stepping back one day from
        // the 1st lands on the month's last day.
        c2.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDayOfMonth = c2.get(Calendar.DATE);
        return (float) currentDay / maxDayOfMonth;
    }

    /**
     * Divides the day of the year by that year's length from getActualMaximum, which is 365 or
     * 366. Day 73 of a 365-day year gives 0.2. Setting YEAR to the current year leaves the date
     * unchanged.
     */
    public float getYearProgress() {
        int maxyear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.YEAR, maxyear);

        int days2 = cal2.getActualMaximum(Calendar.DAY_OF_YEAR);
        //获取当前天数在该年的位置
        Calendar cal = Calendar.getInstance();
        int currDays = cal.get(Calendar.DAY_OF_YEAR);
        return (float) currDays / days2;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Refreshes one section from the endpoint given in url, chosen by exact match against four
     * paths. Any other path still sends the request but ignores the response. The field earCode is
     * sent as ear_id; the parameter named earCode goes out as start, and type goes out as end.
     * Each branch uses only the first data element and updates the view directly, without the
     * visibility and filter checks of bindReportData.
     */
    public void fetchConsumeData(String url, String earCode, String type) {
        if (isAttached()) {
            HttpRequest3.newRequest(context)
                    .setUrl(CallConfig.getServerIp(context) + url)
                    .addParam("ear_id", this.earCode)
                    .addParam("start", earCode)
                    .addParam("end", type)
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            Gson gson = new Gson();
                            if (TextUtils.equals(url, "/hosp_interface/mvc/appData/queryConsumeTypeRate")) {
                                AppDataCosume cosume = gson.fromJson(response, AppDataCosume.class);
                                List<AppDataCosume.DataBean> dataBeans = cosume.data;
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    AppDataCosume.DataBean data = dataBeans.get(0);
                                    getView().setArcData(formatWanAmount(data.tcpy_pay), data.old_cust, data.new_cust);
                                }
                            } else if (TextUtils.equals(url, "/hosp_interface/mvc/appData/queryOnSiteTraction")) {
                                AppDataShangmen call = gson.fromJson(response, AppDataShangmen.class);
                                List<AppDataShangmen.DataBean> dataBeans = call.data;
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    AppDataShangmen.DataBean dataBean = dataBeans.get(0);
                                    List<String> labels = new ArrayList<>();
                                    List<String> values = new ArrayList<>();
                                    labels.add(dataBean.outpatient);
                                    labels.add("" + dataBean.fst);
                                    labels.add("" + dataBean.fid);
                                    labels.add(dataBean.thr);
                                    labels.add(dataBean.fal);
                                    labels.add(dataBean.oth);
                                    values.add(dataBean.suc);
                                    values.add("" + dataBean.fstfal);
                                    values.add("" + dataBean.fidfal);
                                    values.add(dataBean.thrfal);
                                    values.add(dataBean.chksuc);
                                    values.add(dataBean.othsuc);
                                    getView().showTable(labels, values);
                                }
                            } else if (TextUtils.equals(url, "/hosp_interface/mvc/appData/queryYingShouDetail")) {
                                AppdataYings yings = gson.fromJson(response, AppdataYings.class);
                                List<AppdataYings.DataBean> dataBeans = yings.data;
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    AppdataYings.DataBean list9Bean = dataBeans.get(0);
                                    List<BarChartView2.BarEntry> items = new ArrayList<>();
                                    // Same six-bar mapping as bindReportData, so both places need
                                    // the same change when chartLabels changes.
                                    for (int j = 0; j < chartLabels.length; j++) {
                                        BarChartView2.BarEntry model = new BarChartView2.BarEntry();
                                        if (j == 0) {
                                            model.value = list9Bean.receivables;
                                        } else if (j == 1) {
                                            model.value = list9Bean.income;
                                        } else if (j == 2) {
                                            model.value = list9Bean.owed;
                                        } else if (j == 3) {
                                            model.value = list9Bean.repayment;
                                        } else if (j == 4) {
                                            model.value = list9Bean.refund;
                                        } else if (j == 5) {
                                            model.value = list9Bean.deposit;
                                        }
                                        model.label = chartLabels[j];
                                        model.color = chartColors[j];
                                        items.add(model);
                                    }
                                    getView().showRevenue(items);
                                }
                            } else if (TextUtils.equals(url, "/hosp_interface/mvc/appData/queryDeduction")) {
                                AppdataHuakou huakou = gson.fromJson(response, AppdataHuakou.class);
                                List<AppdataHuakou.DataBean> dataBeans = huakou.data;
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    AppdataHuakou.DataBean dataBean = dataBeans.get(0);
                                    getView().showHuakouStats(dataBean.cpy_hk, dataBean.cpy_pincome, dataBean.cpy_hknum);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns 0 for null or empty text. For text Float.parseFloat rejects, such as "1,234", it
     * prints the stack trace and returns 0. "12.5" gives 12.5.
     */
    private float parseFloatOrZero(String value) {
        if (TextUtils.isEmpty(value)){
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
