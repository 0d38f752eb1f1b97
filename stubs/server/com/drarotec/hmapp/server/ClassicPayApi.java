package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the classic server's payment lists (/hosp_interface/mvc/...), pages of pageSize at
 * currentPage: quick payments (table "quickPays": type and ifSign 0 mean any, else the row's ifPy
 * (1 unsettled, 2 settled) and ifSign (1 unsigned, 2 signed) must equal them; condition is part of
 * the customer's name) and consumptions ("consumes": cpy_time within stime..etime, cpy_ifsign
 * as ifSign, ctm_sex, condition part of ctm_name). A quick payment's POS records: insertPyRecord keeps
 * the posted record as a "pyRecords" row, dated now (cwyDate, cwyTime), queryHistoryRecord lists
 * those of the cwyPidno; uploadSignaturePhoto keeps the posted unsigned payment as a "paySignatures" row.
 */
final class ClassicPayApi {
    private ClassicPayApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/quickPy/queryList", call -> {
            List<JsonObject> rows = new ArrayList<>();
            String type = call.param("type");
            String sign = call.param("ifSign");
            String name = call.param("condition");
            for (JsonObject r : store.all("quickPays")) {
                if ((type == null || "0".equals(type) || type.equals(Store.text(r, "ifPy")))
                        && (sign == null || "0".equals(sign) || sign.equals(Store.text(r, "ifSign")))
                        && (name == null || String.valueOf(Store.text(r, "ctfCtmName")).contains(name))) {
                    rows.add(r.deepCopy());
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
        server.route("/hosp_interface/mvc/quickPy/insertPyRecord", call -> {
            JsonObject record = call.object();
            record.addProperty("cwyDate", java.time.LocalDate.now().toString());
            record.addProperty("cwyTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return Replies.classic(Store.text(store.insert("pyRecords", record), "id"));
        });
        server.route("/hosp_interface/mvc/quickPy/queryHistoryRecord", call ->
                Replies.classic(store.all("pyRecords").stream().filter(r -> String.valueOf(call.param("cwyPidno")).equals(Store.text(r, "cwyPidno"))).toList()));
        server.route("/hosp_interface/mvc/quickPy/uploadSignaturePhoto", call ->
                Replies.classic(Store.text(store.insert("paySignatures", call.object()), "id")));
        server.route("/hosp_interface/mvc/zsbConsume/queryXfmx", call -> {
            List<JsonObject> rows = new ArrayList<>();
            String sign = call.param("cpy_ifsign");
            String sex = call.param("ctm_sex");
            String name = call.param("condition");
            for (JsonObject r : store.all("consumes")) {
                String day = String.valueOf(Store.text(r, "cpy_time"));
                day = day.substring(0, Math.min(10, day.length()));
                if ((call.param("stime") == null || day.compareTo(call.param("stime")) >= 0)
                        && (call.param("etime") == null || day.compareTo(call.param("etime")) <= 0)
                        && (sign == null || "0".equals(sign) || sign.equals(Store.text(r, "cpy_ifsign")))
                        && (sex == null || sex.equals(Store.text(r, "ctm_sex")))
                        && (name == null || String.valueOf(Store.text(r, "ctm_name")).contains(name))) {
                    rows.add(r.deepCopy());
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
    }
}
