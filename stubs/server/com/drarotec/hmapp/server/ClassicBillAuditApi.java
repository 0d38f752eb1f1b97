package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the classic server's bills and bill approvals (BillAuditPresenter's requests):
 * - zsbKd/submit stores the bill's items (jsonData) as "billItems" (ctp_pay "0" until paid). A bill
 * with a picked approver (auditUser) waits in a new approval ("audits" row of the chart list, mode
 * "1", bvw_status "1"); a bill re-sent under its bvw_code replaces that approval's items and waits
 * again. zsbKd/queryDetail answers the items of an approval (bvw_code) or of a customer (ctm_code),
 * grouped by ctp_manager; zsbKd/queryDisc the stored "billAuditors" {code, name, sce_code}.
 * - zsbBreview/queryStatus answers an approval's bvw_status; agree (4), refuse (2, bvw_refreason)
 * and revoke (3) decide a pending one; each step is kept as an "auditRecords" row, which
 * queryRecord lists.
 */
final class ClassicBillAuditApi {
    private static final String KD = "/hosp_interface/mvc/zsbKd/";
    private static final String REVIEW = "/hosp_interface/mvc/zsbBreview/";

    private ClassicBillAuditApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route(KD + "submit", call -> {
            String given = call.param("bvw_code");
            String code = given;
            JsonArray items = JsonParser.parseString(call.param("jsonData")).getAsJsonArray();
            if (given != null) {
                JsonObject audit = audit(store, given);
                if (audit == null) {
                    return Replies.classic(0, "单据不存在", null);
                }
                audit.addProperty("bvw_status", "1");
                store.all("billItems").removeIf(r -> given.equals(Store.text(r, "bvw_code")));
            } else if (call.param("auditUser") != null && items.size() > 0) {
                JsonObject first = items.get(0).getAsJsonObject();
                code = "BVW" + (store.all("audits").size() + 1);
                JsonObject audit = new JsonObject();
                audit.addProperty("mode", "1");
                audit.addProperty("bvw_code", code);
                audit.addProperty("bvw_status", "1");
                audit.addProperty("bvw_submitter", account(store, call));
                audit.addProperty("bvw_opter", call.param("auditUser"));
                audit.add("name", first.get("ctp_ctmname"));
                audit.add("code", first.get("ctp_ctmcode"));
                store.insert("audits", audit);
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("bvw_code", code);
                if (!item.has("ctp_pay")) {
                    item.addProperty("ctp_pay", "0");
                }
                store.insert("billItems", item);
            }
            if (code != null) {
                record(store, code, account(store, call), "1", call.param("auditOpinion"));
            }
            return Replies.classic(null);
        });
        server.route(KD + "queryDetail", call -> {
            String code = call.param("bvw_code");
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject item : store.all("billItems")) {
                if (code != null ? code.equals(Store.text(item, "bvw_code"))
                        : Objects.equals(call.param("ctm_code"), Store.text(item, "ctp_ctmcode"))) {
                    groups.computeIfAbsent(String.valueOf(Store.text(item, "ctp_manager")), k -> new JsonArray()).add(item.deepCopy());
                }
            }
            List<JsonObject> data = new ArrayList<>();
            groups.forEach((manager, list) -> {
                JsonObject group = new JsonObject();
                group.addProperty("ctp_manager", manager);
                group.add("list", list);
                data.add(group);
            });
            return Replies.classic(data);
        });
        server.route(KD + "queryDisc", call -> Replies.classic(store.all("billAuditors")));
        server.route(REVIEW + "queryStatus", call -> {
            JsonObject audit = audit(store, call.param("bvw_code"));
            return audit == null ? Replies.classic(0, "单据不存在", null) : Replies.classic(Store.text(audit, "bvw_status"));
        });
        server.route(REVIEW + "queryRecord", call -> Replies.classic(store.all("auditRecords").stream()
                .filter(r -> Objects.equals(call.param("bvw_code"), Store.text(r, "bvw_code"))).toList()));
        decide(server, "agree", "4");
        decide(server, "refuse", "2");
        decide(server, "revoke", "3");
    }

    /** A pending approval (bvw_code) takes the status; the operator is the logged-in user. */
    private static void decide(ClinicServer server, String action, String status) {
        Store store = server.store;
        server.route(REVIEW + action, call -> {
            JsonObject audit = audit(store, call.param("bvw_code"));
            if (audit == null || !"1".equals(Store.text(audit, "bvw_status"))) {
                return Replies.classic(0, "该单已处理", null);
            }
            audit.addProperty("bvw_status", status);
            record(store, Store.text(audit, "bvw_code"), account(store, call), status, call.param("bvw_refreason"));
            return Replies.classic(null);
        });
    }

    private static JsonObject audit(Store store, String code) {
        for (JsonObject row : store.all("audits")) {
            if (code != null && code.equals(Store.text(row, "bvw_code"))) {
                return row;
            }
        }
        return null;
    }

    private static String account(Store store, ClinicServer.Call call) {
        JsonObject user = store.userOfToken(call.token());
        return user == null ? null : Store.text(user, "account");
    }

    private static void record(Store store, String code, String opter, String status, String reason) {
        JsonObject record = new JsonObject();
        record.addProperty("bvw_code", code);
        record.addProperty("bvw_opter", opter);
        record.addProperty("bvw_status", status);
        record.addProperty("bvw_refreason", reason);
        record.addProperty("bvw_updtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        store.insert("auditRecords", record);
    }
}
