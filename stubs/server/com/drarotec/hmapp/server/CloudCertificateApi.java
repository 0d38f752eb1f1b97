package com.drarotec.hmapp.server;

import java.util.Map;

/**
 * STAND-IN of the cloud server's receipt certificates (/HmcCloud.CashierManagement.Api/ProductConsume):
 * the page answers the stored "pidnos" (bills), the certificates of a bill are the stored
 * "pidnoCertificates" rows of its pid_Id.
 */
final class CloudCertificateApi {
    private CloudCertificateApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/PagePidnoCertificate", call ->
                Replies.cloudPage(store.all("pidnos"), call.intParam(1, "page"), call.intParam(20, "pageSize")));
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/GetPidnoCertificate", call ->
                Replies.cloud(store.find("pidnoCertificates", Map.of("pid_Id", String.valueOf(call.param("pid_Id"))))));
    }
}
