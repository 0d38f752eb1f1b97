package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's quick payments (/api/Ctmwspay/...): the stored "payBills" rows that
 * the list's filters select on their day ctfDate; ifSign "0" (all) selects settled and unsettled;
 * and a customer's accounts (/api/CtmAccount/GetAccountSelectList): the stored "accounts" rows
 * ({customerId, cat_ctype, key, code, name, balanceShow}) of the asked customerId and cat_ctype.
 * A bill's quick payment: its summary is its "payBills" row (pidId, ctfCtmName, pidSalstat, sumAccount,
 * sumQuickPy, ...) with thisTimePy (still due) and itemTotal (its "payItems"); the clinic's "payAccounts"
 * ({organizeId, payCode, payName, payPosType, payMemberId}); new order numbers; the QR payments begun
 * ("payHistory", cwy* fields); the settled bill's sign record ("paySigns", zps* fields, whose upload
 * stores the photos and marks the bill signed, ifSign 2) and its receipts ("payRecords").
 * QuickPaymentAcqquery collects the bill's (pidnoHId) orders (orderIdList, comma-separated) that a
 * "posPayments" row holds as paid: each order not yet collected adds its payAmt to the bill's
 * sumQuickPy and leaves a "payRecords" receipt; an unpaid order or an unknown bill answers State 1.
 */
final class NewPayApi {
    private NewPayApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmwspay/QueryPayList", call -> {
            JsonObject query = NewAppList.queryData(call);
            if ("0".equals(Store.text(query, "ifSign"))) {
                query.remove("ifSign");
            }
            List<JsonObject> rows = NewAppList.find(store, "payBills", query, "ctfDate", "startDate", "endDate", "condition");
            JsonObject data = new JsonObject();
            data.addProperty("Total", String.valueOf(rows.size()));
            data.addProperty("Records", String.valueOf(rows.size()));
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/Ctmwspay/QueryItemGeneralSituation", call -> {
            List<JsonObject> bills = of(store, "payBills", "pidId", call.param("pidId"));
            if (bills.isEmpty()) {
                return Replies.api(1, "账单不存在", null);
            }
            JsonObject bill = bills.get(0);
            double due = bill.get("sumAccount").getAsDouble() - bill.get("sumQuickPy").getAsDouble();
            bill.addProperty("thisTimePy", String.format(java.util.Locale.ROOT, "%.2f", due));
            bill.addProperty("itemTotal", String.valueOf(of(store, "payItems", "pidId", call.param("pidId")).size()));
            return Replies.api(bill);
        });
        server.route("/api/Ctmwspay/QueryPyTypes", call -> Replies.api(of(store, "payAccounts", "organizeId", call.param("organizeId"))));
        server.route("/api/Ctmwspay/QueryItemDetailPay", call -> Replies.api(of(store, "payItems", "pidId", call.param("pidId"))));
        server.route("/api/Ctmwspay/GetRecordId", call -> Replies.api("QP" + store.insert("payOrders", new JsonObject()).get("id").getAsString()));
        server.route("/api/Ctmwspay/InsertHistoryPyRecord", call -> Replies.api(store.insert("payHistory", call.object()).get("id").getAsString()));
        server.route("/api/Ctmwspay/QueryHistoryRecord", call -> Replies.api(of(store, "payHistory", "cwyPidId", call.param("pidId"))));
        server.route("/api/Ctmwspay/QueryBillDetails", call -> Replies.api(of(store, "paySigns", "zpsPidId", call.param("pidId"))));
        server.route("/api/Ctmwspay/QueryPyRecord", call -> Replies.api(of(store, "payRecords", "pidId", call.param("pidId"))));
        server.route("/api/Ctmwspay/UploadSignaturePhoto", call -> {
            String pidId = call.param("zpsPidId");
            for (JsonObject sign : of(store, "paySigns", "zpsPidId", pidId)) {
                JsonObject photos = new JsonObject();
                photos.addProperty("zpsDphoto", call.param("zpsDphoto"));
                photos.addProperty("zpsSphoto", call.param("zpsSphoto"));
                store.update("paySigns", Store.text(sign, "id"), photos);
            }
            for (JsonObject bill : of(store, "payBills", "pidId", pidId)) {
                JsonObject signed = new JsonObject();
                signed.addProperty("ifSign", "2");
                store.update("payBills", Store.text(bill, "id"), signed);
            }
            return Replies.api(pidId);
        });
        server.route("/api/Ctmwspay/QuickPaymentAcqquery", call -> {
            String pidId = call.param("pidnoHId");
            List<JsonObject> bills = of(store, "payBills", "pidId", pidId);
            if (bills.isEmpty()) {
                return Replies.api(1, "账单不存在", null);
            }
            JsonObject bill = bills.get(0);
            double collected = bill.get("sumQuickPy").getAsDouble();
            for (String order : String.valueOf(call.param("orderIdList")).split(",")) {
                List<JsonObject> paid = of(store, "posPayments", "termOrdId", order);
                if (paid.isEmpty()) {
                    return Replies.api(1, "订单未支付", null);
                }
                if (!of(store, "payRecords", "slipCode", order).isEmpty()) {
                    continue;
                }
                String amount = Store.text(paid.get(0), "payAmt");
                collected += Double.parseDouble(amount);
                JsonObject record = new JsonObject();
                record.addProperty("pidId", pidId);
                record.addProperty("slipCode", order);
                record.addProperty("thisTimePy", amount);
                record.addProperty("totalPy", String.format(java.util.Locale.ROOT, "%.2f", collected));
                record.addProperty("pyTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.insert("payRecords", record);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("sumQuickPy", String.format(java.util.Locale.ROOT, "%.2f", collected));
            store.update("payBills", Store.text(bill, "id"), sum);
            return Replies.api(pidId);
        });
        server.route("/api/CtmAccount/GetAccountSelectList", call -> Replies.api(store.find("accounts",
                Map.of("customerId", String.valueOf(call.param("customerId")), "cat_ctype", String.valueOf(call.param("cat_ctype"))))));
    }

    /** Copies of the rows whose field is exactly the value. */
    private static List<JsonObject> of(Store store, String table, String field, String value) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject r : store.all(table)) {
            if (value != null && value.equals(Store.text(r, field))) {
                rows.add(r.deepCopy());
            }
        }
        return rows;
    }
}
