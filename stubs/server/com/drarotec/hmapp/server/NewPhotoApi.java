package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the new server's phone consult photo upload (/api/AppCtmicall/UploadCtmicallProductImage):
 * each upload (the image part is not kept) is stored as a "ctmicallPhotos" row of the asked
 * organizeId and ctmId, and answered with the photo's stored, picture, thumbnail and view paths.
 * A customer's treatment photo menu (/api/OrthodonticCasesImg/GetPrjMenuInfo): the stored
 * "treatPhotoMenus" rows whose r_ctmId is the userId; SubmitPrjData adds such a menu (an album), GetCategory
 * lists the stored "treatPhotoCategories" ({text, value}). An album's photos (GetImgInfo) are the stored
 * "treatPhotos" rows of its userId and relationId, one entry per img_file_Type; SubmitFiles stores each
 * uploaded image as such a row (its query fields and the size of what was sent).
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
        server.route("/api/OrthodonticCasesImg/GetCategory", call -> Replies.api(store.all("treatPhotoCategories")));
        server.route("/api/OrthodonticCasesImg/SubmitPrjData", call -> {
            JsonObject album = call.object();
            JsonObject menu = new JsonObject();
            menu.addProperty("r_ctmId", Store.text(album, "ctmId"));
            menu.addProperty("r_name", Store.text(album, "name"));
            menu.addProperty("r_category", Store.text(album, "img_Category"));
            menu.addProperty("r_imageCount", 0);
            menu.add("r_projectIds", album.get("r_projectIds"));
            menu.addProperty("r_prjInfoCount", album.has("r_projectIds") ? album.getAsJsonArray("r_projectIds").size() : 0);
            store.insert("treatPhotoMenus", menu).addProperty("Id", Store.text(menu, "id"));
            return Replies.api(menu);
        });
        server.route("/api/OrthodonticCasesImg/GetImgInfo", call -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonObject photo : store.all("treatPhotos")) {
                if (Objects.equals(call.param("userId"), Store.text(photo, "img_ctmId"))
                        && Objects.equals(call.param("relationId"), Store.text(photo, "img_relationId"))) {
                    JsonObject type = types.computeIfAbsent(String.valueOf(Store.text(photo, "img_file_Type")), k -> {
                        JsonObject t = new JsonObject();
                        t.addProperty("img_file_Type", k);
                        t.addProperty("img_file_TypeName", Store.text(photo, "img_file_TypeName"));
                        t.add("ImageList", new JsonArray());
                        return t;
                    });
                    type.getAsJsonArray("ImageList").add(photo);
                }
            }
            return Replies.api(new ArrayList<>(types.values()));
        });
        server.route("/api/OrthodonticCasesImg/SubmitFiles", call -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("img_ctmId", call.param("ctmId"));
            photo.addProperty("img_relationId", call.param("imgRelationId"));
            photo.addProperty("img_file_Type", call.param("imgFileType"));
            photo.addProperty("img_Info", call.param("imgInfoCode"));
            photo.addProperty("img_accessType", call.param("imgAccessType"));
            photo.addProperty("img_Category", call.param("img_Category"));
            photo.addProperty("img_size", call.body.length());
            String id = Store.text(store.insert("treatPhotos", photo), "id");
            photo.addProperty("img_url", server.url() + "/upload/treat/" + id + ".jpg");
            return Replies.api(null);
        });
    }
}
