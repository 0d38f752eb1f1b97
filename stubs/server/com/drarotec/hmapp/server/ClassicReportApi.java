package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the classic server's statement area (/hosp_interface/mvc/statement/...): the
 * customer and the project appointment reports count the stored appointments ("reportAppointments": date,
 * pdtName, pdtType, deptName, earId) per project between starDate and endDate, of the asked branch,
 * project type and department, as the list reports read it (list1 the header, list2 rows of hmAppStatement cells);
 * the phone consult and consult details (queryPhoneDetail, queryEmpDetail) list the period's "phoneConsults" and
 * "consultResults" of the branch (and empcode), with their customer (ctmName), a row each, ten a page;
 * the age and sex report counts the period's "ageSexVisits" (date, earId, deptName, age group, sex W or M) of the
 * branch and department per age group: for the list (which sends currentPage) as a table, for the chart as the shares
 * of each age (list1: age, ageRatio) and of women and men within it (list2);
 * the revenue overview sums the branch's stored takings ("revenues": date, amount, earId) from the
 * first of this month to today into revenue, count and average; the transaction health of a month
 * (startDate yyyy-MM) sums the branch's deals ("healthDeals": date, earId, empCode, empName,
 * amount, paid, visit 1, 2 or 3) into the whole and paid amounts and the amount and count of each
 * visit, overall (list1) and per employee (list2, with the month's "healthTargets" score and goals), the overall sum alone for tradingSituation; the lost customers are the branch's customers
 * ("customersLastVisit": code, name, sex, earId, lastVisit) with no visit in the last {@code day}
 * days, num the days since, sorted by it (rage asc or desc) and paged; the customer analysis of a
 * period (flag month, year, or "" for start..end) counts the branch's customers (list1: all, those
 * with firstVisit in the period, those away 90 days), their share per channel (list2), the period's
 * receptions ("receptions": date, earId, newCustomer; list3) and its takings ("revenues"; list4);
 * the journal's takings of startDate..endDate (financialStatic: revenue, count, average), per day over
 * the 14 days to endDate (financialTrend) and per day of the flag's period (month, quarter, else
 * startDate..endDate) paged (financialDetail);
 * the service index of a month
 * (asr_year, mon) counts the planned return visits ("visitPlans": date, empCode, newCustomer,
 * visited) of old (ppl) and new (ppln) customers, visited or not, with score the visited share in
 * percent: a summary row first, then a row per employee. The triage KPI board (receptionData/queryAll)
 * of the branch: today's receptions ("callinfos": ctf_in_time, ctf_status, zsbCustomer.ctm_code) as
 * people/visits in all (triage) and first visits (fst), today's appointments ("fucs": ctf_fucdate) as
 * reservation; this month's receptions per triage employee (triage.emp_code, emp_name) as the rank
 * (list2, most first, five); t1 and t2 the first two stored KPI modules ("kpiModules": menuCode,
 * menuStatus, rank).
 * The income targets of a branch's year
 * (appIncomeTarget): the stored "incomeTargets" row of its ear_id, amt_year and amt_type, saved over.
 * The employee performance (chart and table) sums the branch's "empDeals" per employee; the channel
 * performance of this month, this year or a range sums the branch's "channelVisits" overall and per channel;
 * the channel detail (cusAna/queryChannelDetail, flag month, year or "" for start..end) lists the same sums per channel,
 * ratio the share of visits that traded, paged;
 * the deal summary counts the branch's "consultResults" per consultant, traded or not;
 * the visit-time report counts the branch's "hospitalVisits" (date, earId, empcode, traded) of the
 * period per month of the visit ("3月"), traded or not, as bars (histogram) and as a table;
 * the deal shares sum the branch's "dealIncomes" (date, earId, empcode, kind new, old, chk or oth,
 * amount) of the period: the whole (actualIncomeAll) and each kind's share in percent (the pie), and
 * a table row per kind with its takings and share; the department deal report counts the branch's
 * "deptDeals" (date, earId, deptName, pdtType, amount) of the period per department (deals,
 * takings, share of the deals in percent), as the pie and as a table; the return-visit summary
 * counts the branch's "returnVisits" (planDate, doneDate or none, earId, empcode, empName, type) of
 * the period, done or not: with starDateDone/endDateDone a visit counts under its doneDate (its
 * planDate while undone), with starDate/endDate under its planDate; the pie sums them all
 * (totalNum, doneRatio, noDoneRatio), the table gives a row per employee; the consultants' takings
 * ranking (queryEmpConclude*) sums the branch's "empDeals" per employee as the employee performance does.
 * The phone consult report (queryPhoneDealHistogram, queryPhoneDealIncome: a page of rows per consultant;
 * queryPhoneDeal: the same as a table) counts the branch's "phoneConsults" of the period.
 * A channel's detail (channelPerformanceDetail, oneChannelDetail, channelNameDetail, channelPerformTrend)
 * sums the branch's "channelVisits" of the channelCode in the month, the quarter or a range, in all
 * (new and old customers by the visit's "fresh"), per channelName and per month of the trend.
 * The site, phone, customer-service and department KPI boards (sceneData, telNetworkData,
 * customerServiceData, departmentData /queryAll) answer the branch's (earId) stored row of the table
 * of that name, with t1..t4 the first four stored KPI modules; their rankings (queryScenePerformRage,
 * queryTelNetWorkRage, queryCustomerServiceCallBackRage, queryDepCusServiceRage,
 * queryDepConsumptionRage) page through that row's ranking list (list4, list2, list3, list3, list4).
 * The phone and site homes' levels (telNetworkData/queryLev) are the stored "homeLevels" {code, name};
 * their head figures (queryTelNetWorkTop, querySceneTop) the stored "telNetWorkTops" and "sceneTops"
 * {name, num, unit, ratio, preUnit} of the branch (earId) and level (lev).
 * The service index detail (serviceIndex/queryList) counts the month's "visitPlans" as serviceIndex/query
 * does, of the employees whose code or name ("emps" {code, name}) holds the condition, in all (amount)
 * and per employee (rows, ten a page) with the employee's rule of the month; the
 * rules ("serviceRules": asr_year, asr_month, asr_rivemp and the marks) are read by queryRules and
 * saved over, one per employee of rviemps, by insert and update.
 * The health targets of a month (health/targetSetting, oneTargetSetting by employee code or name):
 * a row per employee with a stored "healthTargets" row (earId, month yyyy-MM, empCode, empName,
 * empSex, score, minimumGoal, sprintGoal) of that month or the month before, with the takings of
 * both months from "healthDeals", and the month's goals summed (list1); saveTargetSetting keeps each
 * posted row whose goals changed under the month of its createTime and logs it
 * ("healthTargetLogs": createTime as MM-dd, superiorName, empName, goals) for appTradingHealthLog;
 * monthPerforScore lists the month's deal sums per employee (of empCode, by code or name) with
 * their targets, by takings or (sign s*) score, falling unless sign ends in "a"; personalDeal sums
 * one employee's deals of the month (list1), per product (pdtName, list2) and per visit (list3).
 * The director's home report (appData/queryData): tN the stored KPI module of rank N (the sections'
 * switches), list6 this month's "visitPlans" summed as serviceIndex/query does with the user's rights
 * queryRight and saveRight (TRU when granted), list12 this month's
 * "empDeals" of the branch (ear_id) per employee as ranks {name, num, money}, most first, five.
 */
final class ClassicReportApi {
    private ClassicReportApi() {
    }

