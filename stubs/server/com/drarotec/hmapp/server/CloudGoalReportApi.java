package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * STAND-IN of the cloud report server's goal figures (/HmcCloud.Report.Api/CommonReportApp/...):
 * the advisers' sales goals sum each adviser's monthly rows ("adviserGoals": empId, empName,
 * organizeId, month yyyy-MM, amount, objective) of the organisation from startMonth to endMonth (of the empIds when some are sent),
 * with completionRate the amount in percent of the objective, sorted by it (orderByType 1
 * ascending, else descending); the group's branch sales sum the branches' rows ("branchGoals":
 * organizeId, organizeName, month, custType newCust|oldCust|intro, amount, objective) alike, and a
 * branch's goal sums its rows per custType from startMonth to endMonth. The home card settings are the stored
 * "cardSettings" rows of the habitType (moduleCode, moduleName, isSetting, personalSort, amtType), in
 * personalSort order; saving sets isSetting and personalSort from the moduleList sent. The branch's
 * goal also gives the totals over custType and its deduction goal ("branchDeductGoals").
 * The group home's cards sum dated rows (date yyyy-MM-dd) from startTime to endTime (of the
 * organizeId when one is sent): "branchDays" (organizeId, organizeName and the counts and amounts
 * the cards show: icallNum, ctmFucNum, ctfTolNum, ctfSucNum, deductNum, rvi*Num, receiveAmt,
 * deductAmt, and per visit status fst|fid|thr|chk|oth its TolNum, SucNum, ReceiveAmt), "sourceDays"
 * (oneSourceId/Name, sourceId/Name, ctfTolNum, ctfSucNum, receiveAmt, deductAmt), "rvinfoDays"
 * (organizeId/Name, empId/Name, rviTolNum, rviSucNum, rviFailNum, rviSumNum) and "icallDays" (empId,
 * empName, ctfSucNum, receiveAmt); tables come in orderByField order, the year-on-year and
 * month-on-month rates compare the sums with those of the range a year and a month back. The
 * deduction goals of the branches ("branchDeductGoals"), departments ("deptGoals": dptId, dptName)
 * and product categories ("categoryGoals": pdtId, pdtName) sum monthly rows as the sales goals do.
 * The branch home's cards sum the branch's "branchDays" rows alike, which also carry the other
 * figures its cards show under the names they read: incomeAmt (business income), wxStoreReceiveAmt,
 * the consumption (productDeductAmt, cardItemDeductAmt, productSingleAmt, productSaleAmt,
 * medicineSaleAmt), the revenue (rtoamt refunds, storec advances, repamt repayments, exrate debts)
 * and the appointments (newCustomerNum, newCustomerConfirmedNum, newCustomerNotArrivedNum, the same
 * of oldCustomer, ctmFucFNSNum, ctmFucMAANum, ctmFucUSENum, ctmFucCANNum). New customers are the
 * first visits (fst); the visit cards read the fid status as fir. A month card sets a sum against
 * the month's "incomeTargets" amount (amt_jan..amt_dec of amt_year and amt_type 1 income, 2 receive,
 * 3 deduction: what the target screen saves). The health index sets the received amount against the
 * "healthTargets" (organizeId, month, targetAmt, sprintTargetAmt), amtScore in percent of targetAmt.
 * The team and person cards sum the dated "workDays" rows (organizeId, account, workType ctmcallinfo|
 * declaration|outpatient and the counts and percamt the cards show) of the branch, resp. of the
 * caller's account; percentage is ctfSucNum in percent of ctfTolNum. The ranks sum dated rows per
 * person or thing, in orderByField order, one page of pageSize: "adviserDays" (adviserId/Name,
 * ctfTolNum, receiveAmt), "doctorDays" (doctorId/Name, deductNum, deductAmt), "deptDays"
 * (departmentId/Name, saleAmt, receiveAmt), "productDays" (productId/Name, receiveAmt) and
 * "customerDays" (customerId/Name, ctfStatus, sucNum, receiveAmt, deductAmt, deductNum: one row a
 * visit, which also gives the visit card's distinct customers); percamt is the amount per unit.
 * Payments are dated "paymentDays" rows (zptType CAH|SAL|MEN|MEM|PCH|PTO|ITO|DEP|SCP|DIS|OTA|OTP
 * and the detail's amounts: receiveAmount, refundAmount, arrearsAmount, totalAmount, ...): the
 * summary gives each type's received amount, the detail sums the rows of the types asked.
 * Base data: "departments" (organizeId, hId, sFullname), "itemTree" rows of an itemId, and
 * GetBaseDataAsync's list of each sourceType asked that has "baseData" rows (sourceType, value, label).
 */
final class CloudGoalReportApi {
    private CloudGoalReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppAdviserGoal", call -> {
            List<String> emps = texts(call, "empIds");
            List<JsonObject> rows = summed(ofOrganize(store, "adviserGoals", call.param("organizeId")).stream()
                    .filter(r -> emps.isEmpty() || emps.contains(Store.text(r, "empId"))).collect(Collectors.toList()),
                    call.param("startMonth"), call.param("endMonth"), "empId", "empName");
            Comparator<JsonObject> byRate = Comparator.comparingDouble(r -> sum(r, "completionRate"));
            rows.sort("1".equals(call.param("orderByType")) ? byRate : byRate.reversed());
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppOrganizationGoal", call -> {
            JsonObject goal = new JsonObject();
            for (JsonObject t : summed(ofOrganize(store, "branchGoals", call.param("organizeId")),
                    call.param("startMonth"), call.param("endMonth"), "custType", "custType")) {
                String type = Store.text(t, "custType");
                goal.add(type + "Amount", t.get("amount"));
                goal.add(type + "Objective", t.get("objective"));
                goal.add(type + "CompletionRate", t.get("completionRate"));
            }
            for (JsonObject t : summed(ofOrganize(store, "branchGoals", call.param("organizeId")), call.param("startMonth"), call.param("endMonth"), "organizeId", "organizeName")) {
                goal.add("amount", t.get("amount"));
                goal.add("objective", t.get("objective"));
                goal.add("completionRate", t.get("completionRate"));
            }
            for (JsonObject t : deduct(summed(ofOrganize(store, "branchDeductGoals", call.param("organizeId")),
                    call.param("startMonth"), call.param("endMonth"), "organizeId", "organizeName"))) {
                t.entrySet().forEach(e -> goal.add(e.getKey(), e.getValue()));
            }
            return Replies.cloud(goal);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetGroupBranchSale", call -> Replies.cloud(
                summed(store.all("branchGoals"), call.param("startTime"), call.param("endTime"), "organizeId", "organizeName")));
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetBranchCardSetting", call -> {
            List<JsonObject> rows = store.find("cardSettings", Map.of("habitType", call.param("habitType")));
            rows.sort(Comparator.comparingDouble(r -> sum(r, "personalSort")));
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/UpdateBranchCardSetting", call -> {
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            call.object().getAsJsonArray("moduleList").forEach(m -> chosen.put(Store.text(m.getAsJsonObject(), "moduleCode"), m.getAsJsonObject()));
            for (JsonObject r : store.find("cardSettings", Map.of("habitType", call.param("habitType")))) {
                JsonObject m = chosen.get(Store.text(r, "moduleCode"));
                r.addProperty("isSetting", m != null);
                r.addProperty("personalSort", m != null ? m.get("personalSort").getAsInt() : 99);
                store.update("cardSettings", Store.text(r, "id"), r);
            }
            return Replies.cloud(true);
        });
        String p = "/HmcCloud.Report.Api/CommonReportApp/";
        server.route(p + "GetGroupWorkSummary", call -> Replies.cloud(total(dated(store, "branchDays", call, 0))));
        server.route(p + "GetGroupIncomeSummary", call -> Replies.cloud(total(dated(store, "branchDays", call, 0))));
        server.route(p + "GetGroupBranchOperation", call -> Replies.cloud(table(dated(store, "branchDays", call, 0), "organizeId", call)));
        server.route(p + "GetGroupCustomerVisit", call -> Replies.cloud(table(dated(store, "branchDays", call, 0), "organizeId", call)));
        server.route(p + "GetGroupCustomerVisitBoard", call -> {
            String status = call.param("ctfStatus").toLowerCase(Locale.ROOT);
            Map<String, JsonObject> months = new TreeMap<>();
            for (JsonObject r : dated(store, "branchDays", call, 0)) {
                JsonObject m = months.computeIfAbsent(Store.text(r, "date").substring(0, 7), k -> new JsonObject());
                m.addProperty("month", Store.text(r, "date").substring(0, 7));
                add(m, "ctfTolNum", sum(r, status + "TolNum"));
                add(m, "ctfSucNum", sum(r, status + "SucNum"));
                add(m, "receiveAmt", sum(r, status + "ReceiveAmt"));
            }
            return Replies.cloud(Map.of("detailData", months.values()));
        });
        server.route(p + "GetGroupCustomerVisitCompare", call -> Replies.cloud(rates(store, "branchDays", call, "ctfTolNum", "ctfSucNum", "receiveAmt")));
        server.route(p + "GetGroupSourceStatistics", call -> {
            List<JsonObject> rows = ofSources(dated(store, "sourceDays", call, 0), call);
            JsonObject reply = table(rows, "oneSourceId", call);
            for (JsonElement one : reply.getAsJsonArray("detailData")) {
                List<JsonObject> children = sums(rows.stream().filter(r -> Objects.equals(Store.text(r, "oneSourceId"),
                        Store.text(one.getAsJsonObject(), "oneSourceId"))).collect(Collectors.toList()), "sourceId");
                children.forEach(c -> {
                    c.add("oneSourceId", c.get("sourceId"));
                    c.add("oneSourceName", c.get("sourceName"));
                    successRate(c);
                });
                one.getAsJsonObject().add("childData", Replies.GSON.toJsonTree(children));
                successRate(one.getAsJsonObject());
            }
            successRate(reply.getAsJsonObject("totalData"));
            return Replies.cloud(reply);
        });
        server.route(p + "GetGroupSourceStatisticsBoard", call -> {
            List<JsonObject> rows = ofSources(dated(store, "sourceDays", call, 0), call);
            String amount = "2".equals(call.param("amountType")) ? "deductAmt" : "receiveAmt";
            List<JsonObject> branches = sums(rows, "organizeId");
            for (JsonObject b : branches) {
                JsonArray amounts = new JsonArray();
                for (JsonObject s : sums(ofOrganize(rows, Store.text(b, "organizeId")), "oneSourceId")) {
                    JsonObject a = new JsonObject();
                    a.add("sourceId", s.get("oneSourceId"));
                    a.add("sourceName", s.get("oneSourceName"));
                    a.addProperty("amount", sum(s, amount));
                    amounts.add(a);
                }
                b.add("amountData", amounts);
            }
            return Replies.cloud(Map.of("detailData", branches));
        });
        server.route(p + "GetGroupSourceStatisticsCompare", call -> Replies.cloud(rates(store, "sourceDays", call, "receiveAmt", "deductAmt")));
        server.route(p + "GetGroupRvinfoExecute", call -> {
            List<JsonObject> rows = dated(store, "rvinfoDays", call, 0);
            JsonObject reply = table(rows, "organizeId", call);
            for (JsonElement b : reply.getAsJsonArray("detailData")) {
                b.getAsJsonObject().add("rvinfoList", Replies.GSON.toJsonTree(
                        sums(ofOrganize(rows, Store.text(b.getAsJsonObject(), "organizeId")), "empId")));
            }
            return Replies.cloud(reply);
        });
        server.route(p + "GetGroupEmployeeIcall", call -> {
            List<String> emps = texts(call, "empIds");
            return Replies.cloud(table(dated(store, "icallDays", call, 0).stream()
                    .filter(r -> emps.isEmpty() || emps.contains(Store.text(r, "empId"))).collect(Collectors.toList()), "empId", call));
        });
        server.route(p + "GetGroupBranchDeduct", call -> Replies.cloud(deduct(
                summed(store.all("branchDeductGoals"), call.param("startTime"), call.param("endTime"), "organizeId", "organizeName"))));
        server.route(p + "GetAppDepartmentGoal", call -> {
            List<String> depts = texts(call, "dptIds");
            List<JsonObject> rows = deduct(summed(ofOrganize(store.all("deptGoals"), call.param("organizeId")).stream()
                    .filter(r -> depts.isEmpty() || depts.contains(Store.text(r, "dptId"))).collect(Collectors.toList()),
                    call.param("startMonth"), call.param("endMonth"), "dptId", "dptName"));
            return Replies.cloud(sorted(rows, call));
        });
        server.route(p + "GetAppCategoryGoal", call -> {
            List<String> categories = texts(call, "pdtIds");
            return Replies.cloud(sorted(summed(ofOrganize(store.all("categoryGoals"), call.param("organizeId")).stream()
                    .filter(r -> categories.isEmpty() || categories.contains(Store.text(r, "pdtId"))).collect(Collectors.toList()),
                    call.param("startMonth"), call.param("endMonth"), "pdtId", "pdtName"), call));
        });
        server.route(p + "GetBranchWorkSummary", call -> Replies.cloud(total(dated(store, "branchDays", call, 0))));
        server.route(p + "GetBranchIncomeSummary", call -> {
            JsonObject day = total(dated(store, "branchDays", call, 0));
            JsonObject income = new JsonObject();
            income.addProperty("dayReceiveAmt", sum(day, "receiveAmt"));
            income.addProperty("dayDeductAmt", sum(day, "deductAmt"));
            income.addProperty("newCustomerNum", sum(day, "fstTolNum"));
            income.addProperty("oldCustomerNum", sum(day, "ctfTolNum") - sum(day, "fstTolNum"));
            income.addProperty("dealCustomerNum", sum(day, "ctfSucNum"));
            return Replies.cloud(income);
        });
        monthTarget(server, p + "GetMonthDeductAmt", "deductAmt", 3, "monthDeductAmt", "monthDeductTargetAmt");
        monthTarget(server, p + "GetMonthIncomeAmt", "incomeAmt", 1, "monthIncomeAmt", "monthIncomeTargetAmt");
        monthTarget(server, p + "GetMonthReceiveAmt", "receiveAmt", 2, "monthReceiveAmt", "monthReceiveTargetAmt");
        monthTarget(server, p + "GetMonthAmountReceiveAmt", "receiveAmt", 2, "monthDeductAmt", "monthDeductTargetAmt");
        for (String card : new String[]{"GetBranchCtmpaySummary", "GetBranchRevenueAnalysis", "GetBranchCtmFucSummary", "GetBranchCtmFucSituation"}) {
            server.route(p + card, call -> Replies.cloud(total(dated(store, "branchDays", call, 0))));
        }
        server.route(p + "GetBranchHealthIndex", call -> {
            JsonObject health = total(dated(store, "branchDays", call, 0));
            health.addProperty("firReceiveAmt", sum(health, "fidReceiveAmt"));
            health.addProperty("firSucNum", sum(health, "fidSucNum"));
            for (JsonObject t : ofOrganize(store, "healthTargets", call.param("organizeId"))) {
                if (Store.text(t, "month").equals(call.param("startDate").substring(0, 7))) {
                    health.add("targetAmt", t.get("targetAmt"));
                    health.add("sprintTargetAmt", t.get("sprintTargetAmt"));
                }
            }
            health.addProperty("amtScore", sum(health, "targetAmt") == 0 ? 0 : sum(health, "receiveAmt") * 100 / sum(health, "targetAmt"));
            return Replies.cloud(health);
        });
        server.route(p + "GetBranchVisitsNum", call -> {
            JsonObject day = total(dated(store, "branchDays", call, 0));
            JsonObject visits = new JsonObject();
            for (String status : new String[]{"fst", "fid", "thr", "chk", "oth"}) {
                for (String figure : new String[]{"TolNum", "SucNum", "ReceiveAmt"}) {
                    visits.addProperty(status.replace("fid", "fir") + figure, sum(day, status + figure));
                    add(visits, figure.equals("ReceiveAmt") ? "receiveAmt" : figure.equals("TolNum") ? "tolNum" : "sucNum", sum(day, status + figure));
                }
            }
            return Replies.cloud(newAndOld(visits));
        });
        server.route(p + "GetBranchVisitsCount", call -> {
            List<JsonObject> rows = dated(store, "customerDays", call, 0);
            JsonObject visits = new JsonObject();
            for (String status : new String[]{"fst", "fid", "thr", "chk", "oth"}) {
                List<JsonObject> of = rows.stream().filter(r -> status.equalsIgnoreCase(Store.text(r, "ctfStatus"))).collect(Collectors.toList());
                String s = status.replace("fid", "fir");
                visits.addProperty(s + "TolNum", of.stream().map(r -> Store.text(r, "customerId")).distinct().count());
                visits.addProperty(s + "SucNum", of.stream().filter(r -> sum(r, "sucNum") > 0).map(r -> Store.text(r, "customerId")).distinct().count());
                visits.addProperty(s + "ReceiveAmt", of.stream().mapToDouble(r -> sum(r, "receiveAmt")).sum());
            }
            visits.addProperty("tolNum", rows.stream().map(r -> Store.text(r, "customerId")).distinct().count());
            visits.addProperty("sucNum", rows.stream().filter(r -> sum(r, "sucNum") > 0).map(r -> Store.text(r, "customerId")).distinct().count());
            visits.addProperty("receiveAmt", rows.stream().mapToDouble(r -> sum(r, "receiveAmt")).sum());
            return Replies.cloud(newAndOld(visits));
        });
        server.route(p + "GetBranchCtmpayNewOldCustomer", call -> {
            JsonObject day = total(dated(store, "branchDays", call, 0));
            return Replies.cloud(shares(sum(day, "receiveAmt"), "newCustomerReceiveAmt", sum(day, "fstReceiveAmt"), "oldCustomerReceiveAmt"));
        });
        server.route(p + "GetBranchCtmpayWxStore", call -> {
            JsonObject day = total(dated(store, "branchDays", call, 0));
            return Replies.cloud(shares(sum(day, "receiveAmt"), "wxStoreReceiveAmt", sum(day, "wxStoreReceiveAmt"), "hospitalReceiveAmt"));
        });
        server.route(p + "GetBranchCtmpayTrends", call -> {
            int year = Integer.parseInt(call.param("startDate").substring(0, 4));
            JsonObject trends = new JsonObject();
            trends.add("thisYear", months(store, call.param("organizeId"), year));
            trends.add("lastYear", months(store, call.param("organizeId"), year - 1));
            return Replies.cloud(trends);
        });
        for (String kind : new String[]{"Team", "Person"}) {
            for (String work : new String[]{"CtmcallInfo", "Declaration", "Outpatient"}) {
                server.route(p + "Get" + kind + "Work" + work, call -> {
                    String account = CloudStartApi.account(store, call);
                    JsonObject card = total(dated(store, "workDays", call, 0).stream().filter(r -> work.equalsIgnoreCase(Store.text(r, "workType"))
                            && (kind.equals("Team") || account.equals(Store.text(r, "account")))).collect(Collectors.toList()));
                    card.addProperty("percentage", sum(card, "ctfTolNum") == 0 ? 0 : sum(card, "ctfSucNum") * 100 / sum(card, "ctfTolNum"));
                    return Replies.cloud(card);
                });
            }
        }
        server.route(p + "GetBranchAdviserRank", call -> Replies.cloud(ranked(perUnit(sums(dated(store, "adviserDays", call, 0), "adviserId"),
                "receiveAmt", "ctfTolNum"), call, "receiveAmt")));
        server.route(p + "GetBranchDoctorRank", call -> Replies.cloud(ranked(perUnit(sums(dated(store, "doctorDays", call, 0), "doctorId"),
                "deductAmt", "deductNum"), call, "deductAmt")));
        server.route(p + "GetBranchDepartmentRank", call -> Replies.cloud(ranked(sums(dated(store, "deptDays", call, 0), "departmentId"), call, "receiveAmt")));
        server.route(p + "GetBranchProductRank", call -> Replies.cloud(ranked(sums(dated(store, "productDays", call, 0), "productId"), call, "receiveAmt")));
        server.route(p + "GetBranchCustomerActivity", call -> {
            List<JsonObject> rows = dated(store, "customerDays", call, 0).stream().map(r -> {
                JsonObject c = r.deepCopy();
                c.addProperty("visitsNum", 1);
                return c;
            }).collect(Collectors.toList());
            return Replies.cloud(ranked(sums(rows, "customerId"), call, "visitsNum"));
        });
        server.route(p + "GetBranchCustomerConsume", call -> Replies.cloud(ranked(sums(dated(store, "customerDays", call, 0).stream()
                .filter(r -> sum(r, "deductNum") > 0).collect(Collectors.toList()), "customerId"), call, "deductAmt")));
        server.route(p + "GetBranchPaymentSummary", call -> {
            JsonObject summary = new JsonObject();
            for (JsonObject type : sums(dated(store, "paymentDays", call, 0), "zptType")) {
                summary.addProperty(Store.text(type, "zptType").toLowerCase(Locale.ROOT) + "Amount", sum(type, "receiveAmount"));
                add(summary, "receiveAmt", sum(type, "receiveAmount"));
                add(summary, "rtoAmount", sum(type, "refundAmount"));
                add(summary, "debtAmount", sum(type, "arrearsAmount"));
            }
            summary.addProperty("salmenAmount", sum(summary, "salAmount") + sum(summary, "menAmount"));
            summary.addProperty("scpdepAmount", sum(summary, "scpAmount") + sum(summary, "depAmount"));
            return Replies.cloud(summary);
        });
        server.route(p + "GetBranchPaymentDetail", call -> {
            List<String> types = texts(call, "zptTypeList");
            if (call.param("zptType") != null) {
                types.add(call.param("zptType"));
            }
            return Replies.cloud(total(dated(store, "paymentDays", call, 0).stream()
                    .filter(r -> types.contains(Store.text(r, "zptType"))).collect(Collectors.toList())));
        });
        String base = "/HmcCloud.BasicInfoManagement.Api/";
        server.route(base + "Department/ListAll", call -> Replies.cloud(
                ofOrganize(store.all("departments"), call.param("ReqData.OrganizeId", "organizeId"))));
        server.route(base + "DataItemDetail/TreeByItemId", call -> Replies.cloud(
                store.find("itemTree", Map.of("itemId", String.valueOf(call.param("ReqData.S_ItemId", "S_ItemId", "itemId"))))));
        server.route(base + "BaseData/GetBaseDataAsync", call -> {
            JsonObject reply = new JsonObject();
            for (String type : texts(call, "sourceType")) {
                List<JsonObject> rows = store.find("baseData", Map.of("sourceType", type));
                if (!rows.isEmpty()) {
                    reply.add(type, Replies.GSON.toJsonTree(rows));
                }
            }
            return Replies.cloud(reply);
        });
    }

    /** A month card: the field summed over the branch's dated rows against the month's target of amtType ("incomeTargets", as the target screen saves it). */
    static void monthTarget(ClinicServer server, String path, String field, int amtType, String amountName, String targetName) {
        server.route(path, call -> {
            JsonObject month = new JsonObject();
            month.addProperty(amountName, sum(total(dated(server.store, "branchDays", call, 0)), field));
            month.addProperty(targetName, monthTargetAmount(server.store, call.param("organizeId"), call.param("startDate"), amtType));
            return Replies.cloud(month);
        });
    }

    /** The branch's target of amtType for the month of the day ("incomeTargets" amt_jan..amt_dec), 0 without one. */
    static double monthTargetAmount(Store store, String organizeId, String day, int amtType) {
        LocalDate start = LocalDate.parse(day.substring(0, 10));
        String[] months = {"jan", "feb", "mar", "apr", "may", "june", "july", "aug", "sept", "oct", "nov", "dec"};
        return store.all("incomeTargets").stream().filter(t -> Objects.equals(Store.text(t, "organizeId"), organizeId)
                && String.valueOf(start.getYear()).equals(Store.text(t, "amt_year")) && String.valueOf(amtType).equals(Store.text(t, "amt_type")))
                .mapToDouble(t -> sum(t, "amt_" + months[start.getMonthValue() - 1])).findFirst().orElse(0);
    }

    /** The first visits are the new customers', the others the old customers'. */
    static JsonObject newAndOld(JsonObject visits) {
        for (String figure : new String[]{"TolNum", "SucNum", "ReceiveAmt"}) {
            String all = figure.equals("ReceiveAmt") ? "receiveAmt" : figure.equals("TolNum") ? "tolNum" : "sucNum";
            visits.addProperty("newCustomer" + figure, sum(visits, "fst" + figure));
            visits.addProperty("oldCustomer" + figure, sum(visits, all) - sum(visits, "fst" + figure));
        }
        return visits;
    }

    /** The part and the rest of a whole, each with its share (a fraction). */
    static JsonObject shares(double whole, String partName, double part, String restName) {
        JsonObject shares = new JsonObject();
        shares.addProperty("receiveAmt", whole);
        shares.addProperty(partName, part);
        shares.addProperty(partName + "Rate", whole == 0 ? 0 : part / whole);
        shares.addProperty(restName, whole - part);
        shares.addProperty(restName + "Rate", whole == 0 ? 0 : (whole - part) / whole);
        return shares;
    }

    /** The branch's received amount of each month of the year. */
    static JsonArray months(Store store, String organizeId, int year) {
        JsonArray months = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            String prefix = String.format(Locale.ROOT, "%d-%02d", year, m);
            JsonObject month = new JsonObject();
            month.addProperty("year", year);
            month.addProperty("month", m);
            month.addProperty("receiveAmt", ofOrganize(store, "branchDays", organizeId).stream()
                    .filter(r -> Store.text(r, "date").startsWith(prefix)).mapToDouble(r -> sum(r, "receiveAmt")).sum());
            months.add(month);
        }
        return months;
    }

    /** percamt: the amount per unit (per consultation, per deduction). */
    static List<JsonObject> perUnit(List<JsonObject> rows, String amount, String units) {
        rows.forEach(r -> r.addProperty("percamt", sum(r, units) == 0 ? 0 : sum(r, amount) / sum(r, units)));
        return rows;
    }

    /** A rank table: the rows in orderByField order (ASC or 1 ascending, else descending; by byDefault when none is sent), page of pageSize. */
    static List<JsonObject> ranked(List<JsonObject> rows, ClinicServer.Call call, String byDefault) {
        String field = call.param("orderByField") != null ? call.param("orderByField") : byDefault;
        Comparator<JsonObject> order = Comparator.comparingDouble(r -> sum(r, field));
        rows.sort("ASC".equalsIgnoreCase(call.param("orderByType")) || "1".equals(call.param("orderByType")) ? order : order.reversed());
        int size = call.intParam(0, "pageSize") > 0 ? call.intParam(0, "pageSize") : rows.size();
        int from = Math.min(rows.size(), Math.max(0, call.intParam(1, "page") - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static List<JsonObject> ofOrganize(Store store, String table, String organizeId) {
        return ofOrganize(store.all(table), organizeId);
    }

    static List<JsonObject> ofOrganize(List<JsonObject> rows, String organizeId) {
        return rows.stream().filter(r -> Objects.equals(Store.text(r, "organizeId"), organizeId)).collect(Collectors.toList());
    }

    /** The rows of the months from..to (yyyy-MM...) summed per idField, with the completion rate in percent. */
    static List<JsonObject> summed(List<JsonObject> rows, String from, String to, String idField, String nameField) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            String month = Store.text(r, "month");
            if (month.compareTo(from.substring(0, 7)) >= 0 && month.compareTo(to.substring(0, 7)) <= 0) {
                JsonObject s = byId.computeIfAbsent(Store.text(r, idField), k -> new JsonObject());
                s.addProperty(idField, Store.text(r, idField));
                s.addProperty(nameField, Store.text(r, nameField));
                s.addProperty("amount", sum(s, "amount") + r.get("amount").getAsDouble());
                s.addProperty("objective", sum(s, "objective") + r.get("objective").getAsDouble());
                s.addProperty("completionRate", sum(s, "amount") * 100 / sum(s, "objective"));
            }
        }
        return new ArrayList<>(byId.values());
    }

    /** The rows of the table dated from startTime to endTime (the branch home: startDate, endDate) moved monthsBack, of the organizeId when one is sent. */
    static List<JsonObject> dated(Store store, String table, ClinicServer.Call call, int monthsBack) {
        String from = LocalDate.parse(call.param("startTime", "startDate").substring(0, 10)).minusMonths(monthsBack).toString();
        String to = LocalDate.parse(call.param("endTime", "endDate").substring(0, 10)).minusMonths(monthsBack).toString();
        String organizeId = call.param("organizeId");
        return store.all(table).stream().filter(r -> String.valueOf(Store.text(r, "date")).compareTo(from) >= 0 && String.valueOf(Store.text(r, "date")).compareTo(to) <= 0
                && (organizeId == null || organizeId.equals(Store.text(r, "organizeId")))).collect(Collectors.toList());
    }

    /** The rows summed per value of key: numbers added up, the other fields of the first row kept. */
    static List<JsonObject> sums(List<JsonObject> rows, String key) {
        Map<String, JsonObject> byKey = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject s = byKey.get(key == null ? "" : Store.text(r, key));
            if (s == null) {
                byKey.put(key == null ? "" : Store.text(r, key), r.deepCopy());
                continue;
            }
            r.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isNumber())
                    .forEach(e -> add(s, e.getKey(), e.getValue().getAsDouble()));
        }
        return new ArrayList<>(byKey.values());
    }

    static JsonObject total(List<JsonObject> rows) {
        return rows.isEmpty() ? new JsonObject() : sums(rows, null).get(0);
    }

    /** {detailData: the rows summed per key in the asked order, totalData: their total}. */
    static JsonObject table(List<JsonObject> rows, String key, ClinicServer.Call call) {
        JsonObject table = new JsonObject();
        table.add("detailData", Replies.GSON.toJsonTree(sorted(sums(rows, key), call)));
        table.add("totalData", total(rows));
        return table;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, ClinicServer.Call call) {
        String field = call.param("orderByField");
        if (field != null) {
            Comparator<JsonObject> order = Comparator.comparingDouble(r -> sum(r, field));
            rows.sort("1".equals(call.param("orderByType")) ? order : order.reversed());
        }
        return rows;
    }

    /** {totalData: each field's change in percent against the range a year back (YoY) and a month back (QoQ)}. */
    static JsonObject rates(Store store, String table, ClinicServer.Call call, String... fields) {
        JsonObject now = total(dated(store, table, call, 0));
        JsonObject yearBack = total(dated(store, table, call, 12));
        JsonObject monthBack = total(dated(store, table, call, 1));
        JsonObject rates = new JsonObject();
        for (String f : fields) {
            rates.addProperty(f + "YoYRate", change(sum(now, f), sum(yearBack, f)));
            rates.addProperty(f + "QoQRate", change(sum(now, f), sum(monthBack, f)));
        }
        JsonObject reply = new JsonObject();
        reply.add("totalData", rates);
        return reply;
    }

    static double change(double now, double before) {
        return before == 0 ? 0 : (now - before) * 100 / before;
    }

    static List<JsonObject> ofSources(List<JsonObject> rows, ClinicServer.Call call) {
        List<String> ids = texts(call, "sourceIds");
        return rows.stream().filter(r -> ids.isEmpty() || ids.contains(Store.text(r, "sourceId"))
                || ids.contains(Store.text(r, "oneSourceId"))).collect(Collectors.toList());
    }

    static void successRate(JsonObject row) {
        double rate = sum(row, "ctfTolNum") == 0 ? 0 : sum(row, "ctfSucNum") * 100 / sum(row, "ctfTolNum");
        row.addProperty("ctfSucRateValue", rate);
        row.addProperty("ctfSucRate", String.format(Locale.ROOT, "%.2f%%", rate));
    }

    /** The summed goals under the deduction names. */
    static List<JsonObject> deduct(List<JsonObject> rows) {
        for (JsonObject r : rows) {
            r.add("deductAmount", r.remove("amount"));
            r.add("deductObjective", r.remove("objective"));
            r.add("deductCompletionRate", r.remove("completionRate"));
        }
        return rows;
    }

    /** The texts of the JSON array the call sends under name (none when it sends none). */
    static List<String> texts(ClinicServer.Call call, String name) {
        List<String> texts = new ArrayList<>();
        JsonElement array = call.object().get(name);
        if (array != null && array.isJsonArray()) {
            array.getAsJsonArray().forEach(e -> texts.add(e.getAsString()));
        }
        return texts;
    }

    static void add(JsonObject row, String field, double value) {
        row.addProperty(field, sum(row, field) + value);
    }

    static double sum(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsDouble() : 0;
    }
}
