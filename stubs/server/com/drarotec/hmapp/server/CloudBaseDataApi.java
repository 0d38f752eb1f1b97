package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's data dictionaries (/HmcCloud.BasicInfoManagement.Api/DataItemDetail):
 * the stored "dataItems" rows ({itemCode, code, name}) of the asked ItemCode; GetSelectByItemCode
 * answers each code of reqData.itemCodeList with the stored "selectItems" rows ({itemCode, label,
 * value, other: {dataValue}}) of that code. BaseData/GetCode gives a new customer's code: the
 * organisation's ReqData.OrganizeEncode and the next number after the stored "customers". The profile's pickers:
 * Exprtype/PageAsync pages the stored "exprtypes" ({h_Id, ept_name, ept_code}) whose name or code holds keyWords;
 * Ctmchannels/PageAsync pages the stored "channels" ({h_Id, chn_name, chn_code, chn_type_name, exprtypeId}) whose name
 * or code holds keyWords, of the chn_exprtype_id when one is sent; Calpdutype/ListSelectData lists the stored "products"
 * whose zpt_name or zpt_code holds ReqData.searchKey, each as {label, value, other} with the product (its zpt_name as pdt_name) as other.
 */
final class CloudBaseDataApi {
    private CloudBaseDataApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode",
                call -> Replies.cloud(store.find("dataItems", Map.of("itemCode", String.valueOf(call.param("ItemCode", "itemCode"))))));
        server.route("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetSelectByItemCode", call -> {
            JsonObject reply = new JsonObject();
            for (JsonElement code : call.object().getAsJsonObject("reqData").getAsJsonArray("itemCodeList")) {
                reply.add(code.getAsString(), Replies.GSON.toJsonTree(store.find("selectItems", Map.of("itemCode", code.getAsString()))));
            }
            return Replies.cloud(reply);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            List<JsonObject> rows = store.find("exprtypes", Map.of());
            rows.removeIf(row -> !CloudCtmcallinfoApi.holds(row, call.param("keyWords"), "ept_name", "ept_code"));
            return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync", call -> {
            String type = call.param("chn_exprtype_id");
            List<JsonObject> rows = store.find("channels", Map.of());
            rows.removeIf(row -> !CloudCtmcallinfoApi.holds(row, call.param("keyWords"), "chn_name", "chn_code")
                    || type != null && !type.equals(Store.text(row, "exprtypeId")));
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(30, "pageSize"));
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Calpdutype/ListSelectData", call -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject product : store.find("products", Map.of())) {
                if (CloudCtmcallinfoApi.holds(product, call.param("ReqData.searchKey"), "zpt_name", "zpt_code")) {
                    product.add("pdt_name", product.get("zpt_name"));
                    JsonObject item = new JsonObject();
                    item.add("label", product.get("zpt_name"));
                    item.add("value", product.get("h_Id"));
                    item.add("other", product);
                    list.add(item);
                }
            }
            return Replies.cloud(list);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/BaseData/GetCode", call -> Replies.cloud(
                String.valueOf(call.param("ReqData.OrganizeEncode")) + String.format("%06d", store.all("customers").size() + 1)));
    }
}
