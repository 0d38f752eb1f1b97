package com.drarotec.hmapp.server;

import java.util.Map;

/**
 * STAND-IN of the cloud server's data dictionaries (/HmcCloud.BasicInfoManagement.Api/DataItemDetail):
 * the stored "dataItems" rows ({itemCode, code, name}) of the asked ItemCode.
 */
final class CloudBaseDataApi {
    private CloudBaseDataApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode",
                call -> Replies.cloud(store.find("dataItems", Map.of("itemCode", String.valueOf(call.param("ItemCode", "itemCode"))))));
    }
}
