package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the classic server's payment lists (/hosp_interface/mvc/...), pages of pageSize at
 * currentPage: quick payments (table "quickPays": type and ifSign 0 mean any, else the row's ifPy
 * (1 unsettled, 2 settled) and ifSign (1 unsigned, 2 signed) must equal them; condition is part of
 * the customer's name), one bill of a pidCode (queryItemGeneralSituation: the row with thisTimePy, what is
 * left to pay, and itemTotal), its items ("quickPayItems" of the pidCode) and the stored "payTypes",
 * and consumptions ("consumes": cpy_time within stime..etime, cpy_ifsign 已签名 for ifSign 2, anything
 * else for 1, ctm_sex, condition part of ctm_name; with a cpy_pageid, that consumption's lines, the
 * "consumeItems" of the cpy_pageid, as a page; querySign gives the hex signature image, cpy_sign, of the
 * consumption of the cpy_pageid in its multipart form, which uploadSign keeps from the posted picture mf1, marking it 已签名). A quick payment's POS records: insertPyRecord keeps
 * the posted record as a "pyRecords" row, dated now (cwyDate, cwyTime), and
 * adds it to the bill's sumQuickPy; queryPyRecord lists them (slip, time, amount, running total) and
 * queryBillDetails as the bill's payments (zps*). getRecordId gives a new order number, each QR code's
 * order is kept by insertHistoryPyRecord ("historyPyRecords") and listed by queryHistoryRecord for
 * the cwyPidno; uploadSignaturePhoto keeps the posted unsigned payment as a "paySignatures" row.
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
            JsonObject bill = bill(store, Store.text(record, "cwyPidno"));
            if (bill != null) {
                JsonObject paid = new JsonObject();
                paid.addProperty("sumQuickPy", money(amount(bill, "sumQuickPy") + amount(record, "cwyPayamt")));
                store.update("quickPays", Store.text(bill, "id"), paid);
            }
            return Replies.classic(Store.text(store.insert("pyRecords", record), "id"));
        });
        server.route("/hosp_interface/mvc/quickPy/queryHistoryRecord", call -> Replies.classic(ofBill(store, "historyPyRecords", call.param("cwyPidno"))));
        server.route("/hosp_interface/mvc/quickPy/insertHistoryPyRecord", call ->
                Replies.classic(Store.text(store.insert("historyPyRecords", call.object()), "id")));
        server.route("/hosp_interface/mvc/quickPy/getRecordId", call ->
                Replies.classic("QP" + java.time.LocalDate.now().toString().replace("-", "") + Store.text(store.insert("payOrders", new JsonObject()), "id")));
        server.route("/hosp_interface/mvc/quickPy/queryPyTypes", call -> Replies.classic(store.all("payTypes")));
        server.route("/hosp_interface/mvc/quickPy/queryItemList", call ->
                Replies.classic(ofBill(store, "quickPayItems", call.param("pidCode"))));
        server.route("/hosp_interface/mvc/quickPy/queryItemGeneralSituation", call -> {
            JsonObject bill = bill(store, call.param("pidCode"));
            if (bill == null) {
                return Replies.classic(null);
            }
            JsonObject data = bill.deepCopy();
            data.addProperty("thisTimePy", money(amount(bill, "sumAccount") - amount(bill, "sumQuickPy")));
            data.addProperty("itemTotal", ofBill(store, "quickPayItems", call.param("pidCode")).size());
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/quickPy/queryPyRecord", call -> {
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (JsonObject r : ofBill(store, "pyRecords", call.param("pidCode"))) {
                total += amount(r, "cwyPayamt");
                JsonObject row = new JsonObject();
                row.addProperty("slipCode", Store.text(r, "cwyOrderno"));
                row.addProperty("pyTime", Store.text(r, "cwyTime"));
                row.addProperty("thisTimePy", Store.text(r, "cwyPayamt"));
                row.addProperty("totalPy", money(total));
                rows.add(row);
            }
            return Replies.classic(rows);
        });
        server.route("/hosp_interface/mvc/quickPy/queryBillDetails", call -> {
            JsonObject bill = bill(store, call.param("pidCode"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : ofBill(store, "pyRecords", call.param("pidCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("zpsPidcode", Store.text(r, "cwyPidno"));
                row.addProperty("zpsCtmcode", Store.text(r, "cwyCtmcode"));
                row.addProperty("zpsCtmname", Store.text(r, "cwyCtmname"));
                row.addProperty("zpsOrderno", Store.text(r, "cwyOrderno"));
                row.addProperty("zpsPyamt", Store.text(r, "cwyPayamt"));
                row.addProperty("zpsPytime", Store.text(r, "cwyTime"));
                row.addProperty("zpsAccount", bill == null ? null : Store.text(bill, "sumAccount"));
                row.addProperty("zpsQuickpy", bill == null ? null : Store.text(bill, "sumQuickPy"));
                rows.add(row);
            }
            return Replies.classic(rows);
        });
        server.route("/hosp_interface/mvc/quickPy/uploadSignaturePhoto", call ->
                Replies.classic(Store.text(store.insert("paySignatures", call.object()), "id")));
        server.route("/hosp_interface/mvc/zsbConsume/querySign", call -> {
            java.util.regex.Matcher part = java.util.regex.Pattern.compile("name=\"cpy_pageid\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(call.body);
            String page = part.find() ? part.group(1) : call.param("cpy_pageid");
            JsonObject consume = store.all("consumes").stream().filter(r -> String.valueOf(page).equals(Store.text(r, "cpy_pageid"))).findFirst().orElse(null);
            return consume == null || !consume.has("cpy_sign") ? Replies.classic(0, "未签名", null) : Replies.classic(Store.text(consume, "cpy_sign"));
        });
        server.route("/hosp_interface/mvc/zsbConsume/uploadSign", call -> {
            String form = new String(call.raw, java.nio.charset.StandardCharsets.ISO_8859_1); // one char a byte
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("name=\"cpy_pageid\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(form);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"mf1\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
                    java.util.regex.Pattern.DOTALL).matcher(form);
            String pageId = page.find() ? page.group(1) : null;
            JsonObject consume = store.all("consumes").stream().filter(r -> String.valueOf(pageId).equals(Store.text(r, "cpy_pageid"))).findFirst().orElse(null);
            if (consume == null || !file.find()) {
                return Replies.classic(0, "消费记录不存在", null);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : file.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            consume.addProperty("cpy_sign", hex.toString());
            consume.addProperty("cpy_ifsign", "已签名");
            return Replies.classic(1);
        });
        server.route("/hosp_interface/mvc/zsbConsume/queryXfmx", call -> {
            if (call.param("cpy_pageid") != null) {
                return Replies.classicPage(store.all("consumeItems").stream().filter(r -> call.param("cpy_pageid").equals(Store.text(r, "cpy_pageid"))).toList(),
                        call.intParam(1, "currentPage"), call.intParam(10, "pageSize"));
            }
            List<JsonObject> rows = new ArrayList<>();
            String sign = call.param("cpy_ifsign");
            String sex = call.param("ctm_sex");
            String name = call.param("condition");
            for (JsonObject r : store.all("consumes")) {
                String day = String.valueOf(Store.text(r, "cpy_time"));
                day = day.substring(0, Math.min(10, day.length()));
                if ((call.param("stime") == null || day.compareTo(call.param("stime")) >= 0)
                        && (call.param("etime") == null || day.compareTo(call.param("etime")) <= 0)
                        && (sign == null || "0".equals(sign) || "2".equals(sign) == "已签名".equals(Store.text(r, "cpy_ifsign")))
                        && (sex == null || sex.equals(Store.text(r, "ctm_sex")))
                        && (name == null || String.valueOf(Store.text(r, "ctm_name")).contains(name))) {
                    rows.add(r.deepCopy());
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize")));
        });
    }

    /** The stored bill ("quickPays") of a pidCode, or null. */
    private static JsonObject bill(Store store, String pidCode) {
        return ofBill(store, "quickPays", pidCode).stream().findFirst().orElse(null);
    }

    /** The rows of a table whose pidCode (cwyPidno) is the bill's. */
    private static List<JsonObject> ofBill(Store store, String table, String pidCode) {
        return store.all(table).stream().filter(r -> String.valueOf(pidCode).equals(Store.text(r, r.has("cwyPidno") ? "cwyPidno" : "pidCode"))).toList();
    }

    private static double amount(JsonObject row, String field) {
        String v = Store.text(row, field);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
