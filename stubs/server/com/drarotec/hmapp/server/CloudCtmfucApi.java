package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's appointment list (/HmcCloud.Declaration.Api/Ctmfuc_h): one page of
 * the stored "ctmfuc_h" rows that hold the request's plain fields, whose ctf_fuctime day falls in the
 * [start, end] days it sends, whose customer code or name holds its keyWord, and whose source and tags (ctm_source_id,
 * ctmt_name_id) are among its ctm_source_ids and ctmt_name_ids when it sends any; newest first.
 * GetGridJson pages the "ctmfuc_h" rows of an organizeId (h_OrganizeId_Fuc) whose ctf_fuctime day falls in the
 * [start, end] of its ctf_fuctime and whose code or name holds its txt_keyword.
 * PageCtmfuc_hForCustomer pages a customer's appointments (ctf_ctmId = reqData.customerId) in the
 * fieldOrder it asks (ctf_fuctime or ctf_date, asc or desc). AddOrEditCtmfuc_hSubmit keeps the posted appointment as a "ctmfuc_h" row (replacing the row of
 * its h_Id when it names one). GetCtmfuc_hListWithSum answers an employee's day (fucObjH_Id, dateTime)
 * with the stored "empShifts" row of that objectId and fucObjDate as its empShiftSet. GetCtmfuc_hListForCtmicall lists the
 * bookings of a phone consult (ctf_ctmicallId = ctmicallH_Id).
 */
final class CloudCtmfucApi {
    private CloudCtmfucApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hPageList", call -> {
            JsonObject req = call.object();
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !e.getKey().matches("page|pageSize|keyWord")) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
            String keyWord = req.has("keyWord") ? req.get("keyWord").getAsString() : "";
            JsonArray range = req.has("ctf_fuctime") ? req.getAsJsonArray("ctf_fuctime") : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("ctmfuc_h", fields)) {
                String day = String.valueOf(Store.text(row, "ctf_fuctime"));
                day = day.substring(0, Math.min(10, day.length()));
                String who = Store.text(row, "ctf_ctmcode") + " " + Store.text(row, "ctf_name");
                if ((range == null || range.size() < 2 || day.compareTo(range.get(0).getAsString()) >= 0
                        && day.compareTo(range.get(1).getAsString()) <= 0) && who.contains(keyWord) && CloudRemindApi.listed(req, row)) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> String.valueOf(Store.text(b, "ctf_fuctime")).compareTo(String.valueOf(Store.text(a, "ctf_fuctime"))));
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            JsonObject d = new JsonObject();
            d.add("data", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            d.addProperty("totalCount", rows.size());
            d.addProperty("page", page);
            d.addProperty("pageSize", size);
            return Replies.cloud(d);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetGridJson", call -> {
            JsonObject req = call.object();
            JsonArray range = req.getAsJsonArray("ctf_fuctime");
            String keyword = req.has("txt_keyword") ? req.get("txt_keyword").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("ctmfuc_h", Map.of("h_OrganizeId_Fuc", String.valueOf(Store.text(req, "organizeId"))))) {
                String day = String.valueOf(Store.text(row, "ctf_fuctime"));
                day = day.substring(0, Math.min(10, day.length()));
                if (day.compareTo(range.get(0).getAsString()) >= 0 && day.compareTo(range.get(1).getAsString()) <= 0
                        && (Store.text(row, "ctf_ctmcode") + " " + Store.text(row, "ctf_name")).contains(keyword)) {
                    rows.add(row);
                }
            }
            JsonObject paging = req.getAsJsonObject("reqData");
            int page = paging.get("page").getAsInt();
            int size = paging.get("pageSize").getAsInt();
            JsonObject d = new JsonObject();
            d.add("data", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            d.addProperty("totalCount", rows.size());
            return Replies.cloud(d);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/AddOrEditCtmfuc_hSubmit", call -> {
            JsonObject order = call.object();
            String id = Store.text(order, "h_Id");
            if (id == null || !store.update("ctmfuc_h", id, order)) {
                id = store.insert("ctmfuc_h", order).get("id").getAsString();
            }
            return Replies.cloud(id);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/PageCtmfuc_hForCustomer", call -> {
            JsonObject req = call.object();
            List<JsonObject> rows = store.find("ctmfuc_h", Map.of("ctf_ctmId",
                    String.valueOf(Store.text(req.getAsJsonObject("reqData"), "customerId"))));
            for (Map.Entry<String, JsonElement> order : req.getAsJsonObject("fieldOrder").entrySet()) {
                Comparator<JsonObject> by = Comparator.comparing(r -> String.valueOf(Store.text(r, order.getKey())));
                rows.sort("desc".equals(order.getValue().getAsString()) ? by.reversed() : by);
            }
            JsonObject paging = req.getAsJsonObject("pageInfo");
            return Replies.cloudPage(rows, paging.get("page").getAsInt(), paging.get("pageSize").getAsInt());
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp", call -> Replies.cloud(store.find("timeSlots",
                Map.of("empId", String.valueOf(call.param("empH_Id")), "day", String.valueOf(call.param("day"))))));
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListWithSum", call -> {
            JsonArray days = new JsonArray();
            for (JsonObject shift : store.find("empShifts", Map.of("objectId", String.valueOf(call.param("fucObjH_Id")),
                    "fucObjDate", String.valueOf(call.param("dateTime"))))) {
                JsonObject day = new JsonObject();
                day.addProperty("fucObjH_Id", Store.text(shift, "objectId"));
                day.addProperty("fucObjDate", Store.text(shift, "fucObjDate"));
                day.add("empShiftSet", shift);
                day.add("getctmfucHlistforviewreslist", new JsonArray());
                day.add("restctmfucHs", new JsonArray());
                days.add(day);
            }
            JsonObject d = new JsonObject();
            d.add("dataList", days);
            return Replies.cloud(d);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListForCtmicall", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("ctmfuc_h")) {
                if (String.valueOf(Store.text(row, "ctf_ctmicallId")).equals(call.param("ctmicallH_Id"))) {
                    rows.add(row);
                }
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmfuc_h/SubmitCtmfuc_hListForCtmicall", call -> {
            for (JsonElement booking : call.object().getAsJsonArray("submitCtmfuc_HListForCtmicalls")) {
                store.insert("ctmfuc_h", booking.getAsJsonObject());
            }
            return Replies.cloud(true);
        });
    }
}
