package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's order history (/api/AppCtmzpt/...): the stored "orders" rows that
 * the list's filters (the customer ctmId, the organizeId) select, one page of them; the payments
 * of one order (the "orderPays" rows of its zptid, cpyExrate "0" unless stored); the filter
 * choices: the stored "productStatuses" ({type, text, value}) of the asked type and "productTypes"
 * ({pdtCode, pdtName, pdtStatus}); the cart of a
 * consultation ("cartItems" rows of its ctmcallInfoId, in groups by their "group") and billing it:
 * each cart item, with the edits posted for its ctp_key, becomes an "orders" row and is marked SUC; a newly
 * picked line (posted without a ctp_key) is kept as a cart item of its own key, and billed the same way.
 * A customer's deal cards (Ctmzpt/GetAppCardList): the stored "dealCards" rows {ctm_primaryKey,
 * properties [{name, title, value}]} of queryData's ctm_primaryKey, one page of them. The items a customer bought, for
 * the appointment's project picker (Ctmzpt/GetCtfZptUseGridJson): the stored "purchasedProjects" rows {Id,
 * ctp_zptcode_name, ...} of queryData's customerId and organizeId whose name holds its keyword, as {Records, Rows}.
 */
final class NewOrderApi {
    private NewOrderApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmzpt/GetAppCardList", call -> Replies.api(NewAppList.page(call, store.find("dealCards",
                Map.of("ctm_primaryKey", String.valueOf(NewAppList.queryData(call).get("ctm_primaryKey").getAsString()))))));
        server.route("/api/AppCtmzpt/GetCtmProductList", call -> {
            List<JsonObject> rows = NewAppList.find(store, "orders", call, null, null, null, null);
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/Ctmzpt/GetCtfZptUseGridJson", call -> {
            JsonObject query = NewAppList.queryData(call);
            query.add("ctp_zptcode_name", query.remove("keyword"));
            List<JsonObject> rows = NewAppList.find(store, "purchasedProjects", query, null, null, null, null);
            JsonObject data = new JsonObject();
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/AppCtmzpt/GetCtmProductDetail", call -> {
            List<JsonObject> rows = store.find("orderPays", Map.of("zptid", String.valueOf(Store.text(NewAppList.queryData(call), "zptid"))));
            rows.forEach(row -> {
                if (!row.has("cpyExrate")) {
                    row.addProperty("cpyExrate", "0");
                }
            });
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/AppCtmzpt/GetProductStatus",
                call -> Replies.api(store.find("productStatuses", Map.of("type", String.valueOf(call.param("type"))))));
        server.route("/api/AppCtmzpt/productTypeOneList", call -> Replies.api(store.find("productTypes", Map.of())));
        server.route("/api/Ctmcallpdu/GetPduGroupList", call -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject item : store.all("cartItems")) {
                if (String.valueOf(call.param("ctmcallInfoId")).equals(Store.text(item, "ctmcallInfoId"))) {
                    groups.computeIfAbsent(Store.text(item, "group"), g -> new JsonArray()).add(item.deepCopy());
                }
            }
            JsonArray data = new JsonArray();
            groups.forEach((name, items) -> {
                JsonObject group = new JsonObject();
                group.addProperty("group", name);
                group.add("list", items);
                data.add(group);
            });
            return Replies.api(data);
        });
        server.route("/api/Ctmcallinfo/OrderByApp", call -> {
            JsonArray edits = JsonParser.parseString(String.valueOf(call.param("products"))).getAsJsonArray();
            for (JsonObject item : store.all("cartItems")) {
                if (!String.valueOf(call.param("ctmcallInfoId")).equals(Store.text(item, "ctmcallInfoId"))
                        || "SUC".equals(Store.text(item, "ctp_status"))) {
                    continue;
                }
                JsonObject row = item.deepCopy();
                row.remove("id");
                for (JsonElement edit : edits) {
                    if (String.valueOf(Store.text(item, "ctp_key")).equals(Store.text(edit.getAsJsonObject(), "ctp_key"))) {
                        edit.getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    }
                }
                store.insert("orders", row);
                item.addProperty("ctp_status", "SUC");
            }
            for (JsonElement edit : edits) {
                JsonObject line = edit.getAsJsonObject().deepCopy();
                if (Store.text(line, "ctp_key") == null || Store.text(line, "ctp_key").isEmpty()) {
                    line.addProperty("ctmcallInfoId", call.param("ctmcallInfoId"));
                    line.addProperty("ctp_status", "SUC");
                    line.addProperty("ctp_key", Store.text(store.insert("cartItems", line.deepCopy()), "id"));
                    store.insert("orders", line);
                }
            }
            return Replies.api(null);
        });
    }
}
