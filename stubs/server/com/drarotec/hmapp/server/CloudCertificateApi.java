package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the cloud server's receipt certificates (/HmcCloud.CashierManagement.Api/ProductConsume):
 * the page answers the stored "pidnos" (bills), the certificates of a bill are the stored
 * "pidnoCertificates" rows of its pid_Id. A certificate file (/certificates/{name}, the link a row names)
 * answers a one-page PDF and notes the name in "certificateDownloads".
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
        server.route("/certificates/{name}", call -> {
            JsonObject download = new JsonObject();
            download.addProperty("name", call.param("name"));
            store.insert("certificateDownloads", download);
            return "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj"
                    + " 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        });
    }
}
