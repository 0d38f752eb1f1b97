package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the cloud server's photo albums (/HmcCloud.FileStorageService.Api/ImagingService):
 * GetPrjMenuInfo lists the stored "albums" rows of ctm_id; SubmitPrjData adds an album
 * ({ctmId, name, img_Category, r_projectIds}) to them, with no photos yet. An album's photos (GetImgInfo)
 * are the stored "albumPhotos" rows of its ctm_id and relationId (and of the asked img_mainindex, for rows
 * that have one); FileStorage/UploadFile stores the
 * sent file's size as a "storedFiles" row and answers its paths; SubmitFiles adds each of finlesInfo
 * to "albumPhotos" (fileUrl as img_url) and counts it in its album's r_fileCount.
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
            album.addProperty("r_projectIds", Store.text(call.object(), "r_projectIds"));
            album.addProperty("r_fileCount", 0);
            album.add("h_Id", store.insert("albums", album).get("id"));
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.FileStorageService.Api/ImagingService/GetImgInfo", call -> {
            List<JsonObject> photos = new ArrayList<>();
            for (JsonObject photo : store.all("albumPhotos")) {
                if (Objects.equals(call.param("ctm_id"), Store.text(photo, "ctmId"))
                        && Objects.equals(call.param("relationId"), Store.text(photo, "img_relationId"))
                        && (call.param("img_mainindex") == null || !photo.has("img_mainindex")
                        || Objects.equals(call.param("img_mainindex"), Store.text(photo, "img_mainindex")))) {
                    photos.add(photo);
                }
            }
            return Replies.cloud(photos);
        });
        server.route("/HmcCloud.FileStorageService.Api/FileStorage/UploadFile", call -> {
            JsonObject file = new JsonObject();
            file.addProperty("size", call.body.length());
            String id = Store.text(store.insert("storedFiles", file), "id");
            file.addProperty("imageName", id + ".jpg");
            file.addProperty("relativeFilePath", "/files/" + id + ".jpg");
            file.addProperty("relativeThumbnailPath", "/files/" + id + "_thumb.jpg");
            return Replies.cloud(file);
        });
        server.route("/HmcCloud.FileStorageService.Api/ImagingService/SubmitFiles", call -> {
            for (JsonElement sent : call.object().getAsJsonArray("finlesInfo")) {
                JsonObject photo = store.insert("albumPhotos", sent.getAsJsonObject());
                photo.addProperty("img_url", Store.text(photo, "fileUrl"));
                photo.addProperty("img_Info", Store.text(photo, "img_Info_code"));
                photo.addProperty("img_canView", true);
                for (JsonObject album : store.all("albums")) {
                    if (Objects.equals(Store.text(album, "h_Id"), Store.text(photo, "img_relationId"))) {
                        album.addProperty("r_fileCount", (album.has("r_fileCount") ? album.get("r_fileCount").getAsInt() : 0) + 1);
                    }
                }
            }
            return Replies.cloud(true);
        });
    }
}
