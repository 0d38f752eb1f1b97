package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's phone-net summary (/api/Ctmicall/...): each stored phone-net entry
 * ("phoneNetEntries": date, empCode, appointed, arrived, dealt, pay, deposit, coupon) between
 * startDate and endDate (of empCode when given) counts into its taker's row (CTF_TOLNUM entries,
 * CTF_FUCNUM appointed, CTF_SUCNUM arrived, CTF_PAYNUM dealt; CPY_TOLPAY, CPY_STOAMT, CPY_TOLCOUP
 * the sums), rows startRowNum to endRowNum; the total sums them all. Both answer a JSON text.
 * The details list the entries themselves (CPY_DATE, CTF_EMPCODE, CPY_PAY, CPY_STOAMT, CPY_CHGAMT
 * from date, empCode, pay, deposit, coupon; the entry's other CPY_ fields as stored), the total sums them.
 * Consultant reports (/api/Calpdutype/...): stored "consultEntries" in the detail's shape (CTF_DATE,
 * CTF_EMPCODE, CTF_STATUS 初诊|复诊|再消费|复查|其他, CTF_STATE 成交|未成交, CPY_ACCOUNT deal,
 * CPY_RECEIVE paid, ...) listed, counted per kind, and summed per consultant, department and project.
 * Employee performance: stored "employeePerformance" rows (WDY_DATE, WDY_EMPCODE, depId and the WDY_
 * amounts) summed per employee between the dates; the summary sums all.
 * Customer service (GetCusomerServiceBoard, GetCusomerServiceRanking): stored "serviceVisits" ({date,
 * rvi_emp, emp_name, emp_sex, kind: callBack|unCallBack|reserve|reserveAgain|complaint|reserveAndCome})
 * between the dates counted per kind (as kind + "Num"), and the call-backs counted per employee
 * (num), most first, rows startRowNum to endRowNum.
 */
