package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's set meals and stock for billing (/HmcCloud.BasicInfoManagement.Api):
 * the meal list (Pdutol_det/GetPdutol_detListForOrder) pages the stored "meals" rows whose pth_name
 * holds searchKey; a meal's items (Pdutol_det/GetDetByHId) are the stored "mealItems" of its pth_id;
 * the storages (Storage/ListSelect) are the stored "storages" ({label, value}); an item's stock in a
 * storage (Stock/GetStockEntityByStockIdAndZptId) is the stored "stocks" row of stockId and zptId.
 * The cards (ProductCard/Page) page the stored "cards" whose zpt_name holds keyWords; a card's items
 * (ProductCard/ListChildren) are the stored "cardItems" of its cardId. The item groups of an optional
 * meal or card (Pdutol_det/GetGroupInfo, ProductCard/GetGroupInfo) are the stored "itemGroups"
 * ({ownerId, value, label, alias}) of the meal's pdutolId or the card's id.
 */
final class CloudPackageApi {
    private CloudPackageApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        String p = "/HmcCloud.BasicInfoManagement.Api/";
        server.route(p + "Pdutol_det/GetPdutol_detListForOrder", call -> {
            String key = call.param("searchKey");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject meal : store.all("meals")) {
                if (key == null || String.valueOf(Store.text(meal, "pth_name")).contains(key)) {
                    rows.add(meal);
                }
            }
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(10, "pageSize"));
        });
        server.route(p + "Pdutol_det/GetDetByHId", call -> Replies.cloud(store.find("mealItems", Map.of("pth_id", String.valueOf(call.param("pth_id"))))));
        server.route(p + "ProductCard/Page", call -> {
            String key = call.param("keyWords");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject card : store.all("cards")) {
                if (key == null || String.valueOf(Store.text(card, "zpt_name")).contains(key)) {
                    rows.add(card);
                }
            }
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(10, "pageSize"));
        });
        server.route(p + "ProductCard/ListChildren", call -> Replies.cloud(store.find("cardItems", Map.of("cardId", String.valueOf(call.param("Id"))))));
        server.route(p + "ProductCard/GetGroupInfo", call -> Replies.cloud(store.find("itemGroups", Map.of("ownerId", String.valueOf(call.param("id"))))));
        server.route(p + "Pdutol_det/GetGroupInfo", call -> Replies.cloud(store.find("itemGroups", Map.of("ownerId", String.valueOf(call.param("pdutolId"))))));
        server.route(p + "Storage/ListSelect", call -> Replies.cloud(store.all("storages")));
        server.route(p + "Stock/GetStockEntityByStockIdAndZptId", call -> {
            List<JsonObject> found = store.find("stocks", Map.of("stockId", String.valueOf(call.param("stockId")), "zptId", String.valueOf(call.param("zptId"))));
            return Replies.cloud(found.isEmpty() ? null : found.get(0));
        });
    }
}
