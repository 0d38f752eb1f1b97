package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's products for billing (/api/Product, ProAssortment, Pdutol_h, Storage,
 * ProductCollect, ProductCollectChild): the stored "products" (the bill's project rows: zpt_key,
 * zpt_name, zpt_type PDU|SAL, zpt_price, ...) that match queryData, a page of page/rows; their
 * "productTypes" ({pdtZpttype, text, value}); the clinic's "depositProducts" and "storages"
 * ({organizeId, text, value}); the set meals ("meals": pth_key, pth_name, pth_ctype, products, ...);
 * the saved collections ("collects": collect_name, collect_remark, organizeId; listed with their id as Id) and their projects
 * ("collectItems": collectId and a project row), listed as PDUList and SALList by zpt_type, deleted by
 * their zpt_key (proId). The appointment's project picker (GetCtfObjorExitGridJson): the "products" (with an Id) of
 * queryData's filters whose zpt_name holds its keyword, as {Records, Rows}.
 */
final class NewProductApi {
    private NewProductApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Product/GetAppList", call ->
                Replies.api(NewAppList.page(call, NewAppList.find(store, "products", call, null, null, null, "keyWord"))));
        server.route("/api/Product/GetCtfObjorExitGridJson", call -> {
            JsonObject query = NewAppList.queryData(call);
            query.add("zpt_name", query.remove("keyword"));
            List<JsonObject> rows = NewAppList.find(store, "products", query, null, null, null, null);
            JsonObject data = new JsonObject();
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/ProAssortment/GetProAssortmentList", call ->
                Replies.api(store.find("productTypes", Map.of("pdtZpttype", String.valueOf(call.param("pdtZpttype"))))));
        server.route("/api/Product/GetDepositProject", call -> {
            List<JsonObject> deposits = store.find("depositProducts", Map.of("organizeId", String.valueOf(call.param("organizeId"))));
            return deposits.isEmpty() ? Replies.api(1, "未设置定金项目", null) : Replies.api(deposits.get(0));
        });
        server.route("/api/Pdutol_h/GetAppList", call ->
                Replies.api(NewAppList.page(call, NewAppList.find(store, "meals", call, null, null, null, "keyWord"))));
        server.route("/api/Storage/GetSorageList", call ->
                Replies.api(store.find("storages", Map.of("organizeId", String.valueOf(call.param("organizeId"))))));
        server.route("/api/ProductCollect/GetListByPaging", call -> {
            List<JsonObject> rows = NewAppList.find(store, "collects", call, null, null, null, "keyWord");
            rows.forEach(r -> r.addProperty("Id", Store.text(r, "id")));
            JsonObject data = new JsonObject();
            data.addProperty("Total", rows.size());
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/ProductCollect/SaveForm", call -> {
            JsonObject collect = new JsonObject();
            for (String f : new String[]{"collect_name", "collect_remark", "organizeId"}) {
                if (call.param(f) != null) {
                    collect.addProperty(f, call.param(f));
                }
            }
            String id = call.param("id");
            return Replies.api(id == null ? store.insert("collects", collect) : store.update("collects", id, collect));
        });
        server.route("/api/ProductCollect/Delete", call -> {
            store.all("collectItems").removeIf(r -> String.valueOf(call.param("id")).equals(Store.text(r, "collectId")));
            return Replies.api(store.delete("collects", String.valueOf(call.param("id"))));
        });
        server.route("/api/ProductCollectChild/GetListByPaging", call -> {
            JsonObject data = new JsonObject();
            data.add("PDUList", new JsonArray());
            data.add("SALList", new JsonArray());
            for (JsonObject item : store.all("collectItems")) {
                if (String.valueOf(call.param("id")).equals(Store.text(item, "collectId"))) {
                    data.getAsJsonArray("SAL".equals(Store.text(item, "zpt_type")) ? "SALList" : "PDUList").add(item);
                }
            }
            return Replies.api(data);
        });
        server.route("/api/ProductCollectChild/Delete", call -> Replies.api(store.all("collectItems").removeIf(r ->
                String.valueOf(call.param("id")).equals(Store.text(r, "collectId")) && String.valueOf(call.param("proId")).equals(Store.text(r, "zpt_key")))));
    }
}
