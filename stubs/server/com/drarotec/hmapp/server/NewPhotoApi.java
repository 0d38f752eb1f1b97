package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the new server's phone consult photo upload (/api/AppCtmicall/UploadCtmicallProductImage):
 * each upload (the image part is not kept) is stored as a "ctmicallPhotos" row of the asked
 * organizeId and ctmId, and answered with the photo's stored, picture, thumbnail and view paths.
 * A customer's treatment photo menu (/api/OrthodonticCasesImg/GetPrjMenuInfo): the stored
 * "treatPhotoMenus" rows whose r_ctmId is the userId; SubmitPrjData adds such a menu (an album), GetCategory
 * lists the stored "treatPhotoCategories" ({text, value}). A photo project's history
 * (/api/OrthodonticCasesImg/GetImgInfo with a mainIndex): the customer's (userId) "treatPhotos" of the relationId as albums
 * by mainIndex (mainIndexName, imageCount), with the images (ImageList: img_url, ...) of the asked mainIndex only;
 * without a mainIndex (an album's photo page): those photos, one entry per img_file_Type with its ImageList.
 * SubmitFiles stores each uploaded image as such a row (its query fields and the size of what was sent).
 * An album's projects (GetPrjInfo): the stored "treatPhotoProjects" rows of its relationId.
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
            if (call.param("mainIndex") == null) {
                Map<String, JsonObject> types = new LinkedHashMap<>();
                for (JsonObject photo : store.all("treatPhotos")) {
                    if (Objects.equals(call.param("userId"), Store.text(photo, "userId"))
                            && Objects.equals(call.param("relationId"), Store.text(photo, "relationId"))) {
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
            }
            Map<String, JsonObject> albums = new java.util.TreeMap<>();
            for (JsonObject photo : store.all("treatPhotos")) {
                if (!String.valueOf(call.param("userId")).equals(Store.text(photo, "userId"))
                        || !String.valueOf(call.param("relationId")).equals(Store.text(photo, "relationId"))) {
                    continue;
                }
                String index = String.valueOf(Store.text(photo, "mainIndex"));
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
        server.route("/api/OrthodonticCasesImg/GetPrjInfo", call -> {
            List<JsonObject> projects = new ArrayList<>();
            for (JsonObject project : store.all("treatPhotoProjects")) {
                if (Objects.equals(call.param("relationId"), Store.text(project, "relationId"))) {
                    projects.add(project);
                }
            }
            return Replies.api(projects);
        });
        server.route("/api/OrthodonticCasesImg/SubmitFiles", call -> {
            JsonObject photo = new JsonObject();
            photo.addProperty("userId", call.param("ctmId"));
            photo.addProperty("relationId", call.param("imgRelationId"));
            photo.addProperty("mainIndex", call.param("mainIndex"));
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
