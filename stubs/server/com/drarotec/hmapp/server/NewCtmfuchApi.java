package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's appointments (/api/Ctmfuch/...): the stored "ctmfuch" rows that the
 * list's filters select on their day ctf_fucdate, one page of them as {Total, Records, Rows}; the
 * appointment form (its fields are the stored "appForm:ctmfuch" rows, the customer's filled in from
 * the "customers" row of the requested ctmId or ctm_code) and saving it as a "ctmfuch" row; the customers it may
 * be for (GetCtmfuchCustomerInfo, by name, mobile and code); the reminder SMS
 * of an appointment: the stored setting "smsTemplate" with each {field} replaced by the posted value;
 * the list's type and status choices: the stored "dictionary" rows of sortCode ItemCode (CtfType) and Cft_Status.
 * A customer's appointment record (AppCtmFuch/GetCtmfuchList): the "ctmfuch" rows of the ctmId (and
 * the status and type filters, on ctfStatus and ctfType) as {total, rows}, ordered by sidx ("1"
 * ctfFuctime, "2" ctfDate) in the sord direction (descending unless ASC); its filters' types and
 * statuses: the stored "ctmfuchTypes" and "ctmfuchStatuses" rows {value, text}. The projects one may
 * book (Calpdutype/GetCtmfuchCalpdutypeGridJson): the stored "projects" rows {Id, pdt_name} holding
 * queryData's keyword, as {Records, Rows}. The bookable slots of a subject's day (CheckAppointDataTime): the
 * stored "timeSlots" rows {empId, day, timeSlot, startTime, endTime, isAppoint, ...} of its Emp_id and AppointDate.
 */
final class NewCtmfuchApi {
    private NewCtmfuchApi() {
    }

    /** The form's customer fields and the customer record's fields they show. */
    private static final Map<String, String> CUSTOMER_FIELDS = Map.of(
            "ctf_ctmId", "id", "ctf_name", "ctm_name", "ctm_mobile", "ctm_mobile", "ctf_ctmcode", "ctm_code");

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/ctmfuch/CheckAppointDataTime", call -> Replies.api(store.find("timeSlots",
                Map.of("empId", String.valueOf(call.param("Emp_id")), "day", String.valueOf(call.param("AppointDate"))))));
        server.route("/api/Ctmfuch/GetListByPaging", call -> {
            List<JsonObject> rows = NewAppList.find(store, "ctmfuch", call, "ctf_fucdate", "StartDate", "EndDate", "keyword");
            JsonObject data = new JsonObject();
            data.addProperty("Total", rows.size());
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/AppCtmFuch/GetCtmfuchList", call -> {
            JsonObject query = NewAppList.queryData(call);
            List<JsonObject> rows = store.find("ctmfuch", Map.of("ctmId", String.valueOf(Store.text(query, "ctmId")),
                    "ctfStatus", String.valueOf(query.has("status") ? Store.text(query, "status") : ""),
                    "ctfType", String.valueOf(query.has("type") ? Store.text(query, "type") : "")));
            String sortKey = "2".equals(call.param("sidx")) ? "ctfDate" : "ctfFuctime";
            java.util.Comparator<JsonObject> order = java.util.Comparator.comparing(r -> String.valueOf(Store.text(r, sortKey)));
            rows.sort("ASC".equalsIgnoreCase(call.param("sord")) ? order : order.reversed());
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/AppCtmFuch/GetCtmFuchType", call -> Replies.api(store.all("ctmfuchTypes")));
        server.route("/api/AppCtmFuch/GetCtmFuchStatus", call -> Replies.api(store.all("ctmfuchStatuses")));
        server.route("/api/Ctmfuch/GetAppForm", call -> {
            JsonArray forms = NewAppList.form(store, "appForm:ctmfuch");
            JsonObject customer = store.all("customers").stream()
                    .filter(c -> Store.text(c, "id").equals(call.param("ctmId")) || Store.text(c, "ctm_code").equals(call.param("ctm_code")))
                    .findFirst().orElse(null);
            for (JsonElement field : forms.get(0).getAsJsonObject().getAsJsonArray("properties")) {
                String source = CUSTOMER_FIELDS.get(Store.text(field.getAsJsonObject(), "name"));
                if (customer != null && source != null) {
                    field.getAsJsonObject().addProperty("value", Store.text(customer, source));
                }
            }
            return Replies.api(forms);
        });
        server.route("/api/Ctmfuch/GetCtmfuchCustomerInfo", call -> Replies.api(NewCustomerApi.matching(store, call)));
        server.route("/api/Ctmfuch/SaveAppForm", call -> Replies.api(0, "保存成功", Store.text(store.insert("ctmfuch", call.object()), "id")));
        server.route("/api/Calpdutype/GetCtmfuchCalpdutypeGridJson", call -> {
            JsonObject filters = new JsonObject();
            filters.add("keyword", NewAppList.queryData(call).get("keyword"));
            List<JsonObject> rows = NewAppList.find(store, "projects", filters, null, null, null, "keyword");
            JsonObject data = new JsonObject();
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(rows));
            return Replies.api(data);
        });
        server.route("/api/Ctmfuch/GetCtfType", call -> Replies.api(dictionary(store, call.param("ItemCode"))));
        server.route("/api/Ctmfuch/GetCft_Status", call -> Replies.api(dictionary(store, "Cft_Status")));
        server.route("/api/Ctmfuch/GetSmsTemplate", call -> {
            String text = store.get("smsTemplate", null);
            JsonObject posted = call.object();
            for (String field : posted.keySet()) {
                text = text == null ? null : text.replace("{" + field + "}", String.valueOf(Store.text(posted, field)));
            }
            return Replies.api(text);
        });
    }

    /** The stored "dictionary" rows {sortCode, text, value} of the sortCode. */
    static List<JsonObject> dictionary(Store store, String sortCode) {
        return store.all("dictionary").stream().filter(item -> String.valueOf(sortCode).equals(Store.text(item, "sortCode"))).toList();
    }
}
