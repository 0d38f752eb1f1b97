package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's customer consumption and activity rankings
 * (/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank, GetCustomerActiveRank): the stored
 * "payments" rows ({customerId, customerName, sex, amount, date}) of reqData's organizeId dated in
 * [startdate, enddate], summed per customer (amount, times), ordered by the amount, resp. the times, as
 * orderDic.sord asks (descending without it), one page;
 * and the head figures of the cloud home (GetCurrentTopPageData) over [startDate, endDate]: the
 * payments' amount (tIncome) and received sums (tAmountReceived, mAmountReceived against the month's
 * received target goalAmountReceived, as CloudGoalReportApi reads it), and the "ctmcallinfo" receptions: first visits
 * (ctf_status FST) as nGuest, the others as oGuest, those with ctf_state SUC as dealNum. The same
 * rows make the home's panels: consumption (GetConsumptionStatistic: the payments' amount and
 * received sums), visit analysis (GetDtdSituationAnalysis: receptions per ctf_status, all and dealt,
 * with their ctf_receive summed) and the health index of a month (GetConsultantServicHealthIndex,
 * date yyyy-MM: the month's payments as amt_total, the dealt FST/FID/THR receptions and their ctf_receive).
 * The phone-consult home's today figures (GetAppCtmicallToDayIndexInfo) are the stored "phoneIndexes" rows
 * ({type, typeName, toDayValue, lastDayValue}) of the asked type, with the "phoneAuthorities" rows ({text, value}) as authList;
 * its ranking (GetAppCtmicallEmployeeRank) is one page of the stored "phoneRanks" rows ({customerName, times});
 * its KPI board's work report (GetPersonWorkCtmicallInfo) sums the stored "phoneReports" rows of the organizeId
 * dated in [startdate, enddate] (callBackNum, unCallBackNum, money, fstNum, fstDealNum, fstNumB, fstDealNumB),
 * with the deal ratios (ratio, ratioB) as fractions.
 */
final class CloudReportApi {
    private CloudReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank", call -> customerRank(store, call, "amount"));
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetCustomerActiveRank", call -> customerRank(store, call, "times"));
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetCurrentTopPageData", call -> {
            String start = call.param("startDate");
            String end = call.param("endDate");
            JsonObject head = new JsonObject();
            double income = 0;
            double received = 0;
            for (JsonObject pay : store.find("payments", Map.of("organizeId", String.valueOf(call.param("organizeId"))))) {
                String day = String.valueOf(Store.text(pay, "date"));
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    income += pay.get("amount").getAsDouble();
                    received += pay.has("received") ? pay.get("received").getAsDouble() : 0;
                }
            }
            int first = 0;
            int other = 0;
            int deals = 0;
            for (JsonObject visit : store.all("ctmcallinfo")) {
                String day = String.valueOf(Store.text(visit, "ctf_date"));
                day = day.substring(0, Math.min(10, day.length()));
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    first += "FST".equals(Store.text(visit, "ctf_status")) ? 1 : 0;
                    other += "FST".equals(Store.text(visit, "ctf_status")) ? 0 : 1;
                    deals += "SUC".equals(Store.text(visit, "ctf_state")) ? 1 : 0;
                }
            }
            head.addProperty("tIncome", income);
            head.addProperty("tAmountReceived", received);
            head.addProperty("mAmountReceived", received);
            head.addProperty("goalAmountReceived", CloudGoalReportApi.monthTargetAmount(store, call.param("organizeId"), start, 2));
            head.addProperty("nGuest", first);
            head.addProperty("oGuest", other);
            head.addProperty("dealNum", deals);
            return Replies.cloud(head);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppCtmicallToDayIndexInfo", call -> {
            JsonObject data = new JsonObject();
            data.add("data", Replies.GSON.toJsonTree(store.find("phoneIndexes", Map.of("type", String.valueOf(call.param("type"))))));
            data.add("authList", Replies.GSON.toJsonTree(store.all("phoneAuthorities")));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetAppCtmicallEmployeeRank", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            return Replies.cloudPage(store.all("phoneRanks"), req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetPersonWorkCtmicallInfo", call -> {
            JsonObject req = call.object();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("phoneReports", Map.of("organizeId", String.valueOf(Store.text(req, "organizeId"))))) {
                String day = String.valueOf(Store.text(row, "date"));
                if (day.compareTo(Store.text(req, "startdate")) >= 0 && day.compareTo(Store.text(req, "enddate")) <= 0) {
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"callBackNum", "unCallBackNum", "fstNum", "fstDealNum", "fstNumB", "fstDealNumB"}) {
                data.addProperty(field, (int) sum(rows, field));
            }
            data.addProperty("money", sum(rows, "money"));
            data.addProperty("ratio", String.valueOf(data.get("fstNum").getAsInt() == 0 ? 0 : data.get("fstDealNum").getAsDouble() / data.get("fstNum").getAsInt()));
            data.addProperty("ratioB", String.valueOf(data.get("fstNumB").getAsInt() == 0 ? 0 : data.get("fstDealNumB").getAsDouble() / data.get("fstNumB").getAsInt()));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetConsumptionStatistic", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("consumptionIncome", sum(payments(store, call, call.param("startDate"), call.param("endDate")), "amount"));
            data.addProperty("amountReceived", sum(payments(store, call, call.param("startDate"), call.param("endDate")), "received"));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetDtdSituationAnalysis", call -> {
            JsonObject data = new JsonObject();
            for (JsonObject visit : visits(store, call.param("startDate"), call.param("endDate"))) {
                String kind = "ctf_" + String.valueOf(Store.text(visit, "ctf_status")).toLowerCase();
                boolean deal = "SUC".equals(Store.text(visit, "ctf_state"));
                bump(data, "ctf_tolnum", 1);
                bump(data, kind + "num", 1);
                bump(data, "ctf_sucnum", deal ? 1 : 0);
                bump(data, kind + "sucnum", deal ? 1 : 0);
                bump(data, kind + "receive", sum(List.of(visit), "ctf_receive"));
            }
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Report.Api/CommonReportApp/GetConsultantServicHealthIndex", call -> {
            String month = call.param("date");
            JsonObject data = new JsonObject();
            data.addProperty("amt_total", String.valueOf(sum(payments(store, call, month + "-01", month + "-31"), "amount")));
            for (String kind : new String[]{"fst", "fid", "thr"}) {
                List<JsonObject> deals = new ArrayList<>();
                for (JsonObject visit : visits(store, month + "-01", month + "-31")) {
                    if (kind.equalsIgnoreCase(Store.text(visit, "ctf_status")) && "SUC".equals(Store.text(visit, "ctf_state"))) {
                        deals.add(visit);
                    }
                }
                data.addProperty("ctf_" + kind + "sucnum", String.valueOf(deals.size()));
                data.addProperty("ctf_" + kind + "pay", String.valueOf(sum(deals, "ctf_receive")));
            }
            return Replies.cloud(data);
        });
    }

    /** The stored "payments" of the call's organizeId dated in [start, end]. */
    static List<JsonObject> payments(Store store, ClinicServer.Call call, String start, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pay : store.find("payments", Map.of("organizeId", String.valueOf(call.param("organizeId"))))) {
            String day = String.valueOf(Store.text(pay, "date"));
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                rows.add(pay);
            }
        }
        return rows;
    }

    /** The stored "ctmcallinfo" receptions whose ctf_date falls in [start, end]. */
    static List<JsonObject> visits(Store store, String start, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject visit : store.all("ctmcallinfo")) {
            String day = String.valueOf(Store.text(visit, "ctf_date"));
            day = day.substring(0, Math.min(10, day.length()));
            if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                rows.add(visit);
            }
        }
        return rows;
    }

    static void bump(JsonObject sum, String field, double by) {
        sum.addProperty(field, (sum.has(field) ? sum.get(field).getAsDouble() : 0) + by);
    }

    /** The sum of a numeric field over the rows that hold it. */
    /** The payments of reqData's organizeId and dates summed per customer, ordered by the field "by". */
    private static JsonObject customerRank(Store store, ClinicServer.Call call, String by) {
        JsonObject req = call.object().getAsJsonObject("reqData");
        String start = Store.text(req, "startdate");
        String end = Store.text(req, "enddate");
        Map<String, JsonObject> ranks = new LinkedHashMap<>();
        for (JsonObject pay : store.find("payments", Map.of("organizeId", String.valueOf(Store.text(req, "organizeId"))))) {
            String day = String.valueOf(Store.text(pay, "date"));
            if (day.compareTo(start) < 0 || day.compareTo(end) > 0) {
                continue;
            }
            JsonObject rank = ranks.computeIfAbsent(Store.text(pay, "customerId"), id -> {
                JsonObject r = new JsonObject();
                r.addProperty("customerId", id);
                r.add("customerName", pay.get("customerName"));
                r.add("sex", pay.get("sex"));
                r.addProperty("amount", 0.0);
                r.addProperty("times", 0);
                return r;
            });
            rank.addProperty("amount", rank.get("amount").getAsDouble() + pay.get("amount").getAsDouble());
            rank.addProperty("times", rank.get("times").getAsInt() + 1);
        }
        List<JsonObject> rows = new ArrayList<>(ranks.values());
        Comparator<JsonObject> order = Comparator.comparingDouble(r -> r.get(by).getAsDouble());
        boolean asc = req.has("orderDic") && "asc".equals(Store.text(req.getAsJsonObject("orderDic"), "sord"));
        rows.sort(asc ? order : order.reversed());
        return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
    }

    static double sum(List<JsonObject> rows, String field) {
        double total = 0;
        for (JsonObject row : rows) {
            total += row.has(field) ? row.get(field).getAsDouble() : 0;
        }
        return total;
    }
}
