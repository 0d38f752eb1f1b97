package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN of the cloud server's phone consults (/HmcCloud.Declaration.Api/Declaration): one page
 * of the stored "ctmicall" rows that hold the request's reqData fields, whose date fields fall
 * in the [start, end] day ranges it sends (ctf_time, ctf_fuctime), whose customer name, code or mobile (ctm_name,
 * ctm_code, ctm_mobile_decode) holds its keywords and whose mobile holds its phoneKeyWords. AddOrUpdate keeps
 * reqData.customerInfo as a "customers" row (a new one without h_Id) and reqData.declarationInfo as
 * a "ctmicall" row of that customer (with its name, code and mobile, as the list shows them), and answers both ids. GetCtmicallGridJson answers the phone
 * bookings: the "ctmicall" rows of H_OrganizeId_Fuc, ctf_empcode2_id and ctf_status whose ctf_fuctime day is in the asked range
 * and whose name, code or phone (ctf_ctmname, ctf_ctmcode, ctf_tel_decode) holds txt_keyword.
 */
final class CloudDeclarationApi {
    private CloudDeclarationApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Declaration.Api/Declaration/PageListAsync", call -> {
            JsonObject req = call.object().has("reqData") ? call.object().getAsJsonObject("reqData") : call.object();
            Map<String, String> fields = new LinkedHashMap<>();
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
            for (JsonObject row : store.find("ctmicall", fields)) {
                boolean inRange = true;
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    String day = Store.text(row, e.getKey());
                    if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() == 2 && day != null) {
                        JsonArray range = e.getValue().getAsJsonArray();
                        day = day.substring(0, Math.min(10, day.length()));
                        inRange &= day.compareTo(range.get(0).getAsString()) >= 0
                                && day.compareTo(range.get(1).getAsString()) <= 0;
                    }
                }
                if (inRange && CloudCtmcallinfoApi.holds(row, Store.text(req, "keywords"), "ctm_name", "ctm_code", "ctm_mobile_decode")
                        && CloudCtmcallinfoApi.holds(row, Store.text(req, "phoneKeyWords"), "ctm_mobile_decode")) {
                    rows.add(row);
                }
            }
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            return Replies.cloudPage(rows, page, req.has("pageSize") ? req.get("pageSize").getAsInt() : 10);
        });
        server.route("/HmcCloud.Declaration.Api/Ctmcallinfo/GetCtmicallGridJson", call -> {
            JsonObject req = call.object();
            JsonArray range = req.getAsJsonArray("ctf_fuctime");
            List<JsonObject> rows = new ArrayList<>();
            Map<String, String> fields = new LinkedHashMap<>(Map.of("h_OrganizeId_Fuc", String.valueOf(call.param("H_OrganizeId_Fuc"))));
            fields.put("ctf_empcode2_id", call.param("ctf_empcode2_id"));
            fields.put("ctf_status", call.param("ctf_status"));
            for (JsonObject row : store.find("ctmicall", fields)) {
                String day = String.valueOf(Store.text(row, "ctf_fuctime"));
                day = day.substring(0, Math.min(10, day.length()));
                if (day.compareTo(range.get(0).getAsString()) >= 0 && day.compareTo(range.get(1).getAsString()) <= 0
                        && CloudCtmcallinfoApi.holds(row, call.param("txt_keyword"), "ctf_ctmname", "ctf_ctmcode", "ctf_tel_decode")) {
                    rows.add(row);
                }
            }
            JsonObject paging = req.getAsJsonObject("reqData");
            int page = paging.get("page").getAsInt();
            int size = paging.get("pageSize").getAsInt();
            JsonObject data = new JsonObject();
            data.add("data", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            data.addProperty("page", page);
            data.addProperty("pageSize", size);
            data.addProperty("totalCount", rows.size());
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/Declaration/AddOrUpdate", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            JsonObject customer = req.getAsJsonObject("customerInfo");
            String customerId = Store.text(customer, "h_Id");
            if (customerId == null || !store.update("customers", customerId, customer)) {
                customerId = store.insert("customers", customer).get("id").getAsString();
                customer.addProperty("h_Id", customerId);
            }
            JsonObject declaration = req.getAsJsonObject("declarationInfo");
            declaration.addProperty("ctf_ctmcode_id", customerId);
            JsonObject stored = store.byId("customers", customerId);
            declaration.add("ctf_ctmname", stored.get("ctm_name"));
            declaration.add("ctm_name", stored.get("ctm_name"));
            declaration.add("ctm_code", stored.get("ctm_code"));
            declaration.add("ctm_mobile_decode", stored.get("ctm_mobile_decode"));
            JsonObject ids = new JsonObject();
            ids.addProperty("customerId", customerId);
            ids.add("declarationId", store.insert("ctmicall", declaration).get("id"));
            return Replies.cloud(ids);
        });
    }
}