    /** The stored "incomeTargets" row of the branch, year and amount type asked (ear_id, amt_year, amt_type). */
    private static JsonObject target(Store store, ClinicServer.Call call) {
        return store.all("incomeTargets").stream().filter(r -> String.valueOf(call.param("ear_id")).equals(Store.text(r, "ear_id"))
                && String.valueOf(call.param("amt_year")).equals(Store.text(r, "amt_year"))
                && String.valueOf(call.param("amt_type")).equals(Store.text(r, "amt_type"))).findFirst().orElse(null);
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/appIncomeTarget/query", call -> Replies.classic(target(store, call)));
        server.route("/hosp_interface/mvc/appIncomeTarget/save", call -> {
            JsonObject row = target(store, call);
            if (row == null) {
                store.insert("incomeTargets", call.object());
            } else {
                store.update("incomeTargets", Store.text(row, "id"), call.object());
            }
            return Replies.classic(null);
        });
        for (String report : new String[]{"queryCusAppointment", "queryProAppointment"}) {
            server.route("/hosp_interface/mvc/statement/" + report, call -> {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject r : store.all("reportAppointments")) {
                    String date = Store.text(r, "date");
                    if (inRange(date, call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                            && matches(r, "pdtType", call.param("pdtType")) && matches(r, "deptName", call.param("deptName"))) {
                        counts.merge(Store.text(r, "pdtName"), 1, Integer::sum);
                    }
                }
                JsonArray rows = new JsonArray();
                counts.forEach((name, n) -> rows.add(row(name, String.valueOf(n))));
                return Replies.classic(table(rows, "预约项目", "预约人数"));
            });
        }
        server.route("/hosp_interface/mvc/statement/queryPhoneDetail", call -> {
            List<JsonArray> rows = new ArrayList<>();
            for (JsonObject r : store.all("phoneConsults")) {
                if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                        && matches(r, "empcode", call.param("empcode"))) {
                    rows.add(row(Store.text(r, "ctmName"), Store.text(r, "date"), Store.text(r, "empName"), yes(r, "booked"), yes(r, "came"),
                            yes(r, "dealt"), r.has("income") ? Store.text(r, "income") : "0"));
                }
            }
            return Replies.classic(table(page(rows, call), "客户", "日期", "顾问", "预约", "到院", "成交", "实收"));
        });
        server.route("/hosp_interface/mvc/statement/queryEmpDetail", call -> {
            List<JsonArray> rows = new ArrayList<>();
            for (JsonObject r : store.all("consultResults")) {
                if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                        && matches(r, "empcode", call.param("empcode"))) {
                    rows.add(row(Store.text(r, "ctmName"), Store.text(r, "date"), Store.text(r, "empName"), yes(r, "traded")));
                }
            }
            return Replies.classic(table(page(rows, call), "客户", "日期", "顾问", "成交"));
        });
        server.route("/hosp_interface/mvc/statement/queryAgeAndSex", call -> {
            Map<String, int[]> byAge = new java.util.TreeMap<>(); // age group: women, men
            int all = 0;
            for (JsonObject r : store.all("ageSexVisits")) {
                if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                        && matches(r, "deptName", call.param("deptName"))) {
                    byAge.computeIfAbsent(Store.text(r, "age"), k -> new int[2])["M".equals(Store.text(r, "sex")) ? 1 : 0]++;
                    all++;
                }
            }
            JsonArray shares = new JsonArray();
            JsonArray sexes = new JsonArray();
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, int[]> e : byAge.entrySet()) {
                int n = e.getValue()[0] + e.getValue()[1];
                JsonObject share = new JsonObject();
                share.addProperty("age", e.getKey());
                share.addProperty("ageRatio", percent(n, all));
                shares.add(share);
                JsonObject sex = new JsonObject();
                sex.addProperty("age", e.getKey());
                sex.addProperty("femailNum", e.getValue()[0]);
                sex.addProperty("femailRatio", percent(e.getValue()[0], n));
                sex.addProperty("mailNum", e.getValue()[1]);
                sex.addProperty("mailRatio", percent(e.getValue()[1], n));
                sexes.add(sex);
                rows.add(row(e.getKey(), String.valueOf(n), percent(n, all), String.valueOf(e.getValue()[0]), String.valueOf(e.getValue()[1])));
            }
            if (call.param("currentPage") != null) { // the list's table, all on its first page
                return Replies.classic(table(call.intParam(1, "currentPage") > 1 ? new JsonArray() : rows, "年龄", "人数", "占比", "女", "男"));
            }
            JsonObject chart = new JsonObject();
            chart.add("list1", shares);
            chart.add("list2", sexes);
            return Replies.classic(chart);
        });
        server.route("/hosp_interface/mvc/statement/queryEmpPerformanceHistogram", call -> Replies.classic(
                call.intParam(1, "currentPage") > 1 ? new JsonArray() : Replies.GSON.toJsonTree(empPerformance(store, call))));
        server.route("/hosp_interface/mvc/statement/queryEmpPerformance", call -> {
            JsonArray rows = new JsonArray();
            empPerformance(store, call).forEach(e -> rows.add(row(Store.text(e, "empName"), Store.text(e, "actualIncome"),
                    Store.text(e, "dealNum"))));
            return Replies.classic(table(rows, "员工", "实收", "成交数"));
        });
        server.route("/hosp_interface/mvc/statement/queryFailSummaryHistogram", call -> Replies.classic(
                call.intParam(1, "currentPage") > 1 ? new JsonArray() : Replies.GSON.toJsonTree(dealSummary(store, call))));
        server.route("/hosp_interface/mvc/statement/queryFailSummary", call -> {
            JsonArray rows = new JsonArray();
            dealSummary(store, call).forEach(e -> rows.add(row(Store.text(e, "empName"), Store.text(e, "tradingVolume"), Store.text(e, "noVolume"))));
            return Replies.classic(table(rows, "顾问", "成交", "未成交"));
        });
        server.route("/hosp_interface/mvc/statement/queryComeHosTimesHistogram", call -> Replies.classic(Replies.GSON.toJsonTree(visitTimes(store, call))));
        server.route("/hosp_interface/mvc/statement/queryComeHosTimesTable", call -> {
            JsonArray rows = new JsonArray();
            visitTimes(store, call).forEach(e -> rows.add(row(Store.text(e, "times"), Store.text(e, "tradingVolume"), Store.text(e, "noVolume"))));
            return Replies.classic(table(rows, "时间段", "成交", "未成交"));
        });
        server.route("/hosp_interface/mvc/statement/queryCusDealPie", call -> Replies.classic(dealShares(store, call)));
        server.route("/hosp_interface/mvc/statement/queryCusDeal", call -> {
            JsonObject shares = dealShares(store, call);
            JsonArray rows = new JsonArray();
            String[][] kinds = {{"New", "新客"}, {"Old", "老客"}, {"Chk", "复查"}, {"Oth", "其他"}};
            for (String[] k : kinds) {
                rows.add(row(k[1], Store.text(shares, "actualIncome" + k[0]), Store.text(shares, "actualIncome" + k[0] + "Ratio")));
            }
            return Replies.classic(table(rows, "类型", "实收", "占比"));
        });
        server.route("/hosp_interface/mvc/statement/queryDeptDealPie", call -> Replies.classic(Replies.GSON.toJsonTree(deptDeals(store, call))));
        server.route("/hosp_interface/mvc/statement/queryProDeal", call -> {
            JsonArray rows = new JsonArray();
            deptDeals(store, call).forEach(d -> rows.add(row(Store.text(d, "deptName"), Store.text(d, "dealNum"),
                    Store.text(d, "actualIncomeDept"), Store.text(d, "dealRatioDept"))));
            return Replies.classic(table(rows, "科室", "成交数", "实收", "占比"));
        });
        server.route("/hosp_interface/mvc/statement/queryCallBackPie", call -> {
            JsonObject all = new JsonObject();
            for (JsonObject e : returnVisits(store, call)) {
                all.addProperty("totalNum", num(all, "totalNum") + num(e, "totalNum"));
                all.addProperty("callBackNum", num(all, "callBackNum") + num(e, "callBackNum"));
            }
            return Replies.classic(all.has("totalNum") ? callBackRatios(all) : null);
        });
        server.route("/hosp_interface/mvc/statement/queryCallBackConclusion", call -> {
            JsonArray rows = new JsonArray();
            returnVisits(store, call).forEach(e -> rows.add(row(Store.text(e, "empName"), Store.text(e, "totalNum"),
                    Store.text(e, "callBackNum"), Store.text(e, "noCallBackNum"), Store.text(e, "doneRatio"))));
            return Replies.classic(table(rows, "员工", "应回访", "已回访", "未回访", "回访率"));
        });
        server.route("/hosp_interface/mvc/statement/queryEmpConcludeHistogram", call -> Replies.classic(
                call.intParam(1, "currentPage") > 1 ? new JsonArray() : Replies.GSON.toJsonTree(empPerformance(store, call))));
        server.route("/hosp_interface/mvc/statement/queryEmpConclude", call -> {
            JsonArray rows = new JsonArray();
            if (call.intParam(1, "currentPage") == 1) {
                empPerformance(store, call).forEach(e -> rows.add(row(Store.text(e, "empName"), Store.text(e, "dealNum"), Store.text(e, "actualIncome"))));
            }
            return Replies.classic(table(rows, "顾问", "成交数", "实收"));
        });
        server.route("/hosp_interface/mvc/statement/channelPerformance", call -> {
            String today = java.time.LocalDate.now().toString();
            String flag = String.valueOf(call.param("flag"));
            String from = "month".equals(flag) ? today.substring(0, 8) + "01" : "year".equals(flag) ? today.substring(0, 5) + "01-01" : call.param("startDate");
            String to = "month".equals(flag) || "year".equals(flag) ? today : call.param("endDate");
            Map<String, JsonObject> byChannel = new LinkedHashMap<>();
            JsonObject all = new JsonObject();
            for (JsonObject r : store.all("channelVisits")) {
                if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", call.param("earId"))) {
                    JsonObject channel = byChannel.computeIfAbsent(Store.text(r, "channelCode"), k -> new JsonObject());
                    channel.add("channelCode", r.get("channelCode"));
                    channel.add("channelName", r.get("channelName"));
                    addVisit(channel, r);
                    addVisit(all, r);
                }
            }
            double total = all.has("revenue") ? all.get("revenue").getAsDouble() : 0;
            for (JsonObject c : byChannel.values()) {
                c.addProperty("ratio", String.format(java.util.Locale.ROOT, "%.2f%%", total == 0 ? 0 : c.get("revenue").getAsDouble() * 100 / total));
            }
            JsonObject data = new JsonObject();
            data.add("list1", all);
            data.add("list2", Replies.GSON.toJsonTree(byChannel.values()));
            data.add("list3", Replies.GSON.toJsonTree(byChannel.values()));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/cusAna/queryChannelDetail", call -> {
            String today = java.time.LocalDate.now().toString();
            String flag = String.valueOf(call.param("flag"));
            String from = "month".equals(flag) ? today.substring(0, 8) + "01" : "year".equals(flag) ? today.substring(0, 5) + "01-01" : call.param("start");
            String to = "month".equals(flag) || "year".equals(flag) ? today : call.param("end");
            Map<String, JsonObject> byChannel = new LinkedHashMap<>();
            for (JsonObject r : store.all("channelVisits")) {
                if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", call.param("earId"))) {
                    JsonObject channel = byChannel.computeIfAbsent(Store.text(r, "channelCode"), k -> new JsonObject());
                    channel.add("channelCode", r.get("channelCode"));
                    channel.add("channelName", r.get("channelName"));
                    addVisit(channel, r);
                    channel.addProperty("ratio", String.format(java.util.Locale.ROOT, "%.2f%%",
                            channel.get("tradingNum").getAsInt() * 100.0 / channel.get("comeNum").getAsInt()));
                }
            }
            return Replies.classic(Store.page(new ArrayList<>(byChannel.values()), call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
        server.route("/hosp_interface/mvc/statement/channelPerformanceDetail", call -> {
            String today = java.time.LocalDate.now().toString();
            JsonObject data = new JsonObject();
            data.add("list1", channelSums(store, call, today.substring(0, 8) + "01", today).get(""));
            data.add("list2", channelTrend(store, call, today));
            data.add("list3", Replies.GSON.toJsonTree(Store.page(shops(store, call, today.substring(0, 8) + "01", today), 1, 10)));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/statement/oneChannelDetail", call -> {
            String[] range = channelRange(call);
            return Replies.classic(channelSums(store, call, range[0], range[1]).get(""));
        });
        server.route("/hosp_interface/mvc/statement/channelNameDetail", call -> {
            String[] range = channelRange(call);
            return Replies.classic(Store.page(shops(store, call, range[0], range[1]), call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
        server.route("/hosp_interface/mvc/statement/channelPerformTrend", call -> Replies.classic(channelTrend(store, call, call.param("endDate"))));
        for (String chart : new String[]{"queryPhoneDealHistogram", "queryPhoneDealIncome"}) {
            server.route("/hosp_interface/mvc/statement/" + chart, call -> Replies.classic(Store.page(phoneDeals(store, call), call.intParam(1, "currentPage"), 10)));
        }
        server.route("/hosp_interface/mvc/statement/queryPhoneDeal", call -> {
            JsonArray rows = new JsonArray();
            phoneDeals(store, call).forEach(e -> rows.add(row(Store.text(e, "empName"), Store.text(e, "advisoryNum"), Store.text(e, "advisoryComHosNum"),
                    Store.text(e, "appointmentNum"), Store.text(e, "appointmentComHosNum"), Store.text(e, "dealNum"), Store.text(e, "actualIncome"))));
            return Replies.classic(table(rows, "顾问", "咨询", "咨询到院", "预约", "预约到院", "成交", "实收"));
        });
        server.route("/hosp_interface/mvc/statement/financialAll", call -> {
            String today = java.time.LocalDate.now().toString();
            double sum = 0;
            int count = 0;
            for (JsonObject r : store.all("revenues")) {
                if (inRange(Store.text(r, "date"), today.substring(0, 8) + "01", today) && matches(r, "earId", call.param("earId"))) {
                    sum += r.get("amount").getAsDouble();
                    count++;
                }
            }
            JsonObject overview = new JsonObject();
            overview.addProperty("revenue", String.format(java.util.Locale.ROOT, "%.2f", sum));
            overview.addProperty("count", count);
            overview.addProperty("avarage", String.format(java.util.Locale.ROOT, "%.2f", count == 0 ? 0 : sum / count));
            JsonObject data = new JsonObject();
            data.add("list1", overview);
            data.add("list3", new JsonArray());
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/statement/financialStatic", call -> {
            double sum = 0;
            int count = 0;
            for (JsonObject day : revenueDays(store, call.param("earId"), call.param("startDate"), call.param("endDate")).values()) {
                sum += day.get("revenue").getAsDouble();
                count += day.get("count").getAsInt();
            }
            JsonObject overview = new JsonObject();
            overview.addProperty("revenue", String.format(java.util.Locale.ROOT, "%.2f", sum));
            overview.addProperty("count", count);
            overview.addProperty("avarage", String.format(java.util.Locale.ROOT, "%.2f", count == 0 ? 0 : sum / count));
            return Replies.classic(overview);
        });
        server.route("/hosp_interface/mvc/statement/financialTrend", call -> {
            java.time.LocalDate end = java.time.LocalDate.parse(call.param("endDate"));
            Map<String, JsonObject> days = revenueDays(store, call.param("earId"), end.minusDays(13).toString(), end.toString());
            JsonArray trend = new JsonArray();
            for (java.time.LocalDate d = end.minusDays(13); !d.isAfter(end); d = d.plusDays(1)) {
                JsonObject point = new JsonObject();
                point.addProperty("l_date", d.toString());
                point.addProperty("l_val", days.containsKey(d.toString()) ? days.get(d.toString()).get("revenue").getAsString() : "0.00");
                trend.add(point);
            }
            JsonObject data = new JsonObject();
            data.addProperty("startDate", end.minusDays(13).toString());
            data.addProperty("endDate", end.toString());
            data.add("trendList", trend);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/statement/financialDetail", call -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            String flag = String.valueOf(call.param("flag"));
            String from = "month".equals(flag) ? today.withDayOfMonth(1).toString()
                    : "quarter".equals(flag) ? today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).toString() : call.param("startDate");
            String to = "month".equals(flag) || "quarter".equals(flag) ? today.toString() : call.param("endDate");
            return Replies.classic(Store.page(new java.util.ArrayList<>(revenueDays(store, call.param("earId"), from, to).values()),
                    call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
        server.route("/hosp_interface/mvc/health/tradingSituation", call -> {
            JsonObject all = new JsonObject();
            for (JsonObject r : store.all("healthDeals")) {
                if (call.param("startDate") != null && Store.text(r, "date").startsWith(call.param("startDate")) && matches(r, "earId", call.param("earId"))) {
                    addDeal(all, r);
                }
            }
            return Replies.classic(all);
        });
        server.route("/hosp_interface/mvc/health/appTradingHealth", call -> {
            Map<String, JsonObject> byEmp = new LinkedHashMap<>();
            JsonObject all = new JsonObject();
            for (JsonObject r : store.all("healthDeals")) {
                String month = call.param("startDate");
                if (month != null && Store.text(r, "date").startsWith(month) && matches(r, "earId", call.param("earId"))) {
                    JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empCode"), k -> new JsonObject());
                    emp.addProperty("empCode", Store.text(r, "empCode"));
                    emp.addProperty("empName", Store.text(r, "empName"));
                    addDeal(emp, r);
                    addDeal(all, r);
                }
            }
            JsonObject data = new JsonObject();
            byEmp.values().forEach(emp -> withTarget(store, call.param("earId"), call.param("startDate"), emp));
            data.add("list1", all);
            data.add("list2", Replies.GSON.toJsonTree(byEmp.values()));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/health/monthPerforScore", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject emp : healthByEmp(store, call.param("earId"), call.param("startDate")).values()) {
                if (call.param("empCode") == null || isEmp(emp, call.param("empCode"))) {
                    rows.add(withTarget(store, call.param("earId"), call.param("startDate"), emp));
                }
            }
            String sign = String.valueOf(call.param("sign"));
            String field = sign.startsWith("s") ? "score" : "holeMoney";
            rows.sort(java.util.Comparator.comparingDouble(r -> r.has(field) ? r.get(field).getAsDouble() : 0));
            if (!sign.endsWith("a")) {
                java.util.Collections.reverse(rows);
            }
            return Replies.classic(rows);
        });
        server.route("/hosp_interface/mvc/health/personalDeal", call -> {
            JsonObject list1 = new JsonObject();
            JsonObject list3 = new JsonObject();
            Map<String, JsonObject> byProduct = new LinkedHashMap<>();
            for (String f : new String[]{"fstDeal", "fidDeal", "thrDeal", "chkDeal", "othDeal", "fstNoDeal", "fidNoDeal", "thrNoDeal", "chkNoDeal", "othNoDeal"}) {
                list3.addProperty(f, 0);
            }
            list1.addProperty("totalNum", 0);
            for (JsonObject r : store.all("healthDeals")) {
                if (call.param("startDate") != null && Store.text(r, "date").startsWith(call.param("startDate"))
                        && matches(r, "earId", call.param("earId")) && matches(r, "empCode", call.param("empCode"))) {
                    list1.addProperty("empName", Store.text(r, "empName"));
                    JsonObject product = byProduct.computeIfAbsent(Store.text(r, "pdtName"), k -> new JsonObject());
                    product.addProperty("pdtName", Store.text(r, "pdtName"));
                    for (JsonObject sum : new JsonObject[]{list1, product}) {
                        add(sum, "serviceAmount", r.get("amount").getAsDouble());
                        add(sum, "commissionAmount", r.has("commission") ? r.get("commission").getAsDouble() : 0);
                        add(sum, "totalNum", 1);
                    }
                    String visit = new String[]{"fst", "fid", "thr"}[r.get("visit").getAsInt() - 1] + "Deal";
                    list3.addProperty(visit, list3.get(visit).getAsInt() + 1);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list1", list1);
            data.add("list2", Replies.GSON.toJsonTree(byProduct.values()));
            data.add("list3", list3);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/health/targetSetting", call -> {
            JsonObject list1 = new JsonObject();
            for (JsonObject t : store.all("healthTargets")) {
                if (matches(t, "earId", call.param("earId")) && Store.text(t, "month").equals(call.param("startDate"))) {
                    add(list1, "minimumGoal", t.get("minimumGoal").getAsDouble());
                    add(list1, "sprintGoal", t.get("sprintGoal").getAsDouble());
                }
            }
            JsonObject data = new JsonObject();
            data.add("list1", list1);
            data.add("list2", Replies.GSON.toJsonTree(targetRows(store, call.param("earId"), String.valueOf(call.param("startDate")), null)));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/health/oneTargetSetting", call ->
                Replies.classic(targetRows(store, call.param("earId"), String.valueOf(call.param("startDate")), String.valueOf(call.param("empCode")))));
        server.route("/hosp_interface/mvc/health/saveTargetSetting", call -> {
            JsonObject body = call.object();
            for (com.google.gson.JsonElement e : body.getAsJsonArray("data")) {
                JsonObject d = e.getAsJsonObject();
                String month = Store.text(d, "createTime").substring(0, 7);
                JsonObject old = healthTarget(store, Store.text(d, "earId"), month, Store.text(d, "empCode"));
                if (old != null && Store.text(old, "minimumGoal").equals(Store.text(d, "minimumGoal"))
                        && Store.text(old, "sprintGoal").equals(Store.text(d, "sprintGoal"))) {
                    continue;
                }
                JsonObject target = old != null ? old : store.insert("healthTargets", new JsonObject());
                for (String f : new String[]{"earId", "empCode", "empName", "score", "minimumGoal", "sprintGoal"}) {
                    target.add(f, d.get(f));
                }
                target.addProperty("month", month);
                JsonObject log = new JsonObject();
                for (String f : new String[]{"earId", "empName", "superiorName", "minimumGoal", "sprintGoal"}) {
                    log.add(f, d.get(f));
                }
                log.addProperty("month", month);
                log.addProperty("type", 1);
                log.addProperty("createTime", Store.text(d, "createTime").substring(5));
                store.insert("healthTargetLogs", log);
            }
            return Replies.classic("1");
        });
        server.route("/hosp_interface/mvc/health/appTradingHealthLog", call -> {
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : store.all("healthTargetLogs")) {
                if (matches(log, "earId", call.param("earId")) && Store.text(log, "month").equals(call.param("startDate"))) {
                    logs.add(0, log);
                }
            }
            return Replies.classic(logs);
        });
        server.route("/hosp_interface/mvc/cusAna/queryLoseCusDetail", call -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.util.List<JsonObject> lost = new java.util.ArrayList<>();
            for (JsonObject r : store.all("customersLastVisit")) {
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(Store.text(r, "lastVisit")), today);
                if (days >= call.intParam(90, "day") && matches(r, "earId", call.param("earId"))) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("num", String.valueOf(days));
                    lost.add(row);
                }
            }
            lost.sort(java.util.Comparator.comparingLong(r -> Long.parseLong(Store.text(r, "num"))));
            if ("desc".equals(call.param("rage"))) {
                java.util.Collections.reverse(lost);
            }
            JsonObject data = new JsonObject();
            data.addProperty("loseCusNum", lost.size());
            data.add("list", Replies.GSON.toJsonTree(Store.page(lost, call.intParam(1, "currentPage"), call.intParam(10, "pageSize"))));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/cusAna/queryCusAnalysis", call -> {
            String today = java.time.LocalDate.now().toString();
            String flag = String.valueOf(call.param("flag"));
            String from = "year".equals(flag) ? today.substring(0, 5) + "01-01" : "month".equals(flag) ? today.substring(0, 8) + "01" : call.param("start");
            String to = "year".equals(flag) || "month".equals(flag) ? today : call.param("end");
            JsonObject customers = new JsonObject();
            Map<String, Integer> channels = new LinkedHashMap<>();
            for (JsonObject r : store.all("customersLastVisit")) {
                if (matches(r, "earId", call.param("earId"))) {
                    add(customers, "cusNum", 1);
                    add(customers, "addCusNum", inRange(Store.text(r, "firstVisit"), from, to) ? 1 : 0);
                    add(customers, "loseCusNum", Store.text(r, "lastVisit").compareTo(java.time.LocalDate.now().minusDays(90).toString()) <= 0 ? 1 : 0);
                    channels.merge(String.valueOf(Store.text(r, "channel")), 1, Integer::sum);
                }
            }
            JsonArray shares = new JsonArray();
            channels.forEach((name, n) -> {
                JsonObject share = new JsonObject();
                share.addProperty("name", name);
                share.addProperty("num", String.format(java.util.Locale.ROOT, "%.2f%%", n * 100.0 / customers.get("cusNum").getAsInt()));
                shares.add(share);
            });
            JsonObject visits = new JsonObject();
            JsonObject deals = new JsonObject();
            for (String f : new String[]{"comNum", "freshNum", "oldNum"}) {
                add(visits, f, 0);
            }
            add(deals, "revenue", 0);
            add(deals, "dealNum", 0);
            for (JsonObject r : store.all("receptions")) {
                if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", call.param("earId"))) {
                    add(visits, "comNum", 1);
                    add(visits, r.get("newCustomer").getAsBoolean() ? "freshNum" : "oldNum", 1);
                }
            }
            for (JsonObject r : store.all("revenues")) {
                if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", call.param("earId"))) {
                    add(deals, "revenue", r.get("amount").getAsDouble());
                    add(deals, "dealNum", 1);
                }
            }
            int count = num(deals, "dealNum");
            deals.addProperty("average", String.format(java.util.Locale.ROOT, "%.2f", count == 0 ? 0 : deals.get("revenue").getAsDouble() / count));
            JsonObject data = new JsonObject();
            data.add("list1", customers);
            data.add("list2", shares);
            data.add("list3", visits);
            data.add("list4", deals);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/receptionData/queryAll", call -> {
            String today = java.time.LocalDate.now().toString();
            JsonObject work = new JsonObject();
            Map<String, JsonObject> ranks = new LinkedHashMap<>();
            for (String kind : new String[]{"triage", "fst", "reservation"}) {
                java.util.Set<String> people = new java.util.HashSet<>();
                int times = 0;
                for (JsonObject r : store.all(kind.equals("reservation") ? "fucs" : "callinfos")) {
                    String day = Store.text(r, kind.equals("reservation") ? "ctf_fucdate" : "ctf_in_time");
                    if (!inRange(day, today.substring(0, 8) + "01", today) || !matches(r, "ear_id", call.param("earId"))
                            || kind.equals("fst") && !"FST".equals(Store.text(r, "ctf_status"))) {
                        continue;
                    }
                    if (kind.equals("triage") && r.has("triage")) {
                        JsonObject emp = r.getAsJsonObject("triage");
                        JsonObject rank = ranks.computeIfAbsent(Store.text(emp, "emp_code"), k -> new JsonObject());
                        rank.addProperty("code", Store.text(emp, "emp_code"));
                        rank.addProperty("name", Store.text(emp, "emp_name"));
                        rank.addProperty("num", num(rank, "num") + 1);
                    }
                    if (day.startsWith(today)) {
                        times++;
                        people.add(r.has("zsbCustomer") ? Store.text(r.getAsJsonObject("zsbCustomer"), "ctm_code") : Store.text(r, "id"));
                    }
                }
                work.addProperty(kind + "Num", people.size());
                work.addProperty(kind + "Time", times);
            }
            java.util.List<JsonObject> rank = new java.util.ArrayList<>(ranks.values());
            rank.sort(java.util.Comparator.comparingInt(r -> -num(r, "num")));
            for (int i = 0; i < rank.size(); i++) {
                rank.get(i).addProperty("rowid", String.valueOf(i + 1));
            }
            java.util.List<JsonObject> modules = store.all("kpiModules");
            JsonObject data = new JsonObject();
            data.add("list1", work);
            data.add("list2", Replies.GSON.toJsonTree(Store.page(rank, 1, 5)));
            data.add("t1", modules.size() > 0 ? modules.get(0) : null);
            data.add("t2", modules.size() > 1 ? modules.get(1) : null);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/appData/queryData", call -> {
            String today = java.time.LocalDate.now().toString();
            String from = today.substring(0, 8) + "01";
            JsonObject data = new JsonObject();
            for (JsonObject m : store.all("kpiModules")) {
                data.add("t" + Store.text(m, "rank"), m);
            }
            JsonObject visits = new JsonObject();
            JsonObject user = store.userOfToken(call.token());
            for (String right : new String[]{"queryRight", "saveRight"}) {
                visits.addProperty(right, user == null ? null : Store.text(user, right));
            }
            for (JsonObject r : store.all("visitPlans")) {
                if (inRange(Store.text(r, "date"), from, today)) {
                    addPlan(visits, r);
                }
            }
            JsonArray list6 = new JsonArray();
            list6.add(visits);
            Map<String, JsonObject> sales = new LinkedHashMap<>();
            for (JsonObject r : store.all("empDeals")) {
                if (inRange(Store.text(r, "date"), from, today) && matches(r, "earId", call.param("ear_id"))) {
                    JsonObject emp = sales.computeIfAbsent(Store.text(r, "empName"), k -> new JsonObject());
                    emp.addProperty("name", Store.text(r, "empName"));
                    emp.addProperty("num", String.valueOf(num(emp, "num") + 1));
                    emp.addProperty("money", String.valueOf(r.get("actualIncome").getAsLong() + (emp.has("money") ? emp.get("money").getAsLong() : 0)));
                }
            }
            List<JsonObject> ranked = new ArrayList<>(sales.values());
            ranked.sort((x, y) -> Long.compare(y.get("money").getAsLong(), x.get("money").getAsLong()));
            data.add("list6", list6);
            data.add("list12", Replies.GSON.toJsonTree(Store.page(ranked, 1, 5)));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/serviceIndex/query", call -> {
            String month = call.param("asr_year") + "-" + call.param("mon");
            JsonObject all = new JsonObject();
            Map<String, JsonObject> byEmp = new LinkedHashMap<>();
            for (JsonObject r : store.all("visitPlans")) {
                if (Store.text(r, "date").startsWith(month)) {
                    JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empCode"), k -> new JsonObject());
                    emp.addProperty("emp_code", Store.text(r, "empCode"));
                    emp.addProperty("rvi_emp", Store.text(r, "empCode"));
                    addPlan(emp, r);
                    addPlan(all, r);
                }
            }
            JsonArray rows = new JsonArray();
            rows.add(all);
            Store.page(new java.util.ArrayList<>(byEmp.values()), call.intParam(1, "currentPage"), call.intParam(19, "pageSize")).forEach(rows::add);
            return Replies.classic(rows);
        });
        for (String area : new String[]{"sceneData", "telNetworkData", "customerServiceData", "departmentData"}) {
            server.route("/hosp_interface/mvc/" + area + "/queryAll", call -> {
                JsonObject data = store.all(area).stream().filter(r -> matches(r, "earId", call.param("earId")))
                        .findFirst().map(JsonObject::deepCopy).orElse(new JsonObject());
                java.util.List<JsonObject> modules = store.all("kpiModules");
                for (int i = 0; i < Math.min(4, modules.size()); i++) {
                    data.add("t" + (i + 1), modules.get(i));
                }
                return Replies.classic(data);
            });
        }
        server.route("/hosp_interface/mvc/telNetworkData/queryLev", call -> Replies.classic(store.all("homeLevels")));
        for (String[] top : new String[][]{{"telNetworkData/queryTelNetWorkTop", "telNetWorkTops"}, {"sceneData/querySceneTop", "sceneTops"}}) {
            server.route("/hosp_interface/mvc/" + top[0], call -> Replies.classic(store.all(top[1]).stream()
                    .filter(r -> matches(r, "earId", call.param("earId")) && matches(r, "lev", call.param("lev"))).collect(java.util.stream.Collectors.toList())));
        }
        String[][] rankings = {{"sceneData", "queryScenePerformRage", "list4"}, {"telNetworkData", "queryTelNetWorkRage", "list2"},
                {"customerServiceData", "queryCustomerServiceCallBackRage", "list3"}, {"departmentData", "queryDepCusServiceRage", "list3"},
                {"departmentData", "queryDepConsumptionRage", "list4"}};
        for (String[] ranking : rankings) {
            server.route("/hosp_interface/mvc/" + ranking[0] + "/" + ranking[1], call -> {
                List<JsonObject> rows = new java.util.ArrayList<>();
                store.all(ranking[0]).stream().filter(r -> matches(r, "earId", call.param("earId")) && r.has(ranking[2]))
                        .findFirst().ifPresent(r -> r.getAsJsonArray(ranking[2]).forEach(e -> rows.add(e.getAsJsonObject())));
                return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), 10));
            });
        }
        server.route("/hosp_interface/mvc/serviceIndex/queryList", call -> {
            String month = call.param("asr_year") + "-" + call.param("mon");
            String condition = call.param("condition");
            JsonObject all = new JsonObject();
            Map<String, JsonObject> byEmp = new LinkedHashMap<>();
            for (JsonObject r : store.all("visitPlans")) {
                if (Store.text(r, "date").startsWith(month) && (condition == null || Store.text(r, "empCode").contains(condition)
                        || store.all("emps").stream().anyMatch(e -> Store.text(r, "empCode").equals(Store.text(e, "code")) && String.valueOf(Store.text(e, "name")).contains(condition)))) {
                    JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empCode"), k -> new JsonObject());
                    emp.addProperty("emp_code", Store.text(r, "empCode"));
                    emp.addProperty("rvi_emp", Store.text(r, "empCode"));
                    JsonObject rule = rule(store, call.param("asr_year"), call.param("mon"), Store.text(r, "empCode"));
                    for (String f : new String[]{"asr_qmark", "asr_pnqmark"}) {
                        emp.addProperty(f, rule == null ? 0 : rule.get(f).getAsDouble());
                    }
                    addPlan(emp, r);
                    addPlan(all, r);
                }
            }
            JsonObject data = new JsonObject();
            data.add("amount", all);
            data.add("rows", Replies.GSON.toJsonTree(Store.page(new java.util.ArrayList<>(byEmp.values()), call.intParam(1, "currentPage"), 10)));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/serviceIndex/queryRules", call ->
                Replies.classic(rule(store, call.param("asr_year"), call.param("asr_month"), call.param("asr_rivemp"))));
        for (String action : new String[]{"insert", "update"}) {
            server.route("/hosp_interface/mvc/serviceIndex/" + action, call -> {
                for (String emp : String.valueOf(call.param("rviemps")).split(",")) {
                    JsonObject row = rule(store, call.param("asr_year"), call.param("asr_month"), emp);
                    if (row != null) {
                        store.delete("serviceRules", Store.text(row, "id"));
                    }
                    row = new JsonObject();
                    row.addProperty("asr_year", Integer.parseInt(call.param("asr_year")));
                    row.addProperty("asr_month", Integer.parseInt(call.param("asr_month")));
                    row.addProperty("asr_rivemp", emp);
                    for (String f : new String[]{"asr_pnqmark", "asr_planvisitppl", "asr_planvisitppln", "asr_qmark"}) {
                        row.addProperty(f, call.intParam(0, f));
                    }
                    store.insert("serviceRules", row);
                }
                return Replies.classic("");
            });
        }
    }

    /**
     * The branch's takings ("revenues": date, amount, earId, optional othIncome, othOutcome, totalPay)
     * from..to summed per day, in date order: {date, count, revenue, othIncome, othOutcome, totalPay}.
     */
    static Map<String, JsonObject> revenueDays(Store store, String earId, String from, String to) {
        Map<String, JsonObject> days = new java.util.TreeMap<>();
        for (JsonObject r : store.all("revenues")) {
            if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", earId)) {
                String date = Store.text(r, "date").substring(0, 10);
                JsonObject day = days.computeIfAbsent(date, k -> new JsonObject());
                day.addProperty("date", date);
                day.addProperty("count", num(day, "count") + 1);
                add(day, "revenue", r.get("amount").getAsDouble());
                for (String f : new String[]{"othIncome", "othOutcome", "totalPay"}) {
                    add(day, f, r.has(f) ? r.get(f).getAsDouble() : 0);
                }
            }
        }
        return days;
    }

    /** The stored service rule ("serviceRules") of an employee for a year and month, or null. */
    static JsonObject rule(Store store, String year, String month, String emp) {
        return store.all("serviceRules").stream().filter(r -> String.valueOf(year).equals(Store.text(r, "asr_year"))
                && String.valueOf(Integer.parseInt(month)).equals(Store.text(r, "asr_month"))
                && String.valueOf(emp).equals(Store.text(r, "asr_rivemp"))).findFirst().orElse(null);
    }

    /** Counts a planned visit into asr_planvisitppl(n), ppl(n)_visited / _nvisited and the score. */
    static void addPlan(JsonObject sum, JsonObject plan) {
        String kind = plan.get("newCustomer").getAsBoolean() ? "ppln" : "ppl";
        add(sum, "asr_planvisit" + kind + "Num", 1);
        add(sum, kind + (plan.get("visited").getAsBoolean() ? "_visited" : "_nvisited") + "Num", 1);
        int planned = num(sum, "asr_planvisitpplNum") + num(sum, "asr_planvisitpplnNum");
        int visited = num(sum, "ppl_visitedNum") + num(sum, "ppln_visitedNum");
        for (String f : new String[]{"asr_planvisitppl", "asr_planvisitppln", "ppl_visited", "ppl_nvisited", "ppln_visited", "ppln_nvisited"}) {
            sum.addProperty(f, num(sum, f + "Num"));
        }
        sum.addProperty("score", String.format(java.util.Locale.ROOT, "%.2f", visited * 100.0 / planned));
    }

    static int num(JsonObject sum, String field) {
        return sum.has(field) ? sum.get(field).getAsInt() : 0;
    }

    /** The branch's deals of the month ("healthDeals") summed per employee as the health sums are (empCode, empName). */
    static Map<String, JsonObject> healthByEmp(Store store, String earId, String month) {
        Map<String, JsonObject> byEmp = new LinkedHashMap<>();
        for (JsonObject r : store.all("healthDeals")) {
            if (month != null && Store.text(r, "date").startsWith(month) && matches(r, "earId", earId)) {
                JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empCode"), k -> new JsonObject());
                emp.addProperty("empCode", Store.text(r, "empCode"));
                emp.addProperty("empName", Store.text(r, "empName"));
                addDeal(emp, r);
            }
        }
        return byEmp;
    }

    /** An employee row asked for by code, or by a part of the name. */
    static boolean isEmp(JsonObject row, String wanted) {
        return wanted.equals(Store.text(row, "empCode")) || Store.text(row, "empName").contains(wanted);
    }

    /** The stored "healthTargets" row (earId, month yyyy-MM, empCode, empName, empSex, score, minimumGoal, sprintGoal). */
    static JsonObject healthTarget(Store store, String earId, String month, String empCode) {
        for (JsonObject t : store.all("healthTargets")) {
            if (matches(t, "earId", earId) && Store.text(t, "month").equals(month) && Store.text(t, "empCode").equals(empCode)) {
                return t;
            }
        }
        return null;
    }

    /** Gives an employee's health sum the month's score, goals ("0" while none is set) and sex from "healthTargets". */
    static JsonObject withTarget(Store store, String earId, String month, JsonObject emp) {
        JsonObject target = healthTarget(store, earId, month, Store.text(emp, "empCode"));
        for (String f : new String[]{"score", "minimumGoal", "sprintGoal"}) {
            emp.addProperty(f, target != null && target.has(f) ? Store.text(target, f) : "0");
        }
        if (target != null && target.has("empSex")) {
            emp.add("empSex", target.get("empSex"));
        }
        return emp;
    }

    /**
     * A goal row per employee with a target in the month or the month before (or only those that
     * {@code wanted} names): this month's and last month's score, goals and deal takings.
     */
    static List<JsonObject> targetRows(Store store, String earId, String month, String wanted) {
        String pre = java.time.YearMonth.parse(month).minusMonths(1).toString();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject t : store.all("healthTargets")) {
            boolean current = Store.text(t, "month").equals(month);
            if (matches(t, "earId", earId) && (current || Store.text(t, "month").equals(pre)) && (wanted == null || isEmp(t, wanted))) {
                JsonObject row = rows.computeIfAbsent(Store.text(t, "empCode"), k -> new JsonObject());
                for (String f : new String[]{"empCode", "empName", "empSex"}) {
                    row.addProperty(f, Store.text(t, f));
                }
                String side = current ? "current" : "pre";
                row.addProperty(side + "Score", Store.text(t, "score"));
                row.addProperty(side + "MinimumGoal", Store.text(t, "minimumGoal"));
                row.addProperty(side + "SprintGoal", Store.text(t, "sprintGoal"));
            }
        }
        for (JsonObject row : rows.values()) {
            JsonObject now = healthByEmp(store, earId, month).get(Store.text(row, "empCode"));
            JsonObject before = healthByEmp(store, earId, pre).get(Store.text(row, "empCode"));
            row.addProperty("currentMoney", now == null ? "0" : Store.text(now, "holeMoney"));
            row.addProperty("preMoney", before == null ? "0" : Store.text(before, "holeMoney"));
        }
        return new ArrayList<>(rows.values());
    }

    /** Adds a deal to a health sum: holeMoney, orderMoney and, by its visit, fst/fid/thr Money and DealNum. */
    static void addDeal(JsonObject sum, JsonObject deal) {
        String visit = new String[]{"fst", "fid", "thr"}[deal.get("visit").getAsInt() - 1];
        add(sum, "holeMoney", deal.get("amount").getAsDouble());
        add(sum, "orderMoney", deal.get("paid").getAsDouble());
        add(sum, visit + "Money", deal.get("amount").getAsDouble());
        add(sum, visit + "DealNum", 1);
    }

    static void add(JsonObject sum, String field, double value) {
        double total = (sum.has(field) ? sum.get(field).getAsDouble() : 0) + value;
        if (field.endsWith("Num")) {
            sum.addProperty(field, (int) total);
        } else {
            sum.addProperty(field, String.format(java.util.Locale.ROOT, "%.2f", total));
        }
    }

    /** The branch's deals ("empDeals": date, earId, dptcode, empcode, empName, actualIncome) of the period summed per employee, highest first. */
    static List<JsonObject> empPerformance(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byEmp = new LinkedHashMap<>();
        for (JsonObject r : store.all("empDeals")) {
            if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "dptcode", call.param("dptcode")) && matches(r, "empcode", call.param("empcode"))) {
                JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empName"), k -> new JsonObject());
                emp.addProperty("empName", Store.text(r, "empName"));
                emp.addProperty("actualIncome", String.valueOf(r.get("actualIncome").getAsLong()
                        + (emp.has("actualIncome") ? emp.get("actualIncome").getAsLong() : 0)));
                emp.addProperty("dealNum", (emp.has("dealNum") ? emp.get("dealNum").getAsInt() : 0) + 1);
            }
        }
        List<JsonObject> emps = new ArrayList<>(byEmp.values());
        emps.sort((x, y) -> Long.compare(y.get("actualIncome").getAsLong(), x.get("actualIncome").getAsLong()));
        return emps;
    }

    /** The branch's consultations ("consultResults": date, earId, empcode, empName, traded) of the period counted per consultant, traded or not. */
    static List<JsonObject> dealSummary(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byEmp = new LinkedHashMap<>();
        for (JsonObject r : store.all("consultResults")) {
            if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "empcode", call.param("empcode"))) {
                JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empcode"), k -> new JsonObject());
                emp.add("empcode", r.get("empcode"));
                emp.add("empName", r.get("empName"));
                String count = r.get("traded").getAsBoolean() ? "tradingVolume" : "noVolume";
                emp.addProperty("tradingVolume", emp.has("tradingVolume") ? emp.get("tradingVolume").getAsInt() : 0);
                emp.addProperty("noVolume", emp.has("noVolume") ? emp.get("noVolume").getAsInt() : 0);
                emp.addProperty(count, emp.get(count).getAsInt() + 1);
            }
        }
        return new ArrayList<>(byEmp.values());
    }

    /**
     * The branch's phone consults ("phoneConsults": date, earId, empcode, empName, booked, came, dealt,
     * income) of the period per consultant: consults and booked ones (advisory-, appointmentNum),
     * those that came (...ComHosNum, ...ComHosRatio), deals and takings.
     */
    static List<JsonObject> phoneDeals(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byEmp = new LinkedHashMap<>();
        for (JsonObject r : store.all("phoneConsults")) {
            if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "empcode", call.param("empcode"))) {
                JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empcode"), k -> new JsonObject());
                emp.add("empcode", r.get("empcode"));
                emp.add("empName", r.get("empName"));
                emp.addProperty("phoneDealHistogramName", Store.text(r, "empName"));
                emp.addProperty("phoneIncomeHistogramName", Store.text(r, "empName"));
                boolean came = r.get("came").getAsBoolean();
                for (String kind : r.get("booked").getAsBoolean() ? new String[]{"advisory", "appointment"} : new String[]{"advisory"}) {
                    add(emp, kind + "Num", 1);
                    add(emp, kind + "ComHosNum", came ? 1 : 0);
                    emp.addProperty(kind + "ComHosRatio", String.format(java.util.Locale.ROOT, "%.2f%%", num(emp, kind + "ComHosNum") * 100.0 / num(emp, kind + "Num")));
                }
                add(emp, "dealNum", r.get("dealt").getAsBoolean() ? 1 : 0);
                add(emp, "actualIncome", r.has("income") ? r.get("income").getAsDouble() : 0);
            }
        }
        return new ArrayList<>(byEmp.values());
    }

    /** The branch's "hospitalVisits" (date, earId, empcode, traded) of the period counted per month of the visit, traded or not. */
    static List<JsonObject> visitTimes(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byMonth = new java.util.TreeMap<>();
        for (JsonObject r : store.all("hospitalVisits")) {
            String date = Store.text(r, "date");
            if (inRange(date, call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "empcode", call.param("empcode"))) {
                JsonObject month = byMonth.computeIfAbsent(date.substring(5, 7), k -> new JsonObject());
                month.addProperty("times", Integer.parseInt(date.substring(5, 7)) + "月");
                String count = r.get("traded").getAsBoolean() ? "tradingVolume" : "noVolume";
                month.addProperty("tradingVolume", month.has("tradingVolume") ? month.get("tradingVolume").getAsInt() : 0);
                month.addProperty("noVolume", month.has("noVolume") ? month.get("noVolume").getAsInt() : 0);
                month.addProperty(count, month.get(count).getAsInt() + 1);
            }
        }
        return new ArrayList<>(byMonth.values());
    }

    /** The branch's "dealIncomes" (date, earId, empcode, kind, amount) of the period: actualIncomeAll and per kind actualIncomeNew/Old/Chk/Oth with its Ratio in percent. */
    static JsonObject dealShares(Store store, ClinicServer.Call call) {
        Map<String, Double> byKind = new LinkedHashMap<>();
        double all = 0;
        for (JsonObject r : store.all("dealIncomes")) {
            if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "empcode", call.param("empcode"))) {
                byKind.merge(Store.text(r, "kind"), r.get("amount").getAsDouble(), Double::sum);
                all += r.get("amount").getAsDouble();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("actualIncomeAll", String.format(java.util.Locale.ROOT, "%.2f", all));
        for (String kind : new String[]{"new", "old", "chk", "oth"}) {
            String name = "actualIncome" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            double amount = byKind.getOrDefault(kind, 0.0);
            data.addProperty(name, String.format(java.util.Locale.ROOT, "%.2f", amount));
            data.addProperty(name + "Ratio", String.format(java.util.Locale.ROOT, "%.2f%%", all == 0 ? 0 : amount * 100 / all));
        }
        return data;
    }

    /** The branch's "deptDeals" (date, earId, deptName, pdtType, amount) of the period per department: dealNum, actualIncomeDept and dealRatioDept (its share of the deals in percent). */
    static List<JsonObject> deptDeals(Store store, ClinicServer.Call call) {
        Map<String, JsonObject> byDept = new LinkedHashMap<>();
        int all = 0;
        for (JsonObject r : store.all("deptDeals")) {
            if (inRange(Store.text(r, "date"), call.param("starDate"), call.param("endDate")) && matches(r, "earId", call.param("earId"))
                    && matches(r, "deptName", call.param("deptName")) && matches(r, "pdtType", call.param("pdtType"))) {
                JsonObject dept = byDept.computeIfAbsent(Store.text(r, "deptName"), k -> new JsonObject());
                dept.add("deptName", r.get("deptName"));
                dept.addProperty("dealNum", (dept.has("dealNum") ? dept.get("dealNum").getAsInt() : 0) + 1);
                add(dept, "income", r.get("amount").getAsDouble());
                all++;
            }
        }
        for (JsonObject dept : byDept.values()) {
            dept.addProperty("actualIncomeDept", String.format(java.util.Locale.ROOT, "%.2f", dept.get("income").getAsDouble()));
            dept.addProperty("dealRatioDept", String.format(java.util.Locale.ROOT, "%.2f%%", dept.get("dealNum").getAsInt() * 100.0 / all));
        }
        return new ArrayList<>(byDept.values());
    }

    /** The branch's "returnVisits" of the period (see the header) per employee: totalNum, callBackNum, noCallBackNum, doneRatio, noDoneRatio. */
    static List<JsonObject> returnVisits(Store store, ClinicServer.Call call) {
        boolean byDone = call.param("starDateDone") != null;
        Map<String, JsonObject> byEmp = new LinkedHashMap<>();
        for (JsonObject r : store.all("returnVisits")) {
            boolean done = r.has("doneDate") && !r.get("doneDate").isJsonNull();
            String date = byDone && done ? Store.text(r, "doneDate") : Store.text(r, "planDate");
            if (inRange(date, call.param(byDone ? "starDateDone" : "starDate"), call.param(byDone ? "endDateDone" : "endDate"))
                    && matches(r, "earId", call.param("earId")) && matches(r, "empcode", call.param("empcode")) && matches(r, "type", call.param("type"))) {
                JsonObject emp = byEmp.computeIfAbsent(Store.text(r, "empcode"), k -> new JsonObject());
                emp.add("empcode", r.get("empcode"));
                emp.add("empName", r.get("empName"));
                emp.addProperty("totalNum", num(emp, "totalNum") + 1);
                emp.addProperty("callBackNum", num(emp, "callBackNum") + (done ? 1 : 0));
            }
        }
        byEmp.values().forEach(ClassicReportApi::callBackRatios);
        return new ArrayList<>(byEmp.values());
    }

    /** Fills noCallBackNum and the done and undone shares in percent from totalNum and callBackNum. */
    static JsonObject callBackRatios(JsonObject sums) {
        int total = num(sums, "totalNum");
        int done = num(sums, "callBackNum");
        sums.addProperty("noCallBackNum", total - done);
        sums.addProperty("doneRatio", String.format(java.util.Locale.ROOT, "%.2f%%", done * 100.0 / total));
        sums.addProperty("noDoneRatio", String.format(java.util.Locale.ROOT, "%.2f%%", (total - done) * 100.0 / total));
        return sums;
    }

    /** The range of a channel detail's flag: month or quarter to today, else startDate..endDate. */
    static String[] channelRange(ClinicServer.Call call) {
        java.time.LocalDate today = java.time.LocalDate.now();
        String flag = String.valueOf(call.param("flag"));
        if ("month".equals(flag) || "quarter".equals(flag)) {
            java.time.LocalDate from = "month".equals(flag) ? today.withDayOfMonth(1) : today.withDayOfMonth(1).withMonth((today.getMonthValue() - 1) / 3 * 3 + 1);
            return new String[]{from.toString(), today.toString()};
        }
        return new String[]{call.param("startDate"), call.param("endDate")};
    }

    /**
     * The branch's visits of one channel (channelCode) from..to summed under "" and per channelName,
     * with freshNum and oldNum counting the visits of new ("fresh") and old customers.
     */
    static Map<String, JsonObject> channelSums(Store store, ClinicServer.Call call, String from, String to) {
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        sums.put("", new JsonObject());
        for (JsonObject r : store.all("channelVisits")) {
            if (inRange(Store.text(r, "date"), from, to) && matches(r, "earId", call.param("earId")) && matches(r, "channelCode", call.param("channelCode"))) {
                for (String key : new String[]{"", Store.text(r, "channelName")}) {
                    JsonObject sum = sums.computeIfAbsent(key, k -> new JsonObject());
                    sum.add("channelName", r.get("channelName"));
                    addVisit(sum, r);
                    String kind = r.has("fresh") && r.get("fresh").getAsBoolean() ? "freshNum" : "oldNum";
                    for (String f : new String[]{"freshNum", "oldNum"}) {
                        sum.addProperty(f, String.valueOf(num(sum, f) + (f.equals(kind) ? 1 : 0)));
                    }
                }
            }
        }
        return sums;
    }

    /** The channel's takings per channelName (the shops' rows, numbered by rowid). */
    static List<JsonObject> shops(Store store, ClinicServer.Call call, String from, String to) {
        List<JsonObject> rows = new java.util.ArrayList<>(channelSums(store, call, from, to).values());
        rows.remove(0);
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rowid", i + 1);
        }
        return rows;
    }

    /** The channel's takings in each of the six months up to end: {startDate, endDate, trendList: [{l_date, l_val}]}. */
    static JsonObject channelTrend(Store store, ClinicServer.Call call, String end) {
        java.time.YearMonth last = java.time.YearMonth.parse(end.substring(0, 7));
        JsonArray trend = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            java.time.YearMonth month = last.minusMonths(i);
            JsonObject sum = channelSums(store, call, month.atDay(1).toString(), month.atEndOfMonth().toString()).get("");
            JsonObject point = new JsonObject();
            point.addProperty("l_date", month.toString());
            point.addProperty("l_val", sum.has("revenue") ? Store.text(sum, "revenue") : "0.00");
            trend.add(point);
        }
        JsonObject data = new JsonObject();
        data.addProperty("startDate", last.minusMonths(5).atDay(1).toString());
        data.addProperty("endDate", end.substring(0, 10));
        data.add("trendList", trend);
        return data;
    }

    /** Counts one channel visit ("channelVisits": date, earId, channelCode, channelName, traded, revenue) into comeNum, tradingNum, revenue and average. */
    static void addVisit(JsonObject sums, JsonObject visit) {
        int come = (sums.has("comeNum") ? sums.get("comeNum").getAsInt() : 0) + 1;
        int traded = (sums.has("tradingNum") ? sums.get("tradingNum").getAsInt() : 0) + (visit.has("traded") && visit.get("traded").getAsBoolean() ? 1 : 0);
        double revenue = (sums.has("revenue") ? sums.get("revenue").getAsDouble() : 0) + (visit.has("revenue") ? visit.get("revenue").getAsDouble() : 0);
        sums.addProperty("comeNum", String.valueOf(come));
        sums.addProperty("tradingNum", String.valueOf(traded));
        sums.addProperty("revenue", String.format(java.util.Locale.ROOT, "%.2f", revenue));
        sums.addProperty("average", String.format(java.util.Locale.ROOT, "%.2f", traded == 0 ? 0 : revenue / traded));
    }

    static boolean inRange(String date, String from, String to) {
        return date != null && (from == null || date.compareTo(from) >= 0)
                && (to == null || date.substring(0, Math.min(date.length(), to.length())).compareTo(to) <= 0);
    }

    /** The branch code "all" (every branch, as the home's group choice stores it) matches any. */
    static boolean matches(JsonObject r, String field, String wanted) {
        return wanted == null || "all".equals(wanted) || wanted.equals(Store.text(r, field));
    }

    static String yes(JsonObject r, String flag) {
        return r.has(flag) && r.get(flag).getAsBoolean() ? "是" : "否";
    }

    static String percent(int part, int whole) {
        return String.format(java.util.Locale.ROOT, "%.2f", whole == 0 ? 0 : part * 100.0 / whole);
    }

    /** Page currentPage (from 1) of the rows, ten a page, as list2. */
    static JsonArray page(List<JsonArray> rows, ClinicServer.Call call) {
        JsonArray page = new JsonArray();
        int from = (Math.max(1, call.intParam(1, "currentPage")) - 1) * 10;
        rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())).forEach(page::add);
        return page;
    }

    static JsonArray row(String... cells) {
        JsonArray row = new JsonArray();
        for (String c : cells) {
            JsonObject cell = new JsonObject();
            cell.addProperty("hmAppStatement", c);
            row.add(cell);
        }
        return row;
    }

    static JsonObject table(JsonArray rows, String... header) {
        JsonArray list1 = new JsonArray();
        for (String h : header) {
            list1.add(h);
        }
        JsonObject data = new JsonObject();
        data.add("list1", list1);
        data.add("list2", rows);
        return data;
    }
}