final class NewReportApi {
    private NewReportApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmicall/GetCtmicallSummary", call -> {
            Map<String, JsonObject> byEmp = new LinkedHashMap<>();
            for (JsonObject r : entries(store, call)) {
                count(byEmp.computeIfAbsent(Store.text(r, "empCode"), k -> new JsonObject()), r);
            }
            List<JsonObject> rows = new ArrayList<>(byEmp.values());
            int from = Math.min(rows.size(), call.intParam(0, "startRowNum"));
            int to = Math.min(rows.size(), call.intParam(rows.size(), "endRowNum"));
            return Replies.api(Replies.GSON.toJson(rows.subList(from, to)));
        });
        server.route("/api/Ctmicall/GetCtmicallSummaryTotal", call -> {
            JsonObject total = new JsonObject();
            for (JsonObject r : entries(store, call)) {
                count(total, r);
            }
            return Replies.api(Replies.GSON.toJson(List.of(total)));
        });
        server.route("/api/Ctmicall/GetCtmicallDetails", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : entries(store, call)) {
                JsonObject d = r.deepCopy();
                d.addProperty("CPY_DATE", Store.text(r, "date"));
                d.addProperty("CTF_EMPCODE", Store.text(r, "empCode"));
                d.addProperty("CPY_PAY", Store.text(r, "pay"));
                d.addProperty("CPY_STOAMT", Store.text(r, "deposit"));
                d.addProperty("CPY_CHGAMT", Store.text(r, "coupon"));
                rows.add(d);
            }
            return window(call, rows);
        });
        server.route("/api/Ctmicall/GetCtmicallDetailsTotal", call -> {
            JsonObject total = new JsonObject();
            for (JsonObject r : entries(store, call)) {
                plus(total, "CPY_PAY", r.get("pay").getAsDouble());
                plus(total, "CPY_STOAMT", r.get("deposit").getAsDouble());
                plus(total, "CPY_CHGAMT", r.get("coupon").getAsDouble());
                plus(total, "CPY_ACCOUNT", r.has("CPY_ACCOUNT") ? r.get("CPY_ACCOUNT").getAsDouble() : 0);
                plus(total, "CPY_TAL", r.has("CPY_TAL") ? r.get("CPY_TAL").getAsDouble() : 0);
            }
            return Replies.api(Replies.GSON.toJson(List.of(total)));
        });
        consultReports(server);
        server.route("/api/Ctmicall/GetCusomerServiceBoard", call -> {
            JsonObject board = new JsonObject();
            for (String kind : new String[]{"callBack", "unCallBack", "reserve", "reserveAgain", "complaint", "reserveAndCome"}) {
                board.addProperty(kind + "Num", String.valueOf(services(store, call).stream().filter(r -> kind.equals(Store.text(r, "kind"))).count()));
            }
            return Replies.api(Replies.GSON.toJson(List.of(board)));
        });
        server.route("/api/Ctmicall/GetCusomerServiceRanking", call -> {
            Map<String, JsonObject> ranks = new LinkedHashMap<>();
            for (JsonObject r : services(store, call)) {
                if ("callBack".equals(Store.text(r, "kind"))) {
                    JsonObject rank = ranks.computeIfAbsent(Store.text(r, "rvi_emp"), k -> new JsonObject());
                    for (String f : new String[]{"rvi_emp", "emp_name", "emp_sex"}) {
                        rank.add(f, r.get(f));
                    }
                    rank.addProperty("num", (rank.has("num") ? rank.get("num").getAsInt() : 0) + 1);
                }
            }
            List<JsonObject> rows = new ArrayList<>(ranks.values());
            rows.sort(java.util.Comparator.comparingInt(r -> -r.get("num").getAsInt()));
            return window(call, rows);
        });
    }

    private static List<JsonObject> services(Store store, ClinicServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.all("serviceVisits")) {
            if (ClassicReportApi.inRange(Store.text(r, "date"), call.param("startDate"), call.param("endDate"))) {
                found.add(r);
            }
        }
        return found;
    }

    private static void consultReports(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Calpdutype/GetConsultantPerformanceDetails", call -> window(call, consults(store, call)));
        server.route("/api/Calpdutype/GetConsultantDetailsSummary", call -> {
            JsonObject t = new JsonObject();
            String[][] kinds = {{"初诊", "CTF_FSTNUM", "CTF_FSTSUCNUM"}, {"复诊", "CTF_FIDNUM", "CTF_FIDSUCNUM"},
                    {"再消费", "CTF_THRNUM", "CTF_THRSUCNUM"}, {"复查", "CTF_CHKNUM", null}, {"其他", "CTF_OTHNUM", null}};
            for (JsonObject r : consults(store, call)) {
                boolean dealt = "成交".equals(Store.text(r, "CTF_STATE"));
                plus(t, "CTF_TOLNUM", 1);
                plus(t, "CTF_PPNUM", dealt ? 1 : 0);
                for (String[] k : kinds) {
                    if (k[0].equals(Store.text(r, "CTF_STATUS"))) {
                        plus(t, k[1], 1);
                        if (k[2] != null) {
                            plus(t, k[2], dealt ? 1 : 0);
                        }
                    }
                }
            }
            return Replies.api(Replies.GSON.toJson(List.of(t)));
        });
        server.route("/api/Calpdutype/GetConsultantPerformanceSummary", call -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject r : consults(store, call)) {
                String[] key = {Store.text(r, "CTF_EMPCODE"), Store.text(r, "CTF_CFDPT"), Store.text(r, "CTF_PTYPE")};
                JsonObject row = rows.computeIfAbsent(String.join("|", java.util.Arrays.asList(key)), k -> new JsonObject());
                row.addProperty("CTF_EMPCODE", key[0]);
                row.addProperty("CTF_CFDPT", key[1]);
                row.addProperty("CTF_PTYPE", key[2]);
                consulted(row, r);
            }
            return window(call, new ArrayList<>(rows.values()));
        });
        server.route("/api/Calpdutype/GetConsultantPerformanceSummaryTotal", call -> {
            JsonObject t = new JsonObject();
            consults(store, call).forEach(r -> consulted(t, r));
            return Replies.api(Replies.GSON.toJson(List.of(t)));
        });
        server.route("/api/Calpdutype/GetEmployeePerformance", call -> window(call, new ArrayList<>(performance(store, call, true).values())));
        server.route("/api/Calpdutype/GetEmployeePerformanceSummary", call ->
                Replies.api(Replies.GSON.toJson(List.copyOf(performance(store, call, false).values()))));
    }

    private static List<JsonObject> consults(Store store, ClinicServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.all("consultEntries")) {
            if (ClassicReportApi.inRange(Store.text(r, "CTF_DATE"), call.param("startDate"), call.param("endDate"))
                    && ClassicReportApi.matches(r, "CTF_EMPCODE", call.param("empCode"))) {
                found.add(r);
            }
        }
        return found;
    }

    private static void consulted(JsonObject row, JsonObject r) {
        boolean dealt = "成交".equals(Store.text(r, "CTF_STATE"));
        plus(row, "CTF_TOLNUM", 1);
        plus(row, "CTF_SUCNUM", dealt ? 1 : 0);
        plus(row, "CTF_RECEIVE", r.get("CPY_RECEIVE").getAsDouble());
        plus(row, "CTF_ZXNUM", 1);
        plus(row, "CTF_ZXSUCNUM", dealt ? 1 : 0);
        plus(row, "CTF_ZXFALNUM", dealt ? 0 : 1);
        plus(row, "CTF_ZXRECEIVE", r.get("CPY_ACCOUNT").getAsDouble());
    }

    /** Employee rows (or one total) summing each numeric WDY_ amount of the dates' rows. */
    private static Map<String, JsonObject> performance(Store store, ClinicServer.Call call, boolean perEmployee) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject r : store.all("employeePerformance")) {
            if (!ClassicReportApi.inRange(Store.text(r, "WDY_DATE"), call.param("startDate"), call.param("endDate"))
                    || !ClassicReportApi.matches(r, "depId", call.param("depId"))) {
                continue;
            }
            JsonObject row = rows.computeIfAbsent(perEmployee ? Store.text(r, "WDY_EMPCODE") : "", k -> new JsonObject());
            for (Map.Entry<String, com.google.gson.JsonElement> e : r.entrySet()) {
                String f = e.getKey();
                if (f.startsWith("WDY_") && !f.equals("WDY_DATE") && e.getValue().getAsJsonPrimitive().isNumber()) {
                    row.addProperty(f, (row.has(f) ? row.get(f).getAsDouble() : 0) + e.getValue().getAsDouble());
                } else if (perEmployee && !f.equals("WDY_DATE")) {
                    row.add(f, e.getValue());
                }
            }
        }
        return rows;
    }

    /** Rows startRowNum to endRowNum as a JSON text. */
    private static Object window(ClinicServer.Call call, List<JsonObject> rows) {
        int from = Math.min(rows.size(), call.intParam(0, "startRowNum"));
        int to = Math.min(rows.size(), Math.max(from, call.intParam(rows.size(), "endRowNum")));
        return Replies.api(Replies.GSON.toJson(rows.subList(from, to)));
    }

    static List<JsonObject> entries(Store store, ClinicServer.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : store.all("phoneNetEntries")) {
            String date = Store.text(r, "date");
            if (ClassicReportApi.inRange(date, call.param("startDate"), call.param("endDate"))
                    && ClassicReportApi.matches(r, "empCode", call.param("empCode"))) {
                found.add(r);
            }
        }
        return found;
    }

    static void count(JsonObject row, JsonObject entry) {
        row.addProperty("CTF_EMPCODE", Store.text(entry, "empCode"));
        plus(row, "CTF_TOLNUM", 1);
        plus(row, "CTF_FUCNUM", entry.get("appointed").getAsBoolean() ? 1 : 0);
        plus(row, "CTF_SUCNUM", entry.get("arrived").getAsBoolean() ? 1 : 0);
        plus(row, "CTF_PAYNUM", entry.get("dealt").getAsBoolean() ? 1 : 0);
        plus(row, "CPY_TOLPAY", entry.get("pay").getAsDouble());
        plus(row, "CPY_STOAMT", entry.get("deposit").getAsDouble());
        plus(row, "CPY_TOLCOUP", entry.get("coupon").getAsDouble());
    }

    static void plus(JsonObject row, String field, double value) {
        double sum = (row.has(field) ? row.get(field).getAsDouble() : 0) + value;
        row.addProperty(field, field.startsWith("CTF") ? String.valueOf((int) sum) : String.format(java.util.Locale.ROOT, "%.2f", sum));
    }
}
