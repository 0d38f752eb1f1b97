package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the new server's phone consult photo upload (/api/AppCtmicall/UploadCtmicallProductImage):
 * each upload (the image part is not kept) is stored as a "ctmicallPhotos" row of the asked
 * organizeId and ctmId, and answered with the photo's stored, picture, thumbnail and view paths.
 * A customer's treatment photo menu (/api/OrthodonticCasesImg/GetPrjMenuInfo): the stored
 * "treatPhotoMenus" rows whose r_ctmId is the userId. A photo project's history
 * (/api/OrthodonticCasesImg/GetImgInfo): the customer's (userId) "treatPhotos" of the relationId as albums
 * by mainIndex (mainIndexName, imageCount), with the images (ImageList: img_url, ...) of the asked mainIndex only.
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
        server.route("/api/OrthodonticCasesImg/GetImgInfo", call -> {
            Map<String, JsonObject> albums = new java.util.TreeMap<>();
            for (JsonObject photo : store.all("treatPhotos")) {
                if (!String.valueOf(call.param("userId")).equals(Store.text(photo, "userId"))
                        || !String.valueOf(call.param("relationId")).equals(Store.text(photo, "relationId"))) {
                    continue;
                }
                String index = Store.text(photo, "mainIndex");
                JsonObject album = albums.computeIfAbsent(index, k -> {
                    JsonObject a = new JsonObject();
                    a.addProperty("mainIndex", k);
                    a.addProperty("mainIndexName", Store.text(photo, "mainIndexName"));
                    a.addProperty("mainIndexFullName", Store.text(photo, "mainIndexName"));
                    a.addProperty("imageCount", 0);
                    a.add("list", new com.google.gson.JsonArray());
                    return a;
                });
                album.addProperty("imageCount", album.get("imageCount").getAsInt() + 1);
                if (index.equals(call.param("mainIndex"))) {
                    JsonObject type = new JsonObject();
                    type.addProperty("img_file_Type", Store.text(photo, "img_file_Type"));
                    type.addProperty("img_file_TypeName", Store.text(photo, "img_file_TypeName"));
                    com.google.gson.JsonArray images = new com.google.gson.JsonArray();
                    images.add(photo);
                    type.add("ImageList", images);
                    album.getAsJsonArray("list").add(type);
                }
            }
            return Replies.api(new java.util.ArrayList<>(albums.values()));
        });
    }
}
