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
