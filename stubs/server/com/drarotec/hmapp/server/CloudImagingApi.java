package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the cloud server's photo albums (/HmcCloud.FileStorageService.Api/ImagingService):
 * GetPrjMenuInfo lists the stored "albums" rows of ctm_id; SubmitPrjData adds an album
 * ({ctmId, name, img_Category, r_projectIds}) to them, with no photos yet.
 */
final class CloudImagingApi {
    private CloudImagingApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.FileStorageService.Api/ImagingService/GetPrjMenuInfo",
                call -> Replies.cloud(store.find("albums", Map.of("r_ctmId", String.valueOf(call.param("ctm_id"))))));
        server.route("/HmcCloud.FileStorageService.Api/ImagingService/SubmitPrjData", call -> {
            JsonObject album = new JsonObject();
            album.addProperty("r_ctmId", call.param("ctmId"));
            album.addProperty("r_name", call.param("name"));
            album.addProperty("r_category", call.intParam(0, "img_Category"));
            album.addProperty("r_projectIds", call.param("r_projectIds"));
            album.addProperty("r_fileCount", 0);
            album.add("h_Id", store.insert("albums", album).get("id"));
            return Replies.cloud(true);
        });
    }
}
