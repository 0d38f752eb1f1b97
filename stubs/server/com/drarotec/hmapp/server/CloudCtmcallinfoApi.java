package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's triage/consult records (/HmcCloud.Declaration.Api/CtmcallinfoPage):
 * the stored "ctmcallinfo" rows that match the request's fields and lists (ctf_status one of those sent), whose ctf_date
 * falls in its ctf_time range, whose customer name, card code or mobile (ctf_ctmname, ctf_ctmcode, ctm_mobile_decode)
 * holds its txt_keyword and whose mobile holds its phoneKeyWords, one page of them (reqData.page/pageSize) with a count per ctf_status.
 * CtmcallinfoPage/GetCtmcallinfoForm answers one record (ctmcallinfo_id) with its customer (the "customers" row whose
 * h_Id is ctm_id) as ctmacallInfo_Data and customer_Data.
 * Ctmcallinfo/SubmitForm copies the posted fields into the record of h_Id (a reassignment);
 * Ctmcallinfo/GetGridJsonByPageId answers a customer's cart: the stored "cartItems" rows of ctm_id.
 * Ctmcallinfo/SaveAllForm_rpt registers an arrival: customerData goes into the "customers" row of its
 * h_id (a new one, with h_Id, when it names none) and ctmcallinfoData becomes a "ctmcallinfo" row of
 * that customer (ctf_ctmcode_id, ctf_ctmname, ctf_ctmcode, ctm_mobile_decode), dated now when it comes without a ctf_date, arrived now
 * (ctf_in_time) without a ctf_in_time, and without a ctf_status FST, or FID when the customer has an earlier arrival.
 */
final class CloudCtmcallinfoApi {
    private CloudCtmcallinfoApi() {
    }

    /** Whether one of the row's fields holds the words; no words are held by every row. */
    static boolean holds(JsonObject row, String words, String... fields) {
        if (words == null || words.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (Store.text(row, field) != null && Store.text(row, field).contains(words)) {
                return true;
            }
        }
        return false;
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson", call -> {
            JsonObject req = call.object();
            JsonArray range = req.has("ctf_time") ? req.getAsJsonArray("ctf_time") : new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject row : store.find("ctmcallinfo", call.params)) {
                String day = String.valueOf(Store.text(row, "ctf_date"));
                day = day.length() > 10 ? day.substring(0, 10) : day;
                if (range.size() == 2 && (day.compareTo(range.get(0).getAsString()) < 0
                        || day.compareTo(range.get(1).getAsString()) > 0) || !CloudRemindApi.listed(req, row)
                        || !holds(row, call.param("txt_keyword"), "ctf_ctmname", "ctf_ctmcode", "ctm_mobile_decode")
                        || !holds(row, call.param("phoneKeyWords"), "ctm_mobile_decode")) {
                    continue;
                }
                rows.add(row);
                counts.merge(String.valueOf(Store.text(row, "ctf_status")), 1, Integer::sum);
            }
            JsonObject paging = req.has("reqData") ? req.getAsJsonObject("reqData") : new JsonObject();
            int page = paging.has("page") ? paging.get("page").getAsInt() : 1;
            int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 10;
            JsonArray statistics = new JsonArray();
            counts.forEach((status, n) -> {
                JsonObject s = new JsonObject();
                s.addProperty("status", status);
                s.addProperty("count", String.valueOf(n));
                statistics.add(s);
            });
            JsonObject data = new JsonObject();
            data.add("data", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            data.addProperty("page", page);
            data.addProperty("pageSize", size);
            data.addProperty("totalCount", rows.size());
            data.add("statistics", statistics);
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/CtmcallinfoPage/GetCtmcallinfoForm", call -> {
            JsonObject record = store.byId("ctmcallinfo", call.param("ctmcallinfo_id"));
            List<JsonObject> customers = store.find("customers", Map.of("h_Id", String.valueOf(call.param("ctm_id"))));
            if (record == null || customers.isEmpty()) {
                return Replies.cloud("Fail", "记录不存在", null);
            }
            JsonObject form = new JsonObject();
            form.add("ctmacallInfo_Data", record.deepCopy());
            form.add("customer_Data", customers.get(0));
            return Replies.cloud(form);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmcallinfo/GetGridJsonByPageId", call -> {
            JsonObject data = new JsonObject();
            data.add("datas", Replies.GSON.toJsonTree(store.find("cartItems", Map.of("ctm_id", String.valueOf(call.param("ctm_id"))))));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmcallinfo/SaveAllForm_rpt", call -> {
            JsonObject req = call.object();
            JsonObject customer = req.getAsJsonObject("customerData");
            String customerId = Store.text(customer, "h_id");
            if (customerId == null || customerId.isEmpty() || !store.update("customers", customerId, customer)) {
                customerId = store.insert("customers", customer).get("id").getAsString();
                customer.addProperty("h_Id", customerId);
            }
            JsonObject arrival = req.getAsJsonObject("ctmcallinfoData");
            arrival.addProperty("ctf_ctmcode_id", customerId);
            arrival.addProperty("ctf_ctmname", Store.text(store.byId("customers", customerId), "ctm_name"));
            arrival.addProperty("ctf_ctmcode", Store.text(store.byId("customers", customerId), "ctm_code"));
            arrival.addProperty("ctm_mobile_decode", Store.text(store.byId("customers", customerId), "ctm_mobile_decode"));
            if (Store.text(arrival, "ctf_date") == null || Store.text(arrival, "ctf_date").isEmpty()) {
                arrival.addProperty("ctf_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            }
            if (Store.text(arrival, "ctf_in_time") == null || Store.text(arrival, "ctf_in_time").isEmpty()) {
                arrival.addProperty("ctf_in_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            }
            if (Store.text(arrival, "ctf_status") == null || Store.text(arrival, "ctf_status").isEmpty()) {
                String id = customerId;
                boolean returning = store.all("ctmcallinfo").stream().anyMatch(r -> id.equals(Store.text(r, "ctf_ctmcode_id")));
                arrival.addProperty("ctf_status", returning ? "FID" : "FST");
            }
            arrival.addProperty("h_Id", store.insert("ctmcallinfo", arrival).get("id").getAsString());
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmcallinfo/SubmitForm", call -> {
            JsonObject fields = call.object();
            String id = String.valueOf(call.param("h_Id", "keyValue"));
            fields.remove("h_Id");
            fields.remove("keyValue");
            fields.remove("type");
            return store.update("ctmcallinfo", id, fields) ? Replies.cloud(true) : Replies.cloud("Fail", "记录不存在", null);
        });
    }
}
