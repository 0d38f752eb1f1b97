package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the new server's phone consult photo upload (/api/AppCtmicall/UploadCtmicallProductImage):
 * each upload (the image part is not kept) is stored as a "ctmicallPhotos" row of the asked
 * organizeId and ctmId, and answered with the photo's stored, picture, thumbnail and view paths.
 * A customer's treatment photo menu (/api/OrthodonticCasesImg/GetPrjMenuInfo): the stored
 * "treatPhotoMenus" rows whose r_ctmId is the userId.
 */
final class NewPhotoApi {
    private NewPhotoApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppCtmicall/UploadCtmicallProductImage", call -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("organizeId", call.param("organizeId"));
            photo.addProperty("ctmId", call.param("ctmId"));
            String id = Store.text(store.insert("ctmicallPhotos", photo), "id");
            String path = "/upload/ctmicall/" + call.param("ctmId") + "/" + id + ".jpg";
            photo.addProperty("ctp_photoPath", path);
            photo.addProperty("ctp_picPath", path);
            photo.addProperty("ctp_thumbnailPath", path + ".thumb.jpg");
            photo.addProperty("ctp_photoName", id + ".jpg");
            photo.addProperty("visitFilePath", server.url() + path);
            return Replies.api(photo);
        });
        server.route("/api/OrthodonticCasesImg/GetPrjMenuInfo", call -> Replies.api(store.find("treatPhotoMenus",
                Map.of("r_ctmId", String.valueOf(call.param("userId"))))));
    }
}
