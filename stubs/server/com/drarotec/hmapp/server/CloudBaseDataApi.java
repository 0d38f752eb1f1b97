package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the cloud server's data dictionaries (/HmcCloud.BasicInfoManagement.Api/DataItemDetail):
 * the stored "dataItems" rows ({itemCode, code, name}) of the asked ItemCode; GetSelectByItemCode
 * answers each code of reqData.itemCodeList with the stored "selectItems" rows ({itemCode, label,
 * value, other: {dataValue}}) of that code. BaseData/GetCode gives a new customer's code: the
 * organisation's ReqData.OrganizeEncode and the next number after the stored "customers".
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
        server.route("/HmcCloud.BasicInfoManagement.Api/BaseData/GetCode", call -> Replies.cloud(
                String.valueOf(call.param("ReqData.OrganizeEncode")) + String.format("%06d", store.all("customers").size() + 1)));
    }
}
