package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AesHelper;

/**
 * STAND-IN of the classic server's call records (/hosp_interface/mvc/query/queryAppCallRecords):
 * the stored "callRecords" rows of the asked agent whose createTime lies in startTime..endTime and
 * whose mobile holds customerPhone; sign a keeps the recorded calls (with a filename), b the
 * missed ones (callType -1), c all. A page of pageSize at currentPage, newest first, with the
 * page's counts by callType (1 inner, 2 in, 3 out, -1 missed), which the app adds up page by page.
 * The call-centre records (query/queryTrCalls): the stored "trCalls" rows in startTime..endTime of
 * the agent (all when empty) and, when sent, of the callType (0 out, 1 in), state (0 not connected,
 * 1 connected) and customerPhone; a page of them with the counts of all that match.
 * A call record's mobile and filename, and the numbers of zsbCustomer/queryMobile (the "zsbCustomers" rows of the
 * ctm_code, their ctm_tel and ctm_mobile), go out encrypted as the app decrypts them (AesHelper.decryptWithKey(text, 1,
 * null, null): the key app and server share). The numbers bound to a seat (query/getclientTels): the stored
 * "callNumBinds" rows {cno, telType (2 the app), isBind (1 bound), tel} of the seat cno, whatever telType (the side that asks) is sent.
 * A dial log posted before a call-centre dial (query/insertNewdiallog: the ndial* fields, with earId) is stored as a "newDiallogs" row.
 */
final class ClassicCallApi {
    private ClassicCallApi() {
    }

    static void register(ClinicServer server) {
        server.route("/hosp_interface/mvc/query/queryAppCallRecords", call -> {
            String from = call.param("startTime");
            String to = call.param("endTime");
            String sign = String.valueOf(call.param("sign"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : server.store.all("callRecords")) {
                String time = String.valueOf(Store.text(r, "createTime"));
                int type = r.has("callType") ? r.get("callType").getAsInt() : 0;
                boolean ok = (from == null || time.compareTo(from) >= 0) && (to == null || time.compareTo(to) <= 0)
                        && (call.param("agent") == null || call.param("agent").equals(Store.text(r, "agent")))
                        && (call.param("customerPhone") == null || String.valueOf(Store.text(r, "mobile")).contains(call.param("customerPhone")))
                        && (sign.equals("a") ? Store.text(r, "filename") != null : !sign.equals("b") || type == -1);
                if (ok) {
                    rows.add(r.deepCopy());
                }
            }
            rows.sort((a, b) -> Store.text(b, "createTime").compareTo(Store.text(a, "createTime")));
            List<JsonObject> page = Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize"));
            page.forEach(r -> seal(r, "mobile", "filename"));
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", page.size());
            data.addProperty("innerCall", page.stream().filter(r -> r.get("callType").getAsInt() == 1).count());
            data.addProperty("callIn", page.stream().filter(r -> r.get("callType").getAsInt() == 2).count());
            data.addProperty("callOut", page.stream().filter(r -> r.get("callType").getAsInt() == 3).count());
            data.addProperty("unCallTotalCount", page.stream().filter(r -> r.get("callType").getAsInt() == -1).count());
            data.add("appCallList", Replies.GSON.toJsonTree(page));
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/zsbCustomer/queryMobile", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : server.store.all("zsbCustomers")) {
                if (String.valueOf(call.param("ctm_code")).equals(Store.text(c, "ctm_code"))) {
                    rows.add(seal(c.deepCopy(), "ctm_tel", "ctm_mobile"));
                }
            }
            return Replies.classic(rows);
        });
        server.route("/hosp_interface/mvc/query/getclientTels", call -> Replies.classic(server.store.find("callNumBinds",
                Map.of("cno", String.valueOf(call.param("cno"))))));
        server.route("/hosp_interface/mvc/query/insertNewdiallog", call -> Replies.classic(server.store.insert("newDiallogs", call.object())));
        server.route("/hosp_interface/mvc/query/queryTrCalls", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : server.store.all("trCalls")) {
                String time = String.valueOf(Store.text(r, "createTime"));
                if (time.compareTo(call.param("startTime")) >= 0 && time.compareTo(call.param("endTime")) <= 0
                        && matches(call.param("agent"), Store.text(r, "agent")) && matches(call.param("callType"), Store.text(r, "callType"))
                        && matches(call.param("state"), Store.text(r, "state"))
                        && (call.param("customerPhone") == null || String.valueOf(Store.text(r, "mobile")).contains(call.param("customerPhone")))) {
                    rows.add(r.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", rows.size());
            data.addProperty("callOut", rows.stream().filter(r -> "0".equals(Store.text(r, "callType"))).count());
            data.addProperty("callIn", rows.stream().filter(r -> "1".equals(Store.text(r, "callType"))).count());
            data.addProperty("unCallTotalCount", rows.stream().filter(r -> "0".equals(Store.text(r, "state"))).count());
            data.add("appCallList", Replies.GSON.toJsonTree(Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize"))));
            return Replies.classic(data);
        });
    }

    /** The row with the given fields encrypted as the app decrypts them. */
    private static JsonObject seal(JsonObject row, String... fields) {
        for (String field : fields) {
            if (Store.text(row, field) != null) {
                row.addProperty(field, AesHelper.getInstance().encrypt(Store.text(row, field), null));
            }
        }
        return row;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }
}
